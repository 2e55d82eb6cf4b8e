/*
 * Checks SADT records and builds the package's statistics lists. Each record handler calls
 * initSatz when its record starts. At the record's end it calls setValues before the rule checks
 * and addFallStatistik, since setValues loads field 3005 and finishes the error group text. The
 * case map, the 3005 value and the record flag are static, so all instances of this class and its
 * subclasses share them. elementStart resets them for a new package through init and clearListen;
 * elementEnde writes the GNR list, then the case list, and reports KVDT-FSATZ when no record ran
 * initSatz.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Basis-Handler für Datensaetze vom Typ "ssad".
 *
 */
public class Ssad0Handler extends AbstractScon0Handler {

    /**
     * Case counts per VKNR; being a TreeMap, it hands the case list its rows sorted by VKNR.
     */
    protected static final TreeMap<String, SAFallInfo> m_mapFallStatistik = new TreeMap<String, SAFallInfo>();
    protected static final SimpleDateFormat m_DateFormat6 = new SimpleDateFormat("yyMMdd", Locale.GERMAN);
    /**
     * elementStart makes both formats non-lenient, so a day 31 in month 02 raises ParseException
     * instead of rolling over into the next month.
     */
    protected static final SimpleDateFormat m_DateFormat6_ddMMyy = new SimpleDateFormat("ddMMyy", Locale.GERMAN);

    /**
     * Matches one 0 or 1, two digits, one 0 or 1, sixteen digits, then one to seven letters,
     * digits, '_' or '-'. That gives 21 to 27 characters, with characters two to seven in the
     * ddMMyy layout that pruefeRegel048 parses.
     */
    protected static final Pattern m_FormatR048 = Pattern.compile("(0|1)\\d{2}(0|1)[0-9]\\d{2}\\d{13}[a-zA-Z0-9_-]{1,7}");
    /**
     * Null after init, empty after initSatz, and filled from child f3005 by setValues.
     */
    protected static String m_s3005 = null;

    protected static boolean bSadxSatz_ = false;


    public Ssad0Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }


    /**
     * Fallstatistik erzeugen.
     *
     * @param  bAmbulant
     * @throws Exception
     */
    public final void addFallStatistik(boolean bAmbulant) throws Exception {

        try {
            // A null VKNR makes TreeMap.put throw NullPointerException, which ends in
            // catchException.
            SAFallInfo fall = (SAFallInfo) m_mapFallStatistik.get(m_sVKNR);
            if (fall == null) {
                fall = new SAFallInfo();
                fall.m_sVKNR = m_sVKNR;
                m_mapFallStatistik.put(m_sVKNR, fall);
            }

            // For example, two outpatient cases and one inpatient case from a previous quarter
            // give 2, 1 and 1, listed with a total of 3.
            if (bAmbulant)
                fall.m_nAmbulant++;
            else
                fall.m_nStationaer++;

            if (m_bVorQuartal)
                fall.m_nVorQuartal++;

        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (addFallStatistik)");
        }
    }


    public final void clearListen() throws Exception {
        try {
            super.clearListen();
            // Emptying the static map keeps counts from an earlier package from carrying over.
            m_mapFallStatistik.clear();
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (clearListen)");
        }
    }


    public final void initSatz() throws Exception {
        try {
            super.initSatz();
            m_s3005 = "";
            // Fehlergruppe mit Prüfnummer, sofern vorhanden
            if (m_s0105.length() > 0) {
                // The group ends with '|'; setFehlerGruppe later appends field 3005, VKNR/KTAB,
                // quarter and record name behind it.
                m_sGruppe = FehlerListe.newGroup("SADT-Datenpaket, Prüfnummer: ");
                m_sGruppe.append(m_s0105).append('|');
            }
            else
                m_sGruppe = FehlerListe.newGroup("SADT-Datenpaket|");

            if (!bSadxSatz_)
                bSadxSatz_ = true;
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (initSatz)");
        }
    }


    /**
     * Feld 3005 prüfen:
     * - Format <b>KVDT-R048</b>
     * - enthaltenes Datum (ddMMyy) <b>KVDT-R048a</b>
     *
     * @throws Exception
     */
    public final void pruefeRegel048() throws Exception {
        // An empty 3005 skips both checks; format and date are tested independently, so one value
        // can raise both R048 and R048a.
        try {
            // 1. m_s3005 muss gefüllt sein
            if (m_s3005.length() > 0) {
                // 2. Formatprüfung
                if (!m_FormatR048.matcher(m_s3005).matches()) {
                    m_MeldungPool.addMeldung("KVDT-R048", m_s3005);
                }
                // 3. Datum ab der zweiten Stelle prüfen
                if (m_s3005.length() > 7) {
                    try {
                        // With non-lenient parsing, a value starting 1310299 fails because 31.02
                        // is no date; values of seven characters or fewer skip this check.
                        m_DateFormat6_ddMMyy.parse(m_s3005.substring(1, 7));
                    }
                    catch (ParseException ignore) {
                        m_MeldungPool.addMeldung("KVDT-R048a", m_s3005);
                    }
                }
            }
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (pruefeRegel048)");
        }
    }


    /**
     * Prüfen, ob der Wert im Quartal liegt <b>KVDT-R324</b>
     *
     * @throws Exception
     */
    public final void pruefeRegel324() throws Exception {
        try {
            // No check while the quarter is still unknown.
            if ((m_sQuartal != null) && !imQuartal(m_sQuartal, sValue_)) {
                m_MeldungPool.addMeldung("KVDT-R324");
            }
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (pruefeRegel324)");
        }
    }


    /**
     * Feld 3005 darf nicht mit "0" beginnen <b>KVDT-R709</b>
     *
     * @throws Exception
     */
    public final void pruefeRegel709() throws Exception {
        try {
            // The R048 pattern allows a leading 0, so a value can pass R048 and still be reported
            // here.
            if (m_s3005.startsWith("0")) {
                m_MeldungPool.addMeldung("KVDT-R709");
            }
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (pruefeRegel709)");
        }
    }


    /**
     * Betriebsstättennummer (BSNR) prüfen:
     * - in der Prüf-Parliste? <b>KVDT-R732</b>
     *
     * @throws Exception
     */
    public final void pruefeRegel732() throws Exception {
        try {
            // Previous-quarter records are never reported by this check.
            if (!m_setBSNr.contains(sValue_) && !m_bVorQuartal) {
                m_MeldungPool.addMeldung("KVDT-R732", sValue_);
            }
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (pruefeRegel732)");
        }
    }


    /**
     * LANR prüfen:
     * - in der Prüf-Parliste? <b>KVDT-R733</b>
     *
     * @throws Exception
     */
    public final void pruefeRegel733() throws Exception {
        try {
            // Works as R732 does, but for the LANR in m_s5099, and 999999900 is also exempt.
            if (!m_setLANr.contains(m_s5099) && !m_bVorQuartal && !m_s5099.equals("999999900")) {
                m_MeldungPool.addMeldung("KVDT-R733", m_s5099);
            }
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (pruefeRegel733)");
        }
    }

    /**
     * Fehlergruppe ergänzen.
     *
     * @throws Exception
     */
    public final void setFehlerGruppe() throws Exception {
        try {
            m_sGruppe.append(m_s3005).append(", ").
                append("VKNR/KTAB: ").append(m_sVKNR).append("/00").append(", ").
                append(m_ScheinQuartal.toString()).append(", ").
                append(getSatzBezeichnung(m_nSatzart, m_nSU));
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (setFehlerGruppe)");
        }
    }


    /**
     * Hilfsfelder setzen.
     *
     * @throws Exception
     */
    public final void setValues() throws Exception {
        try {
            super.setValues();
            // Must be read before setFehlerGruppe, which writes it into the group text.
            m_s3005 = m_Element.getChildValue("f3005");
            setFehlerGruppe();
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (setValues)");
        }
    }


    public final void writeFallStatistik() throws Exception {
        try {
            if (m_mapFallStatistik.isEmpty())
                return;

            setReportParameter(SADT_FallListe, "KBV-Prüfmodul Fallstatistik (KVDT/SADT, " + cVERSION + "-Version)");

            Iterator<SAFallInfo> iter = m_mapFallStatistik.values().iterator();
            while (iter.hasNext()) {
                SAFallInfo fall = iter.next();

                String sName;
                SatzKTS kt;
                // Fallback name when the payer is missing from the master data or has no name for
                // KTAB 00.
                if ( (kt = KTStamm.getKTSSatz(fall.m_sVKNR)) == null || (sName = kt.getKTABNameNachFusion("00")) == null)
                    sName = "Fehlerhafter Kostenträger";

                SADT_FallListe.addData(fall.m_sVKNR, sName,
                    Integer.valueOf(fall.m_nAmbulant), Integer.valueOf(fall.m_nStationaer),
                    Integer.valueOf(fall.m_nAmbulant + fall.m_nStationaer), Integer.valueOf(fall.m_nVorQuartal));
            }
            SADT_FallListe.write();
            m_mapFallAmbulant.clear();
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung (writeFallStatistik)");
        }
    }


    public final void writeGNRStatistik() throws Exception {
    	try {
    		// Skipped when no LANR was collected or the GNR list is not valid.
    		if (m_mapLANR.isEmpty() || !SADT_GNRListe.getValid())
    			return;

        	progress_.setText("Generiere GNR-Statistikliste...");
        	// Report konfig.
            setReportParameter(SADT_GNRListe, "KBV-Prüfmodul GNR-Statistik (KVDT/SADT, " + cVERSION + "-Version)");

            // One GNR map per LANR; each GNR entry becomes one row, and the inherited m_gnrInfo is
            // left on the last entry.
            Iterator<TreeMap<String, GNRInfo>> iterLANR = m_mapLANR.values().iterator();
            TreeMap<String, GNRInfo> map;

            while (iterLANR.hasNext()) {
                map = iterLANR.next();
                Iterator<GNRInfo> iterGNR = map.values().iterator();

                while (iterGNR.hasNext()) {
                    m_gnrInfo = iterGNR.next();

                    // With m_nSatz0101 to m_nSatz0104 at 2, 1, 0 and 1 and one previous-quarter
                    // case, the row shows total 4, current quarter 3 and previous quarter 1;
                    // m_nSatz0104 has no column of its own.
                    int nSumme = m_gnrInfo.m_nSatz0101 +
                        m_gnrInfo.m_nSatz0102 + m_gnrInfo.m_nSatz0103 + m_gnrInfo.m_nSatz0104;
                    SADT_GNRListe.addData(m_gnrInfo.m_sLANR, m_gnrInfo.m_sGNR, Integer.valueOf(nSumme),
                        Integer.valueOf(nSumme - m_gnrInfo.m_nVorQuartal), Integer.valueOf(m_gnrInfo.m_nVorQuartal),
                        Integer.valueOf(m_gnrInfo.m_nSatz0101), Integer.valueOf(m_gnrInfo.m_nSatz0102),
                        Integer.valueOf(m_gnrInfo.m_nSatz0103), null);
                }
            }
            SADT_GNRListe.write();
            // Cleared after writing, so a second call returns early.
            m_mapLANR.clear();
        }
    	catch (Exception ex) {
    		catchException(ex, "Ssad0Handler", "Prüfung (writeGNRStatistik)");
    	}
    }


    public void elementStart() throws XPMException {

        // Called outside the try, so an XPMException from init reaches the caller.
        init();
        try {
            setDatenpaket(6);
            m_DateFormat6.setLenient(false);
            m_DateFormat6_ddMMyy.setLenient(false);
            clearListen();
            m_nScheine = 0;
            m_nFaelle = 0;
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {

        try {
            // Each list method returns early when it has nothing to write.
            progress_.setText("Generiere SADT Listen...");
            // GNR Statistik
    		writeGNRStatistik();
            // Fall Statistik
    		writeFallStatistik();
            // kein sad1/sad2/sad3-Satz vorhanden
            if (!bSadxSatz_)
                m_MeldungPool.addMeldung("KVDT-FSATZ", "SADT", "SADT-ambulante Behandlung (Satzart sad1), SADT-Überweisung (Satzart sad2) oder SADT-belegärztliche Behandlung (Satzart sad3)");
        }
        catch (Exception ex) {
            catchException(ex, "Ssad0Handler", "Prüfung");
        }
    }


    public void init() throws XPMException {
        // Both fields are static, so this resets them for every handler of the package.
        m_s3005 = null;
        bSadxSatz_ = false;
    }
}
