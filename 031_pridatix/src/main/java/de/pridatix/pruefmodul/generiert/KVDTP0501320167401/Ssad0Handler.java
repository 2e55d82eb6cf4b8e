/*
 * Checks the fields of SADT records against KVDT rules, counts cases per VKNR, and writes the SADT
 * GNR and case statistics lists when the data package ends. elementStart resets the shared state,
 * sets data package 6, makes both date formats strict and clears the lists. The sad1, sad2 and
 * sad3 handlers then call initSatz, setValues, the rule checks and addFallStatistik once per
 * record. The case map, m_s3005 and bSadxSatz_ are static, so all handler instances read and write
 * the same values.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class Ssad0Handler extends Scon0Handler {

    /**
     * Case counters keyed by VKNR. As a TreeMap it hands the case list its rows in ascending VKNR
     * order. Filled by addFallStatistik and emptied by clearListen.
     */
    protected static final TreeMap<String, SAFallInfo> m_mapFallStatistik = new TreeMap<String, SAFallInfo>();
    protected static final SimpleDateFormat m_DateFormat6 = new SimpleDateFormat("yyMMdd", Locale.GERMAN);
    /**
     * Used by rule 048. elementStart makes it non-lenient, so a day such as the 31st of February
     * raises ParseException instead of rolling over into March.
     */
    protected static final SimpleDateFormat m_DateFormat6_ddMMyy = new SimpleDateFormat("ddMMyy", Locale.GERMAN);
    /**
     * Expects 0 or 1, two digits, 0 or 1, three more digits, then 13 digits, then 1 to 7 letters,
     * digits, underscores or hyphens. That is 20 to 26 characters in all.
     */
    protected static final Pattern m_FormatR048 = Pattern.compile("(0|1)\\d{2}(0|1)[0-9]\\d{2}\\d{13}[a-zA-Z0-9_-]{1,7}");

    /**
     * Field 3005 of the current record: null after init, empty after initSatz, then the value read
     * by setValues.
     */
    protected static String m_s3005 = null;

    /**
     * Set by initSatz, which the shown code calls only from the sad1 to sad3 handlers, and cleared
     * by init. elementEnde reads it to detect a package without such a record.
     */
    protected static boolean bSadxSatz_ = false;

    protected Ssad0Handler(final String sMsq) throws XPMException {

        super(sMsq);
        m_bStartEvent = true;
    }

    /**
     * Counts one case for the current VKNR, creating its entry on first use. For example, two sad1
     * records and one sad3 record, one of them from the previous quarter, give 2 ambulant, 1
     * stationary and 1 Vorquartal. A null VKNR makes TreeMap.get throw, and the exception goes to
     * catchException.
     */
    public final void addFallStatistik(final boolean ambulant) throws Exception {

        try {

            SAFallInfo item = m_mapFallStatistik.get(m_sVKNR);
            if (item == null) {
                item = new SAFallInfo();
                item.m_sVKNR = m_sVKNR;
                m_mapFallStatistik.put(m_sVKNR, item);
            }
            if (ambulant) {
                item.m_nAmbulant++;
            }
            else {
                item.m_nStationaer++;
            }
            if (m_bVorQuartal) {
                item.m_nVorQuartal++;
            }

        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (addFallStatistik)");
        }
    }

    @Override
    public final void clearListen() throws Exception {
        try {
            super.clearListen();
            m_mapFallStatistik.clear();
        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (clearListen)");
        }
    }

    @Override
    public final void initSatz() throws Exception {

        try {
            super.initSatz();

            m_s3005 = "";

            // Puts the check number into the error group header only when field 0105 has content.
            if (m_s0105.length() > 0) {
                m_sGruppe = FehlerListe.newGroup("SADT-Datenpaket, Prüfnummer: ");
                m_sGruppe.append(m_s0105).append('|');
            }
            else {
                m_sGruppe = FehlerListe.newGroup("SADT-Datenpaket|");
            }
            if (!bSadxSatz_) {
                bSadxSatz_ = true;
            }

        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (initSatz)");
        }
    }

    public final void pruefeRegel048() throws Exception {

        try {
            // An empty 3005 skips both checks.
            if (m_s3005.length() > 0) {
                if (!m_FormatR048.matcher(m_s3005).matches()) {
                    m_MeldungPool.addMeldung("KVDT-R048", m_s3005); // Formatfehler!
                }
                // Characters 1 to 6 are parsed as ddMMyy even if the format check failed. For
                // example, "310299" in those places is rejected by the strict parser and reported
                // as R048a.
                if (m_s3005.length() > 7) {
                    try {
                        m_DateFormat6_ddMMyy.parse(m_s3005.substring(1, 7));
                    } catch (final ParseException e) {
                        m_MeldungPool.addMeldung("KVDT-R048a", m_s3005);
                    }
                }
            }
        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (pruefeRegel048)");
        }
    }

    public final void pruefeRegel324() throws Exception {

        try {
            // Skipped when no quarter is known. Otherwise sValue_ must lie in m_sQuartal.
            if (m_sQuartal != null) {
                if (!imQuartal(m_sQuartal, sValue_)) {
                    m_MeldungPool.addMeldung("KVDT-R324");
                }
            }
        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (pruefeRegel324)");
        }
    }

    public final void pruefeRegel709() throws Exception {

        try {
            if (m_s3005.startsWith("0")) {
                m_MeldungPool.addMeldung("KVDT-R709");
            }
        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (pruefeRegel709)");
        }
    }

    public final void pruefeRegel732() throws Exception {

        try {
            // Reports an unknown BSNR only for records of the current quarter.
            if (!m_setBSNr.contains(sValue_)) {
                if (!m_bVorQuartal) {
                    m_MeldungPool.addMeldung("KVDT-R732", sValue_);
                }
            }
        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (pruefeRegel732)");
        }
    }

    public final void pruefeRegel733() throws Exception {

        try {
            if (!m_setLANr.contains(m_s5099)) {
                if (!m_bVorQuartal) {
                    // This one LANR value is exempt from the check.
                    if (!m_s5099.equals("999999900")) {
                        m_MeldungPool.addMeldung("KVDT-R733", m_s5099);
                    }
                }
            }
        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (pruefeRegel733)");
        }
    }

    /**
     * Completes the group header begun in initSatz, giving "…|<3005>, VKNR/KTAB: <VKNR>/00,
     * <quarter>, <record name>". It must run after m_s3005 and the VKNR are set.
     */
    public final void setFehlerGruppe() throws Exception {

        try {
            m_sGruppe.append(m_s3005);
            m_sGruppe.append(", VKNR/KTAB: ");
            m_sGruppe.append(m_sVKNR);
            m_sGruppe.append("/00");
            m_sGruppe.append(", ");
            m_sGruppe.append(m_ScheinQuartal.toString());
            m_sGruppe.append(", ");
            m_sGruppe.append(getSatzBezeichnung(m_nSatzart, m_nSU));

        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (setFehlerGruppe)");
        }
    }

    @Override
    public final void setValues() throws Exception {

        try {
            super.setValues();

            // Read before setFehlerGruppe, which appends it to the header.
            m_s3005 = m_Element.getChildValue("f3005");

            setFehlerGruppe();

        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (setValues)");
        }
    }

    /**
     * Writes nothing, not even the report parameters, when no case was counted.
     */
    public final void writeFallStatistik() throws Exception {

        try {
            if (m_mapFallStatistik.isEmpty()) {
                return;
            }

            setReportParameter(SADT_FallListe, "KBV-Prüfmodul Fallstatistik (KVDT/SADT, " + cVERSION + "-Version)");

            for (final SAFallInfo item : m_mapFallStatistik.values()) {

                // Fallback used both when the VKNR has no KTS entry and when the entry gives no
                // name.
                String sKTAB = "Fehlerhafter Kostenträger";
                SatzKTS satz = KTStamm.getKTSSatz(item.m_sVKNR);
                if (satz != null) {
                    sKTAB = satz.getKTABNameNachFusion("00");
                }
                if (sKTAB == null) {
                    sKTAB = "Fehlerhafter Kostenträger";
                }
                // Columns: VKNR, name, ambulant, stationary, their sum, and previous-quarter
                // cases.
                SADT_FallListe.addData(item.m_sVKNR,
                                       sKTAB,
                                       new Integer(item.m_nAmbulant),
                                       new Integer(item.m_nStationaer),
                                       new Integer(item.m_nAmbulant + item.m_nStationaer),
                                       new Integer(item.m_nVorQuartal));
            }
            SADT_FallListe.write();

            m_mapFallAmbulant.clear();

        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (writeFallStatistik)");
        }
    }

    public final void writeGNRStatistik() throws Exception {

        try {
            // Returns early when no GNR data exists or the list is not valid for output.
            if (m_mapLANR.isEmpty() || !SADT_GNRListe.getValid()) {
                return;
            }
            progress_.setText("Generiere GNR-Statistikliste...");
            setReportParameter(SADT_GNRListe, "KBV-Prüfmodul GNR-Statistik (KVDT/SADT, " + cVERSION + "-Version)");

            // Outer map per LANR, inner map per GNR; m_gnrInfo holds the row being written.
            for (final TreeMap<String, GNRInfo> list : m_mapLANR.values()) {
                for (final Iterator<GNRInfo> it = list.values().iterator(); it.hasNext();) {
                    m_gnrInfo = it.next();

                    // Example: record counts 3, 1, 0 and 2 with 2 previous-quarter cases give a
                    // total of 6 and 4 for the current quarter. The 0104 count enters the total
                    // but gets no column of its own.
                    final int nGesamt = m_gnrInfo.m_nSatz0101 +
                                        m_gnrInfo.m_nSatz0102 +
                                        m_gnrInfo.m_nSatz0103 +
                                        m_gnrInfo.m_nSatz0104;

                    SADT_GNRListe.addData(m_gnrInfo.m_sLANR,
                                          m_gnrInfo.m_sGNR,
                                          new Integer(nGesamt),
                                          new Integer(nGesamt - m_gnrInfo.m_nVorQuartal),
                                          new Integer(m_gnrInfo.m_nVorQuartal),
                                          new Integer(m_gnrInfo.m_nSatz0101),
                                          new Integer(m_gnrInfo.m_nSatz0102),
                                          new Integer(m_gnrInfo.m_nSatz0103),
                                          null);
                }
            }
            SADT_GNRListe.write();

            // Emptied after writing, so a second call returns early.
            m_mapLANR.clear();

        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung (writeGNRStatistik)");
        }
    }

    @Override
    public void init() throws XPMException {

        m_s3005 = null;
        bSadxSatz_ = false;
    }

    @Override
    public void elementStart() throws XPMException {
        // Resets the shared 3005 value and the record flag before the package is checked.
        init();

        try {
            setDatenpaket(6);

            m_DateFormat6.setLenient(false);
            m_DateFormat6_ddMMyy.setLenient(false);

            // Empties the inherited lists and the case map, so statistics from an earlier package
            // do not carry over.
            clearListen();

            m_nScheine = 0;
            m_nFaelle = 0;

        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            progress_.setText("\nGeneriere SADT Listen...");

            // GNR list first, then case list. Each returns on its own when it has no data.
            writeGNRStatistik();
            writeFallStatistik();

            // No sad1, sad2 or sad3 record started during this package.
            if (!bSadxSatz_) {
                m_MeldungPool.addMeldung("KVDT-FSATZ", "SADT", "SADT-ambulante Behandlung (Satzart sad1), SADT-Überweisung (Satzart sad2) oder SADT-belegärztliche Behandlung (Satzart sad3)");
            }

        } catch (final Exception e) {
            catchException(e, "Ssad0Handler", "Prüfung");
        }

    }
}
