package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * The Class XPMStatistikListe.
 */
public final class XPMStatistikListe extends AusgabeReport {

    /** The instance. */
    protected static XPMStatistikListe instance = null;

    /** The Constant serialVersionUID. */
    static final long serialVersionUID = 207L;

    /**
     * The Class ReportData.
     */
    protected final class ReportData implements JRDataSource, Serializable {
        
        /** The Constant serialVersionUID. */
        static final long serialVersionUID = 207L;
        
        /** The m GRUPPE. */
        private Object m_GRUPPE;
        
        /** The m FEHLER_NR. */
        private String m_FEHLER_NR;
        
        /** The m ANZAHL. */
        private String m_ANZAHL;
        
        /** The m FEHLER_TEXT. */
        private String m_FEHLER_TEXT;

        /**
         * Instantiates a new report data.
         */
        protected ReportData() {
            // The no-argument row acts as the cursor over the whole list: it snapshots the list
            // size when created, so rows added afterwards are not visited by this cursor.
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }

        /**
         * Instantiates a new report data.
         *
         * @param GRUPPE the gruppe
         * @param FEHLER_NR the fehler nr
         * @param ANZAHL the anzahl
         * @param FEHLER_TEXT the fehler text
         */
        protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
            m_GRUPPE      = GRUPPE;
            m_FEHLER_NR   = FEHLER_NR;
            m_ANZAHL      = ANZAHL;
            m_FEHLER_TEXT = FEHLER_TEXT;
        }

        /**
         * Next.
         *
         * @return true, if successful
         * @throws JRException the JR exception
         */
        @Override
        public boolean next() throws JRException {
            // The index and length live on the outer report, so every ReportData of this report
            // shares one cursor; the pre-increment makes the first call land on index 0.
            if (++m_nIndex < m_nLen) {
                // Every entry in the list is assumed to be a ReportData; any other JRDataSource
                // put in through addData(JRDataSource) fails this cast.
                m_Datum = (ReportData) m_Data.get(m_nIndex);
                return true;
            }
            // Clearing the current row after the end means a later getFieldValue call throws a
            // NullPointerException instead of repeating the last row.
            m_Datum = null;
            return false;
        }

        /**
         * Gets the field value.
         *
         * @param jrField the jr field
         * @return the field value
         * @throws JRException the JR exception
         */
        @Override
        public Object getFieldValue(JRField jrField) throws JRException {
            // The switch is on the hash code of the field name, not on the name itself, so
            // renaming a report field means recomputing its case constant. Any unknown name yields
            // null.
            switch (jrField.getName().hashCode()) {
            case 2111010107:
                // Values come from the current row held by the outer report, not from this object,
                // so the cursor object itself carries no row data.
                return m_Datum.m_GRUPPE;
            case -255101325:
                return m_Datum.m_FEHLER_NR;
            case 1935675416:
                return m_Datum.m_ANZAHL;
            case -339068388:
                return m_Datum.m_FEHLER_TEXT;
            default:
                return null;
            }
        }
    }

    /** The m datum. */
    private ReportData m_Datum;

    /** The m data. */
    private ArrayList<JRDataSource> m_Data;

    /** The m n index. */
    private int m_nIndex = -1;

    /** The m n len. */
    private int m_nLen = 0;

    /**
     * Instantiates a new XPM statistik liste.
     *
     * @throws XPMException the XPM exception
     */
    protected XPMStatistikListe() throws XPMException {
        // The report reads its layout from a relative path, so it depends on the working directory
        // at run time.
        super("StatistikListe", 3, 0, "./target/additional_common_files/FehlerStatistik.jrxml");
    }

    // Singleton
    /**
     * Gets the single instance of XPMStatistikListe.
     *
     * @return single instance of XPMStatistikListe
     * @throws XPMException the XPM exception
     */
    public static XPMStatistikListe getInstance() throws XPMException {
        // The lazy creation is not synchronized, so two threads calling this at the same moment
        // can each build an instance.
        if (instance == null) {
            instance = new XPMStatistikListe();
        }
        return instance;
    }

    /**
     * Sets the instance.
     *
     * @throws XPMException the XPM exception
     */
    public void setInstance() throws XPMException {
        instance = this;
        // The row list exists only after setInstance; addData and getDataSize throw a
        // NullPointerException before it is called.
        m_Data   = new ArrayList<>();
    }

    /**
     * Adds a line to the report.
     * 
     * @param datum Line
     * @throws XPMException the XPM exception
     */
    protected void addData(JRDataSource datum) throws XPMException {
        m_Data.add(datum);
    }

    /**
     * Adds the data.
     *
     * @param GRUPPE the gruppe
     * @param FEHLER_NR the fehler nr
     * @param ANZAHL the anzahl
     * @param FEHLER_TEXT the fehler text
     */
    public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
        // Rows are dropped without notice while the report is not valid.
        if (m_bValid) {
            m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
        }
    }

    /**
     * Creates the report data.
     *
     * @return the JR data source
     */
    protected JRDataSource createReportData() {
        return new ReportData();
    }

    /**
     * Creates the report data.
     *
     * @param GRUPPE the gruppe
     * @param FEHLER_NR the fehler nr
     * @param ANZAHL the anzahl
     * @param FEHLER_TEXT the fehler text
     * @return the JR data source
     */
    protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
        return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
    }

    /**
     * Close.
     */
    @Override
    public void close() {
        super.close();
        // The list may still be null if setInstance was never called, so it is only cleared when
        // present.
        if (m_Data != null) {
            m_Data.clear();
        }
        // The cursor is reset so that a later pass starts again from the first row.
        m_nLen   = 0;
        m_nIndex = -1;
    }

    /**
     * Gets the data size.
     *
     * @return the data size
     */
    public int getDataSize() {
        return m_Data.size();
    }

    /**
     * Unload.
     *
     * @param field the field
     * @throws IllegalAccessException the illegal access exception
     */
    public void unload(Field field) throws IllegalAccessException {
        // The field is reflectively set to null on this object; it must be non-static and
        // accessible, otherwise IllegalAccessException is thrown.
        field.set(this, null);
    }
}
