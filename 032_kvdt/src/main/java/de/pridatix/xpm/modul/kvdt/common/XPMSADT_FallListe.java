/*
 * Collects per-entry case counts (ambulant, inpatient, total, previous quarter) as rows for a
 * Jasper report. Each row is a ReportData in an outer list. A no-argument ReportData serves as the
 * cursor, whose next() and getFieldValue() walk that list using an index, a length and a current
 * row held in the outer object. The call order is setInstance, addData, cursor creation, close.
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

public final class XPMSADT_FallListe extends AusgabeReport {

    /**
     * Filled lazily by getInstance or replaced by setInstance.
     */
    protected static XPMSADT_FallListe              instance      = null;
    static final long                               serialVersionUID = 207;

    /**
     * Current row set by next(); null before the first call and after the end.
     */
    private ReportData                              m_Datum;

    /**
     * Null until setInstance creates it; holds rows in insertion order.
     */
    private ArrayList<JRDataSource>                 m_Data;

    /**
     * Shared cursor state for every ReportData of this list.
     */
    private int                                     m_nIndex = -1;
    private int                                     m_nLen = 0;

    // --- N I C H T   S E R I A L I S I E R T E   M E T H O D E N -----

    protected XPMSADT_FallListe() throws XPMException {
        super("SADT_FallListe", 0, 0, "./target/additional_common_files/SAFallListe.jrxml");
    }

    /**
     * getInstance
     */
    public static XPMSADT_FallListe getInstance() throws XPMException {
        // The new object has no list, so setInstance must run before rows are added or counted.
        if (XPMSADT_FallListe.instance == null) {
            XPMSADT_FallListe.instance = new XPMSADT_FallListe();
        }
        return XPMSADT_FallListe.instance;
    }

    /**
     * setInstance
     */
    public void setInstance() throws XPMException {
        // Registers this object as the singleton and starts an empty list.
        XPMSADT_FallListe.instance = this;
        m_Data = new ArrayList<JRDataSource>();
    }

    /**
     * addData
     */
    protected void addData (final JRDataSource datum) throws XPMException {
        // Skips the m_bValid check, and the entry must be a ReportData for next's cast.
        m_Data.add(datum);
    }

    /**
     * addData
     */
    public void addData (final String VKNR, final String NAME, final Integer AMBULANT,
        final Integer STATIONAER, final Integer GESAMT, final Integer VORQUARTAL) {

        // While the inherited m_bValid is false, rows are discarded without an error.
        if (!m_bValid) {
            return;
        }
        m_Data.add(createReportData(VKNR, NAME,
            AMBULANT, STATIONAER, GESAMT, VORQUARTAL));
    }

    /**
     * createReportData
     */
    protected JRDataSource createReportData() {
        // The cursor's length is fixed at creation, so rows added afterwards need a new cursor.
        return new ReportData();
    }

    protected JRDataSource createReportData(final String VKNR, final String NAME,
        final Integer AMBULANT, final Integer STATIONAER, final Integer GESAMT, final Integer VORQUARTAL) {

        return new ReportData(VKNR, NAME, AMBULANT, STATIONAER, GESAMT, VORQUARTAL);
    }

    /**
     * close
     */
    @Override
    public void close() {

        super.close();
        // The guard covers a list that setInstance never created.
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
        return m_Data.size();
    }

    /**
     * unload
     */
    public void unload(final Field fld) throws IllegalAccessException {
        // Sets the given field of this object to null. Access or type mismatches surface as
        // reflection exceptions.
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
         * Set only by the six-argument constructor; a cursor keeps them null.
         */
        private String m_VKNR;
        private String m_NAME;
        private Integer m_AMBULANT;
        private Integer m_STATIONAER;
        private Integer m_GESAMT;
        private Integer m_VORQUARTAL;

        /**
         * Konstruktor
         */
        protected ReportData() {
            // Writes outer state, so a new cursor also rewinds any older one.
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }

        /**
         * Konstruktor
         */
        protected ReportData(final String VKNR, final String NAME, final Integer AMBULANT,
            final Integer STATIONAER, final Integer GESAMT, final Integer VORQUARTAL) {

            m_VKNR = VKNR;
            m_NAME = NAME;
            m_AMBULANT = AMBULANT;
            m_STATIONAER = STATIONAER;
            m_GESAMT = GESAMT;
            m_VORQUARTAL = VORQUARTAL;
        }

        /**
         * next
         */
        @Override
        public boolean next() throws JRException {

            // With 4 rows, the index runs 0 to 3 with true, then 4<4 returns false.
            if (++m_nIndex < m_nLen) {
                m_Datum = (ReportData)m_Data.get(m_nIndex);
                return true;
            }
            // After the end there is no current row.
            m_Datum = null;
            return false;
        }

        /**
         * getFieldValue
         */
        @Override
        public Object getFieldValue(final JRField fld) throws JRException {

            // Matches the String.hashCode of the field name against fixed constants, with the name
            // beside each. Unknown names yield null, and Integer values pass through as stored,
            // nulls included.
            switch (fld.getName().hashCode()) {
                case 2636601: // VKNR
                    return m_Datum.m_VKNR;
                case 2388619: // NAME
                    return m_Datum.m_NAME;
                case -1092786182: // AMBULANT
                    return m_Datum.m_AMBULANT;
                case 386623258: // STATIONAER
                    return m_Datum.m_STATIONAER;
                case 2098930259: // GESAMT
                    return m_Datum.m_GESAMT;
                case 1770639153: // VORQUARTAL
                    return m_Datum.m_VORQUARTAL;
                default:
                    return null;
            }
        }

    } // ReportData

} // XPMSADT_FallListe
