/*
 * Collects check findings as rows of group, error number and message, and hands them to a
 * JasperReports layout through the inner ReportData data source. A run calls getInstance, then
 * setInstance, which makes this object the shared instance and gives it an empty list, then
 * addData once for each finding. createReportData() then records the row count and rewinds the
 * cursor. After that, next and getFieldValue walk the list through the outer m_nIndex, m_nLen and
 * m_Datum fields. close empties the list and resets the cursor for the next run.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

final public class XPMFehlerListe extends AusgabeReport
{
    /**
     * Created on the first getInstance call and replaced whenever setInstance runs on another
     * object.
     */
    protected static XPMFehlerListe instance = null;

    /**
     * Row at the cursor: null before the first next() and after next() returns false, so
     * getFieldValue needs a preceding next() that returned true.
     */
    private ReportData m_Datum;
    /**
     * Null until setInstance runs, so addData and getDataSize must come after it; close skips
     * clearing while it is still null.
     */
    private ArrayList<JRDataSource> m_Data;
    /**
     * Starts at -1 so that the first next() pre-increments it to 0, the first row.
     */
    private int m_nIndex = -1;
    private int m_nLen = 0;
    static final long serialVersionUID = 207L;


	/**
	 * constructor
	 */
	protected XPMFehlerListe() throws XPMException 
	{
		// The layout path is relative to the process working directory.
		super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml");
	}


	public static XPMFehlerListe getInstance() throws XPMException
	{
		if (instance == null)
			instance = new XPMFehlerListe();
		return instance;
	}


	public void setInstance() throws XPMException
	{
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}


	protected void addData(JRDataSource source) throws XPMException
	{
		// Anything added here must be a ReportData, because next() casts every element to that
		// type.
		m_Data.add(source);
	}


	public void addData(Object gruppe, String fehlerNr, String meldung)
	{
		// If the inherited m_bValid flag is false, the finding is dropped without notice.
		if (m_bValid)
			m_Data.add(createReportData(gruppe, fehlerNr, meldung));
	}


	protected JRDataSource createReportData()
	{
		return new ReportData();
	}


    protected JRDataSource createReportData(Object gruppe, String fehlerNr, String meldung)
    {
        return new ReportData(gruppe, fehlerNr, meldung);
    }


	public void close()
	{
		super.close();

		if (m_Data != null)
			m_Data.clear();

		m_nLen    = 0;
		m_nIndex  = -1;
	}


	public int getDataSize()
	{
		return m_Data.size();
	}


	public void unload(Field field) throws IllegalAccessException
	{
		field.set(this, null);
	}


    protected final class ReportData implements JRDataSource, Serializable
    {
        private Object m_GRUPPE;
        private String m_FEHLER_NR;
        private String m_MELDUNG;
        static final long serialVersionUID = 207L;


        /**
         * constructor
         */
        protected ReportData()
        {
            // Records the count at this moment: with three rows added, m_nLen is 3 and next()
            // succeeds three times. Rows added later are not visited until another cursor is
            // created.
            m_nLen   = m_Data.size();
            m_nIndex = -1;
        }


        protected ReportData(Object gruppe, String fehlerNr, String meldung)
        {
                    m_GRUPPE = gruppe;
                m_FEHLER_NR = fehlerNr;
                   m_MELDUNG = meldung;
        }



		/**
		 * Check whether a next item exists in the data source
		 */
		public boolean next() throws JRException
        {
			if (++m_nIndex < m_nLen)
			{
			    m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			else
			{
				m_Datum = null;
				return false;
			}
		}


		/**
		 * return the value of the field
		 */
		public Object getFieldValue(JRField field) throws JRException 
		{
			String fieldName = field.getName();
    		Object value = null;

    		switch (fieldName.hashCode())
			{
			    case -255101325:    // FEHLER_NR
			        switch (m_nFormat)
			        {
			            case 4:
			            case 5:
			                // Example: in format 4 or 5, a number containing "F*" or "A*" is
			                // returned wrapped in a style tag with a bold Helvetica PDF font.
			                // Other numbers and other formats return the raw string.
			                if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1  ||
			                    m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
			                    value = "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
			                else
			                    value = m_Datum.m_FEHLER_NR;
			                break;
			            default:
			                value = m_Datum.m_FEHLER_NR;
			                break;
                    }
			        break;
			    case 2111010107:    // GRUPPE
                    // The group object must be non-null, since toString is called on it.
                    value = m_Datum.m_GRUPPE.toString();
                    break;
			    case 1666015678:    // MELDUNG
    				value = m_Datum.m_MELDUNG;
    				break;
			}
    		// A field name that matches no case yields null.
    		return value;
		}
    }
}
