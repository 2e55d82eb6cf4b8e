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
 * The Class XPMUeScheinPlusAbgabeListe.
 */
public final class XPMUeScheinPlusAbgabeListe extends AusgabeReport {

    /** The instance. */
    protected static XPMUeScheinPlusAbgabeListe instance = null;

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
            // This row and its cursor share the index on the outer report; next() only counts
            // through the added rows, never changing field values.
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
            // Only the count is walked; the field values stay as the single shared row last held
            // them.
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
            // The switch is on the hash code of the field name, so renaming a field means
            // recomputing its constant. Unknown names return null.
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
     * Instantiates a new XPM uschein plus abgabe liste.
     *
     * @throws XPMException the XPM exception
     */
    protected XPMUeScheinPlusAbgabeListe() throws XPMException {
        // The layout is borrowed from the XPMScheinAbgabeListe singleton, which gets created here
        // if it does not exist yet.
        super("UeScheinPlusAbgabeListe", 0, 0, XPMScheinAbgabeListe.getInstance().m_Report);
    }

    // Singleton
    /**
     * Gets the single instance of XPMUeScheinPlusAbgabeListe.
     *
     * @return single instance of XPMUeScheinPlusAbgabeListe
     * @throws XPMException the XPM exception
     */
    public static XPMUeScheinPlusAbgabeListe getInstance() throws XPMException {
        if (instance == null) {
            instance = new XPMUeScheinPlusAbgabeListe();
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
        // Rows are streamed out rather than kept in memory; only the count in m_nLen remembers how
        // many there were.
        m_bSerialize = true;
    }

    /**
     * Adds a line to the report.
     *
     * @param datum Line
     * @throws XPMException the XPM exception
     */
    protected void addData(JRDataSource datum) throws XPMException {
        try {
            // The row is counted before the write, so one that fails while writing still counts.
            m_nLen++;
            switch (m_nFormat) {
            case 2:
                // The output file and its header are created when the first row arrives; with zero
                // rows closeData creates them.
                if (m_Writer == null) {
                    m_Writer   = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
                    m_Exporter = new XMLReportExporter();
                    m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
                }
                m_Exporter.exportData(m_Writer, m_Report.getFields(), datum);
                break;
            case 7:
                // Delimited text output, opened lazily the same way as the XML case.
                if (m_Writer == null) {
                    m_Writer   = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
                    m_Exporter = new CSVReportExporter(m_sDelimiter);
                    m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
                }
                m_Exporter.exportData(m_Writer, m_Report.getFields(), datum);
                break;
            default:
                // The first row creates the filler and the print object; each later row is added
                // to that running fill.
                if (m_Filler == null) {
                    m_Filler = XPMBaseFiller.createFiller(m_Report);
                    m_Print  = m_Filler.initFill(m_Parameter, datum);
                } else {
                    m_Filler.dataFill(datum);
                }
                break;
            }
        } catch (IOException ex) {
            // Both failure kinds are reported as the same XPMException with code 51 and the
            // cause's message.
            throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"+ex.getMessage(), 51);
        } catch (JRException ex) {
            throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"+ex.getMessage(), 51);
        }
    }

    /**
     * Adds the data.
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
            // The shared row object is overwritten on every call and passed on immediately, so it
            // must be used before the next call.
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
     * Creates the report data.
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
        // The one m_Datum instance is reused and overwritten, so earlier returned references
        // change along with it.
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
     * Close data.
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
     * Close.
     */
    @Override
    public void close() {
        super.close();
        // The print object is deleted and the filler dropped only when the report is valid.
        if (m_bValid && m_Print != null) {
            ((XPMPrint) (Object) m_Print).delete();
            m_Filler = null;
        }
        // The writer is released without being closed here.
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
        // This counts every row passed in, including ones whose write failed.
        return m_nLen;
    }

    /**
     * Unload.
     *
     * @param field the field
     * @throws IllegalAccessException the illegal access exception
     */
    public void unload(Field field) throws IllegalAccessException {
        // The field is set to null on this object by reflection; it must be accessible and
        // non-static.
        field.set(this, null);
    }
}
