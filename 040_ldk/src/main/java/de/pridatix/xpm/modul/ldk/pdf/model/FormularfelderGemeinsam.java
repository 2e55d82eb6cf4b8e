/*
 * Models the form fields that the concrete form classes share, each as an XpmPdfFeld, and sets up
 * the data for three layout checks on them. The constructor registers all 30 fields in alleFelder
 * under their getName(), and setFeld then attaches a PDFBox PDField to the matching entry for each
 * partial name found in a PDF. Three setter methods fill the no-scroll list, the 12pt font-size
 * list and the map of maximum character counts with fixed subsets of these fields. Subclasses
 * expose those collections through the abstract getters, so the matching setter has to run before
 * a getter returns anything filled.
 */
package de.pridatix.xpm.modul.ldk.pdf.model;

import de.pridatix.xpm.core.pruefung.pdf.XpmPdfFeld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.interactive.form.PDField;

/*
Diese Klasse enthält die Formularfelder und Methoden, die von den
konkreten Formularklassen gemeinsam benutzt werden.
*/
public abstract class FormularfelderGemeinsam
{
  /**
   * Each field is built from the partial name it is registered under in alleFelder, so this string
   * must equal the partial name of the PDF form field or setFeld will never attach a PDField to
   * it.
   */
  protected final XpmPdfFeld kostentraegername_4134 = new XpmPdfFeld( "4134_Kostentraegername" );
  protected final XpmPdfFeld wop_3116 = new XpmPdfFeld( "3116_WOP"); 
  protected final XpmPdfFeld name_3101 = new XpmPdfFeld( "3101_Name"); 
  protected final XpmPdfFeld titel_Vorname_Namenszusatz_Vorsatzwort_0000 =
    new XpmPdfFeld( "0000_Titel_Vorname_Namenszusatz_Vorsatzwort"); 
  protected final XpmPdfFeld geburtsdatum_3103 = new XpmPdfFeld( "3103_Geburtsdatum"); 
  protected final XpmPdfFeld straße_Hausnummer_0000 = new XpmPdfFeld( "0000_Straße_Hausnummer");
  protected final XpmPdfFeld wohnsitzlaendercode_PLZ_Ort_0000 =
    new XpmPdfFeld( "0000_Wohnsitzlaendercode_PLZ_Ort"); 
  protected final XpmPdfFeld versicherungsschutzEnde_4110 =
    new XpmPdfFeld( "4110_VersicherungsschutzEnde"); 
  protected final XpmPdfFeld kostentraegerkennung_4111 =
    new XpmPdfFeld( "4111_Kostentraegerkennung"); 
  protected final XpmPdfFeld versicherten_ID_3119 = new XpmPdfFeld( "3119_Versicherten_ID"); 
  protected final XpmPdfFeld versichertenart_3108 = new XpmPdfFeld( "3108_Versichertenart"); 
  protected final XpmPdfFeld besonderePersonengruppe_4131 =
    new XpmPdfFeld( "4131_BesonderePersonengruppe"); 
  protected final XpmPdfFeld dmp_Kennzeichnung_4132 = new XpmPdfFeld( "4132_DMP_Kennzeichnung"); 
  protected final XpmPdfFeld weitere_Kennzeichen_0000 =
    new XpmPdfFeld( "0000_weitere_Kennzeichen"); 
  protected final XpmPdfFeld betriebsstaettennummer_0000 =
    new XpmPdfFeld( "0000_Betriebsstaettennummer"); 
  protected final XpmPdfFeld lebenslangeArztnummer_0000 =
    new XpmPdfFeld( "0000_LebenslangeArztnummer"); 
  protected final XpmPdfFeld ausstellungsdatum_4102 = new XpmPdfFeld( "4102_Ausstellungsdatum");
  protected final XpmPdfFeld pruefnummer_0000 = new XpmPdfFeld( "0000_Pruefnummer");
  /**
   * The three 4221 fields share their number prefix but have different suffixes, so they stay
   * three separate keys in alleFelder and do not overwrite each other.
   */
  protected final XpmPdfFeld kurativ_4221 = new XpmPdfFeld( "4221_Kurativ");
  protected final XpmPdfFeld praeventiv_4221 = new XpmPdfFeld( "4221_Praeventiv");
  protected final XpmPdfFeld belegaerztliche_Behandlung_4221 =
    new XpmPdfFeld( "4221_belegaerztliche_Behandlung");
  protected final XpmPdfFeld unfall_4202 = new XpmPdfFeld( "4202_Unfall");
  protected final XpmPdfFeld labor_Auftragsnummer_8311 =
    new XpmPdfFeld( "8311_Labor_Auftragsnummer");
  protected final XpmPdfFeld knappschaftskennziffer_4229 =
    new XpmPdfFeld( "4229_Knappschaftskennziffer");
  protected final XpmPdfFeld geschlecht_3110 = new XpmPdfFeld( "3110_Geschlecht");
  /**
   * Abnahmedatum and Abnahmezeit both carry 8219; each gets its own check entries and limits below
   * (15 and 4 characters).
   */
  protected final XpmPdfFeld abnahmedatum_8219 = new XpmPdfFeld( "8219_Abnahmedatum");
  protected final XpmPdfFeld abnahmezeit_8219 = new XpmPdfFeld( "8219_Abnahmezeit");
  protected final XpmPdfFeld eilt_8501 = new XpmPdfFeld( "8501_eilt");
  protected final XpmPdfFeld druckposition29_0000 = new XpmPdfFeld( "0000_Druckposition29");
  /*
  Jedem Namen eines Feldes (Partial Name) ist genau ein Formularfeld (XpmPdfFeld) zugeordnet. 
  */
  protected final Map<String, XpmPdfFeld> alleFelder = new HashMap<String, XpmPdfFeld>();
  /**
   * Stays empty until setFelderForNoScrollCheck runs, and is not final, so it can be assigned
   * again.
   */
  protected List<XpmPdfFeld> noScrollCheckFelderListe = new ArrayList<XpmPdfFeld>();
  /**
   * Filled only by setFelderFor12ptSchriftgroessenCheck; until that call it is empty.
   */
  protected List<XpmPdfFeld> felder12PtFoSchriftgroesse = new ArrayList<XpmPdfFeld>();
  /**
   * Filled by setFelderMapAufAnzahlZeichenGemeinsam with a character limit per field; a field
   * without an entry gets no limit from this class.
   */
  protected final Map<XpmPdfFeld, Integer> feldAufAnzZeichenMap =
    new HashMap<XpmPdfFeld, Integer>();
  
  /**
   * Private, unlike the other fields, so subclasses reach it only through its getter; it is
   * registered in alleFelder but is in none of the three check collections.
   */
  private final XpmPdfFeld schwangerschaftswoche_0000 = new XpmPdfFeld( "0000_Schwangerschaftswoche"); 

  
  /**
   * Field initializers run before this body, so every field is already non-null when it is put
   * here. There are 30 puts with 30 distinct names; since alleFelder is a HashMap, a second field
   * with an existing name would replace the first and could no longer be matched by setFeld.
   */
  public FormularfelderGemeinsam()
  {
    alleFelder.put( kostentraegername_4134.getName(), kostentraegername_4134);
    alleFelder.put( wop_3116.getName(), wop_3116);
    alleFelder.put( name_3101.getName(), name_3101);
    alleFelder.put( titel_Vorname_Namenszusatz_Vorsatzwort_0000.getName(),
      titel_Vorname_Namenszusatz_Vorsatzwort_0000);
    alleFelder.put( geburtsdatum_3103.getName(), geburtsdatum_3103);
    alleFelder.put( straße_Hausnummer_0000.getName(), straße_Hausnummer_0000);
    alleFelder.put( wohnsitzlaendercode_PLZ_Ort_0000.getName(), wohnsitzlaendercode_PLZ_Ort_0000);
    alleFelder.put( versicherungsschutzEnde_4110.getName(), versicherungsschutzEnde_4110);
    alleFelder.put( kostentraegerkennung_4111.getName(), kostentraegerkennung_4111);
    alleFelder.put( versicherten_ID_3119.getName(), versicherten_ID_3119);
    alleFelder.put( versichertenart_3108.getName(), versichertenart_3108);
    alleFelder.put( besonderePersonengruppe_4131.getName(), besonderePersonengruppe_4131);
    alleFelder.put( dmp_Kennzeichnung_4132.getName(), dmp_Kennzeichnung_4132);
    alleFelder.put( weitere_Kennzeichen_0000.getName(), weitere_Kennzeichen_0000);
    alleFelder.put( betriebsstaettennummer_0000.getName(), betriebsstaettennummer_0000);
    alleFelder.put( lebenslangeArztnummer_0000.getName(), lebenslangeArztnummer_0000);
    alleFelder.put( ausstellungsdatum_4102.getName(), ausstellungsdatum_4102);
    alleFelder.put( pruefnummer_0000.getName(), pruefnummer_0000);
    alleFelder.put( kurativ_4221.getName(), kurativ_4221);
    alleFelder.put( praeventiv_4221.getName(), praeventiv_4221);
    alleFelder.put( belegaerztliche_Behandlung_4221.getName(), belegaerztliche_Behandlung_4221);
    alleFelder.put( unfall_4202.getName(), unfall_4202);
    alleFelder.put( labor_Auftragsnummer_8311.getName(), labor_Auftragsnummer_8311);
    alleFelder.put( knappschaftskennziffer_4229.getName(), knappschaftskennziffer_4229);
    alleFelder.put( geschlecht_3110.getName(), geschlecht_3110);
    alleFelder.put( abnahmedatum_8219.getName(), abnahmedatum_8219);
    alleFelder.put( abnahmezeit_8219.getName(), abnahmezeit_8219);
    alleFelder.put( eilt_8501.getName(), eilt_8501);
    alleFelder.put( druckposition29_0000.getName(), druckposition29_0000);
    alleFelder.put( schwangerschaftswoche_0000.getName(), schwangerschaftswoche_0000);
  }
  
  
  /*
  Untersucht, ob dem partiellen Namen ein XpmPdfFeld zugeordnet ist,
  und ordnet in diesem Fall das PDFBox-Formularfeld-Objekt dem XpmPdfFeld zu.
  */
  public boolean setFeld( String partialName, PDField field)
  {
    // A name the map doesn't hold, including null, gives null here, so unknown PDF fields are
    // ignored rather than causing an error.
    XpmPdfFeld xpmPdfFeld = alleFelder.get( partialName);
    if( xpmPdfFeld != null)
    {
      xpmPdfFeld.setPdField( field);
      // true tells the caller that the PDF field belongs to this model and is now linked; false
      // means nothing was changed.
      return true;
    }
    return false;
  }


  public Map<String, XpmPdfFeld> getAlleFelder()
  {
    // Returns the map itself, so changes a caller makes to it also change which names setFeld
    // recognises.
    return alleFelder;
  }


  /**
   * Appends 22 fields; the four 4221/4202 flags, Geschlecht, eilt, Druckposition29 and
   * Schwangerschaftswoche are left out. Nothing is cleared first, so a second call adds every
   * field a second time.
   */
  public void setFelderForNoScrollCheck()
  {
    noScrollCheckFelderListe.add( kostentraegername_4134);
    noScrollCheckFelderListe.add( wop_3116);
    noScrollCheckFelderListe.add( name_3101);
    noScrollCheckFelderListe.add( titel_Vorname_Namenszusatz_Vorsatzwort_0000);
    noScrollCheckFelderListe.add( geburtsdatum_3103);
    noScrollCheckFelderListe.add( straße_Hausnummer_0000);
    noScrollCheckFelderListe.add( wohnsitzlaendercode_PLZ_Ort_0000);
    noScrollCheckFelderListe.add( versicherungsschutzEnde_4110);
    noScrollCheckFelderListe.add( kostentraegerkennung_4111);
    noScrollCheckFelderListe.add( versicherten_ID_3119);
    noScrollCheckFelderListe.add( versichertenart_3108);
    noScrollCheckFelderListe.add( besonderePersonengruppe_4131);
    noScrollCheckFelderListe.add( dmp_Kennzeichnung_4132);
    noScrollCheckFelderListe.add( weitere_Kennzeichen_0000);
    noScrollCheckFelderListe.add( betriebsstaettennummer_0000);
    noScrollCheckFelderListe.add( lebenslangeArztnummer_0000);
    noScrollCheckFelderListe.add( ausstellungsdatum_4102);
    noScrollCheckFelderListe.add( pruefnummer_0000);
    noScrollCheckFelderListe.add( abnahmedatum_8219);
    noScrollCheckFelderListe.add( abnahmezeit_8219);
    noScrollCheckFelderListe.add( labor_Auftragsnummer_8311);
    noScrollCheckFelderListe.add( knappschaftskennziffer_4229);
  }


  /**
   * Each concrete form class decides which list it returns; setFelderForNoScrollCheck must already
   * have been called for the shared fields to appear in it.
   */
  public abstract List<XpmPdfFeld> getFelderForNoScrollCheck();


  public XpmPdfFeld getKostentraegername_4134()
  {
    return kostentraegername_4134;
  }


  public XpmPdfFeld getWop_3116()
  {
    return wop_3116;
  }


  public XpmPdfFeld getName_3101()
  {
    return name_3101;
  }


  public XpmPdfFeld getTitel_Vorname_Namenszusatz_Vorsatzwort_0000()
  {
    return titel_Vorname_Namenszusatz_Vorsatzwort_0000;
  }


  public XpmPdfFeld getGeburtsdatum_3103()
  {
    return geburtsdatum_3103;
  }


  public XpmPdfFeld getStraße_Hausnummer_0000()
  {
    return straße_Hausnummer_0000;
  }


  public XpmPdfFeld getWohnsitzlaendercode_PLZ_Ort_0000()
  {
    return wohnsitzlaendercode_PLZ_Ort_0000;
  }


  public XpmPdfFeld getVersicherungsschutzEnde_4110()
  {
    return versicherungsschutzEnde_4110;
  }


  public XpmPdfFeld getKostentraegerkennung_4111()
  {
    return kostentraegerkennung_4111;
  }


  public XpmPdfFeld getVersicherten_ID_3119()
  {
    return versicherten_ID_3119;
  }


  public XpmPdfFeld getVersichertenart_3108()
  {
    return versichertenart_3108;
  }


  public XpmPdfFeld getBesonderePersonengruppe_4131()
  {
    return besonderePersonengruppe_4131;
  }


  public XpmPdfFeld getDmp_Kennzeichnung_4132()
  {
    return dmp_Kennzeichnung_4132;
  }


  public XpmPdfFeld getWeitere_Kennzeichen_0000()
  {
    return weitere_Kennzeichen_0000;
  }


  public XpmPdfFeld getBetriebsstaettennummer_0000()
  {
    return betriebsstaettennummer_0000;
  }


  public XpmPdfFeld getLebenslangeArztnummer_0000()
  {
    return lebenslangeArztnummer_0000;
  }


  public XpmPdfFeld getAusstellungsdatum_4102()
  {
    return ausstellungsdatum_4102;
  }


  public XpmPdfFeld getPruefnummer_0000()
  {
    return pruefnummer_0000;
  }


  public XpmPdfFeld getKurativ_4221()
  {
    return kurativ_4221;
  }


  public XpmPdfFeld getPraeventiv_4221()
  {
    return praeventiv_4221;
  }


  public XpmPdfFeld getBelegaerztliche_Behandlung_4221()
  {
    return belegaerztliche_Behandlung_4221;
  }


  public XpmPdfFeld getUnfall_4202()
  {
    return unfall_4202;
  }


  public XpmPdfFeld getLabor_Auftragsnummer_8311()
  {
    return labor_Auftragsnummer_8311;
  }


  public XpmPdfFeld getKnappschaftskennziffer_4229()
  {
    return knappschaftskennziffer_4229;
  }


  public XpmPdfFeld getGeschlecht_3110()
  {
    return geschlecht_3110;
  }


  public XpmPdfFeld getAbnahmedatum_8219()
  {
    return abnahmedatum_8219;
  }


  public XpmPdfFeld getAbnahmezeit_8219()
  {
    return abnahmezeit_8219;
  }


  public XpmPdfFeld getEilt_8501()
  {
    return eilt_8501;
  }


  public XpmPdfFeld getDruckposition29_0000()
  {
    return druckposition29_0000;
  }


  /**
   * The only way outside this class to reach the private Schwangerschaftswoche field.
   */
  public XpmPdfFeld getSchwangerschaftswoche_0000()
  {
    return schwangerschaftswoche_0000;
  }


  /**
   * Appends 21 fields: the same set as the no-scroll list without Pruefnummer, with
   * Labor_Auftragsnummer and Knappschaftskennziffer placed before the two 8219 fields. Like the
   * no-scroll setter it only appends, so repeated calls produce duplicates.
   */
  public void setFelderFor12ptSchriftgroessenCheck()
  {
    // Felder ohne 12pt-Bewertung sind in dieser Liste nicht enthalten
    felder12PtFoSchriftgroesse.add( kostentraegername_4134);
    felder12PtFoSchriftgroesse.add( wop_3116);
    felder12PtFoSchriftgroesse.add( name_3101);
    felder12PtFoSchriftgroesse.add( titel_Vorname_Namenszusatz_Vorsatzwort_0000);
    felder12PtFoSchriftgroesse.add( geburtsdatum_3103);
    felder12PtFoSchriftgroesse.add( straße_Hausnummer_0000);
    felder12PtFoSchriftgroesse.add( wohnsitzlaendercode_PLZ_Ort_0000);
    felder12PtFoSchriftgroesse.add( versicherungsschutzEnde_4110);
    felder12PtFoSchriftgroesse.add( kostentraegerkennung_4111);
    felder12PtFoSchriftgroesse.add( versicherten_ID_3119);
    felder12PtFoSchriftgroesse.add( versichertenart_3108);
    felder12PtFoSchriftgroesse.add( besonderePersonengruppe_4131);
    felder12PtFoSchriftgroesse.add( dmp_Kennzeichnung_4132);
    felder12PtFoSchriftgroesse.add( weitere_Kennzeichen_0000);
    felder12PtFoSchriftgroesse.add( betriebsstaettennummer_0000);
    felder12PtFoSchriftgroesse.add( lebenslangeArztnummer_0000);
    felder12PtFoSchriftgroesse.add( ausstellungsdatum_4102);
    felder12PtFoSchriftgroesse.add( labor_Auftragsnummer_8311);
    felder12PtFoSchriftgroesse.add( knappschaftskennziffer_4229);
    felder12PtFoSchriftgroesse.add( abnahmedatum_8219);
    felder12PtFoSchriftgroesse.add( abnahmezeit_8219);
  }


  /**
   * Returns the 12pt list of the concrete form; the shared fields are only in it after
   * setFelderFor12ptSchriftgroessenCheck.
   */
  public abstract List<XpmPdfFeld> getFelderFor12ptSchriftgroessenCheck();


  /**
   * The concrete form returns its field-to-limit map here; setFelderMapAufAnzahlZeichenGemeinsam
   * fills the shared part.
   */
  public abstract Map<XpmPdfFeld, Integer> getFelderMapAufAnzahlZeichen();
  

  /**
   * Puts 21 limits, one for each field in the 12pt list, so Pruefnummer, the 4221 and 4202 flags,
   * Geschlecht, eilt, Druckposition29 and Schwangerschaftswoche get no entry here. Unlike the two
   * list setters, calling it again only replaces each value with the same number.
   */
  public void setFelderMapAufAnzahlZeichenGemeinsam()
  {
    // Mappt die Formularfelder auf die maximale Anzahl der Zeichen, die sie enthalten dürfen.
    feldAufAnzZeichenMap.put( kostentraegername_4134, 45);
    feldAufAnzZeichenMap.put( wop_3116, 2);
    feldAufAnzZeichenMap.put( name_3101, 45);
    // The longest limit, 108, is given to the combined title, first name, name suffix and prefix
    // field; the one-character limit below goes to Versichertenart and weitere_Kennzeichen.
    feldAufAnzZeichenMap.put( titel_Vorname_Namenszusatz_Vorsatzwort_0000, 108);
    feldAufAnzZeichenMap.put( geburtsdatum_3103, 17);
    feldAufAnzZeichenMap.put( straße_Hausnummer_0000, 77);
    feldAufAnzZeichenMap.put( wohnsitzlaendercode_PLZ_Ort_0000, 55);
    feldAufAnzZeichenMap.put( versicherungsschutzEnde_4110, 14);
    feldAufAnzZeichenMap.put( kostentraegerkennung_4111, 9);
    feldAufAnzZeichenMap.put( versicherten_ID_3119, 12);
    feldAufAnzZeichenMap.put( versichertenart_3108, 1);
    feldAufAnzZeichenMap.put( besonderePersonengruppe_4131, 2);
    feldAufAnzZeichenMap.put( dmp_Kennzeichnung_4132, 2);
    feldAufAnzZeichenMap.put( weitere_Kennzeichen_0000, 1);
    feldAufAnzZeichenMap.put( betriebsstaettennummer_0000, 9);
    feldAufAnzZeichenMap.put( lebenslangeArztnummer_0000, 9);
    // Ausstellungsdatum gets the same limit as Geburtsdatum (17), while Abnahmedatum below gets
    // 15.
    feldAufAnzZeichenMap.put( ausstellungsdatum_4102, 17);
    feldAufAnzZeichenMap.put( labor_Auftragsnummer_8311, 60);
    feldAufAnzZeichenMap.put( knappschaftskennziffer_4229, 5);
    feldAufAnzZeichenMap.put( abnahmedatum_8219, 15);
    // Last shared entry; a form class that needs limits for further fields adds them to the same
    // map outside this method.
    feldAufAnzZeichenMap.put( abnahmezeit_8219, 4);     
  }
}
