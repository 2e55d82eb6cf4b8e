/*
 * Holds per-number counts as rows for a Jasper report: a quarter total, current and previous
 * quarter, and four SATZ columns. Creating the singleton first calls XPMGNRListe.getInstance(), so
 * that list's singleton is built if needed and any XPMException it raises propagates. Rows go into
 * an outer list, and a no-argument ReportData serves as the cursor. Its next() and getFieldValue()
 * read rows through an index, a length and a current row kept in the outer object. The order is
 * setInstance, addData, cursor, close.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMSADT_GNRListe extends AusgabeReport {

    /**
     * Lazily created by getInstance or replaced by setInstance.
     */
    protected static XPMSADT_GNRListe               instance      = null;
    static final long                               serialVersionUID = 207;

    /**
     * Row selected by the last next(); null before the first call and after the end.
     */
    private ReportData                              m_Datum;

    /**
     * Created only by setInstance; null before that.
     */
    private ArrayList<JRDataSource>                 m_Data;

    /**
     * Cursor index and length shared by every ReportData of this list; -1 means before the first
     * row.
     */
    private int                                     m_nIndex = -1;
    private int                                     m_nLen = 0;

    // --- N I C H T   S E R I A L I S I E R T E   M E T H O D E N -----

    protected XPMSADT_GNRListe() throws XPMException {
        // shares the report layout of the GNR list
        super("SADT_GNRListe", 0, 0, XPMGNRListe.getInstance().m_Report);
    }

    /**
     * getInstance
     */
    public static XPMSADT_GNRListe getInstance() throws XPMException {
        if (XPMSADT_GNRListe.instance == null) {
            // Construction touches XPMGNRListe first, and the new object still lacks a row list
            // until setInstance runs.
            XPMSADT_GNRListe.instance = new XPMSADT_GNRListe();
        }
        return XPMSADT_GNRListe.instance;
    }

    /**
     * setInstance
     */
    public void setInstance() throws XPMException {
        // Makes this the singleton and replaces any earlier rows with an empty list.
        XPMSADT_GNRListe.instance = this;
        m_Data = new ArrayList<JRDataSource>();
    }

    /**
     * addData
     */
    protected void addData (final JRDataSource datum) throws XPMException {
        // Has no m_bValid check, and the entry must be a ReportData since next casts it.
        m_Data.add(datum);
    }

    /**
     * addData
     */
    public void addData (final String LANR, final String GNR, final Integer QUARTAL_GESAMT,
        final Integer QUARTAL_AKT, final Integer QUARTAL_VOR, final Integer SATZ_0101,
        final Integer SATZ_0102, final Integer SATZ_0103, final Integer SATZ_0104) {

        // While the inherited m_bValid is false, every row is ignored silently.
        if (!m_bValid) {
            return;
        }
        m_Data.add(createReportData(LANR, GNR, QUARTAL_GESAMT,
            QUARTAL_AKT, QUARTAL_VOR, SATZ_0101, SATZ_0102, SATZ_0103, SATZ_0104));
    }

    /**
     * createReportData
     */
    protected JRDataSource createReportData() {
        // The cursor captures the row count at creation, so later rows require a new cursor.
        return new ReportData();
    }

    protected JRDataSource createReportData(final String LANR, final String GNR, final Integer QUARTAL_GESAMT,
        final Integer QUARTAL_AKT, final Integer QUARTAL_VOR, final Integer SATZ_0101,
        final Integer SATZ_0102, final Integer SATZ_0103, final Integer SATZ_0104) {

        return new ReportData(LANR, GNR, QUARTAL_GESAMT, QUARTAL_AKT,
            QUARTAL_VOR, SATZ_0101, SATZ_0102, SATZ_0103, SATZ_0104);
    }

    /**
     * close
     */
    @Override
    public void close() {

        // Base cleanup comes first. The null guard handles an instance never given a list, and the
        // reset rewinds for the next cursor.
        super.close();
        if (m_Data != null) {
            m_Data.clear();
        }
        m_nLen = 0;
        m_nIndex = -1;
    }

    /**
     * getDataSize
     */
    public int getDataSize() {
        // Needs setInstance to have run, as m_Data starts out null.
        return m_Data.size();
    }

    /**
     * unload
     */
    public void unload(final Field fld) throws IllegalAccessException {
        // Reflectively sets the given field of this object to null. Reflection errors from
        // Field.set propagate to the caller.
        fld.set(this, null);
    }

    // --- R E P O R T D A T A ---------------------------

    /**
     * ReportData
     *
     *
     */
    protected final class ReportData implements JRDataSource, Serializable {

        static final long serialVersionUID = 207;

        /**
         * Filled only by the nine-argument constructor; a cursor leaves them null.
         */
        private String m_LANR;
        private String m_GNR;
        private Integer m_QUARTAL_GESAMT;
        private Integer m_QUARTAL_AKT;
        private Integer m_QUARTAL_VOR;
        private Integer m_SATZ_0101;
        private Integer m_SATZ_0102;
        private Integer m_SATZ_0103;
        private Integer m_SATZ_0104;

        /**
         * Konstruktor
         */
        protected ReportData() {
            // These are outer fields, so any new cursor rewinds all others of this list.
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }

        /**
         * Konstruktor
         */
        protected ReportData(final String LANR, final String GNR, final Integer QUARTAL_GESAMT,
            final Integer QUARTAL_AKT, final Integer QUARTAL_VOR, final Integer SATZ_0101,
            final Integer SATZ_0102, final Integer SATZ_0103, final Integer SATZ_0104) {

            m_LANR = LANR;
            m_GNR = GNR;
            m_QUARTAL_GESAMT = QUARTAL_GESAMT;
            m_QUARTAL_AKT = QUARTAL_AKT;
            m_QUARTAL_VOR = QUARTAL_VOR;
            m_SATZ_0101 = SATZ_0101;
            m_SATZ_0102 = SATZ_0102;
            m_SATZ_0103 = SATZ_0103;
            m_SATZ_0104 = SATZ_0104;
        }

        /**
         * next
         */
        @Override
        public boolean next() throws JRException {

            // The first call lifts -1 to 0. With 2 rows it returns true at 0 and 1, then 2<2
            // returns false.
            if (++m_nIndex < m_nLen) {
                m_Datum = (ReportData)m_Data.get(m_nIndex);
                return true;
            }
            // The current row is cleared once the end is reached.
            m_Datum = null;
            return false;
        }

        /**
         * getFieldValue
         */
        @Override
        public Object getFieldValue(final JRField fld) throws JRException {

            // Dispatches on the String.hashCode of the field name, with the matching name noted
            // beside each constant. Unknown names return null. Adding a field needs the hash of
            // its exact, case-sensitive name.
            switch (fld.getName().hashCode()) {
                case 2329081: // LANR
                    return m_Datum.m_LANR;
                case 70731: // GNR
                    return m_Datum.m_GNR;
                case 283636264: // QUARTAL_GESAMT
                    return m_Datum.m_QUARTAL_GESAMT;
                case -216971851: // QUARTAL_AKT
                    return m_Datum.m_QUARTAL_AKT;
                case -216951548: // QUARTAL_VOR
                    return m_Datum.m_QUARTAL_VOR;
                // The four SATZ names differ only in their last character, which String.hashCode
                // weights by 1. That is why their constants run 1825391565 to 1825391568 in steps
                // of one.
                case 1825391565: // SATZ_0101
                    return m_Datum.m_SATZ_0101;
                case 1825391566: // SATZ_0102
                    return m_Datum.m_SATZ_0102;
                case 1825391567: // SATZ_0103
                    return m_Datum.m_SATZ_0103;
                case 1825391568: // SATZ_0104
                    return m_Datum.m_SATZ_0104;
                default:
                    return null;
            }
        }

    } // ReportData

} // XPMSADT_GNRListe
