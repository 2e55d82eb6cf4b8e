package de.pridatix.xpm.modul.ldk.pdf.model;

import de.pridatix.xpm.core.pruefung.pdf.XpmPdfFeld;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
Formularfelder des digitalen Musters 10A (Anforderungsschein für Laboratoriumsuntersuchungen
bei Laborgemeinschaften) zusätzlich zu den gemeinsamen Feldern.
*/
public class FormularfelderMuster10A extends FormularfelderGemeinsam
{
  /**
   * Die Aufträge sind Ankreuzfelder "4205_Auftrag<ID>" mit den IDs 1 bis 61; die ID wird mit
   * dem Test-Ident (8410) des LDT verglichen. Auftrag 61 steht für sonstige Aufträge.
   */
  private static final int ANZAHL_AUFTRAEGE = 61;

  private final XpmPdfFeld auftrag61_4205 = new XpmPdfFeld( "4205_Auftrag61");
  private final XpmPdfFeld auftrag61_sonstige_Auftraege_4205 =
    new XpmPdfFeld( "4205_Auftrag61_sonstige_Auftraege");
  private final XpmPdfFeld zusaetzliche_Angaben_zu_Untersuchungen_0000 =
    new XpmPdfFeld( "0000_Zusaetzliche_Angaben_zu_Untersuchungen");
  private final Set<XpmPdfFeld> auftragsliste = new LinkedHashSet<XpmPdfFeld>();


  /**
   * Registriert die Felder des Musters und füllt die Prüflisten einmal je Instanz.
   */
  public FormularfelderMuster10A()
  {
    super();
    // Creates 4205_Auftrag1 to 4205_Auftrag60. Number 61 is the named field added next, so the
    // insertion order runs 1 to 61.
    for( int i = 1; i < ANZAHL_AUFTRAEGE; i++)
    {
      auftragsliste.add( new XpmPdfFeld( "4205_Auftrag" + i));
    }
    auftragsliste.add( auftrag61_4205);
    for( XpmPdfFeld auftrag : auftragsliste)
    {
      // Registered in the order of auftragsliste, keyed by field name.
      alleFelder.put( auftrag.getName(), auftrag);
    }
    alleFelder.put( auftrag61_sonstige_Auftraege_4205.getName(), auftrag61_sonstige_Auftraege_4205);
    alleFelder.put( zusaetzliche_Angaben_zu_Untersuchungen_0000.getName(),
      zusaetzliche_Angaben_zu_Untersuchungen_0000);

    // Textfelder ohne Textlauf (die Ankreuzfelder sind nicht enthalten)
    setFelderForNoScrollCheck();
    // Only these two text fields are added; the checkboxes are not checked for scrolling.
    noScrollCheckFelderListe.add( auftrag61_sonstige_Auftraege_4205);
    noScrollCheckFelderListe.add( zusaetzliche_Angaben_zu_Untersuchungen_0000);

    // Die sonstigen Aufträge haben eine vom Inhalt abhängige Schriftgröße
    setFelderFor12ptSchriftgroessenCheck();

    // 10A adds nothing to the 12 pt list or the character map; only the common setup applies.
    setFelderMapAufAnzahlZeichenGemeinsam();
  }


  @Override
  public List<XpmPdfFeld> getFelderForNoScrollCheck()
  {
    return noScrollCheckFelderListe;
  }


  @Override
  public List<XpmPdfFeld> getFelderFor12ptSchriftgroessenCheck()
  {
    return felder12PtFoSchriftgroesse;
  }


  @Override
  public Map<XpmPdfFeld, Integer> getFelderMapAufAnzahlZeichen()
  {
    return feldAufAnzZeichenMap;
  }


  public XpmPdfFeld getAuftrag61_4205()
  {
    return auftrag61_4205;
  }


  public XpmPdfFeld getAuftrag61_sonstige_Auftraege_4205()
  {
    return auftrag61_sonstige_Auftraege_4205;
  }


  public XpmPdfFeld getZusaetzliche_Angaben_zu_Untersuchungen_0000()
  {
    return zusaetzliche_Angaben_zu_Untersuchungen_0000;
  }


  public Set<XpmPdfFeld> getAuftragsliste()
  {
    // Returns the set itself, so callers see and change the same set.
    return auftragsliste;
  }
}
