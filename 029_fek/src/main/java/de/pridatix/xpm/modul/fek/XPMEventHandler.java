/*
 * Checks one colonoscopy documentation XML document and fills the error and statistics reports for
 * it, as the shared base of the element handlers. All state is static, so every handler instance
 * reads and writes the same section counters, parsed field values, file-name buffer and singleton
 * references. The two-argument constructor loads the master tables and picks the report list by
 * the static KV flag, so setIsKVversion has to run before it. elementStart resets the per-document
 * state through init and clears the file-name buffer. elementEnde then checks section repeats, the
 * archive file name and the ZIP directory, and closes with fillErrorReport. getDatum, getInt and
 * pruefeDatum turn field text into values and add KOL-002 or KOL-039 messages to the message pool
 * when the text fails.
 */
package de.pridatix.xpm.modul.fek;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.AV.SatzAVS0;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.core.util.XPMStringBuffer;
import de.pridatix.xpm.modul.fek.stamm.XPMArztStamm;
import de.pridatix.xpm.modul.fek.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.fek.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.fek.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.fek.stamm.XPMWOPTabelle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Ereignisbehandlung für xml Dokument
 * der XML Pr&uuml;fmodule
 */
public class XPMEventHandler extends PruefEventHandler {
    /**
     * Vertragsarzt Stamm
     */
    protected static XPMArztStamm ArztStamm;
    /**
     * Stammdatei, Koloskopie
     */
    protected static XPMKTStamm KTStamm;
    /**
     * DMP Gruppe Stamm
     */
    protected static XPMDMPTabelle DMPTabelle;
    /**
     * Daten der Infodatei, Versicherte in Personengruppen
     */
    protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
    /**
     * WOP Tabelle
     */
    protected static XPMWOPTabelle WOPTabelle;
    /**
     * Fehlerliste
     */
    protected static AusgabeReport FehlerListe;
    /**
     * Statistikliste
     */
    protected static XPMStatistikListe StatistikListe;
    /**
     * Abschnitte (des xsd Schemas)
     */
    protected static final int ABSCHNITT_OHNE_NAME = 0;        // ohne Name
    /**
     * Each value is an index into both aAbschnitte_ and aAbschnittTexte_, so the nine indices 0 to
     * 8 must stay in the same order as the text array and within the array length of 9.
     */
    protected static final int ABSCHNITT_MAKRO_BEFUND = 1;    // Makroskopischer Befund
    protected static final int ABSCHNITT_POLYPEN = 2;        // Bei Polypen
    protected static final int ABSCHNITT_BIOPSIE = 3;        // Polypenabtragung/Biopsie
    protected static final int ABSCHNITT_KOMPLIKATION = 4;    // Interventionspflichtige Komplikationen
    protected static final int ABSCHNITT_HISTO_BEFUND = 5;    // Histologischer Befund
    protected static final int ABSCHNITT_DIAGNOSE = 6;        // Diagnose
    protected static final int ABSCHNITT_MASSNAHME = 7;        // Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom
    protected static final int ABSCHNITT_OPERATION = 8;        // Operation
    /**
     * konstanten
     * für Fehlerausgabe
     */
    protected static final String OHNE_NAME = "ohne Name";
    protected static final String MAKRO_BEFUND = "Makroskopischer Befund";
    protected static final String BEI_POLYPEN = "Bei Polypen";
    protected static final String BIOPSIE = "Polypenabtragung/Biopsie";
    protected static final String KOMPLIKATION = "Interventionspflichtige Komplikationen";
    protected static final String HISTO_BEFUND = "Histologischer Befund";
    protected static final String DIAGNOSE = "Diagnose";
    /**
     * This text and the ones below it are not in aAbschnittTexte_, so no section counter exists
     * for them.
     */
    protected static final String POST_DIAGNOSE = "Postoperative Diagnose";
    protected static final String MASSNAHME = "Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom";
    protected static final String OPERATION = "Operation";
    protected static final String OPERATIONSDATUM = "Operationsdatum";
    protected static final String cVERTRAGSARZTNR = "Vertragsarztnummer";
    protected static final String ALTER = "Alter";
    protected static final String PLZ_WOHNORT = "PLZ - Wohnort";
    protected static final String SEDIERUNG_ANALGESIE = "Sedierung/Analgesie";
    protected static final String BILD_DOKU = "Bilddokumentation";
    protected static final String ZOEKUM = "Zoekum erreicht";
    protected static final String GRUND = "Grund für unvollständige Koloskopie";
    protected static final String FEKSCREENING = "FEK - Screening / - nach positivem iFOBT";
    protected static final String BEHANDLUNG = "Behandlung der Komplikation";
    protected static final String TRANSFUSION = "Anzahl verbrauchter Transfusionen bei Blutungskomplikation";
    protected static final String BEFUND_NR = "Befund Nr.";
    protected static final String ADENOM = "Adenom";
    protected static final String KARZINOM = "Karzinom";
    protected static final String POLYPEKTOMIE = "Polypektomie mittels Hochfrequenzschlinge";
    protected static final String ZANGENABTRAGUNG = "Zangenabtragung";
    protected static final String POLYPEN_ENTFERNT = "Polypen entfernt";
    protected static final String POLYPEN_GEBORGEN = "Polyp(en) geborgen";
    protected static final String BIOPSIE_ENTNOMMEN = "Biopsie entnommen";
    protected static final String POLYP = "Polyp";
    protected static final String JA = "ja";
    protected static final String NEIN = "nein";
    protected static final String UNKLAR = "unklar";
    /**
     * Verzeichnisname,
     * Pflicht im ZIP-Archiv
     */
    protected static final String ZIP_DIR = "Koloskopie/Dokumentation/";
    /**
     * Ergebnistexte je Rückgabecode
     */
    protected static final String[] m_Ergebnistext = {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};
    /**
     * Abschnittsdaten
     */
    protected static int[] aAbschnitte_ = new int[9];
    /**
     * Text Abschnitte
     */
    protected static final String[] aAbschnittTexte_ = {
            OHNE_NAME,
            MAKRO_BEFUND,
            BEI_POLYPEN,
            BIOPSIE,
            KOMPLIKATION,
            HISTO_BEFUND,
            DIAGNOSE,
            MASSNAHME,
            OPERATION
    };
    /**
     * Shared by getDatum and pruefeDatum. SimpleDateFormat is lenient by default, and parse reads
     * only the leading date, so pruefeDatum raises KOL-002 only for text whose start is not
     * yyyy-MM-dd; getDatum parses with a strict copy.
     */
    protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
    /**
     * globale Daten
     */
    protected static String sAbschnittName_ = new String();
    /**
     * The counters and dates below are reset by init at each elementStart. nAlter_ and
     * nAlterGeburt_ start at -1, not 0, and sBefundNr_, dateDoku_ and dateOperation_ start at
     * null.
     */
    protected static int nAbschnitt_ = 0;
    protected static Date dateDoku_ = null;
    protected static int nAlter_ = -1;
    protected static int nAlterGeburt_ = -1;
    protected static int nSedierungAnalgesie_ = 0;
    protected static int nBildDoku_ = 0;
    protected static int nZoekum_ = 0;
    protected static int nGrund_ = 0;
    protected static int nFEKScreening_ = 0;
    protected static int nMakroBefund_ = 0;
    protected static int nPolypenZahl_ = 0;
    protected static int nPolypenForm_ = 0;
    protected static int nPolypenGroesse_ = 0;
    protected static int nPolypenLokalisation_ = 0;
    protected static int nPolypektomie_ = 0;
    protected static int nZangenabtragung_ = 0;
    protected static int nPolypenEntfernt_ = 0;
    protected static int nPolypenGeborgen_ = 0;
    protected static int nBiopsieEntnommen_ = 0;
    protected static int nKomplikation_ = 0;
    protected static int nTransfusion_ = 0;
    protected static int nBehandlung_ = 0;
    protected static int nAusgang_ = 0;
    protected static String sBefundNr_ = null;
    protected static int nPolyp_ = 0;
    protected static int nAdenom_ = 0;
    protected static int nAdenomEntfernt_ = 0;
    protected static int nKarzinom_ = 0;
    protected static int nKarzinomEntfernt_ = 0;
    protected static int nBenigne_ = 0;
    protected static int nMaligne_ = 0;
    protected static int nDiagnose_ = 0;
    protected static int nMassnahme_ = 0;
    protected static int nInMonaten_ = 0;
    protected static Date dateOperation_ = null;
    protected static int nKolonRektumCaT_ = 0;
    protected static int nKolonRektumCaN_ = 0;
    protected static int nKolonRektumCaM_ = 0;
    protected static int nRadikalitaet_ = 0;
    /**
     * Daten f&uuml;r Archiv Dateinamen
     */
    protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();
    /**
     * true = Datensatz 38a
     */
    protected static boolean datenSatz38a_ = false;
    /**
     * Reset to empty by init, together with the result text and the two postcodes. sGeschlecht_ is
     * not reset there.
     */
    protected static String sParameter_ = "";
    protected static String sErgebnis_ = "";
    /**
     * PLZ Praxis
     */
    protected static String sPLZ_ = "";
    /**
     * PLZ Wohnort
     */
    protected static String sPLZWohnort_ = "";
    /**
     * Geschlecht
     */
    protected static String sGeschlecht_ = "";
    /**
     * Datenversion kann &uuml;ber
     * Parameter ge&auml;ndert
     * werden: true = KV-Version
     * false = Vorsorgeversion
     */
    protected static boolean isKVversion = false;
    /**
     * Profile
     */
    protected static Profile m_Profile;


    /**
     * Konstruktor
     *
     * @param sXPath xPath
     * @throws XPMException
     */
    protected XPMEventHandler(String sXPath) throws XPMException {
        // Only the base class is set up. The static report, table and profile references keep
        // whatever an earlier two-argument construction stored.
        super(sXPath);
    }

    /**
     * Konstruktor
     *
     * @param sXPath  xPath
     * @param profile Profile
     * @throws XPMException
     */
    protected XPMEventHandler(String sXPath, Profile profile) throws XPMException {
        super(sXPath);
        // m_Profile is static, so each construction replaces the profile for every handler
        // instance.
        m_Profile = profile;
        KTStamm = XPMKTStamm.getInstance();
        DMPTabelle = XPMDMPTabelle.getInstance();
        PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
        WOPTabelle = XPMWOPTabelle.getInstance();
        // ArztStamm is loaded only on the KV path, and elementEnde reads it only when isKVversion
        // is true. If the flag changes after construction, elementEnde can meet an unloaded
        // ArztStamm.
        if (isKVversion) {
            FehlerListe = XPMFehlerListeKV.getInstance();
            ArztStamm = XPMArztStamm.getInstance();
        } else
            FehlerListe = XPMFehlerListe.getInstance();
        StatistikListe = XPMStatistikListe.getInstance();
    }

    /**
     * F&uuml;llt
     * Fehlerliste
     *
     * @throws Exception
     */
    public final void fillErrorReport() throws Exception {
        try {
            // The error list is a singleton, so these parameters go into the same report that
            // elementEnde and other handlers write to.
            FehlerListe.newGroup("Dokumentationsbogen");
            StringBuffer sTitel = null;
            if (isKVversion)
                FehlerListe.addParameter("TITEL", "Prüfprotokoll Dokumentation zur Früherkennungs-Koloskopie - KV-Version");
            else
                FehlerListe.addParameter("TITEL", "Prüfprotokoll Dokumentation zur Früherkennungs-Koloskopie");

            FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
            FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
            FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
            FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());

            FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());

            // The KT_VERSION parameter is added only when the colonoscopy master table is valid
            // and has a header. If it does not, the parameter is left out and no message is
            // raised.
            if (KTStamm.isValid()) {
                EhdHeader header = KTStamm.getHeader();
                if (header != null) {
                    // Builds document type plus interface version, then quarter, provider and
                    // date, separated by slashes. replaceFirst drops the first slash of the
                    // quarter text, so that slash does not become an extra separator.
                    m_sValue = header.getDokumentTyp() +
                            header.getInterfaceVersion() +
                            '/' +
                            header.getQuartal().toString().replaceFirst("/", "") +
                            '/' +
                            header.getProvider() +
                            '/' +
                            header.getDatum();
                    FehlerListe.addParameter("KT_VERSION", m_sValue);
                }
            }

            // The return code selects the result text by index: 0 Ok, 1 Warnung, 2 Fehlerhaft, 3
            // Abbruch. A value outside 0 to 3, or text that is not a number, throws, and the
            // exception goes to catchException.
            int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
            FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
            FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));
            // These counts come from the message pool and cover the current document.
            // fillStatisticReport uses the run-wide counters instead.
            FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
            FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
            FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
            FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (fillErrorReport)");
        }
    }

    /**
     * F&uuml;llt
     * Statistikliste
     *
     * @throws XPMException
     */
    public final void fillStatisticReport() throws XPMException {
        try {
            if (isKVversion)
                StatistikListe.addParameter("TITEL", "Fehlerstatistik Dokumentationsbogen zur Früherkennungs-Koloskopie - KV-Version");
            else
                StatistikListe.addParameter("TITEL", "Fehlerstatistik Dokumentationsbogen zur Früherkennungs-Koloskopie");

            StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
            StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketVersion());
            StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
            StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
            StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
            StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
            // Joins the file counts in the order ok/warning/error/cancel. For example, 5 ok, 2
            // warning, 1 error and 0 cancelled files give "5/2/1/0".
            String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
                    m_MeldungPool.getWarningFilesCounts() + '/' +
                    m_MeldungPool.getErrorFilesCounts() + '/' +
                    m_MeldungPool.getCancelFilesCounts();
            StatistikListe.addParameter("STATUS", sStatus);
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
        }
    }

    /**
     * Ermittelt aus String 'SDATUM'
     * das Datum
     *
     * @param sDatum
     * @param sFeld
     * @return
     * @throws Exception
     */
    public final Date getDatum(String sDatum, String sFeld) throws Exception {
        try {
            try {
                // Empty text returns null without a message. A null argument fails here, and the
                // outer catch passes the exception to catchException, which also returns null.
                if (sDatum.length() <= 0)
                    return null;
                // A strict copy, so month 13 gives KOL-002; pruefeDatum keeps the shared lenient
                // format for the birth date, whose unknown day or month is written as 00.
                SimpleDateFormat strictParse = (SimpleDateFormat) sciphoxFormat_.clone();
                // Cloning gives a separate instance, so turning leniency off here does not change
                // the shared format that pruefeDatum uses. For example, "2023-13-01" throws here
                // and leads to KOL-002 with a null result.
                strictParse.setLenient(false);
                return strictParse.parse(sDatum);
            } catch (ParseException ex) {
                m_MeldungPool.addMeldung("KOL-002", sDatum, sFeld);
            }
            return null;
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
            return null;
        }
    }

    /**
     * Converts String to Integer
     *
     * @param sValue
     * @param sFeld
     * @return
     * @throws Exception
     */
    public final int getInt(String sValue, String sFeld) throws Exception {
        try {
            try {
                // Empty text returns 0 with no message, so callers cannot tell an empty field from
                // a literal "0".
                if (sValue.length() <= 0)
                    return 0;
                // Text such as "12a" or a value beyond the int range throws NumberFormatException.
                // That adds KOL-002 for the field and returns 0.
                return Integer.parseInt(sValue);
            } catch (NumberFormatException ex) {
                m_MeldungPool.addMeldung("KOL-002", sValue, sFeld);
            }
            return 0;
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
            return 0;
        }
    }

    /**
     * Prüft Datum
     *
     * @param sDatum      Datum
     * @param sFeld
     * @param bWarnung    Warnung ?
     * @return
     * @throws Exception
     */
    public final Date pruefeDatum(String sDatum, String sFeld, boolean bWarnung) throws Exception {
        try {
            Date datum = null;
            try {
                // For empty text, datum stays null and no message is added.
                if (sDatum.length() > 0) {
                    // The shared lenient format rolls overflowing parts over, so "2023-13-01"
                    // parses as 2024-01-01 and no error is raised.
                    datum = sciphoxFormat_.parse(sDatum);
                    // The future-date check runs unless the data pool holds
                    // "deactivateSystemDateCheck" with a value other than "false". For example,
                    // "true" turns the check off, while a missing key or "false" keeps it on.
                    if ((m_DatenPool.getString("deactivateSystemDateCheck") == null) ||
                            (m_DatenPool.getString("deactivateSystemDateCheck").equals("false"))
                    ) {
                        // The date is compared with the current system time. The date parsed at
                        // midnight today is not after now, so it passes.
                        if (datum.after(Calendar.getInstance().getTime())) {
                            // bWarnung only picks the warning variant KOL-039w over KOL-039. In
                            // both cases the parsed future date is still returned.
                            if (bWarnung)
                                m_MeldungPool.addMeldung("KOL-039w", sFeld);
                            else
                                m_MeldungPool.addMeldung("KOL-039", sFeld);
                        }
                    }
                }
            } catch (ParseException ex) {
                m_MeldungPool.addMeldung("KOL-002", sDatum, sFeld);
            }
            // Only a ParseException leaves datum at null. Every successful parse, including a
            // future date, returns the value.
            return datum;
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (pruefeDatum)");
            return null;
        }
    }

    @Override
    public void elementStart() throws XPMException {
        // init runs before the file-name buffer is cleared, so a failure in init stops the start
        // handling before the buffer is touched.
        init();
        try {
            // The other handlers fill sFileName_ while the document is read, and elementEnde
            // compares the archive file name against it. Clearing it here keeps a previous
            // document's name out of that check.
            sFileName_.delete();
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            if (isKVversion) {
                // Builds the AV_VERSION text from fields 9212 and 9111 of the AV master record,
                // followed by the fixed suffix "/74/01". Nothing is added when the record is null.
                SatzAVS0 satzAV = ArztStamm.getSatzAVS0();
                if (satzAV != null) {
                    XPMStringBuffer buffer = new XPMStringBuffer();
                    buffer.replace(satzAV.getFeld9212())
                            .append('/')
                            .append(satzAV.getFeld9111())
                            .append("/74/01");
                    FehlerListe.addParameter("AV_VERSION", buffer.toString());
                }
            }
            /**
             * Abschnitte
             */
            FehlerListe.newGroup("Dokumentationsbogen");
            // A counter above 1 means that section was counted more than once in this document,
            // and KOL-043 names the section by its text. A count of 0 or 1 raises nothing.
            for (int i = 0; i < aAbschnitte_.length; i++) {
                if (aAbschnitte_[i] > 1)
                    m_MeldungPool.addMeldung("KOL-043", aAbschnittTexte_[i]);
            }
            /**
             * Dateiname xxxxxxxxx_
             */
            m_sValue = m_DatenPool.getString("XPM_FILE").toLowerCase();
            // The collected name is inserted into the regular expression without escaping, so a
            // dot in it matches any character. Both sides are lowercased, so the comparison
            // ignores case.
            String sNamePattern = sFileName_.toString().toLowerCase();
            // Pattern.matches needs the whole file name to match: exactly nine digits, an
            // underscore, then the collected name. For example, "123456789_abc_x.xml" matches the
            // collected name "abc_x.xml".
            if (!(Pattern.matches("\\d{9}_" + sNamePattern, m_sValue))) {
                // KOL-044 is raised only when the collected name has an underscore after its first
                // character. An empty buffer or a name without one skips the file-name message
                // even when the match fails.
                if (sNamePattern.lastIndexOf('_') > 0) {      // Doku-Dateiname ist vorhanden
                    // The second message argument is "a" for data record 38a and "b" otherwise.
                    if (datenSatz38a_)
                        m_MeldungPool.addMeldung("KOL-044", m_sValue, "a", sNamePattern);
                    else
                        m_MeldungPool.addMeldung("KOL-044", m_sValue, "b", sNamePattern);
                }
            }
            /**
             * ZIP DIR
             */
            m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
            // A missing ZIP directory skips the check. Any other value must equal ZIP_DIR exactly,
            // including case and the trailing slash, or KOL-059 is raised.
            if ((m_sValue != null) && (!(m_sValue.equals(ZIP_DIR))))
                m_MeldungPool.addMeldung("KOL-059", ZIP_DIR);
            // The error report is filled last, so the message counts it reads include the KOL-043,
            // KOL-044 and KOL-059 messages added above.
            fillErrorReport();
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung");
        }
    }

    /**
     * Init XML Processing
     */
    public void init() throws XPMException {
        /* Initialisierung */
        aAbschnitte_ = new int[9];
        // A fresh array of 9 matches the 9 section texts and indices. The flag and profile set
        // outside document handling are not reset here, and neither is sGeschlecht_.
        sAbschnittName_ = new String();
        nAbschnitt_ = 0;
        dateDoku_ = null;
        nAlter_ = -1;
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
        datenSatz38a_ = false;
        sParameter_ = "";
        sErgebnis_ = "";
        sPLZ_ = "";
        sPLZWohnort_ = "";
    }

    /**
     * Setzt xpm Daten
     * Version
     *
     * @param bKVversion boolean default false
     */
    public static void setIsKVversion(boolean bKVversion) {
        // The flag is static and is read in the two-argument constructor, so it has to be set
        // before the handlers are built to take effect there.
        isKVversion = bKVversion;
    }
}
