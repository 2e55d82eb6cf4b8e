/*
 * Holds error rows of group, error number and message for the report defined in
 * DMP_GEFehlerListe.xml, and hands them to JasperReports as a JRDataSource. Call setInstance
 * first, because it registers this object as the shared instance and is the only place the row
 * list is created; getDataSize or storing a row before it meets a null list. After rows are added,
 * createReportData() returns a cursor that moves through the list using index fields of the outer
 * object. close clears the rows and resets the index.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Fehlerliste Asatz
 *
 */

public final class XPMFehlerListeAsatz extends AusgabeReport {
    /**
     * Set either by getInstance on first use or by setInstance.
     */
    protected static  XPMFehlerListeAsatz instance = null;
    final static long serialVersionUID = 207;

    private ReportData m_Datum;

    private ArrayList <JRDataSource> m_Data;
    /**
     * Shared by every ReportData cursor of this object, so only one walk over the rows can be in
     * progress at a time.
     */
    private int m_nIndex = -1, m_nLen = 0;


    protected XPMFehlerListeAsatz() throws XPMException {
        super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_GEFehlerListe.xml");
    }

    public  static  XPMFehlerListeAsatz getInstance() throws XPMException {
        if (instance == null)
            instance = new XPMFehlerListeAsatz();
        return instance;
    }

    public void setInstance () throws XPMException {
        instance = this;
        // Any rows collected before are lost with the old list.
        m_Data = new ArrayList <JRDataSource> ();
    }

    protected void addData(JRDataSource datum) throws XPMException {
        m_Data.add(datum);
    }

    /**
     * Adds the row only when the inherited m_bValid flag is true.
     */
    public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
        // KEINE AUSGABE?
        if (m_bValid)
            m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
    }

    protected JRDataSource createReportData() {
        return new ReportData();
    }
    protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
        return new ReportData (GRUPPE, FEHLER_NR, MELDUNG);
    }

    public void close() {
        super.close();
        if (m_Data != null)
            m_Data.clear();
        m_nLen = 0;
        m_nIndex = -1;
    }

    public int getDataSize() {
        return m_Data.size();
    }

    public void unload(Field field) throws IllegalAccessException {
        field.set(this, null);
    }

    protected final class ReportData implements JRDataSource, Serializable {
        final static long serialVersionUID = 207;
        private Object m_GRUPPE;
        private String m_FEHLER_NR, m_MELDUNG;

        protected ReportData () {
            // Fixes the number of rows to visit at creation time and rewinds; for 2 rows, next
            // returns true twice, then returns false and sets m_Datum to null.
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }
        // Übertragung einzelner Validierungsfehler
        protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
            m_GRUPPE = GRUPPE;
            m_FEHLER_NR = FEHLER_NR;
            m_MELDUNG = MELDUNG;
        }

        public boolean next() throws JRException {
            if (++ m_nIndex < m_nLen) {
                // Casts each entry to ReportData; an entry of another JRDataSource type throws
                // ClassCastException here.
                m_Datum = (ReportData) m_Data.get(m_nIndex);
                return true;
            } else {
                m_Datum = null;
                return false;
            }
        }

        public Object getFieldValue(JRField field) throws JRException {
            // Dispatches on the hash of the field name and reads the current row in m_Datum; a
            // hash that matches no case gives null.
            switch(field.getName().hashCode()) {
                case 2111010107://  GRUPPE
                    // Calls toString, so a null group in the current row throws
                    // NullPointerException.
                    return m_Datum.m_GRUPPE.toString();
                case -255101325://  FEHLER_NR
                    switch (m_nFormat) {
                        case 4:
                        case 5:
                            if (m_Datum.m_FEHLER_NR.indexOf("F*")!= -1 || m_Datum.m_FEHLER_NR.indexOf("A*")!= -1)
                                return m_Datum.m_FEHLER_NR;
                            else
                                return m_Datum.m_FEHLER_NR;
                        default:
                            return m_Datum.m_FEHLER_NR;
                    }
                case 1666015678://  MELDUNG
                    return m_Datum.m_MELDUNG;
                default:
                    return null;
            }
        }
    }
}
