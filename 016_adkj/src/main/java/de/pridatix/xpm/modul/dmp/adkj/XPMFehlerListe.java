/*
 * Collects validation errors as rows of group, error number and message, and serves them to
 * JasperReports as a data source. One shared object comes from getInstance, and setInstance must
 * run first because only it creates the row list. A ReportData made by the no-argument
 * createReportData walks the rows through cursor fields held on the outer object. close empties
 * the list and rewinds that cursor.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Fehlerliste
 *
 */

public final class XPMFehlerListe
    extends AusgabeReport
{
    /**
     * Members
     */
    protected static XPMFehlerListe instance = null;
    static final long	serialVersionUID = 207L;

    private ReportData m_Datum;
    private ArrayList<JRDataSource> m_Data;
    /**
     * Cursor shared by all ReportData objects of this instance; -1 means no row has been read yet.
     */
    private int m_nIndex = -1;
    private int m_nLen = 0;

    /**
     * Single instance...
     */
    protected XPMFehlerListe()
        throws XPMException
    {
        super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml");
    }

    /**
     * Return this instance pointer...
     */
    public static XPMFehlerListe getInstance()
        throws XPMException
    {
        // Created lazily, and later calls return the same object, so stored rows carry over
        // between callers until close.
        if (instance == null)
            instance = new XPMFehlerListe();
        return instance;
    }

    /**
     * setInstance.
     */
    public void setInstance()
        throws XPMException
    {
        instance = this;
        m_Data = new ArrayList<JRDataSource>();
    }

    /**
     * addData
     */
    protected void addData(JRDataSource datum)
        throws XPMException
    {
        m_Data.add(datum);
    }

    /**
     * addData
     */
    public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
    {
        // Rows are kept only while the inherited m_bValid flag is set; otherwise the call does
        // nothing.
        if (m_bValid)
            m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
    }

    /**
     * createReportData
     */
    protected JRDataSource createReportData()
    {
        // Its constructor snapshots the current row count, so rows added after this call are never
        // iterated.
        return new ReportData();
    }

    /**
     * createReportData
     */
    protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
    {
        return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
    }

    /**
     * close.
     */
    public void close()
    {
        super.close();
        // Guards against close running before setInstance has created the list.
        if (m_Data != null)
            m_Data.clear();
        m_nLen = 0;
        m_nIndex = -1;
    }

    /**
     * getDataSize.
     */
    public int getDataSize()
    {
        return m_Data.size();
    }

    /**
     * unload.
     */
    public void unload(Field field)
        throws IllegalAccessException
    {
        // Writes null into the given field of this object by reflection.
        field.set(this, null);
    }

    /**
     * Inner class
     */
    protected final class ReportData
        implements JRDataSource, Serializable
    {
        static final long	serialVersionUID = 207L;

        private Object m_GRUPPE;
        private String m_FEHLER_NR;
        private String m_MELDUNG;

        /**
         * ReportData Constructor
         */
        protected ReportData()
        {
            // Example: with three rows stored, m_nLen becomes 3, so next() returns true for
            // indices 0, 1 and 2 and false on the fourth call.
            m_nLen = m_Data.size();
            // Index for next()...
            m_nIndex = -1;
        }

        /**
         * ReportData Constructor
         */
        protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
        {
            m_GRUPPE = GRUPPE;
            m_FEHLER_NR = FEHLER_NR;
            m_MELDUNG = MELDUNG;
        }

        /**
         * next.
         */
        public boolean next()
            throws JRException
        {
            // The cast requires every stored entry to be a ReportData; any other JRDataSource
            // passed to addData fails here with ClassCastException.
            if (++m_nIndex < m_nLen)
            {
                m_Datum = (ReportData) m_Data.get(m_nIndex);
                return true;
            }
            m_Datum = null;
            return false;
        }

        /**
         * getFieldValue.
         */
        public Object getFieldValue(JRField field)
            throws JRException
        {
            // Fields are matched by the String hash of their name, and any unmatched name yields
            // null.
            switch (field.getName().hashCode())
            {
                case 1666015678:
                    return m_Datum.m_MELDUNG;
                case 2111010107:
                    // A null group throws NullPointerException here, because toString is called on
                    // it.
                    return m_Datum.m_GRUPPE.toString();
                case -255101325:
                    switch (m_nFormat)
                    {
                        case 4:
                        case 5:
                            if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
                                return m_Datum.m_FEHLER_NR;
                    }
                    return m_Datum.m_FEHLER_NR;
                default:
                    return null;
            }
        }
    }
}
