/*
 * Builds the DokuAbgabeListe report as one shared instance on the report layout of
 * XPMScheinAbgabeListe. The public addData skips rows while the list is not valid; otherwise it
 * fills one reused ReportData and routes it by m_nFormat. Format 2 writes XML and format 7 writes
 * CSV to m_sDatendatei through an exporter opened with the first row, and any other format feeds a
 * Jasper filler. closeData writes the footer or ends the fill, producing an empty list when no row
 * came, and close drops the output objects and resets the row counters so the instance can build
 * the next list.
 */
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

// Implementierung der Doku-Abgabeliste

public final class XPMDokuAbgabeListe extends AusgabeReport {

    static final long serialVersionUID = 207L;

    /**
     * Static, so every caller of getInstance shares this one list until setInstance replaces it.
     */
    protected static XPMDokuAbgabeListe instance = null;

    /**
     * The single row object that createReportData refills on every call, so a row's values hold
     * only until the next addData.
     */
    private ReportData m_Datum = new ReportData();
    private XPMBaseFiller m_Filler;
    /**
     * Opened on the first XML or CSV row, or by closeData when none came; close only drops the
     * reference.
     */
    private OutputStreamWriter m_Writer;
    private ReportExporter m_Exporter;
    /**
     * Row cursor shared by all ReportData objects, -1 before the first row; ReportData.next
     * advances it against m_nLen.
     */
    private int m_nIndex = -1;
    /**
     * Rows passed to addData since the last close.
     */
    private int m_nLen = 0;

    protected XPMDokuAbgabeListe() throws XPMException {
        //
        // Reportaufruf Parameter:
        // - Name
        // - Breite,
        // - Hoehe
        // - Report der Schein-Abgabeliste
        super("DokuAbgabeListe", 0, 0, XPMScheinAbgabeListe.getInstance().m_Report);
    }

    public static XPMDokuAbgabeListe getInstance() throws XPMException {
        if (instance == null)
            instance = new XPMDokuAbgabeListe();
        return instance;
    }

    public void setInstance() throws XPMException {
        instance = this;
        m_bSerialize = true;
    }

    protected void addData(JRDataSource datum) throws XPMException {

        try {
            // Counted before writing, so a row whose export throws still counts in getDataSize.
            m_nLen++; // Anzahl Einträge in Abgabeliste

            switch (m_nFormat) {
                case 2: // XML
                    // The first XML row opens the data file and writes the header; later rows only
                    // add data.
                    if (m_Writer == null) {
                        m_Writer = new OutputStreamWriter(new BufferedOutputStream(
                            new FileOutputStream(m_sDatendatei)));
                        m_Exporter = new XMLReportExporter();
                        m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
                    }
                    m_Exporter.exportData(m_Writer, m_Report.getFields(), datum);
                    break;

                case 7: // CSV
                    // Same for CSV, with the exporter built from m_sDelimiter.
                    if (m_Writer == null) {
                        m_Writer = new OutputStreamWriter(new BufferedOutputStream(
                            new FileOutputStream(m_sDatendatei)));
                        m_Exporter = new CSVReportExporter(m_sDelimiter);
                        m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
                    }
                    m_Exporter.exportData(m_Writer, m_Report.getFields(), datum);
                    break;

                default:
                    // For other formats, the first row starts the Jasper fill with the report
                    // parameters and yields m_Print; later rows go to dataFill.
                    if (m_Filler == null) {
                        m_Filler = XPMBaseFiller.createFiller(m_Report);
                        m_Print = m_Filler.initFill(m_Parameter, datum);

                    } else {
                        m_Filler.dataFill(datum);
                    }
            }
        } catch (IOException ex) {
            // I/O and report errors both become an XPMException with code 51 carrying the cause's
            // message.
            throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + ex.getMessage(),
                51);
        } catch (JRException ex) {
            throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + ex.getMessage(),
                51);
        }
    }

    public void addData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR,
            String NAME, String GEBURTSDATUM, String QUARTAL,
            String STATUS, String SCHEINART, String KVK) throws XPMException {
        if (m_bValid)
            addData(createReportData(VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM,
                QUARTAL, STATUS, SCHEINART, KVK));
    }

    protected JRDataSource createReportData() {
        // Its constructor resets m_nIndex to -1, so when no row was added (m_nLen 0), next on it
        // returns false at once.
        return (JRDataSource) new ReportData();
    }

    protected JRDataSource createReportData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR,
            String NAME, String GEBURTSDATUM, String QUARTAL,
            String STATUS, String SCHEINART, String KVK) {

        m_Datum.m_VKNR_KTAB = VKNR_KTAB;
        m_Datum.m_KT_NAME = KT_NAME;
        m_Datum.m_FALL_NR = FALL_NR;
        m_Datum.m_NAME = NAME;
        m_Datum.m_GEBURTSDATUM = GEBURTSDATUM;
        m_Datum.m_QUARTAL = QUARTAL;
        m_Datum.m_STATUS = STATUS;
        m_Datum.m_SCHEINART = SCHEINART;
        m_Datum.m_KVK = KVK;

        return (JRDataSource) m_Datum;
    }

    public void closeData() throws XPMException {

        if (m_bValid)
            try {
                // Writes the export footer, or finishes the Jasper fill for other formats. If no
                // record was added, the list is opened here, so that it is written empty.
                if ((m_nFormat == 2) || (m_nFormat == 7)) {
                    if (m_Writer == null) {
                        m_Writer = new OutputStreamWriter(new BufferedOutputStream(
                            new FileOutputStream(m_sDatendatei)));
                        // Format 2 gets the XML exporter and format 7 the CSV one, as in addData.
                        m_Exporter = m_nFormat == 2 ? new XMLReportExporter() : new CSVReportExporter(m_sDelimiter);
                        m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
                    }
                    m_Exporter.exportFooter(m_Writer);

                } else {
                    // No row came, so the fill starts with an empty ReportData only to be closed.
                    if (m_Filler == null) {
                        m_Filler = XPMBaseFiller.createFiller(m_Report);
                        m_Print = m_Filler.initFill(m_Parameter, createReportData());
                    }
                    m_Filler.closeFill();
                }

            } catch (JRException ex) {
                throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                    "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + ex.getMessage(),
                    51);
            } catch (IOException ex) {
                throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                    "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + ex.getMessage(),
                    51);
            }
    }


    public void close() {
        super.close();
        // Only a valid list that produced a Jasper print has a print to delete and a filler to
        // drop.
        if (m_bValid && (m_Print != null)) {
            ((XPMPrint) (Object) m_Print).delete();
            m_Filler = null;
        }
        // XML and CSV only drop their writer and exporter references here.
        if ((m_nFormat == 2) || (m_nFormat == 7)) {
            m_Writer = null;
            m_Exporter = null;
        }
        // Both counters restart so the same instance can build a new list.
        m_nLen = 0;
        m_nIndex = -1;
    }

    public int getDataSize() {
        return m_nLen;
    }


    //
    // Datenbereich
    //

    protected final class ReportData implements JRDataSource, Serializable {

        static final long serialVersionUID = 207L;

        private String m_VKNR_KTAB;
        private String m_KT_NAME;
        private Integer m_FALL_NR;
        private String m_NAME;
        private String m_GEBURTSDATUM;
        private String m_QUARTAL;
        private String m_STATUS;
        private String m_SCHEINART;
        private String m_KVK;


        /**
         * Only resets the shared cursor; the row fields stay null until createReportData fills
         * them.
         */
        protected ReportData() {
            m_nIndex = -1;
        }

        protected ReportData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR,
                String NAME, String GEBURTSDATUM, String QUARTAL,
                String STATUS, String SCHEINART, String KVK) {

            m_VKNR_KTAB = VKNR_KTAB;
            m_KT_NAME = KT_NAME;
            m_FALL_NR = FALL_NR;
            m_NAME = NAME;
            m_GEBURTSDATUM = GEBURTSDATUM;
            m_QUARTAL = QUARTAL;
            m_STATUS = STATUS;
            m_SCHEINART = SCHEINART;
            m_KVK = KVK;
        }

        public boolean next() throws JRException {
            // With one row added (m_nLen 1) and the cursor at -1, the first call moves to 0 and
            // returns true; the second moves to 1 and returns false.
            return (++m_nIndex < m_nLen) ? true : false;
        }

        public Object getFieldValue(JRField field) throws JRException {

            // Dispatches on String.hashCode of the field name against the values named in the
            // comments; any other name falls through to null.
            switch (field.getName().hashCode()) {
                case (-312019824): // VKNR_KTAB
                    return (Object) m_VKNR_KTAB;
                case (338271137): // KT_NAME
                    return (Object) m_KT_NAME;
                case ( -365811448): // FALL_NR
                    return (Object) m_FALL_NR;
                case (2388619): // NAME
                    return (Object) m_NAME;
                case (-1396953777): // GEBURTSDATUM
                    return (Object) m_GEBURTSDATUM;
                case (1369386506): // QUARTAL
                    return (Object) m_QUARTAL;
                case (-1839152142): // STATUS
                    return (Object) m_STATUS;
                case (-1664684079): // SCHEINART
                    return (Object) m_SCHEINART;
                case (74816): // KVK
                    return (Object) m_KVK;
                default:
            }
            return (Object) null;
        }
    }

    //
    // Speicherverwaltung
    //

    public void unload(Field field) throws IllegalAccessException {
        // Sets the given reflected field of this object to null; Field.set throws
        // IllegalAccessException when the field cannot be written.
        field.set(this, (Object) null);
    }
}
