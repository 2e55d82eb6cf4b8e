package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.CSVReportExporter;
import de.pridatix.xpm.core.io.ReportExporter;
import de.pridatix.xpm.core.io.XMLReportExporter;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Field;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.XPMPrint;
import net.sf.jasperreports.engine.fill.XPMBaseFiller;

/**
 * The Class XPMUeScheinAbgabeListe.
 */
public final class XPMUeScheinAbgabeListe extends AusgabeReport {

    /** The instance. */
    protected static XPMUeScheinAbgabeListe instance = null;

    static final long serialVersionUID = 207L;

    /**
     * The Class ReportData.
     */
    protected final class ReportData implements JRDataSource, Serializable {
        
        /** The Constant serialVersionUID. */
        static final long serialVersionUID = 207L;
        
        /** The m vknr ktab. */
        private String m_VKNR_KTAB;
        
        /** The m KT_NAME. */
        private String m_KT_NAME;
        
        /** The m FALL_NR. */
        private Integer m_FALL_NR;
        
        /** The m name. */
        private String m_NAME;
        
        /** The m geburtsdatum. */
        private String m_GEBURTSDATUM;
        
        /** The m quartal. */
        private String m_QUARTAL;
        
        /** The m status. */
        private String m_STATUS;
        
        /** The m scheinart. */
        private String m_SCHEINART;
        
        /** The m KVK. */
        private String m_KVK;

        /**
         * Instantiates a new report data.
         */
        protected ReportData() {
            // This row and its cursor share the index on the outer report; next() only counts up
            // to the number of rows added and never moves field values.
            m_nIndex = -1;
        }

        /**
         * Instantiates a new report data.
         *
         * @param VKNR_KTAB the vknr ktab
         * @param KT_NAME the kt name
         * @param FALL_NR the fall nr
         * @param NAME the name
         * @param GEBURTSDATUM the geburtsdatum
         * @param QUARTAL the quartal
         * @param STATUS the status
         * @param SCHEINART the scheinart
         * @param KVK the kvk
         */
        protected ReportData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR, String NAME, String GEBURTSDATUM, String QUARTAL, String STATUS, String SCHEINART, String KVK) {
            m_VKNR_KTAB   = VKNR_KTAB;
            m_KT_NAME     = KT_NAME;
            m_FALL_NR     = FALL_NR;
            m_NAME        = NAME;
            m_GEBURTSDATUM = GEBURTSDATUM;
            m_QUARTAL     = QUARTAL;
            m_STATUS      = STATUS;
            m_SCHEINART   = SCHEINART;
            m_KVK         = KVK;
        }

        /**
         * Next.
         *
         * @return true, if successful
         * @throws JRException the JR exception
         */
        @Override
        public boolean next() throws JRException {
            // Only the count is walked here; the field values are whatever the single shared row
            // last held.
            if (++m_nIndex < m_nLen) {
                return true;
            }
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
            // The switch is on the hash code of the field name, so renaming a report field means
            // recomputing its case constant. Unknown names yield null.
            switch (jrField.getName().hashCode()) {
            case -312019824:
                return m_VKNR_KTAB;
            case 338271137:
                return m_KT_NAME;
            case -365811448:
                return m_FALL_NR;
            case 2388619:
                return m_NAME;
            case -1396953777:
                return m_GEBURTSDATUM;
            case 1369386506:
                return m_QUARTAL;
            case -1839152142:
                return m_STATUS;
            case -1664684079:
                return m_SCHEINART;
            case 74816:
                return m_KVK;
            default:
                return null;
            }
        }
    }

    /** The m datum. */
    private ReportData m_Datum = new ReportData();

    /** The m filler. */
    private XPMBaseFiller m_Filler;

    /** The m writer. */
    private OutputStreamWriter m_Writer;

    /** The m exporter. */
    private ReportExporter m_Exporter;

    /** The m n index. */
    private int m_nIndex = -1;

    /** The m n len. */
    private int m_nLen = 0;

    /**
     * Instantiates a new XPM uschein abgabe liste.
     *
     * @throws XPMException the XPM exception
     */
    protected XPMUeScheinAbgabeListe() throws XPMException {
        // The layout is taken from the XPMScheinAbgabeListe singleton, so building this report
        // first creates that one.
        super("UeScheinAbgabeListe", 0, 0, XPMScheinAbgabeListe.getInstance().m_Report);
    }

    // Singleton
    /**
     * Gets the single instance of XPMUeScheinAbgabeListe.
     *
     * @return single instance of XPMUeScheinAbgabeListe
     * @throws XPMException the XPM exception
     */
    public static XPMUeScheinAbgabeListe getInstance() throws XPMException {
        if (instance == null) {
            instance = new XPMUeScheinAbgabeListe();
        }
        return instance;
    }

    /**
     * Sets the instance.
     *
     * @throws XPMException the XPM exception
     */
    public void setInstance() throws XPMException {
        instance   = this;
        // Rows are streamed out as they arrive rather than collected, which is why the count below
        // is the only record of how many rows were added.
        m_bSerialize = true;
    }

    /**
     * Adds a line into the current report.
     * 
     * @param datum Line
     * @throws XPMException the XPM exception
     */
    protected void addData(JRDataSource datum) throws XPMException {
        try {
            // The count goes up before the write, so a row whose write throws is still counted.
            m_nLen++;
            switch (m_nFormat) {
            case 2:
                // The file and exporter are opened lazily on the first row; with no rows closeData
                // opens them.
                if (m_Writer == null) {
                    m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
                    m_Exporter = new XMLReportExporter();
                    m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
                }
                m_Exporter.exportData(m_Writer, m_Report.getFields(), datum);
                break;
            // Same flow as the XML case, but the rows are written as delimited text using the
            // configured delimiter.
            case 7:
                if (m_Writer == null) {
                    m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
                    m_Exporter = new CSVReportExporter(m_sDelimiter);
                    m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
                }
                m_Exporter.exportData(m_Writer, m_Report.getFields(), datum);
                break;
            default:
                // The first row starts the fill and creates the print object; every later row is
                // appended to that same fill.
                if (m_Filler == null) {
                    m_Filler = XPMBaseFiller.createFiller(m_Report);
                    m_Print  = m_Filler.initFill(m_Parameter, datum);
                } else {
                    m_Filler.dataFill(datum);
                }
                break;
            }
        } catch (IOException ex) {
            // IO and report errors both become the same XPMException with code 51, with the
            // cause's message appended.
            throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"+ex.getMessage(), 51);
        } catch (JRException ex) {
            throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"+ex.getMessage(), 51);
        }
    }

    /**
     * Adds a line into the current report.
     *
     * @param VKNR_KTAB the vknr ktab
     * @param KT_NAME the kt name
     * @param FALL_NR the fall nr
     * @param NAME the name
     * @param GEBURTSDATUM the geburtsdatum
     * @param QUARTAL the quartal
     * @param STATUS the status
     * @param SCHEINART the scheinart
     * @param KVK the kvk
     * @throws XPMException the XPM exception
     */
    public void addData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR, String NAME, String GEBURTSDATUM, String QUARTAL, String STATUS, String SCHEINART, String KVK) throws XPMException {
        if (m_bValid) {
            // The one shared row object is refilled and handed on at once, so each row must be
            // consumed before the next call overwrites it.
            addData(createReportData(VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM, QUARTAL, STATUS, SCHEINART, KVK));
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
     * Creates a line for the report.
     *
     * @param VKNR_KTAB the vknr ktab
     * @param KT_NAME the kt name
     * @param FALL_NR the fall nr
     * @param NAME the name
     * @param GEBURTSDATUM the geburtsdatum
     * @param QUARTAL the quartal
     * @param STATUS the status
     * @param SCHEINART the scheinart
     * @param KVK the kvk
     * @return the JR data source
     */
    protected JRDataSource createReportData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR, String NAME, String GEBURTSDATUM, String QUARTAL, String STATUS, String SCHEINART, String KVK) {
        // No new object is made per row: the single m_Datum is overwritten, so a caller holding an
        // earlier result sees the new values.
        m_Datum.m_VKNR_KTAB   = VKNR_KTAB;
        m_Datum.m_KT_NAME     = KT_NAME;
        m_Datum.m_FALL_NR     = FALL_NR;
        m_Datum.m_NAME        = NAME;
        m_Datum.m_GEBURTSDATUM = GEBURTSDATUM;
        m_Datum.m_QUARTAL     = QUARTAL;
        m_Datum.m_STATUS      = STATUS;
        m_Datum.m_SCHEINART   = SCHEINART;
        m_Datum.m_KVK         = KVK;
        return m_Datum;
    }

    /**
     * Finishes the report.
     *
     * @throws XPMException the XPM exception
     */
    public void closeData() throws XPMException {
        if (m_bValid) {
            try {
                // If no row was added, the list is opened here, so that it is written empty.
                if (m_nFormat == 2 || m_nFormat == 7) {
                    if (m_Writer == null) {
                        m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
                        m_Exporter = m_nFormat == 2 ? new XMLReportExporter() : new CSVReportExporter(m_sDelimiter);
                        m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
                    }
                    m_Exporter.exportFooter(m_Writer);
                } else {
                    if (m_Filler == null) {
                        m_Filler = XPMBaseFiller.createFiller(m_Report);
                        m_Print = m_Filler.initFill(m_Parameter, createReportData());
                    }
                    m_Filler.closeFill();
                }
            } catch (JRException ex) {
                throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"+ex.getMessage(), 51);
            } catch (IOException ex) {
                throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"+ex.getMessage(), 51);
            }
        }
    }

    /**
     * Finishes the all.
     */
    @Override
    public void close() {
        super.close();
        // The print object is deleted only while the report is valid; in that case the filler is
        // dropped as well, so a new run starts a fresh fill.
        if (m_bValid && m_Print != null) {
            ((XPMPrint) (Object) m_Print).delete();
            m_Filler = null;
        }
        // The writer reference is dropped but not closed here, so its buffered output depends on
        // what the exporter footer or the superclass does with it.
        if (m_nFormat == 2 || m_nFormat == 7) {
            m_Writer   = null;
            m_Exporter = null;
        }
        m_nLen = 0;
        m_nIndex = -1;
    }

    /**
     * Gets the data size.
     *
     * @return the data size
     */
    public int getDataSize() {
        // This is the number of rows passed in, not the number held in memory, since rows are
        // written out as they come.
        return m_nLen;
    }

    /**
     * Unload.
     *
     * @param field the field
     * @throws IllegalAccessException the illegal access exception
     */
    public void unload(Field field) throws IllegalAccessException {
        // The field is reflectively set to null on this object; it must be accessible and
        // non-static.
        field.set(this, null);
    }
}
