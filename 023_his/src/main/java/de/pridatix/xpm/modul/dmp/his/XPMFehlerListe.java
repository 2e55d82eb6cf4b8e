/*
 * Collects error rows (group, number, message) in a list and serves them to JasperReports as a
 * data source through one shared instance. Callers call setInstance to create the list, add rows
 * with addData, then get a cursor from createReportData(). That cursor walks the list through
 * index and length fields held by the outer object, so only one pass runs at a time. close empties
 * the list and resets the cursor.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListe extends AusgabeReport 
{
	/**
	 * Created lazily by getInstance; setInstance replaces it with the calling object.
	 */
	protected static XPMFehlerListe	instance = null;
	static final long serialVersionUID = 207L;

	/**
	 * Row chosen by next() and read by getFieldValue; it is null after the last row.
	 */
	private ReportData					m_Datum;
	private ArrayList<JRDataSource>		m_Data;
	/**
	 * Cursor position and row count live in the outer object, so every ReportData shares the same
	 * pass.
	 */
	private int							m_nIndex = -1;
	private int							m_nLen   =  0;
	
	protected XPMFehlerListe() throws XPMException
	{
		super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml");
	}

	public static XPMFehlerListe getInstance() throws XPMException
	{
		if (instance == null)
		{
			instance = new XPMFehlerListe();
		}

		return instance;
	}

	public void setInstance() throws XPMException
	{
		instance = this;
		// The list exists only after this call, so setInstance must come before addData,
		// getDataSize or creating a cursor.
		m_Data = new ArrayList<>(); 
	}

	protected void addData(JRDataSource Datum) throws XPMException
	{
		m_Data.add(Datum);
	}

	public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		// Rows are dropped silently while the inherited m_bValid flag is false.
		if(m_bValid)
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
	}

	protected JRDataSource createReportData()
	{
		return new ReportData();
	}
	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}

	@Override
	public void close()
	{
		super.close();
		if (m_Data != null)
			m_Data.clear();
		// Index -1 means before the first row, so the next cursor starts from the beginning.
		m_nIndex = -1;
		m_nLen   =  0;
	} 
	
	public int getDataSize()
	{
		return m_Data.size();
	}
	
	// Feld per Reflection freigeben
	public void unload(Field field) throws IllegalAccessException
	{
		// Throws IllegalAccessException if the field is not accessible from here.
		field.set(this, null);
	}
	
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
        
            private Object m_GRUPPE;
	    private String m_FEHLER_NR;
            private String m_MELDUNG;
 

		protected ReportData()
		{
			m_nIndex = -1;
			// The row count is taken once here, so rows added later are not visited by this
			// cursor.
			m_nLen   = m_Data.size();
		}

            protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
		{
                    m_GRUPPE    = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG   = MELDUNG;
		}
		
		@Override
		public boolean next() throws JRException
		{
			// Example with two rows: calls return true at index 0 and 1, and the third call
			// reaches 2, clears m_Datum and returns false.
			if(++m_nIndex < m_nLen)
			{
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}

		@Override
		public Object getFieldValue(JRField field) throws JRException
		{
			// Any other field name yields null.
			switch(field.getName().hashCode())
			{
			case 2111010107: // GRUPPE   
				return m_Datum.m_GRUPPE.toString();
				
			case 1666015678: // MELDUNG   
				return m_Datum.m_MELDUNG;
	
			case -255101325: // FEHLER_NR
				// In formats 4 and 5, numbers containing F* or A* are wrapped in bold style
				// markup; others fall through to the plain value.
				switch(m_nFormat)
				{
				case 4:
				case 5:
					if(m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
						return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
				default:
					return m_Datum.m_FEHLER_NR;
				}
					
			default:
				return null;
			}
		}
	}
}
