/*
 * Provides the shared state and helpers for the event handlers that check a KVDT data file. All
 * reference-data objects, output lists and per-run status live in static fields, so every handler
 * subclass works on the same run. A run starts with init(), which resets that state. setDatenpaket
 * records which data packet is being read and opens a group for it in the error list. Each message
 * then goes through init(Meldung), which raises the current packet's status and writes the message
 * to the PDT list. writeErgebnisUndKommuSatz closes the run by writing reference-data versions,
 * per-packet results and the overall result to the error list and, while writeKomuSatz is set, to
 * the communication record.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.meldung.MeldungContainer;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.core.stamm.KV.Satzkvx0;
import de.pridatix.xpm.core.stamm.KV.StammDaten;
import de.pridatix.xpm.core.stamm.PLZ.SatzPLZ0;
import de.pridatix.xpm.core.util.XPMStringBuffer;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMAnbieterStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMGOStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMHDRGStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMHGNCStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2025;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2026;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKRWStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm01;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm02;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm03;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm17;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm20;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm38;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm46;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm51;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm52;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm71;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm72;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm73;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm78;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm83;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm88;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm93;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm98;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm99;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMOPSStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMPLZStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMRVZTabelle;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMWBOTabelle;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Basisklasse EventHandler-Klasse zum Bearbeiten von Prüfprozessen im KVDT Modul der XPM (XML-Prüfmodul)
 *
 */
public abstract class AbstractXPMEventHandler extends PruefEventHandler {

    /**
     * Flag: KommunikationsSätze in KOMUSatz schreiben
     */
    protected static Boolean writeKomuSatz = true;

    /**
     * Stammdatenobjekte
     */
    protected static XPMKTStamm KTStamm;
    /**
     * writeErgebnisUndKommuSatz reads PLZStamm, ICDStamm2026, ICDStamm2025, OPSStamm, KTStamm,
     * KRWStamm and AnbieterStamm without a null check, so all of them must be assigned before it
     * runs. Otherwise the exception goes to catchException and none of the later result parameters
     * are written.
     */
    protected static XPMPLZStamm PLZStamm;
    protected static XPMICDStamm2026 ICDStamm2026;
    protected static XPMICDStamm2025 ICDStamm2025;
    protected static XPMAnbieterStamm AnbieterStamm;
    protected static XPMKVStamm01 KVStamm01;
    protected static XPMKVStamm02 KVStamm02;
    protected static XPMKVStamm03 KVStamm03;
    protected static XPMKVStamm17 KVStamm17;
    protected static XPMKVStamm20 KVStamm20;
    protected static XPMKVStamm38 KVStamm38;
    protected static XPMKVStamm46 KVStamm46;
    protected static XPMKVStamm51 KVStamm51;
    protected static XPMKVStamm52 KVStamm52;
    protected static XPMKVStamm71 KVStamm71;
    protected static XPMKVStamm72 KVStamm72;
    protected static XPMKVStamm73 KVStamm73;
    protected static XPMKVStamm78 KVStamm78;
    protected static XPMKVStamm83 KVStamm83;
    protected static XPMKVStamm88 KVStamm88;
    protected static XPMKVStamm93 KVStamm93;
    protected static XPMKVStamm98 KVStamm98;
    protected static XPMKVStamm99 KVStamm99;
    protected static XPMHDRGStamm HDRGStamm;
    protected static XPMHGNCStamm HGNCStamm;
    protected static XPMGOStamm GOStamm;
    protected static XPMOPSStamm OPSStamm;
    protected static XPMKRWStamm KRWStamm;
    protected static XPMWBOTabelle WBOTabelle;
    protected static XPMRVZTabelle RVZTabelle;

    /**
     * Name der zu prüfenden Datei
     */
    protected static String dateiName;

    /**
     * Hilfsobjekte (PDTListe, KommunikationsSatz)
     */
    protected static XPMPDTListe PDTListe;
    /**
     * Receives only XDT lines built by getXDTLine, and only while writeKomuSatz is true.
     */
    protected static XPMKommunikationsSatz KommunikationsSatz;

    /**
     * Hilfsobjekte (FehlerListe, StatistikListe, ScheinAbgabeListe, DokuAbgabeListe)
     */
    protected static AbstractXPMFehlerListe FehlerListe;
    /**
     * Filled with run-wide counters by fillStatisticReport.
     */
    protected static XPMStatistikListe StatistikListe;
    protected static XPMScheinAbgabeListe ScheinAbgabeListe;
    protected static XPMUeScheinAbgabeListe UeScheinAbgabeListe;
    protected static XPMUeScheinPlusAbgabeListe UeScheinPlusAbgabeListe;
    protected static XPMDokuAbgabeListe DokuAbgabeListe;

    /**
     * Hilfsobjekte (SortierListe, FallListe, GNRListe, KlammerListe)
     */
    protected static XPMSortierListe SortierListe;
    protected static AbstractXPMKDT_SortierListe KDT_SortierListe;
    protected static XPMSADT_SortierListe SADT_SortierListe;
    protected static XPMFallListe FallListe;
    protected static XPMKDT_FallListe KDT_FallListe;
    protected static XPMSADT_FallListe SADT_FallListe;
    protected static XPMGNRListe GNRListe;
    protected static XPMKDT_GNRListe KDT_GNRListe;
    protected static XPMSADT_GNRListe SADT_GNRListe;
    protected static XPMKlammerListe KlammerListe;

    /**
     * Kennzeichen für Datenpakete
     */
    protected static final int cPAKET_CON = 0;
    protected static final int cPAKET_ADT = 1;
    /**
     * AODT and AOHDT keep their array slots but have an empty name in m_Paketparameter and no
     * entry of their own in getPaketBezeichnung.
     */
    protected static final int cPAKET_AODT = 2; // nicht unterstützt
    protected static final int cPAKET_KDT = 3;
    protected static final int cPAKET_AOHDT = 4; // nicht unterstützt
    protected static final int cPAKET_STDT = 5;
    protected static final int cPAKET_SADT = 6;
    /**
     * Although its index is 7, writeErgebnisUndKommuSatz writes this packet to the communication
     * record as "9" rather than as its index.
     */
    protected static final int cPAKET_CON9 = 7;
    /**
     * Each cPAKET_ value is also an index into m_Datenpakete and m_Paketparameter, which both have
     * nine entries. A new packet kind therefore needs a slot in both arrays and a reset line in
     * init().
     */
    protected static final int cPAKET_HDRG = 8;

    /**
     * Kennzeichen für Sätze
     */
    protected static final int cSATZ_CON = 0;
    /**
     * The cSATZ_ codes are switch keys for getSatzBezeichnung and getSatzart, and 5 is not
     * assigned. The two-argument getSatzBezeichnung multiplies these codes by 100 and adds a
     * subcode.
     */
    protected static final int cSATZ_0101 = 1;
    protected static final int cSATZ_0102 = 2;
    protected static final int cSATZ_0103 = 3;
    protected static final int cSATZ_0104 = 4;
    protected static final int cSATZ_KDT = 6;
    protected static final int cSATZ_STDT = 7;
    protected static final int cSATZ_ADT = 8;
    protected static final int cSATZ_0109 = 9;
    protected static final int cSATZ_BESA = 10;
    protected static final int cSATZ_SADT1 = 11;
    protected static final int cSATZ_SADT2 = 12;
    protected static final int cSATZ_SADT3 = 13;
    protected static final int cSATZ_CON9 = 14;
    protected static final int cSATZ_HDRG0 = 15;
    protected static final int cSATZ_HDRG1 = 16;
    protected static final int cSATZ_HDRG9 = 17;

    /**
     * Kennzeichen für fehlende Datenpakete
     */
    protected static final int DatenpaketFehlt = -1;
    /**
     * Both markers are negative, so they can never collide with a message type 0 to 3 stored in
     * the same array. A packet marked DatenpaketFehlt is reported with KVDT-RDP2 if it never
     * appears. A packet marked DatenpaketNichtErlaubt raises KVDT-RDP1 when it does appear, except
     * for HDRG.
     */
    protected static final int DatenpaketNichtErlaubt = -2;

    /**
     * Status je Datenpaket (negativ: fehlt/nicht erlaubt, sonst höchster Meldungstyp)
     */
    protected static int[] m_Datenpakete
            = {DatenpaketFehlt, DatenpaketNichtErlaubt, DatenpaketNichtErlaubt, DatenpaketNichtErlaubt,
                    DatenpaketNichtErlaubt, DatenpaketNichtErlaubt, DatenpaketNichtErlaubt, DatenpaketFehlt,
                    DatenpaketNichtErlaubt};

    /**
     * Feldinhalte (Detailblatt in Protokolldatei)
     */
    protected static final String[] m_Paketparameter
            = {"CON_STATUS", "ADT_STATUS", "", "KADT_STATUS", "", "STDT_STATUS", "SADT_STATUS", "CON9_STATUS",
                    "HDRG_STATUS"};

    /**
     * KVDT-Texte
     */
    protected static final String cFEHLER_KT = "Fehlerhafter Kostenträger";
    protected static final String cDAUER_DIAGNOSE = "Dauerdiagnose (ICD-Code, Feld 3673)";
    protected static final String cMAENNLICH = "männliche";
    protected static final String cWEIBLICH = "weibliche";
    protected static final String cTAGE = "Tage";
    protected static final String cJAHREN = "Jahren";
    protected static final String cJA = "ja";

    /**
     * The one mutable calendar used by getDateEnd4 and getQuartalEnde; each call resets it with
     * setTime before adding to it.
     */
    protected static final Calendar m_Calendar = Calendar.getInstance();

    /**
     * Pattern für Zeichenkette linke Schlüsselzahl in Dateinamen
     */
    protected static final Pattern m_FilePattern = Pattern.compile("Z[0-3][0|1|4|5]\\d{9}");
    /**
     * Pairs with m_FilePattern: the pattern matches a "Z", a digit 0 to 3, one character from the
     * class [0|1|4|5] and nine digits.
     */
    protected static final SimpleDateFormat m_FileDateFormat
            = new SimpleDateFormat("dd.MM.yyyy_HH.mm", Locale.GERMAN);

    /**
     * Formatierte Strings
     */
    protected static final Pattern m_GNRPattern
            = Pattern.compile("(([A-Z][0-9]{0,4})|([A-Z]{0,1}[0-9]{1,4}))([A-Za-d][A-Z1-4]{0,1}){0,1}"
            + "(/\\d|/[A-Z]|/#|/\\$|/\\*|/<|/>|/k){0,1}");

    /**
     * Zusatztext für Prüfprotokoll
     */
    protected static String cFEHLER_TEXT = "Die geprüfte Datei darf der KV nicht übergeben werden.";
    /**
     * These three texts are not final, and init() restores all of them, so any change for a run
     * has to be made after init().
     */
    protected static String cOK_TEXT = "Die geprüfte Datei kann verschlüsselt und der KV übergeben werden.";
    protected static String cVERSION = "Praxis";

    /**
     * Parsing-Ergebnis
     */
    protected static MeldungContainer m_MeldungContainer = null;

    /**
     * Pakettyp (z.B.
     * 0: Container-Header
     * 1.: ADT-Daten
     * 2: Allgemeine Ordinationsdaten, nicht behandelt
     * 3: Kurärztliche DAten
     * 4: Allgemeine Ordinationshilfsdaten
     * 5: Statistikdaten
     * 6: SADT-Daten
     * 7: Container-Abschluss
     * 8: HDRG-Daten
     */
    protected static int m_nDatenpaket = 0;

    /**
     * Indexed by message type or return code 0 to 3. initProtokoll uses index 3 as the default
     * result until the real return code is known.
     */
    protected static final String[] m_Ergebnistext = {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};

    /**
     * Parses a month and two-digit year and yields the first day of that month. SimpleDateFormat
     * places the two-digit year within a window around the time the format was created.
     */
    protected static final SimpleDateFormat m_DateFormat4
            = new SimpleDateFormat("MMyy", Locale.GERMAN);

    /**
     * Lenient by default, which lets values such as day 32 roll over into the next month. setDates
     * switches it to strict only while parsing its two dates.
     */
    protected static final SimpleDateFormat m_DateFormat
            = new SimpleDateFormat("ddMMyyyy", Locale.GERMAN);

    /**
     * Used for the date in the communication record, while writePDTFoot writes the same timestamp
     * with the day-first m_DateFormat.
     */
    protected static final SimpleDateFormat m_DateFormat_yyyyMMdd
            = new SimpleDateFormat("yyyyMMdd", Locale.GERMAN);

    protected static final SimpleDateFormat m_DateFormat10
            = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);

    /**
     * Serves both for parsing in getTime and for formatting the time in both outputs.
     */
    protected static final SimpleDateFormat m_TimeFormat
            = new SimpleDateFormat("HHmm", Locale.GERMAN);

    /**
     * Pads the length prefix of an XDT line to three digits, for example 13 becomes "013".
     */
    protected static final DecimalFormat m_FormatInt3 = new DecimalFormat("000");

    /**
     * Interne StringBuffer, Statusobjekte
     */
    protected static final XPMStringBuffer m_sBuffer = new XPMStringBuffer();
    /**
     * m_sBuffer is the shared scratch buffer for formatDate, the quarter helpers, getXDTLine and
     * writeErgebnisUndKommuSatz. Its content is replaced on each of those calls, so it only holds
     * the latest value.
     */
    protected static final XPMStringBuffer m_sBuffer2 = new XPMStringBuffer();
    /**
     * setDatenpaket replaces this with the group buffer that FehlerListe.newGroup returns and
     * appends a '|' to it.
     */
    protected static StringBuffer m_sGruppe = new StringBuffer();
    /**
     * Taken once in init(), so the date and time written to the communication record and the PDT
     * list match for the whole run.
     */
    protected static Date m_dateJetzt = Calendar.getInstance().getTime();

    /**
     * KV-Stammobjekt
     */
    protected static StammDaten m_KVStamm = null;

    /**
     * KRW-Prüfung ausgeführt
     */
    protected static boolean bKRWPruefung_ = false;

    /**
     * WBO-Tabelle
     */
    protected static final HashMap<String, HashSet<String>> mapWBO_ = new HashMap<>();

    /**
     * Wert
     */
    protected static String sValue_ = null;

    /**
     * Prüfprofil
     */
    protected static Profile m_Profile;

    /**
     * Konstruktor
     */
    public AbstractXPMEventHandler(final String sXPath) {
        // The XPath string is passed unchanged to PruefEventHandler.
        super(sXPath);
    }

    /**
     * Statistikinformationen in die Parameterliste der Statistikliste setzen
     *
     */
    public final void fillStatisticReport() throws XPMException {
        // Takes the getRun... counters, which cover the whole run, whereas
        // writeErgebnisUndKommuSatz reports per-file counts. Any exception is passed to
        // catchException instead of being thrown on.
        try {
            StatistikListe.addParameter("TITEL", "Fehlerstatistik KVDT " + cVERSION + "-Version");
            StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
            StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
            StatistikListe.addParameter("INFOS",
                    String.valueOf(m_MeldungPool.getRunInfoCounts()));
            StatistikListe.addParameter("WARNUNGEN",
                    String.valueOf(m_MeldungPool.getRunWarningCounts()));
            StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
            StatistikListe.addParameter("ABBRUCH",
                    String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
            // Joins the number of files that ended ok, with warnings, with errors and with a
            // cancel, separated by slashes, for example "5/2/1/0".
            final String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + "/"
                    + m_MeldungPool.getWarningFilesCounts() + "/" + m_MeldungPool.getErrorFilesCounts() + "/"
                    + m_MeldungPool.getCancelFilesCounts();
            StatistikListe.addParameter("STATUS", sStatus);
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
        }
    }

    /**
     * Formatierung eines Datums TTMMJJJJ als TT.MM.JJJJ
     *
     */
    public String formatDate(final String sDate) throws Exception {

        try {
            // Only the length is checked, not the digits, so "12345678" becomes "12.34.5678".
            if ((sDate == null) || (sDate.length() != 8)) {
                return "??.??.????";
            }
            // replace empties m_sBuffer before the day is written, so nothing left from earlier
            // helper calls leaks into the result.
            m_sBuffer.replace(sDate.substring(0, 2)).append('.')
                    .append(sDate.substring(2, 4)).append('.').append(sDate.substring(4));
            return m_sBuffer.toString();
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (formatDate)");
            return null;
        }
    }

    /**
     * Konvertieren eines Datumsstring in Date-Objekt
     * Rückgabewert:
     * NULL: kein Objekt vorhanden oder ungültiges Datum
     *
     * @param sDate String TTMMJJJJ
     * @return Datum
     */
    public Date getDate(final String sDate) throws Exception {

        try {
            // Strings of five to seven characters still reach the parser. An unparsable value
            // gives null without a log entry, unlike getTime.
            if ((sDate == null) || (sDate.length() <= 4)) {
                return null;
            }
            try {
                return m_DateFormat.parse(sDate);
            } catch (ParseException ignore) {
                // NULL ist gewünschtes Ergebnis
            }
            return null;
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getDate)");
            return null;
        }
    }

    /**
     * Letzter Tag des Monats zu einer Angabe MMJJ
     *
     */
    public final Date getDateEnd4(final String sDate) throws Exception {

        try {
            if ((sDate == null) || (sDate.length() <= 0)) {
                return null;
            }
            try {
                // Parsing MMyy gives the first day of the month. Adding one month and then
                // subtracting one day gives its last day. For month 02 the calendar goes to the
                // first of month 03 and back one day, so leap years get day 29 without special
                // handling.
                m_Calendar.setTime(m_DateFormat4.parse(sDate));
                m_Calendar.add(Calendar.MONTH, 1);
                m_Calendar.add(Calendar.DATE, -1);
                return m_Calendar.getTime();
            } catch (ParseException ignore) {
                // NULL ist gewünschtes Ergebnis
            }
            return null;
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getDateEnd4)");
            return null;
        }
    }

    /**
     * Konvertieren eines Begin- und Enddatum TTMMJJJJ in Date-Objekte
     * true: OK
     * false: Fehler eines Eingabewertes
     */
    public final boolean setDates(final String sDate, Date date1, Date date2) throws Exception {

        try {
            boolean bRet = true;
            try {
                // Expects sixteen characters, the begin date in 0-8 and the end date from 8 on.
                // While strict parsing is on, an impossible day such as 31 in a 30-day month gives
                // null instead of rolling over.
                m_DateFormat.setLenient(false);
                Date datum = getDate(sDate.substring(0, 8));
                if (datum != null) {
                    // The results are copied into the caller's Date objects with setTime, because
                    // reassigning the parameters would not reach the caller. If one date fails,
                    // the other is still set and the method returns false.
                    date1.setTime(datum.getTime());
                } else {
                    bRet = false;
                }
                datum = getDate(sDate.substring(8));
                if (datum != null) {
                    date2.setTime(datum.getTime());
                } else {
                    bRet = false;
                }
                // Restores the default lenient mode that other getDate callers rely on.
                m_DateFormat.setLenient(true);
                return bRet;
            } catch (ParseException ignore) {
                // Exception signalisiert Ergebnis
            }
            return false;
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (setDates)");
            return false;
        }
    }

    /**
     * Konvertieren eines numerischen String in Integer-Objekt
     * 0: ungültiger Wert
     *
     */
    public final int getInt(final String sValue) throws Exception {

        try {
            try {
                // Null, empty and non-numeric input all give 0, so the caller cannot tell them
                // apart from a literal "0".
                if ((sValue == null) || (sValue.length() <= 0)) {
                    return 0;
                }
                return Integer.parseInt(sValue);
            } catch (NumberFormatException ignore) {
                // Kein Fehler
            }
            return 0;
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
            return 0;
        }
    }

    /**
     * Ermitteln des Quartalanfangs aus QJJJJ (Q = 1, 2, 3 oder 4 für Quartal, JJJJ für Jahr)
     * Liefert Anfangsdatum für das Quartal
     */
    public final Date getQuartalBeginn(final String sQuartal) throws Exception {
        try {
            if ((sQuartal == null) || (sQuartal.length() <= 4)) {
                return null;
            }
            // The first character is the quarter and characters 1 to 4 are the year. A non-digit
            // quarter throws, is passed to catchException and gives null.
            final int nQuartal = Integer.parseInt(sQuartal.substring(0, 1));
            // The first month of the quarter is q*3-2, which gives 1, 4, 7 or 10. Quarter 3 builds
            // "01.7." plus the year, and the single-digit month is accepted by the dd.MM.yyyy
            // parser.
            m_sBuffer.replace("01.").append(String.valueOf(nQuartal * 3 - 2)).append('.')
                    .append(sQuartal.substring(1, 5));
            return m_DateFormat10.parse(m_sBuffer.toString());
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getQuartalBeginn)");
            return null;
        }
    }

    /**
     * Ermittlung des Quartalende aus QJJJJ (Q = 1, 2, 3 oder 4 für Quartal, JJJJ für Jahr)
     * Liefert Enddatum für das Quartal
     */
    public final Date getQuartalEnde(final String sQuartal) throws Exception {

        try {
            if ((sQuartal == null) || (sQuartal.length() <= 4)) {
                return null;
            }
            final int nQuartal = Integer.parseInt(sQuartal.substring(0, 1));
            // Starts on the first day of the last month of the quarter, q*3, which gives 3, 6, 9
            // or 12.
            m_sBuffer.replace("01.").append(String.valueOf(nQuartal * 3)).append('.')
                    .append(sQuartal.substring(1, 5));
            m_Calendar.setTime(m_DateFormat10.parse(m_sBuffer.toString()));
            // One month forward and one day back gives that month's last day. For quarter 4 the
            // calendar moves into month 1 of the next year and then back to day 31 of month 12.
            m_Calendar.add(Calendar.MONTH, 1);
            m_Calendar.add(Calendar.DATE, -1);
            return m_Calendar.getTime();
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getQuartalEnde)");
            return null;
        }
    }

    /**
     * Ermittlung Paket-Bezeichnung
     *
     */
    public final String getPaketBezeichnung(final int nPaket) throws Exception {

        try {
            // AODT, AOHDT and any unknown number all fall through to the generic text with the
            // number appended.
            switch (nPaket) {
                case cPAKET_CON:
                    return "Container-Header";
                case cPAKET_ADT:
                    return "ADT Datenpaket";
                case cPAKET_KDT:
                    return "Kurärztliches Datenpaket";
                case cPAKET_STDT:
                    return "Statistik Datenpaket";
                case cPAKET_SADT:
                    return "Schwangerschaftsabbruch Datenpaket";
                case cPAKET_CON9:
                    return "Container-Abschluß";
                case cPAKET_HDRG:
                    return "Hybrid-DRG Datenpaket";
                case cPAKET_AODT:
                case cPAKET_AOHDT:
                default:
                    return "Datenpaket " + nPaket;
            }
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getPaketBezeichnung)");
            return null;
        }
    }

    /**
     * Ermittlung Bezeichnung für Satzbeginnfeld
     *
     */
    public final String getSatzBezeichnung(final int nSatzart) throws Exception {

        try {
            switch (nSatzart) {
                case cSATZ_CON:
                    return "KVDT-Container";
                case cSATZ_0101:
                    return "Ambulante Behandlung";
                case cSATZ_0102:
                    return "Mit-/Weiterbehandlung";
                case cSATZ_0103:
                    return "Belegärztliche Behandlung";
                case cSATZ_0104:
                    return "Notfall";
                case cSATZ_KDT:
                    return "";
                case cSATZ_STDT:
                    return "Statistik Satz";
                case cSATZ_ADT:
                    return "ADT Datenpaket";
                case cSATZ_0109:
                    return "Kurärztliche Behandlung";
                case cSATZ_BESA:
                    return "Betriebsstättendaten";
                case cSATZ_SADT1:
                    return "SADT-ambulante Behandlung";
                case cSATZ_SADT2:
                    return "SADT-Überweisung";
                case cSATZ_SADT3:
                    return "SADT-belegärztliche Behandlung";
                case cSATZ_CON9:
                    return "KVDT-Abschluß";
                case cSATZ_HDRG0:
                    return "Hybrid-DRG Datenpaket-Header";
                case cSATZ_HDRG1:
                    return "Hybrid-DRG Datenpaket";
                case cSATZ_HDRG9:
                    return "Hybrid-DRG Datenpaket Abschluss";
                default:
                    return "";
            }
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getSatzBezeichnung)");
            return null;
        }
    }

    /**
     * Ermittlung Bezeichnung für Satzbeginnfeld
     *
     */
    public final String getSatzBezeichnung(final int nSatzart, final int nSU) throws Exception {

        try {
            // Combines record type and subcode into one key, for example cSATZ_0102 (2) with
            // subcode 24 gives 224. Codes 900 and 1100 to 1300 need subcode 0. Any pair without a
            // case falls back to the one-argument name.
            switch (nSatzart * 100 + nSU) {

                case 100:
                    return "Ambulante Behandlung";
                case 220:
                    return "Selbstausstellung";
                case 221:
                    return "Auftragsleistungen";
                case 223:
                    return "Konsiliaruntersuchung";
                case 224:
                    return "Mit-/Weiterbehandlung";
                case 226:
                    return "Stationäre Mitbehandlung";
                case 227:
                    return "Laborauftrag";
                case 330:
                    return "Belegärztliche Behandlung";
                case 331:
                    return "Belegärztliche Mitbehandlung";
                case 332:
                    return "Belegärztliche Vertretung";
                case 441:
                    return "Notfalldienst";
                case 442:
                    return "Vertretung";
                case 443:
                    return "Notfall";
                case 444:
                    return "Notfalldienst mit Taxi";
                case 445:
                    return "Rettungsdienst";
                case 446:
                    return "Zentraler Notfalldienst";
                case 900:
                    return "Kurärztliche Behandlung";

                case 1100:
                    return "SADT-ambulante Behandlung";
                case 1200:
                    return "SADT-Überweisung";
                case 1300:
                    return "SADT-belegärztliche Behandlung";

                default:
                    return getSatzBezeichnung(nSatzart);
            }
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getSatzBezeichnung)");
            return null;
        }
    }

    /**
     * Ermittlung Bezeichnung für Satzartfeld
     *
     */
    public final String getSatzart(final int nSatzart) throws Exception {

        try {
            // Maps the record-type constant to the short record-type code written into XDT lines.
            // cSATZ_KDT and unknown values give an empty string.
            switch (nSatzart) {
                case cSATZ_CON:
                    return "con0";
                case cSATZ_0101:
                    return "0101";
                case cSATZ_0102:
                    return "0102";
                case cSATZ_0103:
                    return "0103";
                case cSATZ_0104:
                    return "0104";
                case cSATZ_KDT:
                    return "";
                case cSATZ_STDT:
                    return "st13";
                case cSATZ_ADT:
                    return "adt0";
                case cSATZ_0109:
                    return "0109";
                case cSATZ_BESA:
                    return "besa";
                case cSATZ_SADT1:
                    return "sad1";
                case cSATZ_SADT2:
                    return "sad2";
                case cSATZ_SADT3:
                    return "sad3";
                case cSATZ_CON9:
                    return "con9";
                case cSATZ_HDRG0:
                    return "hdrg0";
                case cSATZ_HDRG1:
                    return "hdrg1";
                case cSATZ_HDRG9:
                    return "hdrg9";
                default:
                    return "";
            }
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getSatzart)");
            return null;
        }
    }

    /**
     * Ermittlung Satzstatus (Bezeichnung für Fehlerliste, AbgabeStatus)
     *
     */
    public final String getStatus(final String sStatus) throws Exception {

        try {
            // Only the first character counts: '1' gives "M", '3' gives "F", and any other
            // character, including '2', gives "R". A null argument throws, is passed to
            // catchException and gives null.
            if (sStatus.isEmpty()) {
                return "";
            }
            switch (sStatus.charAt(0)) {
                case '1':
                    return "M";
                case '3':
                    return "F";
                default:
                    return "R";
            }
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getStatus)");
            return null;
        }
    }

    /**
     * Konvertieren eines Zeitstring (HHMM) in Date-Objekt
     * Rückgabewert:
     * NULL: kein Objekt vorhanden
     */
    public final Date getTime(final String sTime) throws Exception {

        try {
            if ((sTime == null) || (sTime.length() <= 0)) {
                return null;
            }
            // Unlike getDate, a ParseException here is not handled in silence but goes through
            // catchException before null is returned.
            return m_TimeFormat.parse(sTime);
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getTime)");
            return null;
        }
    }

    /**
     * Generieren einer XDT-Datensatzzeile (Länge, Feldkennung, Inhalt)
     *
     */
    public final String getXDTLine(final String sFK, String sInhalt) throws Exception {

        try {
            if (sInhalt == null) {
                return "";
            }
            // Capping the content at 990 characters keeps the total length within three digits, at
            // most 999. Null content gives an empty string, so writing it adds nothing to the
            // output.
            if (sInhalt.length() > 990) {
                sInhalt = sInhalt.substring(0, 990);
            }
            // The length prefix counts itself (3), a four-character field ID (4), the content and
            // CRLF (2), which is why 9 is added. For example, ("8000", "KOMU") gives "0138000KOMU"
            // plus CRLF, because 4 + 9 = 13.
            m_sBuffer.replace(m_FormatInt3.format(sInhalt.length() + 9)).append(sFK)
                    .append(sInhalt).append("\r\n");
            return m_sBuffer.toString();
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getXDTLine)");
            return null;
        }
    }

    /**
     * Ausgabe von Rahmeninformationen des Prüfprotokolls
     */
    public final void initProtokoll() throws Exception {
        try {
            FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
            FehlerListe.addParameter("XPM_QUARTAL_PARAM",
                    m_Profile.getXPMQuartal() + "/" + m_Profile.getXPMJahr());
            FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
            // Starts the protocol with the cancel result and the error text.
            // writeErgebnisUndKommuSatz sets the same two keys again once the actual return code
            // is known.
            FehlerListe.addParameter("ERGEBNIS", m_Ergebnistext[3]);
            FehlerListe.addParameter("ERGEBNIS_TEXT", cFEHLER_TEXT);
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (initProtokoll)");
        }
    }

    /**
     * Abfrage, ob ein Datum innerhalb des angegebenen Quartals liegt.
     * Parameter:
     * QJJJJ = Quartalsangabe (Q = 1, 2, 3 oder 4 für Quartal, JJJJ für Jahr)
     * Datum bedeutet Datum als String, mit TTMMJJJJ
     * Rückgabe:
     * TRUE, wenn das Datum im Quartal liegt.
     */
    public final boolean imQuartal(final String sQuartal, final String sDatum) throws Exception {
        try {
            final Date beginn = getQuartalBeginn(sQuartal);
            final Date ende = getQuartalEnde(sQuartal);
            final Date datum = getDate(sDatum);
            // Both quarter bounds are inclusive, and an unparsable date gives false. An invalid
            // quarter gives null bounds; compareTo then throws, and the catch returns false.
            return (datum != null) && (datum.compareTo(beginn) >= 0) && (datum.compareTo(ende) <= 0);
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (imQuartal)");
            return false;
        }
    }

    /**
     * Vermerken des aktuellen Datenpakets im Datenpaket-Array und Ausgabe des Paket-Beginn-Eintrags
     * für FehlerListe
     *
     */
    public final void setDatenpaket(final int nPaket) throws Exception {

        try {
            m_nDatenpaket = nPaket;
            // A packet is set up only the first time it appears in a run. Setting it to 0 (Ok)
            // lets later messages in init(Meldung) raise it and ensures its group is opened only
            // once.
            if (m_Datenpakete[nPaket] < 0) {
                // HDRG starts as not allowed but is accepted without a KVDT-RDP1 message. CON and
                // CON9 start as missing, so they are set up without any message.
                if (nPaket != cPAKET_HDRG) {
                    if (m_Datenpakete[nPaket] == DatenpaketNichtErlaubt) {
                        m_MeldungPool.addMeldung("KVDT-RDP1", getPaketBezeichnung(nPaket));
                    }
                }
                m_Datenpakete[nPaket] = 0;
                // Later error-list entries for this packet are written into this group, and
                // m_nDatenpaket tells init(Meldung) which status slot to raise.
                m_sGruppe = FehlerListe.newGroup(getPaketBezeichnung(nPaket));
                m_sGruppe.append('|');
            }
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (setDatenpaket)");
        }
    }

    /**
     * Ausgabe von Stammdatenversionen und Prüfergebnis für FehlerListe und KommunikationsSatz
     */
    public final void writeErgebnisUndKommuSatz() throws Exception {

        try {
            if (writeKomuSatz) {
                KommunikationsSatz.write(getXDTLine("8000", "KOMU"));
                KommunikationsSatz.write(getXDTLine("9230", m_DatenPool.getString("XPM_VERSION")));
                KommunikationsSatz.write(getXDTLine("9231", m_Profile.getPaketInformation()));
            }
            EhdHeader header;
            // Only GOStamm, HDRGStamm and HGNCStamm are checked for null here; the other
            // reference-data objects are expected to be set.
            if ((GOStamm != null) && GOStamm.isValid()) {
                header = GOStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    // Each version string is built from the interface version, the quarter with
                    // its first slash removed, the provider and the date, all separated by
                    // slashes. GO gets the fixed prefix "SDGO", while the others use their
                    // header's document type.
                    m_sBuffer.append("SDGO").append(header.getInterfaceVersion()).append('/')
                            .append(header.getQuartal().toString().replaceFirst("/", "")).append('/')
                            .append(header.getProvider()).append('/').append(header.getDatum());
                    FehlerListe.addParameter("GO_VERSION", m_sBuffer.toString());
                    if (writeKomuSatz) {
                        // m_sBuffer.toString() is evaluated as an argument before getXDTLine
                        // replaces the buffer contents, so the version text is not lost.
                        KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                    }
                }
            }
            if (ICDStamm2026.isValid()) {
                header = ICDStamm2026.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp()).append(header.getInterfaceVersion())
                            .append('/').append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/').append(header.getProvider()).append('/').append(header.getDatum());
                    FehlerListe.addParameter("ICD_VERSION", m_sBuffer.toString());
                    if (writeKomuSatz) {
                        KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                    }
                }
            }
            // The older ICD table is reported only in the error list, not in the communication
            // record.
            if (ICDStamm2025.isValid()) {
                header = ICDStamm2025.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp()).append(header.getInterfaceVersion())
                            .append('/').append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/').append(header.getProvider()).append('/').append(header.getDatum());
                    FehlerListe.addParameter("ICD_VERSION_LASTYEAR", m_sBuffer.toString());
                }
            }
            if (OPSStamm.isValid()) {
                header = OPSStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp()).append(header.getInterfaceVersion())
                            .append('/').append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/').append(header.getProvider()).append('/').append(header.getDatum());
                    FehlerListe.addParameter("OPS_VERSION", m_sBuffer.toString());
                }
            }
            if ((HDRGStamm != null) && HDRGStamm.isValid()) {
                header = HDRGStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp()).append(header.getInterfaceVersion())
                            .append('/').append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/').append(header.getProvider()).append('/').append(header.getDatum());
                    FehlerListe.addParameter("HDRG_VERSION", m_sBuffer.toString());
                }
            }
            if ((HGNCStamm != null) && HGNCStamm.isValid()) {
                String HGNCVersion = HGNCStamm.getVersion();
                // A dot is inserted after the third character, so "12345" becomes "SDHGNC123.45".
                // Versions of up to three characters are used as they are.
                if (HGNCVersion.length() > 3) {
                    HGNCVersion = HGNCVersion.substring(0, 3) + "." + HGNCVersion.substring(3);
                }
                FehlerListe.addParameter("HGNC_VERSION", "SDHGNC" + HGNCVersion);
            }
            if (KTStamm.isValid()) {
                header = KTStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp()).append(header.getInterfaceVersion())
                            .append('/').append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/').append(header.getProvider()).append('/').append(header.getDatum());
                    FehlerListe.addParameter("KT_VERSION", m_sBuffer.toString());
                    if (writeKomuSatz) {
                        KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                    }
                }
            }
            if (KRWStamm.isValid()) {
                header = KRWStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp()).append(header.getInterfaceVersion())
                            .append('/').append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/').append(header.getProvider()).append('/').append(header.getDatum());
                    FehlerListe.addParameter("KRW_VERSION", m_sBuffer.toString());
                    if (writeKomuSatz) {
                        KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                    }
                }
            } else {
                // An invalid KRW table is still listed in the error list and is left out of the
                // communication record.
                FehlerListe.addParameter("KRW_VERSION", "Nicht eingebunden");
            }
            if (PLZStamm.isValid()) {
                final SatzPLZ0 plz = PLZStamm.getSatzPLZ0();
                if (plz != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(plz.getFeld9212()).append('/').append(plz.getFeld9111()).append("/74/01");
                    FehlerListe.addParameter("PLZ_VERSION", m_sBuffer.toString());
                    if (writeKomuSatz) {
                        KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                    }
                }
            }
            if (AnbieterStamm.isValid()) {
                header = AnbieterStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp()).append(header.getInterfaceVersion())
                            .append('/').append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append("/74/").append(header.getDatum());
                    FehlerListe.addParameter("ANB_VERSION", m_sBuffer.toString());
                    if (writeKomuSatz) {
                        KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                    }
                }
            }
            if ((m_KVStamm != null) && m_KVStamm.isValid()) {
                final Satzkvx0 KVStamm0 = m_KVStamm.getSatzkvx0();
                if (KVStamm0 != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(KVStamm0.getFeld9212()).append('/').append(KVStamm0.getFeld9111())
                            .append('/').append(KVStamm0.getFeld9113()).append("/01");
                    FehlerListe.addParameter("KV_VERSION", m_sBuffer.toString());
                    if (writeKomuSatz) {
                        KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                    }
                }
            }
            // The return code indexes m_Ergebnistext below, so it must be a number from 0 to 3.
            final int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
            for (int i = 0; i < m_Datenpakete.length; i++) {
                // A not-allowed packet that never appeared is shown as "-". A packet that did
                // appear is shown with the text of its highest message type and is announced in
                // the communication record.
                switch (m_Datenpakete[i]) {
                    case DatenpaketNichtErlaubt -> FehlerListe.addParameter(m_Paketparameter[i], "-");
                    case DatenpaketFehlt -> {
                        // For a missing packet, the status text is the one for the KVDT-RDP2
                        // message type. It is written only if the container header appeared and
                        // its own status is below that type. The KVDT-RDP2 message itself is added
                        // only while the return code is below 3.
                        final int nTyp = m_MeldungPool.getMeldung("KVDT-RDP2").getTyp();
                        if ((m_Datenpakete[0] >= 0) && (m_Datenpakete[0] < nTyp)) {
                            FehlerListe.addParameter(m_Paketparameter[i], m_Ergebnistext[nTyp]);
                        }
                        if (nReturnCode < 3) {
                            m_MeldungPool.addMeldung("KVDT-RDP2", getPaketBezeichnung(i));
                        }
                    }
                    default -> {
                        FehlerListe.addParameter(m_Paketparameter[i], m_Ergebnistext[m_Datenpakete[i]]);
                        if (writeKomuSatz) {
                            if (i == cPAKET_CON9) {
                                KommunikationsSatz.write(getXDTLine("9237", "9"));
                            } else {
                                KommunikationsSatz.write(getXDTLine("9237", String.valueOf(i)));
                            }
                        }
                    }
                }
            }
            FehlerListe.addParameter("ERGEBNIS", m_Ergebnistext[nReturnCode]);
            // Return codes 0 and 1 give the ok text, and 2 and 3 give the error text.
            if (nReturnCode > 1) {
                FehlerListe.addParameter("ERGEBNIS_TEXT", cFEHLER_TEXT);
            } else {
                FehlerListe.addParameter("ERGEBNIS_TEXT", cOK_TEXT);
            }
            // These counters are per file, unlike the run-wide ones used by fillStatisticReport.
            FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
            FehlerListe.addParameter("WARNUNGEN",
                    String.valueOf(m_MeldungPool.getWarningCounts()));
            FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
            FehlerListe.addParameter("ABBRUCH",
                    String.valueOf(m_MeldungPool.getCancelErrorCounts()));
            if (writeKomuSatz) {
                // The date and time both come from m_dateJetzt, taken in init(), not from the
                // current clock.
                KommunikationsSatz.write(getXDTLine("9232", m_DatenPool.getString("XPM_RETURN_CODE")));
                KommunikationsSatz.write(getXDTLine("9234", m_DateFormat_yyyyMMdd.format(m_dateJetzt)));
                KommunikationsSatz.write(getXDTLine("9235", m_TimeFormat.format(m_dateJetzt)));
                KommunikationsSatz.write(getXDTLine("9236", m_DatenPool.getString("XPM_FILE")));
            }
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (writeErgebnisUndKommuSatz)");
        }
    }

    /**
     * Ausgabe von Abschlußinformationen für  PDTListe
     */
    public final void writePDTFoot() throws Exception {
        try {
            // Ends the PDT list with a closing record that holds the version, return code and the
            // run's date and time.
            PDTListe.write(getXDTLine("8000", "pro9"));
            PDTListe.write(getXDTLine("9230", m_DatenPool.getString("XPM_VERSION")));
            PDTListe.write(getXDTLine("9232", m_DatenPool.getString("XPM_RETURN_CODE")));
            PDTListe.write(getXDTLine("9234", m_DateFormat.format(m_dateJetzt)));
            PDTListe.write(getXDTLine("9235", m_TimeFormat.format(m_dateJetzt)));
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (writePDTFoot)");
        }
    }

    /**
     * Initialisierung der Meldungsprüfung
     * Meldung auf PDTListe, KVDT Datenpaket merken
     *
     */
    public void init(final Meldung meldung) throws XPMException {

        try {
            // Keeps the highest message type seen for the packet selected last by setDatenpaket,
            // and that value becomes its status text later.
            if (m_Datenpakete[m_nDatenpaket] < meldung.getTyp()) {
                m_Datenpakete[m_nDatenpaket] = meldung.getTyp();
            }

            // Messages of type 0 still affect the packet status but are not written. Nothing at
            // all is written while the PDT list is not valid.
            if ((meldung.getTyp() < 1) || !PDTListe.getValid()) {
                return;
            }

            PDTListe.write(getXDTLine("8000", "prot"));
            PDTListe.write(getXDTLine("9420", meldung.getNummer()));
            PDTListe.write(getXDTLine("9421", String.valueOf(meldung.getTyp())));
            // Newlines are replaced by spaces so the message text stays on one XDT line.
            PDTListe.write(getXDTLine("9423", meldung.getText().replace('\n', ' ')));
            // Every message record names the container record type, whichever packet is current.
            PDTListe.write(getXDTLine("9424", getSatzart(cSATZ_CON)));
        } catch (Exception ex) {
            catchException(ex, "XPMEventHandler", "Meldungsprüfung");
        }
    }

    /**
     * Initialisierung des Prüfprozesses
     *
     */
    public void init() throws XPMException {

        // Restores the same status values as the field initializer: CON and CON9 must appear, and
        // every other packet is not allowed until setDatenpaket marks it.
        m_Datenpakete[0] = DatenpaketFehlt;
        m_Datenpakete[1] = DatenpaketNichtErlaubt;
        m_Datenpakete[2] = DatenpaketNichtErlaubt;
        m_Datenpakete[3] = DatenpaketNichtErlaubt;
        m_Datenpakete[4] = DatenpaketNichtErlaubt;
        m_Datenpakete[5] = DatenpaketNichtErlaubt;
        m_Datenpakete[6] = DatenpaketNichtErlaubt;
        m_Datenpakete[7] = DatenpaketFehlt;
        m_Datenpakete[8] = DatenpaketNichtErlaubt;
        cFEHLER_TEXT = "Die geprüfte Datei darf der KV nicht übergeben werden.";
        cOK_TEXT = "Die geprüfte Datei kann verschlüsselt und der KV übergeben werden.";
        cVERSION = "Praxis";
        m_MeldungContainer = null;
        m_nDatenpaket = 0;
        m_sGruppe = new StringBuffer();
        m_dateJetzt = Calendar.getInstance().getTime();
        m_KVStamm = null;
        bKRWPruefung_ = false;
        sValue_ = null;
        // writeKomuSatz is switched back on for each run, so a handler that wants no communication
        // record has to clear it after calling init().
        writeKomuSatz = true;
    }
}
