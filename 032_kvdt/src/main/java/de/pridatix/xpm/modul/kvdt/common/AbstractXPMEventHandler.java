/*
 * Holds the shared state and helper routines for the KVDT check event handlers. The master-data
 * tables, the output lists and the per-package status array are all static, so every subclass
 * instance works on one common run state. Parsing helpers turn field contents into Date or int
 * values and fall back to null, 0 or a placeholder on empty or unparsable input. setDatenpaket and
 * init(Meldung) record, for each data package, whether it appeared and its worst message type.
 * writeErgebnisUndKommuSatz turns that record into protocol parameters and xDT lines built by
 * getXDTLine. init() restores the run state between checks.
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
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2021;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2022;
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
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMOMIMGTabelle;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMOMIMPTabelle;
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
 * Gemeinsame Basis der KVDT-Ereignisbehandlung.
 * Allgemeingültiger Verarbeitungscode (Datums-, Satz- und Protokollhilfen) ist nachfolgend definiert.
 **/
public abstract class AbstractXPMEventHandler extends PruefEventHandler {
    /**
     * Master-data tables are static, so one assignment is seen by every handler instance;
     * writeErgebnisUndKommuSatz reads their validity and headers to report table versions.
     */
    protected static XPMKTStamm KTStamm;
    protected static XPMPLZStamm PLZStamm;
    protected static XPMICDStamm2021 ICDStamm2021;
    protected static XPMICDStamm2022 ICDStamm2022;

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
    /**
     * writeErgebnisUndKommuSatz checks this table for null before isValid(). It calls
     * ICDStamm2022, ICDStamm2021, OPSStamm, KTStamm, KRWStamm, PLZStamm and AnbieterStamm
     * directly, so those must be set before it runs.
     */
    protected static XPMGOStamm GOStamm;
    protected static XPMOPSStamm OPSStamm;
    protected static XPMKRWStamm KRWStamm;
    protected static XPMWBOTabelle WBOTabelle;
    protected static XPMRVZTabelle RVZTabelle;
    protected static XPMOMIMGTabelle OMIMGTabelle;
    protected static XPMOMIMPTabelle OMIMPTabelle;
    /**
     * Receives the protocol records from init(Meldung) and the closing record from writePDTFoot,
     * both as getXDTLine output.
     */
    protected static XPMPDTListe PDTListe;
    /**
     * Receives the communication record that writeErgebnisUndKommuSatz assembles line by line.
     */
    protected static XPMKommunikationsSatz KommunikationsSatz;
    /**
     * Collects named protocol parameters and the per-package groups opened by setDatenpaket.
     */
    protected static AbstractXPMFehlerListe FehlerListe;
    /**
     * Filled with run totals by fillStatisticReport.
     */
    protected static XPMStatistikListe StatistikListe;
    protected static XPMScheinAbgabeListe ScheinAbgabeListe;
    protected static XPMUeScheinAbgabeListe UeScheinAbgabeListe;
    protected static XPMUeScheinPlusAbgabeListe UeScheinPlusAbgabeListe;
    protected static XPMDokuAbgabeListe DokuAbgabeListe;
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
     * Package indexes 0..7 address both m_Datenpakete and m_Paketparameter, whose lengths match
     * this range.
     */
    protected static final int cPAKET_CON = 0;
    protected static final int cPAKET_ADT = 1;
    protected static final int cPAKET_AODT = 2;
    protected static final int cPAKET_KDT = 3;
    protected static final int cPAKET_AOHDT = 4;
    protected static final int cPAKET_STDT = 5;
    protected static final int cPAKET_SADT = 6;
    protected static final int cPAKET_CON9 = 7;
    /**
     * Record-type codes for the switches in getSatzBezeichnung and getSatzart; value 5 has no
     * constant, and unlisted values map to an empty string there.
     */
    protected static final int cSATZ_CON = 0;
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
    // -1: Paket erwartet, -2: Paket noch nicht vorgekommen, >= 0: höchster Meldungstyp
    protected static int[] m_Datenpakete = {
            -1,
            -2,
            -2,
            -2,
            -2,
            -2,
            -2,
            -1};
    /**
     * Parameter name for each package index, read by writeErgebnisUndKommuSatz when it reports
     * package status; entries 2 and 4 are empty strings.
     */
    protected static final String[] m_Paketparameter = {
            "CON_STATUS",
            "ADT_STATUS",
            "",
            "KADT_STATUS",
            "",
            "STDT_STATUS",
            "SADT_STATUS",
            "CON9_STATUS"
    };
    protected static final String cFEHLER_KT = "Fehlerhafter Kostenträger";
    protected static final String cDAUER_DIAGNOSE = "Dauerdiagnose (ICD-Code, Feld 3673)";
    protected static final String cMAENNLICH = "männliche";
    protected static final String cWEIBLICH = "weibliche";
    protected static final String cTAGE = "Tage";
    protected static final String cJAHREN = "Jahren";
    protected static final String cJA = "ja";
    /**
     * One shared calendar does the month arithmetic in getDateEnd4 and getQuartalEnde; each call
     * sets its time first, so no value carries over between calls.
     */
    protected static final Calendar m_Calendar = Calendar.getInstance();
    protected static final Pattern m_FilePattern = Pattern.compile("Z[0-3][0|1|4|5]\\d{9}");
    protected static final SimpleDateFormat m_FileDateFormat = new SimpleDateFormat("dd.MM.yyyy_HH.mm", Locale.GERMAN);
    /**
     * Matches a letter with up to four digits, or an optional letter with one to four digits, then
     * an optional suffix of a letter (A-Z or a-d) plus one more letter or digit 1-4, then an
     * optional slash part; for example 3101A/k matches as digits 3101, suffix A, slash part /k.
     */
    protected static final Pattern m_GNRPattern = Pattern.compile("(([A-Z][0-9]{0,4})|([A-Z]{0,1}[0-9]{1,4}))([A-Za-d][A-Z1-4]{0,1}){0,1}" +
            "(/\\d|/[A-Z]|/#|/\\$|/\\*|/<|/>|/k){0,1}");
    /**
     * These result texts and cVERSION are not final; init() assigns them their starting values
     * again.
     */
    protected static String cFEHLER_TEXT = "Die geprüfte Datei darf der KV nicht übergeben werden.";
    protected static String cOK_TEXT = "Die geprüfte Datei kann verschlüsselt und der KV übergeben werden.";
    protected static String cVERSION = "Praxis";
    protected static MeldungContainer m_MeldungContainer = null;
    /**
     * Index of the package currently being checked; set by setDatenpaket, and init(Meldung) uses
     * it to decide which m_Datenpakete entry a message raises.
     */
    protected static int m_nDatenpaket = 0;
    /**
     * Indexed by message type or return code; for example, return code 2 selects "Fehlerhaft".
     */
    protected static final String[] m_Ergebnistext = {
            "Ok",
            "Warnung",
            "Fehlerhaft",
            "Abbruch"
    };
    /**
     * Month-year format parsed by getDateEnd4; the two-digit year is resolved by
     * SimpleDateFormat's two-digit-year rule relative to the current date.
     */
    protected static final SimpleDateFormat m_DateFormat4 = new SimpleDateFormat("MMyy", Locale.GERMAN);
    /**
     * Day-month-year format used by getDate. It is lenient by default, and setDates makes it
     * strict only while it parses its two halves.
     */
    protected static final SimpleDateFormat m_DateFormat = new SimpleDateFormat("ddMMyyyy", Locale.GERMAN);
    protected static final SimpleDateFormat m_DateFormat_yyyyMMdd = new SimpleDateFormat("yyyyMMdd", Locale.GERMAN);
    /**
     * Parses the "01.M.yyyy" strings that getQuartalBeginn and getQuartalEnde build.
     */
    protected static final SimpleDateFormat m_DateFormat10 = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
    /**
     * Parses times in getTime and formats the 9235 time lines in both output records.
     */
    protected static final SimpleDateFormat m_TimeFormat = new SimpleDateFormat("HHmm", Locale.GERMAN);
    /**
     * Formats the three-digit line-length prefix in getXDTLine.
     */
    protected static final DecimalFormat m_FormatInt3 = new DecimalFormat("000");
    /**
     * Scratch buffer rebuilt by formatDate, the quarter helpers, getXDTLine and
     * writeErgebnisUndKommuSatz, so it only ever holds the text of the most recent helper call.
     */
    protected static final XPMStringBuffer m_sBuffer = new XPMStringBuffer();
    protected static final XPMStringBuffer m_sBuffer2 = new XPMStringBuffer();
    /**
     * Current protocol group, replaced by setDatenpaket each time a package is entered for the
     * first time.
     */
    protected static StringBuffer m_sGruppe = new StringBuffer();
    /**
     * Timestamp of the run, taken again in init(); both output records write date and time from
     * this one value, so they agree.
     */
    protected static Date m_dateJetzt = Calendar.getInstance().getTime();
    /**
     * Optional KV table; writeErgebnisUndKommuSatz reports its version only when it is set and
     * valid.
     */
    protected static StammDaten m_KVStamm = null;
    protected static boolean bKRWPruefung_ = false;
    protected static final HashMap<String, HashSet<String>> mapWBO_ = new HashMap<>();
    protected static String sValue_ = null;
    protected static Profile m_Profile;

    /**
     * Erzeugt den Handler für den angegebenen XPath.
     */
    public AbstractXPMEventHandler(String sXPath) {
        // All state lives in static fields, so several handler instances built with different
        // XPaths still share one run state.
        super(sXPath);
    }

    /**
     * Füllt die Parameter der Fehlerstatistik.
     */
    public final void fillStatisticReport() throws XPMException {
        // Reports the getRun… counters, whereas writeErgebnisUndKommuSatz reports the
        // getInfoCounts family of the message pool.
        try {
            StatistikListe.addParameter("TITEL", "Fehlerstatistik KVDT " + cVERSION + "-Version");
            StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
            StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
            StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
            StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
            StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
            StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
            // File counts joined in the order ok/warning/error/cancel; for example, 3 ok files and
            // 1 warning file give "3/1/0/0".
            final String sStatus = m_MeldungPool.getOkFilesCounts() + "/"
                    + m_MeldungPool.getWarningFilesCounts() + "/"
                    + m_MeldungPool.getErrorFilesCounts() + "/"
                    + m_MeldungPool.getCancelFilesCounts();
            StatistikListe.addParameter("STATUS", sStatus);
        } catch (final Exception ex) {
            // Each method in this class passes any exception to catchException with a context
            // label; the fallback return after a catch is reached only when catchException returns
            // normally.
            catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
        }
    }

    /**
     * formatDate
     *
     * @param sDate a {@link String} object.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    public String formatDate(final String sDate) throws Exception {
        try {
            // Only the length is checked, not the digits; for example, "24122021" becomes
            // "24.12.2021", and any string that is not exactly 8 characters long gets the
            // placeholder.
            if (sDate == null || sDate.length() != 8) {
                return "??.??.????";
            }
            m_sBuffer.replace(sDate.substring(0, 2))
                    .append('.')
                    .append(sDate.substring(2, 4))
                    .append('.')
                    .append(sDate.substring(4));
            return m_sBuffer.toString();
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (formatDate)");
        }
        return null;
    }

    /**
     * getDate
     *
     * @param sDate a {@link String} object.
     * @return a {@link Date} object.
     * @throws Exception if any.
     */
    public Date getDate(final String sDate) throws Exception {
        try {
            // Strings of four characters or fewer give null without parsing; a parse failure also
            // ends in null, because the ParseException is swallowed.
            if (sDate == null || sDate.length() <= 4) {
                return null;
            }
            try {
                // The result depends on m_DateFormat's leniency at call time: lenient, "32012021"
                // rolls over to 1 February 2021; strict, as inside setDates, it fails and null is
                // returned.
                return m_DateFormat.parse(sDate);
            } catch (final ParseException ignore) {
            }
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getDate)");
        }
        return null;
    }

    /**
     * getDateEnd4
     *
     * @param sDate a {@link String} object.
     * @return a {@link Date} object.
     * @throws Exception if any.
     */
    public final Date getDateEnd4(final String sDate) throws Exception {
        try {
            if (sDate == null || sDate.length() <= 0) {
                return null;
            }

            try {
                // Parses to the first day of the month, then adds one month and subtracts one day
                // to reach its last day; for example, "0221" gives 1 Feb, then 1 Mar, then 28 Feb
                // of that year, at midnight.
                m_Calendar.setTime(m_DateFormat4.parse(sDate));
                m_Calendar.add(Calendar.MONTH, 1);
                m_Calendar.add(Calendar.DAY_OF_MONTH, -1);
                return m_Calendar.getTime();
            } catch (final ParseException ignore) {
            }
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getDateEnd4)");
        }
        return null;
    }

    /**
     * setDates
     *
     * @param sDate a {@link String} object.
     * @param             date1 date1
     * @param             date2 date2
     * @return a boolean.
     * @throws Exception if any.
     */
    public final boolean setDates(final String sDate, final Date date1, final Date date2) throws Exception {
        // Expects the start date in the first 8 characters and the end date in the rest. date1 and
        // date2 are changed in place, each only when its half parses. The result is false when
        // either half fails.
        try {
            boolean bRet = true;
            try {
                // Strict parsing rejects impossible days such as 31 February instead of rolling
                // them into the next month; for example, "0101202131022021" sets date1 to 1
                // January but leaves date2 unchanged and returns false.
                m_DateFormat.setLenient(false);
                Date datum = getDate(sDate.substring(0, 8));
                if (datum != null)
                    date1.setTime(datum.getTime());
                else
                    bRet = false;
                // For an input of exactly 8 characters this half is empty, getDate returns null,
                // and the result is false; an input shorter than 8 characters makes substring
                // throw, which goes to catchException.
                datum = getDate(sDate.substring(8));
                if (datum != null)
                    date2.setTime(datum.getTime());
                else
                    bRet = false;
                m_DateFormat.setLenient(true);
                return bRet;
            } catch (final ParseException ignore) {
            }
            return false;
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (setDates)");
        }
        return false;
    }

    /**
     * getInt
     *
     * @param sValue a {@link String} object.
     * @return a int.
     * @throws Exception if any.
     */
    public final int getInt(final String sValue) throws Exception {
        try {
            try {
                // Null, empty and non-numeric input all give 0, so a result of 0 cannot be told
                // apart from a literal "0"; for example, "12a" returns 0.
                if (sValue == null || sValue.length() <= 0) {
                    return 0;
                }
                return Integer.parseInt(sValue);
            } catch (final NumberFormatException ignore) {
            }
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
        }
        return 0;
    }

    /**
     * getQuartalBeginn
     *
     * @param sQuartal a {@link String} object.
     * @return a {@link Date} object.
     * @throws Exception if any.
     */
    public final Date getQuartalBeginn(final String sQuartal) throws Exception {
        try {
            // Expects a quarter digit followed by a four-digit year; characters after the fifth
            // are ignored.
            if (sQuartal == null || sQuartal.length() <= 4) {
                return null;
            }
            // The first month of the quarter is 3n-2; for example, "32021" gives quarter 3, month
            // 7, "01.7.2021", which is 1 July 2021. Because m_DateFormat10 stays lenient, quarter
            // 5 gives month 13, which rolls into January of the next year.
            final int nQuartal = Integer.parseInt(sQuartal.substring(0, 1));
            m_sBuffer.replace("01.")
                    .append(String.valueOf(nQuartal * 3 - 2))
                    .append('.')
                    .append(sQuartal.substring(1, 5));
            return m_DateFormat10.parse(m_sBuffer.toString());
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getQuartalBeginn)");
        }
        return null;
    }

    /**
     * getQuartalEnde
     *
     * @param sQuartal a {@link String} object.
     * @return a {@link Date} object.
     * @throws Exception if any.
     */
    public final Date getQuartalEnde(final String sQuartal) throws Exception {
        try {
            if (sQuartal == null || sQuartal.length() <= 4) {
                return null;
            }
            final int nQuartal = Integer.parseInt(sQuartal.substring(0, 1));
            // Starts from the first day of the quarter's last month (3n) and steps to the end of
            // that month; for example, "32021" gives 1 Sept, then 1 Oct, then 30 September 2021,
            // at midnight.
            m_sBuffer.replace("01.")
                    .append(String.valueOf(nQuartal * 3))
                    .append('.')
                    .append(sQuartal.substring(1, 5));
            m_Calendar.setTime(m_DateFormat10.parse(m_sBuffer.toString()));
            m_Calendar.add(Calendar.MONTH, 1);
            m_Calendar.add(Calendar.DAY_OF_MONTH, -1);
            return m_Calendar.getTime();
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getQuartalEnde)");
        }
        return null;
    }

    /**
     * getPaketBezeichnung
     *
     * @param nPaket a int.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    public final String getPaketBezeichnung(final int nPaket) throws Exception {
        try {
            // AODT (2) and AOHDT (4) have no case and fall to the default, giving "Datenpaket 2"
            // or "Datenpaket 4".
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

                default:
                    return "Datenpaket " + nPaket;
            }
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getPaketBezeichnung)");
        }
        return null;
    }

    /**
     * getSatzBezeichnung
     *
     * @param nSatzart a int.
     * @return a {@link String} object.
     * @throws Exception if any.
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
                    // The KDT code leaves the switch without a name and, like any unlisted value
                    // such as 5, gets the empty string below.
                    break;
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
            }
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getSatzBezeichnung)");
            return null;
        }
        return "";
    }

    /**
     * getSatzBezeichnung
     *
     * @param nSatzart a int.
     * @param             nSU a int.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    public final String getSatzBezeichnung(final int nSatzart, final int nSU) throws Exception {
        try {
            // Schlüssel aus Satzart (Hunderter) und Scheinuntergruppe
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
                    // Combinations not listed use the name of the record type alone; for example,
                    // (2, 25) gives key 225, which falls back to cSATZ_0102.
                    return getSatzBezeichnung(nSatzart);
            }
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getSatzBezeichnung)");
        }
        return null;
    }

    /**
     * getSatzart
     *
     * @param nSatzart a int.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    public final String getSatzart(final int nSatzart) throws Exception {
        try {
            // Maps each record-type code to its record identifier; KDT and unlisted codes give an
            // empty string.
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
            }
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getSatzart)");
            return null;
        }
        return "";
    }

    /**
     * getStatus
     *
     * @param sStatus a {@link String} object.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    public final String getStatus(final String sStatus) throws Exception {
        try {
            // A null status makes isEmpty throw, which goes to catchException, so only a non-null
            // string reaches the checks on its first character.
            if (sStatus.isEmpty()) {
                return "";
            }

            // Only the first character counts: '1' and '3' have their own letters, and every other
            // character, for example '2' or 'x', gives "R".
            switch (sStatus.charAt(0)) {
                case '1':
                    return "M";
                case '3':
                    return "F";
                default:
                    return "R";
            }
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getStatus)");
        }
        return null;
    }

    /**
     * getTime
     *
     * @param sTime a {@link String} object.
     * @return a {@link Date} object.
     * @throws Exception if any.
     */
    public final Date getTime(final String sTime) throws Exception {
        try {
            if (sTime == null || sTime.length() <= 0) {
                return null;
            }
            // Unlike getDate, a parse failure is not swallowed here but goes to catchException. A
            // valid "0930" gives 09:30 on 1 January 1970, because SimpleDateFormat fills missing
            // date fields from the epoch.
            return m_TimeFormat.parse(sTime);
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getTime)");
        }
        return null;
    }

    /**
     * getXDTLine
     *
     * @param sFK      a {@link String} object.
     * @param sInhalt a {@link String} object.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    public final String getXDTLine(final String sFK, String sInhalt) throws Exception {
        try {
            // A null content gives an empty string, so callers write nothing for it instead of a
            // line with an empty value.
            if (sInhalt == null) {
                return "";
            }
            // Capping the content at 990 characters keeps the length prefix within three digits
            // (990 + 9 = 999).
            if (sInhalt.length() > 990) {
                sInhalt = sInhalt.substring(0, 990);
            }
            // The length counts the 3-digit prefix, a 4-character field id, the content and the
            // 2-character CRLF; for example, ("8000", "KOMU") gives 4 + 9 = 13 and
            // "0138000KOMU\r\n". The count is right only for a four-character sFK.
            m_sBuffer.replace(m_FormatInt3.format(sInhalt.length() + 9))
                    .append(sFK)
                    .append(sInhalt)
                    .append("\r\n");
            return m_sBuffer.toString();
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (getXDTLine)");
        }
        return null;
    }

    /**
     * initProtokoll
     *
     * @throws Exception if any.
     */
    public final void initProtokoll() throws Exception {
        try {
            FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
            FehlerListe.addParameter("XPM_QUARTAL_PARAM", m_Profile.getXPMQuartal() + "/" + m_Profile.getXPMJahr());
            FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getPaketInformation());
            // Presets the result as cancelled with the error text; writeErgebnisUndKommuSatz sets
            // both parameter names again from XPM_RETURN_CODE.
            FehlerListe.addParameter("ERGEBNIS", m_Ergebnistext[3]);
            FehlerListe.addParameter("ERGEBNIS_TEXT", cFEHLER_TEXT);
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (initProtokoll)");
        }
    }

    /**
     * imQuartal
     *
     * @param sQuartal a {@link String} object.
     * @param sDatum  a {@link String} object.
     * @return a boolean.
     * @throws Exception if any.
     */
    public final boolean imQuartal(final String sQuartal, final String sDatum) throws Exception {
        try {
            // Both bounds are midnight dates like the parsed date, so the first and last day of
            // the quarter count as inside; for example, ("32021", "30092021") is true and
            // ("32021", "01102021") is false.
            final Date quartalBeginn = getQuartalBeginn(sQuartal);
            final Date quartalEnde = getQuartalEnde(sQuartal);
            final Date datum = getDate(sDatum);
            // A valid date compared with a null bound from a bad quarter string throws, which goes
            // to catchException, so the result is false.
            return datum != null
                    && datum.compareTo(quartalBeginn) >= 0
                    && datum.compareTo(quartalEnde) <= 0;
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (imQuartal)");
        }
        return false;
    }

    /**
     * setDatenpaket
     *
     * @param nPaket a int.
     * @throws Exception if any.
     */
    public final void setDatenpaket(final int nPaket) throws Exception {
        try {
            // This is set on every call, even for a package already seen, so later messages are
            // charged to this package in init(Meldung).
            m_nDatenpaket = nPaket;
            // Only the first entry into a package acts. A package not announced (-2) also raises
            // message KVDT-RDP1 with its name, while an expected one (-1) does not. Either way its
            // state becomes 0, meaning seen with no messages yet.
            if (m_Datenpakete[nPaket] < 0) {
                if (m_Datenpakete[nPaket] == -2) {
                    m_MeldungPool.addMeldung("KVDT-RDP1", getPaketBezeichnung(nPaket));
                }
                m_Datenpakete[nPaket] = 0;
                // Opens the protocol group for this package and appends a separator to it; later
                // calls for the same package keep the current group.
                m_sGruppe = FehlerListe.newGroup(getPaketBezeichnung(nPaket));
                m_sGruppe.append('|');
            }
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (setDatenpaket)");
        }
    }

    /**
     * Writes the communication record and the final protocol parameters in one pass: header lines,
     * one version line per valid master table, package status lines, the result and the message
     * counts, and closing date, time and file lines. It reads the package states left by
     * setDatenpaket and init(Meldung), so it belongs at the end of a check.
     */
    public final void writeErgebnisUndKommuSatz() throws Exception {
        try {
            KommunikationsSatz.write(getXDTLine("8000", "KOMU"));
            KommunikationsSatz.write(getXDTLine("9230", m_DatenPool.getString("XPM_VERSION")));
            KommunikationsSatz.write(getXDTLine("9231", m_Profile.getPaketInformation()));

            EhdHeader header;
            // Each table's version text is document type, interface version, quarter without its
            // first '/', provider and date, separated by '/'. The GO table uses the fixed prefix
            // "SDGO" in place of the document type.
            if (GOStamm != null && GOStamm.isValid()) {
                header = GOStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append("SDGO")
                            .append(header.getInterfaceVersion())
                            .append('/')
                            .append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/')
                            .append(header.getProvider())
                            .append('/')
                            .append(header.getDatum());
                    FehlerListe.addParameter("GO_VERSION", m_sBuffer.toString());
                    // The argument m_sBuffer.toString() is evaluated before getXDTLine runs its
                    // own replace on m_sBuffer.
                    KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                }
            }
            if (ICDStamm2022.isValid()) {
                header = ICDStamm2022.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp())
                            .append(header.getInterfaceVersion())
                            .append('/')
                            .append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/')
                            .append(header.getProvider())
                            .append('/')
                            .append(header.getDatum());
                    FehlerListe.addParameter("ICD_VERSION", m_sBuffer.toString());
                    KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                }
            }
            if (ICDStamm2021.isValid()) {
                header = ICDStamm2021.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp())
                            .append(header.getInterfaceVersion())
                            .append('/')
                            .append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/')
                            .append(header.getProvider())
                            .append('/')
                            .append(header.getDatum());
                    // The previous year's ICD table and the OPS table are reported only as
                    // protocol parameters, with no 9213 line.
                    FehlerListe.addParameter("ICD_VERSION_LASTYEAR", m_sBuffer.toString());
                }
            }
            if (OPSStamm.isValid()) {
                header = OPSStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp())
                            .append(header.getInterfaceVersion())
                            .append('/')
                            .append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/')
                            .append(header.getProvider())
                            .append('/')
                            .append(header.getDatum());
                    FehlerListe.addParameter("OPS_VERSION", m_sBuffer.toString());
                }
            }
            if (KTStamm.isValid()) {
                header = KTStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp())
                            .append(header.getInterfaceVersion())
                            .append('/')
                            .append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/')
                            .append(header.getProvider())
                            .append('/')
                            .append(header.getDatum());
                    FehlerListe.addParameter("KT_VERSION", m_sBuffer.toString());
                    KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                }
            }
            if (KRWStamm.isValid()) {
                header = KRWStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp())
                            .append(header.getInterfaceVersion())
                            .append('/')
                            .append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append('/')
                            .append(header.getProvider())
                            .append('/')
                            .append(header.getDatum());
                    FehlerListe.addParameter("KRW_VERSION", m_sBuffer.toString());
                    KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                }
            } else
                FehlerListe.addParameter("KRW_VERSION", "Nicht eingebunden");

            if (PLZStamm.isValid()) {
                SatzPLZ0 header0 = PLZStamm.getSatzPLZ0();
                if (header0 != null) {
                    m_sBuffer.delete();
                    // PLZ and KV versions come from fields 9212 and 9111 (KV also 9113) of their
                    // header records plus a fixed suffix, not from an EhdHeader.
                    m_sBuffer.append(header0.getFeld9212())
                            .append('/')
                            .append(header0.getFeld9111())
                            .append("/74/01");
                    FehlerListe.addParameter("PLZ_VERSION", m_sBuffer.toString());
                    KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                }
            }
            if (AnbieterStamm.isValid()) {
                header = AnbieterStamm.getHeader();
                if (header != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header.getDokumentTyp())
                            .append(header.getInterfaceVersion())
                            .append('/')
                            .append(header.getQuartal().toString().replaceFirst("/", ""))
                            .append("/74/")
                            .append(header.getDatum());
                    FehlerListe.addParameter("ANB_VERSION", m_sBuffer.toString());
                    KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                }
            }
            if (m_KVStamm != null && m_KVStamm.isValid()) {
                Satzkvx0 header00 = m_KVStamm.getSatzkvx0();
                if (header00 != null) {
                    m_sBuffer.delete();
                    m_sBuffer.append(header00.getFeld9212())
                            .append('/')
                            .append(header00.getFeld9111())
                            .append('/')
                            .append(header00.getFeld9113())
                            .append("/01");
                    FehlerListe.addParameter("KV_VERSION", m_sBuffer.toString());
                    KommunikationsSatz.write(getXDTLine("9213", m_sBuffer.toString()));
                }
            }

            // The return code must be numeric and between 0 and 3, because it indexes
            // m_Ergebnistext; a non-numeric value throws and skips everything below.
            int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
            for (int i = 0; i < m_Datenpakete.length; i++) {
                switch (m_Datenpakete[i]) {
                    // A package never announced and never entered is shown as "-".
                    case -2:
                        FehlerListe.addParameter(m_Paketparameter[i], "-");
                        break;
                    // An expected package that never appeared raises KVDT-RDP2 while the return
                    // code is below 3. A status text is set only when the container header was
                    // seen with a worst type below that message's type; for example, a header
                    // state of 0 with an RDP2 type of 2 sets "Fehlerhaft".
                    case -1:
                        final int nTyp = m_MeldungPool.getMeldung("KVDT-RDP2").getTyp();
                        if (m_Datenpakete[cPAKET_CON] >= 0 && m_Datenpakete[cPAKET_CON] < nTyp)
                            FehlerListe.addParameter(m_Paketparameter[i], m_Ergebnistext[nTyp]);
                        if (nReturnCode < 3)
                            m_MeldungPool.addMeldung("KVDT-RDP2", getPaketBezeichnung(i));
                        break;
                    default:
                        // A seen package reports the text of its worst message type and gets a
                        // 9237 line with its index; for example, ADT with worst type 1 gives
                        // "Warnung" and "1". The container trailer (index 7) is written as "9".
                        FehlerListe.addParameter(m_Paketparameter[i], m_Ergebnistext[m_Datenpakete[i]]);
                        if (i == 7) {
                            KommunikationsSatz.write(getXDTLine("9237", "9"));
                        } else {
                            KommunikationsSatz.write(getXDTLine("9237", String.valueOf(i)));
                        }
                }
            }

            FehlerListe.addParameter("ERGEBNIS", m_Ergebnistext[nReturnCode]);

            // Return codes 2 and 3 select the error text, and 0 and 1 the OK text.
            if (nReturnCode > 1)
                FehlerListe.addParameter("ERGEBNIS_TEXT", cFEHLER_TEXT);
            else
                FehlerListe.addParameter("ERGEBNIS_TEXT", cOK_TEXT);

            FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
            FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
            FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
            FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));

            KommunikationsSatz.write(getXDTLine("9232", m_DatenPool.getString("XPM_RETURN_CODE")));
            // The communication record writes the date as yyyyMMdd, while writePDTFoot writes it
            // as ddMMyyyy.
            KommunikationsSatz.write(getXDTLine("9234", m_DateFormat_yyyyMMdd.format(m_dateJetzt)));
            KommunikationsSatz.write(getXDTLine("9235", m_TimeFormat.format(m_dateJetzt)));
            KommunikationsSatz.write(getXDTLine("9236", m_DatenPool.getString("XPM_FILE")));
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (writeErgebnisUndKommuSatz)");
        }
    }

    /**
     * Closes the PDT protocol with version, return code and the run timestamp.
     */
    public final void writePDTFoot() throws Exception {
        try {
            PDTListe.write(getXDTLine("8000", "pro9"));
            PDTListe.write(getXDTLine("9230", m_DatenPool.getString("XPM_VERSION")));
            PDTListe.write(getXDTLine("9232", m_DatenPool.getString("XPM_RETURN_CODE")));
            PDTListe.write(getXDTLine("9234", m_DateFormat.format(m_dateJetzt)));
            PDTListe.write(getXDTLine("9235", m_TimeFormat.format(m_dateJetzt)));
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Prüfung (writePDTFoot)");
        }
    }

    /**
     * init
     *
     * @param meldung a {@link Meldung} object.
     * @throws XPMException if any.
     */
    public void init(final Meldung meldung) throws XPMException {
        try {
            // Raises the current package's state to the worst message type seen so far. Even a
            // type-0 message lifts a -1 or -2 state to 0, so writeErgebnisUndKommuSatz then
            // reports that package as seen with "Ok".
            if (m_Datenpakete[m_nDatenpaket] < meldung.getTyp()) {
                m_Datenpakete[m_nDatenpaket] = meldung.getTyp();
            }

            // Only types of 1 or more, Warnung and above in m_Ergebnistext, are written to the PDT
            // list, and only while it is valid.
            if (meldung.getTyp() < 1 || !PDTListe.getValid()) {
                return;
            }
            PDTListe.write(getXDTLine("8000", "prot"));
            PDTListe.write(getXDTLine("9420", meldung.getNummer()));
            PDTListe.write(getXDTLine("9421", String.valueOf(meldung.getTyp())));
            // Line breaks in the text become spaces, because each xDT line ends with CRLF and a
            // break would split the record.
            PDTListe.write(getXDTLine("9423", meldung.getText().replace('\n', ' ')));
            // The record-type field always holds the container identifier, whichever package is
            // current.
            PDTListe.write(getXDTLine("9424", getSatzart(cSATZ_CON)));
        } catch (final Exception ex) {
            catchException(ex, "XPMEventHandler", "Meldungsprüfung");
        }
    }

    /**
     * init
     *
     * @throws XPMException if any.
     */
    public void init() throws XPMException {
        // Restores the same package states as the field initializer, with the container header and
        // trailer expected and all other packages not yet seen.
        m_Datenpakete[0] = -1;
        m_Datenpakete[1] = -2;
        m_Datenpakete[2] = -2;
        m_Datenpakete[3] = -2;
        m_Datenpakete[4] = -2;
        m_Datenpakete[5] = -2;
        m_Datenpakete[6] = -2;
        m_Datenpakete[7] = -1;
        cFEHLER_TEXT = "Die geprüfte Datei darf der KV nicht übergeben werden.";
        cOK_TEXT = "Die geprüfte Datei kann verschlüsselt und der KV übergeben werden.";
        cVERSION = "Praxis";
        m_MeldungContainer = null;
        m_nDatenpaket = 0;
        m_sGruppe = new StringBuffer();
        // Takes a new timestamp, so the output records of this run carry its start time and not
        // the previous run's.
        m_dateJetzt = Calendar.getInstance().getTime();
        m_KVStamm = null;
        bKRWPruefung_ = false;
        sValue_ = null;
    }

} // AbstractXPMEventHandler
