package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.EEKHK0420320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Base handler for this module. The tables, reports, flags and profile are static, so all handler
 * instances share one set. A later constructor call with a profile replaces them.
 */
public class XPMEventHandler extends PruefEventHandler {



  /*=========================================================*
   | protected Klassen-Instanzen der Haupttabellen
   *=========================================================*/
  protected static XPMKTStamm               KTStamm;
  protected static XPMDMPTabelle            DMPTabelle;
  protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
  protected static XPMWOPTabelle            WOPTabelle;

  /*=========================================================*
   | protected Klassen-Instanzen der Protokolle
   *=========================================================*/  
  protected static XPMFehlerListe   FehlerListe;
  protected static XPMStatistikListe  StatistikListe;

  /*=========================================================*
   | protected Konstanten 
   *=========================================================*/
  protected static final String m_sDMPModul = "KHK"; 

  /*=========================================================*
   | protected Variablen 
   *=========================================================*/ 
  protected static boolean                   m_bFolgeDoku = false;
  /**
   * Reset in init. It selects the report title in elementEnde.
   */
  protected static boolean                   m_bASatz = false;
  
  // Ergebnis-Text
  static final protected String[] m_Ergebnistext = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };
 
  // Datum
  protected static boolean isDateTestDeactivated = false;
  
  // Profil
  protected static Profile m_Profile;

  /*=========================================================*
   | protected Methoden
   *=========================================================*/ 
  
  /**
   * Standardkonstruktor 
   * 
   * @param sName   Name der Klasse
   * @throws XPMException Falls beim Initialisieren des Handlers ein Fehler auftritt
   */
  protected XPMEventHandler(String sName) throws XPMException {
    
    super(sName);
  }

 /**
   * Standardkonstruktor 
   * 
   * @param sName   Name der Klasse
   * @param profil  Profilobjekt
   * @throws XPMException Falls beim Initialisieren des Handlers ein Fehler auftritt 
   */
  protected XPMEventHandler(String sName, Profile profil) throws XPMException {
    
    super(sName);
    // Only this constructor fills the shared statics. The one-argument constructor leaves them as
    // they are.
    m_Profile = profil;
    
    // Klassen-Instanz der Haupttabelle 
    KTStamm = XPMKTStamm.getInstance();
    DMPTabelle = XPMDMPTabelle.getInstance();
    PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    WOPTabelle = XPMWOPTabelle.getInstance();
    
    // Klassen-Instanz des Protokolls
    FehlerListe = XPMFehlerListe.getInstance();
    StatistikListe = XPMStatistikListe.getInstance();
  }
  
  /**
   * Fuellt die Statistik-Liste 
   *  
   * @throws XPMException Falls die Statistik-Liste nicht geöffnet werden konnte
   */
  public final void fillStatisticReport() throws XPMException {
  
    try {
      // Statistik-Titel
      StringBuffer sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation koronare Herzkrankheit");
      StatistikListe.addParameter("TITEL", sTitel.toString());
      // Modulbezogene Angaben
      StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
      StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
      // Angaben über die Meldungen
      StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
      StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
      StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
      StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
      // STATUS lists file counts as ok/warning/error/cancel. For example, 5 ok files, 1 with
      // warnings and none failed or cancelled gives "5/1/0/0".
      StringBuffer sStatus = new StringBuffer();
      sStatus.append(String.valueOf(m_MeldungPool.getOkFilesCounts()));
      sStatus.append('/');
      sStatus.append(String.valueOf(m_MeldungPool.getWarningFilesCounts()));
      sStatus.append('/');
      sStatus.append(String.valueOf(m_MeldungPool.getErrorFilesCounts()));
      sStatus.append('/');
      sStatus.append(String.valueOf(m_MeldungPool.getCancelFilesCounts()));
      StatistikListe.addParameter("STATUS", sStatus.toString());
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
    }
  }

  /**
   * Verwandelt einen String in ein Datumsobjekt für die weitere Nutzung in den Pruefmethoden   
   * 
   * @param sDatum      String
   * @param sPfadDatum  Pfad    
   * @return Datumsobjekt
   * @throws Exception
   */
  public Date getDatum(String sDatum, String sPfadDatum) throws Exception {
  
    try {    
      SimpleDateFormat SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);    
      Date dateReturn = new Date();
      
      // Datum strikt validieren, damit ungültige Monate und Tage gemeldet werden
      SciphoxFormat.setLenient(false);
      // Strict parsing fails on out-of-range fields. For example, "2020-13-01" gives DMP-036.
      try {
        dateReturn = SciphoxFormat.parse(sDatum);
      }
      catch (ParseException ex) {
        // Parse-Exception
        m_MeldungPool.addMeldung("DMP-036", sPfadDatum);
        // After DMP-036 the caller gets null and must check for it.
        return null;
      }
      // Datumsformat strikt setzen
      SciphoxFormat.setLenient(false);
      
      return dateReturn;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
      return null;
    }
  }
  
  /**
   * pruefeDokumentTyp   
   * 
   * @param sDokumentTyp  DokumentTyp
   * @param nParam        Parameter
   * @return true oder false
   * @throws Exception
   */
  public boolean pruefeDokumentTyp(String sDokumentTyp, int nParam) throws Exception {
  
    // Each marker found in the type must have its bit set in nParam: KHK 0x01, ASTHMA 0x08, COPD
    // 0x10. A type with no marker passes. A type containing _KHK_ with nParam 0x08 gives false.
    try {
      // KHK-Dokumentation
      if (sDokumentTyp.indexOf("_KHK_") != -1) {
        if (!testBit(nParam, 0x01)) 
          return false; 
      }
      // Asthma-Dokumentation
      if (sDokumentTyp.indexOf("_ASTHMA_") != -1) {
        if (!testBit(nParam, 0x08)) 
          return false; 
      }
      // COPD-Dokumentation
      if (sDokumentTyp.indexOf("_COPD_") != -1) {
        if (!testBit(nParam, 0x010)) 
          return false; 
      }
      return true;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
      return false;
    }
  }

  /**
   * pruefeXMLSchemaname   
   * 
   * @return true oder false
   * @throws Exception
   */
  public boolean pruefeXMLSchemaname() throws Exception {
    
    // Stays true when there is no config file or both attributes are empty.
    boolean bKorrekt = true;

    try {
      ConfigFile Config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
      
      if (Config != null) {
        File schema = new File(Config.getPruefSchema());

        m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
        if (m_sValue.length() > 0) {
          File xsd = new File(m_sValue);
          // Only the file name is compared, as a suffix, so any directory in the attribute is
          // ignored. Each of the two attributes can add its own DMP-020.
          if (!xsd.getName().endsWith(schema.getName())) {
            // Schemaname falsch
            m_MeldungPool.addMeldung("DMP-020", xsd.getName(), schema.getName());
            bKorrekt = false;            
          }
        }
        m_sValue = m_Element.getAttributeValue("schemaLocation");
        if (m_sValue.length() > 0) {
          File xsd = new File(m_sValue);
          if (!xsd.getName().endsWith(schema.getName())) {
            // Schemaname falsch
            m_MeldungPool.addMeldung("DMP-020", xsd.getName(), schema.getName());
            bKorrekt = false; 
          }
        }
      }
      return bKorrekt;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
      return false;
    }
  }
 
  /**
   * Verwandelt einen String in einen Integer
   * 
   * @param sValue        String
   * @param sPfadNumeric  Pfad
   * @return Integer Wert
   * @throws Exception
   */
  public int getInt(String sValue, String sPfadNumeric) throws Exception {

    try {
      int nValue;
      
      try {
        nValue = Integer.parseInt(sValue); 
      }
      catch (Exception ex) {
        // Fehlerhafte Ganzzahl
        m_MeldungPool.addMeldung("DMP-011", sPfadNumeric, sValue);
        // -1 signals a reported error, so a literal "-1" input cannot be told apart from an
        // invalid one.
        return -1;
      }
      return nValue;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
      return 0; 
    }
  }
  
  /**
   * Verwandelt einen String in einen Double-Wert
   * 
   * @param sValue      String
   * @param sFeldname   Feldname 
   * @return double     Double-Wert
   * @throws Exception
   */
  public double getDouble(String sValue, String sFeldname) throws Exception {

    try {
      double dValue;

      try {
        // Double.parseDouble accepts only '.' as the separator. "1,5" fails with DMP-010 and
        // returns -1.
        dValue = Double.parseDouble(sValue);
      }
      catch (Exception ex) {
        // Fehlerhafte Gleitkommazahl
       m_MeldungPool.addMeldung("DMP-010", sFeldname, sValue);
       return -1;
      }
      return dValue;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (getDouble)");
      return 0.0;
    }
  }

  /**
   * Ermittelt den Namen des aktuellen Elements   
   * 
   * @return String XPath
   * @throws Exception
   */
  public String getParameterTyp() throws Exception {

    try {
      String sParamTyp;
      // letzten Schraegstrich ermitteln   
      String sVerzeichnis = m_Element.getXPath();
      // XPath "/a/b/Service_tmr" gives "Service_tmr". Without any '/', "" is returned.
      int nPos = sVerzeichnis.lastIndexOf('/');
      if (nPos == -1) 
        // Fehler - Schraegstrich nicht gefunden
        sParamTyp = "";
      else
        // Elementname auslesen
        sParamTyp = sVerzeichnis.substring(nPos+1);
      
      return sParamTyp;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (getParameterTyp)");
      return null;
    }
  }
 
  /**
   * countBits   
   * 
   * @param nParam    Parameter
   * @return Anzahl der gesetzten Bits
   * @throws Exception
   */
  public int countBits(int nParam) throws Exception {

    try {
      int nCount = 0;
      int nMask = 0x0001;  // Maske
      
      // Only the low 16 bits are counted, and higher bits are ignored. For example, 0x0201 gives
      // 2.
      for (int i = 0; i < 16; i++) {
        if ((nParam & nMask) != 0) 
          nCount++;
        nParam = nParam >> 1;
      }
      return nCount;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (countBits)");
      return 0;
    }
  }  

  /**
   * Testet ob ein Bit im uebergebenen Parameter gesetzt ist   
   * 
   * @param nParam            Parameter
   * @param nBitMaske         Bit-Maske
   * @return true, wenn Bit gesetzt, ansonsten false
   * @throws Exception
   */
  public boolean testBit(int nParam, int nBitMaske) throws Exception {

    // True only when every bit of the mask is set. (0x09, 0x08) is true and (0x09, 0x0C) is false.
    // A mask of 0 is always true.
    return ((nParam & nBitMaske) == nBitMaske);
  }  
  
  /**
   * Ueberprueft, ob ein Datum in der Zukunft liegt   
   * 
   * @param sDatum      Datum als String
   * @return true, wenn in der Zukunft, ansonsten false
   * @throws Exception
   */
  public boolean DatumLiegtInZukunft(String sDatum) throws Exception {
  
    try {
      // Missing or empty input counts as not in the future.
      if (sDatum == null || sDatum.equals("")) {
        return false;
      }
  
      boolean bInZukunft = false;
      SimpleDateFormat SciphoxFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
  
      // Datum lenient validieren, um bessere Fehlermeldungen zu bekommen
      SciphoxFormat1.setLenient(true);
      try {
        // A date without a time parses to midnight, so today's date is never in the future. A
        // parse failure is silent and yields false, with no message.
        if (SciphoxFormat1.parse(sDatum).after(Calendar.getInstance().getTime())) 
          bInZukunft = true;
      }
      catch (ParseException ex) {}
      // Datumsformat strikt setzen
      SciphoxFormat1.setLenient(false);
      return bInZukunft;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
      return false;
    }
  }  
  
  /**
   * Ueberprueft, ob dat1 vor dat2 liegt   
   * 
   * @param sDat1       Datum1 als String
   * @param sDat2       Datum2 als String
   * @return true, wenn Datum1 vor Datum2 liegt, ansonsten false
   * @throws Exception
   */
  public boolean datumBevor(String sDat1, String sDat2) throws Exception {

    try {
      if (sDat1 == null || sDat1.equals("") || sDat2 == null || sDat2.equals("")) {
        return false;
      }

      boolean bBevor = false;
      SimpleDateFormat SciphoxFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

      // Datum lenient validieren, um bessere Fehlermeldungen zu bekommen
      SciphoxFormat1.setLenient(true);
      try {
        // The comparison is strict, so equal dates give false. An unparseable date also gives
        // false, with no message.
        if (SciphoxFormat1.parse(sDat1).before(SciphoxFormat1.parse(sDat2))) 
          bBevor = true;
      }
      catch (ParseException ex) {}
      // Datumsformat strikt setzen
      SciphoxFormat1.setLenient(false);
      return bBevor;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (datumBevor)");
      return false;
    }
  }
  
  /**
   * Ermittelt das aktuelle Alter in Jahren   
   * 
   * @param geburtTag   Geburtstag
   * @param geburtMonat Geburtsmonat
   * @param geburtJahr  Geburtsjahr
   * @param heuteTag    Tag
   * @param heuteMonat  Monat
   * @param heuteJahr   Jahr   
   * @return Alter
   * @throws Exception
   */
  public int berechneAlter(int geburtTag, int geburtMonat, int geburtJahr, int heuteTag, int heuteMonat, int heuteJahr) throws Exception {
    
    try {
      // A birth date equal to today gives -1, not 0.
      if (geburtTag == heuteTag && geburtMonat == heuteMonat && geburtJahr == heuteJahr) {
        // Geburtsdatum ist heute
        return -1;
      }
      // vorläufig errechnetes alter
      int vorlaeufig = -1;
      // Berechnetes Alter ohne Berücksichtigung des Geburtstages
      int alter = (heuteJahr - geburtJahr);
      // Zählt der Geburtstag dieses Jahr schon?
      // Geburtsmonat > aktueller Monat, also nein
      if (heuteMonat < geburtMonat) {
        alter--;
      } 
      // Geburtsmonat == aktueller Monat, also muss der Tag verglichen werden
      else if (heuteMonat == geburtMonat) {
        // Geburtstag > Tag, also nein
        if (heuteTag < geburtTag) {
            alter--;
        } 
      }
      return alter;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
      return 0; 
    }
  }
  
  /**
   * Ermittelt die Anzahl der Nachkommastellen einer Zahl   
   * 
   * @param sString     String der Zahl
   * @param cSeparator  Separator
   * @return int Anzahl Nachkommastellen
   * @throws Exception
   */
  public int getNumberOfDecimalPlaces(String sString, char cSeparator) throws Exception {

    try {
      int nDecimalPlaces = 0;
      int nPos = sString.lastIndexOf(cSeparator);
      // nPos > 0 means a leading separator counts as no decimals. With '.': "12.345" gives 3,
      // "12." gives 0 and ".5" gives 0.
      if (nPos > 0) {
        String sNachk = sString.substring(nPos+1);
        nDecimalPlaces = sNachk.length();
      }
      return nDecimalPlaces;
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (getNumberOfDecimalPlaces)");
      return 0; 
    } 
  }

  /**
   * Inhaltliche Pruefungen fuer die allgemeine Anamnese   
   * 
   * @param sDMPModul
   * @param nAlter
   * @param bGroesseVorhanden
   * @param bGewichtVorhanden
   * @param dKoerpergroesse
   * @param nKoerpergewicht
   * @param sPfadKoerpergroesse
   * @param bRRSysVorhanden
   * @param bRRDiaVorhanden
   * @param nRRSys
   * @param nRRDia
   * @param sPfadRRSys
   * @param sPfadRRDia
   * @param nRaucherStatus
   * @param nBegleiterkrankungen
   * @throws Exception
   */
  public void allgemeineAnamnese(String sDMPModul,
                                 int nAlter,
                                 boolean bGroesseVorhanden, 
                                 boolean bGewichtVorhanden, 
                                 double dKoerpergroesse,
                                 int nKoerpergewicht,
                                 String sPfadKoerpergroesse,
                                 boolean bRRSysVorhanden,
                                 boolean bRRDiaVorhanden,
                                 int nRRSys, 
                                 int nRRDia,
                                 String sPfadRRSys,
                                 String sPfadRRDia,
                                 int nRaucherStatus,
                                 int nBegleiterkrankungen) throws Exception {
 
    try {
      // Pruefung des DMP-Moduls
      if (sDMPModul == null || sDMPModul.equals("")) {
        // DMP-026: DMP-Modul nicht angegeben
        m_MeldungPool.addMeldung("DMP-026");
        // Returning here skips every other check, so a missing or unknown module yields only this
        // single message.
        return;
      }
      else if (!sDMPModul.equals("ASTHMA") && !sDMPModul.equals("COPD") && !sDMPModul.equals("KHK") &&
        !sDMPModul.equals("DIABETES1") && !sDMPModul.equals("DIABETES2")) {
        // DMP-027: DMP-Modul %wert% nicht bekannt
        m_MeldungPool.addMeldung("DMP-027", sDMPModul);
        return;
      }
      
      // Groesse (Vorhandensein) 
      if (!bGroesseVorhanden) 
        // Pflichtelement %element% fehlt
        m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
      
      // Gewicht (Vorhandensein)
      if (!bGewichtVorhanden) 
        // Pflichtelement %element% fehlt
        m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");

      // Koerpergroesse (Wertebereich)
      if (dKoerpergroesse < 0.0 || dKoerpergroesse > 2.5) 
        // DMP-021: Koerpergroesse außerhalb des Wertebereichs
        m_MeldungPool.addMeldung("DMP-021");
      // Koerpergroesse Nachkommastellen (zwei) pruefen
      else if (!Pattern.matches(".\\...", sPfadKoerpergroesse))
        // DMP-022: Koerpergroesse nicht im Format n.nn
        m_MeldungPool.addMeldung("DMP-022");
      
      // Koerpergewicht         
      if (nKoerpergewicht < 0 || nKoerpergewicht > 300)
        // DMP-023
        m_MeldungPool.addMeldung("DMP-023");
      
      // RR-Sys / RR-Dia auf Fehlen, Wertebereich und Nachkommastellen pruefen         
      if (bRRSysVorhanden != bRRDiaVorhanden)
        // DMP-045: Blutdruck nur teilweise angegeben
        m_MeldungPool.addMeldung("DMP-045");      
      
      // Ausnahme für ASTHMA-Patienten unter 18 Jahren
      boolean bTestBlutdruck = true;
      // Blood pressure values are mandatory except for ASTHMA patients under 18. Range and decimal
      // checks below still apply whenever a value is present.
      if (sDMPModul.equals("ASTHMA") && nAlter < 18)
        bTestBlutdruck = false;
      if (bTestBlutdruck) {
        // RRSys
        if (!bRRSysVorhanden)
          // Pflichtelement %element% fehlt
          m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
        // RRDia
        if (!bRRDiaVorhanden)
          // Pflichtelement %element% fehlt
          m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
      }
      
      // RRSys pruefen
      if (bRRSysVorhanden) {
        // Wertebereich
        if (nRRSys < 50 || nRRSys > 300) 
          // DMP-014: Blutdruck außerhalb des Wertebereichs
          m_MeldungPool.addMeldung("DMP-014");
        // Nachkommastellen
        if (sPfadRRSys.indexOf(',') != -1 || sPfadRRSys.indexOf('.') != -1) 
          // DMP-015: Blutdruck Wert %wert% enthält Nachkommastellen
          m_MeldungPool.addMeldung("DMP-015", sPfadRRSys);
      }
      // RRDia pruefen    
      if (bRRDiaVorhanden) {
        // Wertebereich
        if (nRRDia < 30 || nRRDia > 180) 
          // DMP-017: Vitalzeichen Wert außerhalb des Wertebereichs
          m_MeldungPool.addMeldung("DMP-017");
        // Nachkommastellen
        if (sPfadRRDia.indexOf(',') != -1 || sPfadRRDia.indexOf('.') != -1)
          // DMP-015: Blutdruck Wert %wert% enthält Nachkommastellen
          m_MeldungPool.addMeldung("DMP-015", sPfadRRDia);
      }

      // RRSys > RRDia
      if (bRRSysVorhanden && bRRDiaVorhanden) {
        // Equal values are reported too, so the systolic value must be strictly greater.
        if (nRRSys <= nRRDia)
          // DMP-016: Blutdruck Diastole größer gleich Systole
          m_MeldungPool.addMeldung("DMP-016");
      }   
 
      // Raucherstatus ist Pflichtelement
      if (nRaucherStatus == 0) 
        // Pflichtelement %element% fehlt
        m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
      
      // The smoker status is a bit set. 0 means missing and more than one set bit means ambiguous,
      // so 0x03 gives DMP-012.
      if (countBits(nRaucherStatus) > 1)
        // DMP-012: %wert% nicht eindeutig
        m_MeldungPool.addMeldung("DMP-012", "'Raucher'");
      
      // Begleiterkrankungen ist Pflichtelement
      if (nBegleiterkrankungen == 0) 
        // Pflichtelement %element% fehlt
        m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

      // Begleiterkrankung nicht vorhandene Dokumentationen
      if (sDMPModul.equals("ASTHMA") && testBit(nBegleiterkrankungen, 0x80)) 
        // DMP-044: Begleiterkrankung %Wert% ist für das DMP nicht vorgesehen
        m_MeldungPool.addMeldung("DMP-044");
      // Each module forbids its own bit: ASTHMA 0x80, COPD 0x100, KHK 0x08.
      if (sDMPModul.equals("COPD") && testBit(nBegleiterkrankungen, 0x100)) 
        // DMP-044: Begleiterkrankung %Wert% ist für das DMP nicht vorgesehen
        m_MeldungPool.addMeldung("DMP-044");
      // After these checks, 0x200 must be the only bit set. 0x201 gives DMP-018.
      if (sDMPModul.equals("KHK") && testBit(nBegleiterkrankungen, 0x08)) 
        // DMP-044: Begleiterkrankung %Wert% ist für das DMP nicht vorgesehen
        m_MeldungPool.addMeldung("DMP-044");
      
      // keine Eindeutigkeit bei ‚Andere‘
      if (testBit(nBegleiterkrankungen, 0x200) && countBits(nBegleiterkrankungen) > 1) 
        // DMP-018: %Wert% nicht eindeutig
        m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
    }
  }
  
  /*=========================================================*
   | public Methoden
   *=========================================================*/  
  /**
   * Diese Methode wird zu Begin des aktuellen Elements (unabhängig von der Wertebelegung) des XML-Dokuments aufgerufen. 
   *  
   * @throws XPMException
   */
  public void elementStart() throws XPMException {

    // init runs first, so the static date-test flag is cleared and then set again from the data
    // pool for every document. Only the exact value "true" deactivates it.
    init();
    try {
      System.out.println("Start ...");

      String sValue = (String) m_DatenPool.getString("deactivateDateTest");
      
      if (sValue != null && sValue.equals("true"))
    	isDateTestDeactivated = true;
      
    } catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Initialisierung");
    }
  }
  
  /**
   * Diese Methode wird am Ende des aktuellen Elements des XML-Dokuments aufgerufen. 
   *   
   * @throws XPMException
   */
  public void elementEnde() throws XPMException {
 
    try {
      // Fehlerliste fuellen
      // Titel
      if (m_bASatz)
        FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation koronare Herzkrankheit (Anlage a)");
      else
        FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation koronare Herzkrankheit");
      FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
      FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE")); 
      FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation()); 
      // Header-Angaben
      StringBuffer sMPI = new StringBuffer(30);

      // KT_VERSION is only added when the table is valid and has a header.
      if (KTStamm.isValid()) {
        EhdHeader Header = KTStamm.getHeader();
        if (Header != null) {
          sMPI.append(Header.getDokumentTyp());
          sMPI.append(Header.getInterfaceVersion());
          sMPI.append('/');
          // Only the first '/' of the quarter text is removed, so it does not run into the '/'
          // separators of this field.
          sMPI.append(Header.getQuartal().toString().replaceFirst("/", ""));
          sMPI.append('/');
          sMPI.append(Header.getProvider());
          sMPI.append('/');
          sMPI.append(Header.getDatum());
          FehlerListe.addParameter("KT_VERSION", sMPI.toString());
        }
      }
      // Ergebnis-Text
      int nRet = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
      // The return code indexes m_Ergebnistext: 0 Ok, 1 Warnung, 2 Fehlerhaft, 3 Abbruch. Any
      // other value throws and ends in catchException, leaving the remaining parameters unset.
      FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nRet]);
      // Return-Wert
      FehlerListe.addParameter("RETURN_CODE", new Integer(nRet));
      // Angaben über die Pruefmeldungen
      FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
      FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
      FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
      FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
    }
    catch (Exception ex) {
      catchException(ex, "XPMEventHandler", "Prüfung");
    }
  }
  
  /**
   * Diese Methode wird vor Beginn des XML-Dokuments aufgerufen. Sie wird im Konstruktor aufgerufen und kann nochmals von außen aufgerufen werden, um die Instanz zu reinitialisieren.
   *   
   * @throws XPMException
   */
  public void init() throws XPMException {
    
    // Zurücksetzen der Logelemente des Handlers
    m_bFolgeDoku = false;
    m_bASatz = false; 
	// Because the flag is static, resetting it here also clears a deactivation left from a
	// previous document.
	isDateTestDeactivated = false;
  }
}
