/*
 * Describes the form fields of digital pattern 10 on top of the shared fields and builds this
 * instance's check collections. The constructor first registers every field in alleFelder under
 * its name. For each of the three checks it then calls the inherited setFelder… method and, after
 * that, adds its own fields to the list or map that check uses. The overridden getters hand out
 * those inherited collections, and the typed getters give direct access to single fields.
 */
package de.pridatix.xpm.modul.ldk.pdf.model;

import de.pridatix.xpm.core.pruefung.pdf.XpmPdfFeld;

import java.util.List;
import java.util.Map;

/*
Formularfelder des digitalen Musters 10 (Überweisungsschein für Laboratoriumsuntersuchungen
als Auftragsleistung) zusätzlich zu den gemeinsamen Feldern.
*/
public class FormularfelderMuster10 extends FormularfelderGemeinsam
{
  /**
   * The constructor uses each field's getName() as its key in alleFelder.
   */
  private final XpmPdfFeld auftrag_4205 = new XpmPdfFeld( "4205_Auftrag");
  private final XpmPdfFeld ausstellungs_Jahr_4101 = new XpmPdfFeld( "4101_Ausstellungs_Jahr");
  private final XpmPdfFeld befund_Medikation_4208 = new XpmPdfFeld( "4208_Befund_Medikation");
  private final XpmPdfFeld diagnose_Verdachtsdiagnose_4207 =
    new XpmPdfFeld( "4207_Diagnose_Verdachtsdiagnose");
  private final XpmPdfFeld erstveranlasser_BSNR_0000 = new XpmPdfFeld( "0000_Erstveranlasser_BSNR");
  private final XpmPdfFeld erstveranlasser_LANR_0000 = new XpmPdfFeld( "0000_Erstveranlasser_LANR");
  private final XpmPdfFeld nummer_0000 = new XpmPdfFeld( "0000_Nummer");
  /**
   * Telephone and fax share the prefix 8118 but have distinct names, so each gets its own entry in
   * alleFelder.
   */
  private final XpmPdfFeld telefonnummer_8118 = new XpmPdfFeld( "8118_Telefonnummer");
  private final XpmPdfFeld faxnummer_8118 = new XpmPdfFeld( "8118_Faxnummer");
  private final XpmPdfFeld eSS_4221 = new XpmPdfFeld( "4221_eSS");
  private final XpmPdfFeld eingeschraenkter_Leistungsanspruch_4204 =
    new XpmPdfFeld( "4204_Eingeschraenkter_Leistungsanspruch");
  private final XpmPdfFeld kontrolluntersuchung_bekannte_Infektion_4231 =
    new XpmPdfFeld( "4231_Kontrolluntersuchung_bekannte_Infektion");
  /**
   * Signaturfeld der qualifizierten elektronischen Signatur.
   */
  private final XpmPdfFeld qes_0000 = new XpmPdfFeld( "0000_QES");


  /**
   * Registriert die Felder des Musters und füllt die Prüflisten einmal je Instanz.
   */
  public FormularfelderMuster10()
  {
    super();
    // alleFelder is keyed by name, so a second field with the same name would replace the first.
    alleFelder.put( auftrag_4205.getName(), auftrag_4205);
    alleFelder.put( ausstellungs_Jahr_4101.getName(), ausstellungs_Jahr_4101);
    alleFelder.put( befund_Medikation_4208.getName(), befund_Medikation_4208);
    alleFelder.put( diagnose_Verdachtsdiagnose_4207.getName(), diagnose_Verdachtsdiagnose_4207);
    alleFelder.put( erstveranlasser_BSNR_0000.getName(), erstveranlasser_BSNR_0000);
    alleFelder.put( erstveranlasser_LANR_0000.getName(), erstveranlasser_LANR_0000);
    alleFelder.put( nummer_0000.getName(), nummer_0000);
    alleFelder.put( telefonnummer_8118.getName(), telefonnummer_8118);
    alleFelder.put( faxnummer_8118.getName(), faxnummer_8118);
    alleFelder.put( eSS_4221.getName(), eSS_4221);
    alleFelder.put( eingeschraenkter_Leistungsanspruch_4204.getName(),
      eingeschraenkter_Leistungsanspruch_4204);
    alleFelder.put( kontrolluntersuchung_bekannte_Infektion_4231.getName(),
      kontrolluntersuchung_bekannte_Infektion_4231);
    // The signature field is registered by name only; there is no typed getter for it below.
    alleFelder.put( qes_0000.getName(), qes_0000);

    // Textfelder ohne Textlauf (die Ankreuzfelder sind nicht enthalten)
    setFelderForNoScrollCheck();
    // Only seven fields are added: order, year, findings/medication, diagnosis, BSNR, LANR and
    // number. Telephone, fax, 4221, 4204, 4231 and QES are left out.
    noScrollCheckFelderListe.add( auftrag_4205);
    noScrollCheckFelderListe.add( ausstellungs_Jahr_4101);
    noScrollCheckFelderListe.add( befund_Medikation_4208);
    noScrollCheckFelderListe.add( diagnose_Verdachtsdiagnose_4207);
    noScrollCheckFelderListe.add( erstveranlasser_BSNR_0000);
    noScrollCheckFelderListe.add( erstveranlasser_LANR_0000);
    noScrollCheckFelderListe.add( nummer_0000);

    // Auftrag, Befund/Medikation und Diagnose haben eine vom Inhalt abhängige Schriftgröße,
    // die Nummer 8 pt
    setFelderFor12ptSchriftgroessenCheck();
    // Only year, BSNR and LANR join the 12 pt check; the content-dependent fields and the 8 pt
    // number are not added.
    felder12PtFoSchriftgroesse.add( ausstellungs_Jahr_4101);
    felder12PtFoSchriftgroesse.add( erstveranlasser_BSNR_0000);
    felder12PtFoSchriftgroesse.add( erstveranlasser_LANR_0000);

    setFelderMapAufAnzahlZeichenGemeinsam();
    // Gives the character count per field: 7 for the year and 9 each for BSNR and LANR.
    feldAufAnzZeichenMap.put( ausstellungs_Jahr_4101, 7);
    feldAufAnzZeichenMap.put( erstveranlasser_BSNR_0000, 9);
    feldAufAnzZeichenMap.put( erstveranlasser_LANR_0000, 9);
  }


  @Override
  public List<XpmPdfFeld> getFelderForNoScrollCheck()
  {
    // Returns the inherited list itself, not a copy, so any change a caller makes affects this
    // instance.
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


  /**
   * The typed getters return the same objects that the constructor registered in alleFelder.
   */
  public XpmPdfFeld getAuftrag_4205()
  {
    return auftrag_4205;
  }


  public XpmPdfFeld getAusstellungs_Jahr_4101()
  {
    return ausstellungs_Jahr_4101;
  }


  public XpmPdfFeld getBefund_Medikation_4208()
  {
    return befund_Medikation_4208;
  }


  public XpmPdfFeld getDiagnose_Verdachtsdiagnose_4207()
  {
    return diagnose_Verdachtsdiagnose_4207;
  }


  public XpmPdfFeld getErstveranlasser_BSNR_0000()
  {
    return erstveranlasser_BSNR_0000;
  }


  public XpmPdfFeld getErstveranlasser_LANR_0000()
  {
    return erstveranlasser_LANR_0000;
  }


  public XpmPdfFeld getNummer_0000()
  {
    return nummer_0000;
  }


  public XpmPdfFeld getTelefonnummer_8118()
  {
    return telefonnummer_8118;
  }


  public XpmPdfFeld getFaxnummer_8118()
  {
    return faxnummer_8118;
  }


  public XpmPdfFeld geteSS_4221()
  {
    return eSS_4221;
  }


  public XpmPdfFeld getEingeschraenkter_Leistungsanspruch_4204()
  {
    return eingeschraenkter_Leistungsanspruch_4204;
  }


  public XpmPdfFeld getKontrolluntersuchung_bekannte_Infektion_4231()
  {
    return kontrolluntersuchung_bekannte_Infektion_4231;
  }
}
