package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.KOL0410320187401.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.KOL0410320187401.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.KOL0410320187401.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.KOL0410320187401.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Basisklasse für die Eventhandler des Prüfmoduls zur Koloskopie-Dokumentation.
 * Enthält die gemeinsamen Stammdaten, Listen, Konstanten und Prüfzustände.
 */

public class XPMEventHandler extends PruefEventHandler {

  // Stammdaten
  protected static XPMKTStamm KTStamm;
  // Vorgabedaten
  protected static XPMDMPTabelle DMPTabelle;
  protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
  protected static XPMWOPTabelle WOPTabelle;

  // Listen
  protected static XPMFehlerListe   FehlerListe;
  protected static XPMStatistikListe StatistikListe;

  // Konstanten - Abschnitte
  protected static final int ABSCHNITT_OHNE_NAME = 0;
  /**
   * These indices 0 to 8 address both aAbschnitte_ (nine counters) and aAbschnittTexte_. A new
   * section needs a new index, a larger array in both the declaration and init(), and its text at
   * the same position.
   */
  protected static final int ABSCHNITT_MAKRO_BEFUND = 1;
  protected static final int ABSCHNITT_POLYPEN = 2;
  protected static final int ABSCHNITT_BIOPSIE = 3;
  protected static final int ABSCHNITT_KOMPLIKATION = 4;
  protected static final int ABSCHNITT_HISTO_BEFUND = 5;
  protected static final int ABSCHNITT_DIAGNOSE = 6;
  protected static final int ABSCHNITT_MASSNAHME = 7;
  protected static final int ABSCHNITT_OPERATION = 8;

  protected static final String OHNE_NAME             = "ohne Name";
  protected static final String MAKRO_BEFUND          = "Makroskopischer Befund";
  protected static final String BEI_POLYPEN           = "Bei Polypen";
  protected static final String BIOPSIE               = "Polypenabtragung/Biopsie";
  protected static final String KOMPLIKATION          = "Interventionspflichtige Komplikationen";
  protected static final String HISTO_BEFUND          = "Histologischer Befund";
  protected static final String DIAGNOSE              = "Diagnose";
  protected static final String POST_DIAGNOSE         = "Postoperative Diagnose";
  protected static final String MASSNAHME             = "Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom";
  protected static final String OPERATION             = "Operation";

  // Konstanten - Fehlerparameter
  protected static final String OPERATIONSDATUM           = "Operationsdatum";

  protected static final String cVERTRAGSARZTNR = "Vertragsarztnummer";
  // Definitionen - Alter, PLZ, Wohnort
  protected static final String ALTER             = "Alter";
  protected static final String PLZ_WOHNORT       = "PLZ - Wohnort";
  // Definitionen - Untersuchung
  protected static final String SEDIERUNG_ANALGESIE = "Sedierung/Analgesie";
  protected static final String BILD_DOKU           = "Bilddokumentation";
  // Definitionen - Koloskopiebefund
  protected static final String ZOEKUM              = "Zoekum erreicht";
  protected static final String GRUND               = "Grund für unvollständige Koloskopie";
  protected static final String FEKSCREENING        = "FEK - Screening / - nach positivem iFOBT";
  protected static final String BEHANDLUNG          = "Behandlung der Komplikation";
  protected static final String TRANSFUSION         = "Anzahl verbrauchter Transfusionen bei Blutungskomplikation";
  // Definitionen - Makroskopische Befunde
  protected static final String BEFUND_NR           = "Befund Nr.";
  // Definitionen - Histologische Befunde
  protected static final String ADENOM              = "Adenom";
  protected static final String KARZINOM            = "Karzinom";

  // Konstanten
  protected static final String POLYPEKTOMIE        = "Polypektomie mittels Hochfrequenzschlinge";
  protected static final String ZANGENABTRAGUNG     = "Zangenabtragung";
  protected static final String POLYPEN_ENTFERNT    = "Polypen entfernt";
  protected static final String POLYPEN_GEBORGEN    = "Polyp(en) geborgen";
  protected static final String BIOPSIE_ENTNOMMEN   = "Biopsie entnommen";
  protected static final String POLYP               = "Polyp";
  protected static final String JA                  = "ja";
  protected static final String NEIN                = "nein";
  protected static final String UNKLAR              = "unklar";
  /**
   * Compared with equals against XPM_ZIP_DIR, so case and the trailing slash must match.
   */
  protected static final String ZIP_DIR             = "Koloskopie/Dokumentation/";

  //Ergebnistext
  protected static final String[] m_Ergebnistext = { "Ok","Warnung","Fehlerhaft","Abbruch"};

  // Marker für mehrfaches Vorkommen  eines Abschnitts.
  protected static int[] aAbschnitte_ = new int[9];
  // Abschnittstexte
  protected static final String[] aAbschnittTexte_ = { OHNE_NAME, MAKRO_BEFUND, BEI_POLYPEN, BIOPSIE, KOMPLIKATION, HISTO_BEFUND, DIAGNOSE, MASSNAHME, OPERATION };
  // Datumsformat ciphoX
  protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

  // Abschnittspezifische Informationen
  protected static String  sAbschnittName_ = new String();
  /**
   * Index of the current section in aAbschnitte_. All state here is static, so every handler
   * instance shares it and it persists across documents until init() resets it.
   */
  protected static int nAbschnitt_ = 0;
  /**
   * Examination date set by Service_tmrHandler and read by PatientHandler for the age calculation.
   */
  protected static Date       dateDoku_        = null;
  // Modulvorgabeninformationen
  protected static int   nAlter_ = -1;
  /**
   * Ages use -1 for "not computed", so that 0 remains a valid age.
   */
  protected static int   nAlterGeburt_ = -1;

  protected static int   nSedierungAnalgesie_ = 0;
  protected static int   nBildDoku_           = 0;
  protected static int   nZoekum_             = 0;
  protected static int   nGrund_              = 0;
  protected static int   nFEKScreening_       = 0;
  protected static int   nMakroBefund_        = 0;

  protected static int   nPolypenZahl_         = 0;
  protected static int   nPolypenForm_         = 0;
  protected static int   nPolypenGroesse_      = 0;
  protected static int   nPolypenLokalisation_ = 0;

  protected static int   nPolypektomie_        = 0;
  protected static int   nZangenabtragung_     = 0;
  protected static int   nPolypenEntfernt_     = 0;
  protected static int   nPolypenGeborgen_     = 0;
  protected static int   nBiopsieEntnommen_    = 0;
  protected static int   nKomplikation_        = 0;
  protected static int   nTransfusion_         = 0;
  protected static int   nBehandlung_          = 0;

  protected static int   nAusgang_             = 0;
  protected static String sBefundNr_  = null;
  protected static int   nPolyp_               = 0;
  protected static int   nAdenom_              = 0;
  protected static int   nAdenomEntfernt_      = 0;
  protected static int   nKarzinom_            = 0;
  protected static int   nKarzinomEntfernt_    = 0;
  protected static int   nBenigne_             = 0;
  protected static int   nMaligne_             = 0;
  protected static int   nDiagnose_            = 0;
  protected static int   nMassnahme_           = 0;
  protected static int   nInMonaten_           = 0;
  protected static Date  dateOperation_        = null;
  protected static int   nKolonRektumCaT_      = 0;
  protected static int   nKolonRektumCaN_      = 0;
  protected static int   nKolonRektumCaM_      = 0;
  protected static int   nRadikalitaet_        = 0;


  // Inspektion
  protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();
  /**
   * Selects variant "a" or "b" in the KOL-044 file name message.
   */
  protected static boolean datenSatz38a_ = false;
  protected static String sParameter_ = "";
  protected static String sErgebnis_ = "";
  protected static String sPLZ_ = "";
  protected static String sPLZWohnort_ = "";

  // Profil des Prüfmoduls
  protected static Profile m_Profile;

  /**
   * Interner Konstruktor, fuehrt die Elementinitialisierung aus.
   * Fuer einzelne Elemente ist dieser Konstruktor ausreichend
   * ( keine Spezialisierung des EventHandler notwendig )
   * @param s the Elementname
   */
  protected XPMEventHandler(String s) throws XPMException {

    super(s);
  }

  /**
   * Standardkonstruktor. Es werden alle statischen Objekte initialisiert.
   * @param s the Elementname
   * @param p the Profile
   */
  protected XPMEventHandler(String s, Profile p) throws XPMException {

    // Only this constructor fills the static tables, lists and m_Profile. A handler built with a
    // Profile must exist before any check uses KTStamm, FehlerListe or m_Profile.
    super(s);


    // Attribute
    m_Profile = p;

    // Stammdaten
    KTStamm = XPMKTStamm.getInstance();
    // Vorgabedaten
    DMPTabelle = XPMDMPTabelle.getInstance();
    PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    WOPTabelle = XPMWOPTabelle.getInstance();

    // Listen
    FehlerListe = XPMFehlerListe.getInstance();
    StatistikListe = XPMStatistikListe.getInstance();

  }


  /**
   * Prozedur fuer die Bestueckung des Fehlerprotokolls.
   * @throws Exception
   */
  public final void fillErrorReport() throws Exception {
    // Any exception goes to catchException. Parameters added before the failure are not removed
    // here.
    try {
      // Prüfung
      FehlerListe.addParameter("TITEL", "Prüfprotokoll Dokumentation zur Früherkennungs-Koloskopie");
      // Datei
      FehlerListe.addParameter("DATEI",  m_DatenPool.getString("XPM_FILE") );
      FehlerListe.addParameter("DATUM",  m_DatenPool.getString("XPM_DATE") );
      FehlerListe.addParameter("ZEIT",   m_DatenPool.getString("XPM_TIME") );
      FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE") );
      // Prüfsoftware
      FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
      FehlerListe.addParameter("XPM_VERSION",   m_DatenPool.getString("XPM_VERSION") );
      // Stammdateien
      FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());             // Version der KBV Tabellen (im Profil)
      // KT_VERSION is added only when the KT master data is valid and has a header.
      if (KTStamm.isValid()) {
        EhdHeader ehdheader = KTStamm.getHeader();
        if (ehdheader != null) {
          // Document type and interface version are joined without a separator. The first '/' of
          // the quarter is dropped so it does not look like a field separator.
          m_sValue = ehdheader.getDokumentTyp()       +   // Dokumenttyp
                    ehdheader.getInterfaceVersion() +'/'+ // Schnittstellenversion
                    ehdheader.getQuartal().toString().replaceFirst("/", "")+'/'+   // Quartal
                    ehdheader.getProvider()         +'/'+ // Provider
                    ehdheader.getDatum();                 // Datum im KT-Header
          FehlerListe.addParameter("KT_VERSION", m_sValue);  // Version der KT-Stammdaten
        }
      }
      // Ergebnisse mit Fehlertexten.
      int nMax = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
      // XPM_RETURN_CODE indexes m_Ergebnistext: 0 Ok, 1 Warnung, 2 Fehlerhaft, 3 Abbruch.
      FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nMax]);
      FehlerListe.addParameter("RETURN_CODE", new Integer(nMax));
      // Anzahl der Meldungen je Schweregrad (Info's/Warnings/Errors/Cancels)
      FehlerListe.addParameter("INFOS",     String.valueOf( m_MeldungPool.getInfoCounts() ));
      FehlerListe.addParameter("WARNUNGEN", String.valueOf( m_MeldungPool.getWarningCounts() ));
      FehlerListe.addParameter("FEHLER",    String.valueOf( m_MeldungPool.getErrorCounts() ));
      FehlerListe.addParameter("ABBRUCH",   String.valueOf( m_MeldungPool.getCancelErrorCounts() ));
    }
    catch (Exception exe) {
      catchException(exe, "XPMEventHandler", "Prüfung (fillErrorReport)");
    }
  }

  /**
   * Prozedur fuer die Bestueckung der Statistikliste.
   * @throws XPMException
   */
  public final void fillStatisticReport() throws XPMException {
    // Kennzeichnung
    try {
      // Uses the getRun... counters of the message pool, not the ones read in fillErrorReport.
      StatistikListe.addParameter("TITEL", "Fehlerstatistik Dokumentationsbogen zur Früherkennungs-Koloskopie");
      StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES") );
      StatistikListe.addParameter("DATUM",   m_DatenPool.getString("XPM_DATE") );
      StatistikListe.addParameter("ZEIT",    m_DatenPool.getString("XPM_TIME") );
      // Prüfsoftware
      StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION") );
      StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());             // Version der KBV Tabellen (im Profil)
      /* Ergebnisse */
      StatistikListe.addParameter("INFOS",     String.valueOf( m_MeldungPool.getRunInfoCounts() ));
      StatistikListe.addParameter("WARNUNGEN", String.valueOf( m_MeldungPool.getRunWarningCounts() ));
      StatistikListe.addParameter("FEHLER",    String.valueOf( m_MeldungPool.getRunErrorCounts() ));
      StatistikListe.addParameter("ABBRUCH",   String.valueOf( m_MeldungPool.getRunCancelErrorCounts() ));

      // Zusammenfassung  OK/WARN/ERROR/CANCEL Dateien
      String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
                 m_MeldungPool.getWarningFilesCounts()                 + '/' +
                 m_MeldungPool.getErrorFilesCounts()                   + '/' +
                 m_MeldungPool.getCancelFilesCounts();

      // E.g. 5 ok, 2 warning, 1 error and 0 cancelled files give "5/2/1/0".
      StatistikListe.addParameter("STATUS", sStatus);
    }
    catch (Exception exe) {
      catchException(exe, "XPMEventHandler", "Prüfung (fillStatisticReport)");
    }
  }


  /**
   * Prueffunktion fuer Datumsfelder
   *   sDatum - zu pruefendes Datum
   *   sName  - fuer eventuelle Fehlermeldung
   * Rueckgabe: Date oder 'null'
   */
  public final Date getDatum(String sDatum, String sName) throws Exception {
    Date dDatum = null;

    try {
      // An empty string returns null with no message. An unparsable one gives KOL-002 and null. A
      // null string throws NullPointerException, which goes to catchException. There is no future
      // check, unlike pruefeDatum.
      if (sDatum.length() > 0) {
        try {
          dDatum = sciphoxFormat_.parse(sDatum);
          return dDatum;
        }
        catch (ParseException pe) {
          m_MeldungPool.addMeldung("KOL-002", sDatum, sName);
          return null;
        }
      }
      else {
        return null;
      }
    }
    catch (Exception exe) {
      catchException(exe, "XPMEventHandler", "Prüfung (getDatum)");
    }
    return null;
  }


  /**
   * Prueffunktion fuer Integerwerte
   * @param sValue - Wert
   * @param sName  - Feldname fuer Fehlermeldungen
   * @return int
   * @throws Exception
   */
  public final int getInt(String sValue, String sName) throws Exception {
    int nRetVal = 0;

    try {
      // An empty string returns 0 with no message. Non-numeric or out-of-int-range text, e.g.
      // "12a" or "3000000000", gives KOL-002 and 0. So a returned 0 cannot be told apart from a
      // missing value.
      if (sValue.length() > 0) {
        try {
          nRetVal = Integer.parseInt(sValue);
        }
        catch (NumberFormatException nfe) {
          m_MeldungPool.addMeldung("KOL-002", sValue,sName);
          return 0;
        }
      }
      else {
        return 0;
      }
    }
    catch (Exception exe) {
      catchException(exe, "XPMEventHandler", "Prüfung (getInt)");
    }
    return nRetVal;
  }


  /**
   * Zentrale Pruefroutine für Datumsinhalte, gibt das Datumsobjekt zurück.
   * Prueft auf Gueltigkeit und zukuenftiges Datum.
   * Bei unbelegtem Datumstring wird <code>null</code> zurueckgegeben.
   * Ein ungueltiges Datum erzeugt die Fehlermeldung KOL-002.
   * Ein zukuenftiges Datum erzeugt die Fehlermeldung KOL-039 (bzw. KOL-039w).
   *
   * @param sWert       - zu pruefendes Datum
   * @param sFehlertext - Fehlertext fuer evtl. Fehlerfall
   * @param bWarning    - 'true' zukuenftiges Datum als Warnung
   * @return Date
   * @throws Exception
   */
  public final Date pruefeDatum(String sWert, String sFehlertext, boolean bWarning) throws Exception {
    Date dRetVal = null;
    try {
      try {
        if (sWert.length() > 0) {
          // The date is parsed strictly and must fill the whole field. So "2020-13-01" or
          // trailing text after the date causes KOL-002.
          SimpleDateFormat strictFormat = (SimpleDateFormat) sciphoxFormat_.clone();
          strictFormat.setLenient(false);
          ParsePosition pos = new ParsePosition(0);
          dRetVal = strictFormat.parse(sWert, pos);  // null oder Datum
          if (dRetVal == null || pos.getIndex() != sWert.length()) {
            throw new ParseException(sWert, pos.getErrorIndex());
          }
          /* Zukunft ? (Dieser Test kann bei Bedarf ausgeschaltet werden. */
          if (m_DatenPool.getString("deactivateSystemDateCheck") == null || m_DatenPool.getString("deactivateSystemDateCheck").equals("false")) {
            // The parsed date is midnight, compared with the current time, so today's date never
            // counts as future.
            if ( dRetVal.after(Calendar.getInstance().getTime()) ) {
              // A future date is still returned; bWarning only chooses between KOL-039w and
              // KOL-039.
              if (bWarning) {
                m_MeldungPool.addMeldung("KOL-039w", sFehlertext);  // Datum liegt in der Zukunft
              }
              else {
                m_MeldungPool.addMeldung("KOL-039", sFehlertext);   // Datum liegt in der Zukunft
              }
            }
          }
        }
      }
      catch (ParseException pe) {
        m_MeldungPool.addMeldung("KOL-002", sWert, sFehlertext);  // Feld ist nicht gültig
        dRetVal = null;
      }
    }
    catch (Exception exe) {
      catchException(exe, "XPMEventHandler", "Prüfung (pruefeDatum)");
      // Any other failure, such as a null sWert, returns null once catchException returns.
      return null;
    }
    return dRetVal;
  }

  /**
   * Diese Methode wird zu Beginn der Prüfung aufgerufen.
   * Es müssen alle für diese Ebene notwendigen Start-Initialisierungen vorgenommen
   * werden.
   * @throws XPMException weitergeleitete Exception der inneren Zugriffe
   */
  public void elementStart() throws XPMException {

    // Zurücksetzen aller Prüfzustände
    init();
    // init() is called virtually, so a subclass override of init() replaces this reset. sFileName_
    // is a final static, so only its content is cleared per document.
    try {
      sFileName_.delete();
    }
    catch (Exception exe) {
      catchException(exe, "XPMEventHandler", "Initialisierung");
    }
  }


  /**
   * Diese Methode wird nach der Pruefung der einzelnen Attribute des Elements
   * aufgerufen.
   * @throws XPMException weitergeleitete Exception der inneren Zugriffe
   */
  public void elementEnde() throws XPMException {
    try {

      // Runs when the document element ends, so it reads the counters and names that the element
      // handlers set during the document.
      FehlerListe.newGroup("Dokumentationsbogen");

      // Mehrfach vorkommende Abschnitte melden
      for (int nIndex=0; nIndex < aAbschnitte_.length; nIndex++) {
        // Only a section seen more than once gives KOL-043; counts of 0 or 1 give no message.
        if (aAbschnitte_[nIndex] > 1) {
          m_MeldungPool.addMeldung("KOL-043", aAbschnittTexte_[nIndex]);
        }
      }

      // Prüfung des Dateinamens
      m_sValue = m_DatenPool.getString("XPM_FILE").toLowerCase();
      String sDemoName = sFileName_.toString().toLowerCase();
      // Reports when the file name is not nine digits, '_' and the expected name (case ignored).
      // It reports only when the expected name has a '_' after its first character; an empty name
      // gives no message. The name is used as a regular expression, so a '.' in it matches any
      // character. E.g. "abc_1.xml" accepts "123456789_abc_1.xml".
      if (!Pattern.matches("\\d{9}_"+sDemoName, m_sValue) && sDemoName.lastIndexOf('_') > 0) {
        if (datenSatz38a_) {
          m_MeldungPool.addMeldung("KOL-044", m_sValue, "a", sDemoName);
        }
        else {
          m_MeldungPool.addMeldung("KOL-044", m_sValue, "b", sDemoName);
        }
      }

      // Prüfung des 'ZipDir's
      m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
      // No message when XPM_ZIP_DIR is absent.
      if ((m_sValue != null) && !m_sValue.equals(ZIP_DIR)) {
        m_MeldungPool.addMeldung("KOL-059", ZIP_DIR);
      }

      // Fehlerprotokoll befüllen
      fillErrorReport();

    }
    catch (Exception exception) {
      catchException(exception, "XPMEventHandler", "Prüfung");
    }
  }


  /**
   * Diese Methode wird zur Initialisierung der Element-Wechsel aufgerufen.
   * Es müssen alle dafür notwendigen Start-Initialisierungen vorgenommen
   * werden.
   * @throws XPMException weitergeleitete
   *         Exception der inneren Untermethoden
   */
  public void init() throws XPMException {

    // Abschnittspezifische Informationen
    aAbschnitte_ = new int[9];      // Marker für mehrfaches Vorkommen eines Abschnitts.
    // Every static above needs a reset here. A field left out carries its value into the next
    // document.
    sAbschnittName_ = new String();
    nAbschnitt_ = 0;
    dateDoku_ = null;
    // Modulvorgabeninformation
    nAlter_ = -1;
    // Reset values must match the field initialisers, -1 for ages and 0 for counters, so each
    // document starts like a fresh run.
    nAlterGeburt_ = -1;

    nSedierungAnalgesie_ = 0;
    nBildDoku_ = 0;
    nZoekum_ = 0;
    nGrund_ = 0;
    nFEKScreening_ = 0;
    nMakroBefund_ = 0;

    nPolypenZahl_ = 0;
    nPolypenForm_ = 0;
    nPolypenGroesse_ = 0;
    nPolypenLokalisation_ = 0;

    nPolypektomie_ = 0;
    nZangenabtragung_ = 0;
    nPolypenEntfernt_ = 0;
    nPolypenGeborgen_ = 0;
    nBiopsieEntnommen_ = 0;
    nKomplikation_ = 0;
    nTransfusion_ = 0;
    nBehandlung_ = 0;

    nAusgang_ = 0;
    sBefundNr_ = null;
    nPolyp_ = 0;
    nAdenom_ = 0;
    nAdenomEntfernt_ = 0;
    nKarzinom_ = 0;
    nKarzinomEntfernt_ = 0;
    nBenigne_ = 0;
    nMaligne_ = 0;
    nDiagnose_ = 0;
    nMassnahme_ = 0;
    nInMonaten_ = 0;
    dateOperation_ = null;
    nKolonRektumCaT_ = 0;
    nKolonRektumCaN_ = 0;
    nKolonRektumCaM_ = 0;
    nRadikalitaet_ = 0;
    // Inspektion
    datenSatz38a_ = false;
    // Cleared here so a document without a DN attribute does not keep the previous document's
    // value.
    sParameter_ = "";
    sErgebnis_ = "";
    sPLZ_ = "";
    sPLZWohnort_ = "";

  }


}
