/*
 * Collects error-list rows and feeds them to JasperReports as a data source for the report
 * template given to the superclass. setInstance must run before any addData, because it creates
 * the shared row list m_Data. A ReportData built without arguments acts as the cursor: it fixes
 * the row count and resets the shared index that next() advances and that getFieldValue reads
 * through m_Datum.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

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
	protected static XPMFehlerListe instance = null;
	static final long serialVersionUID = 207L;
    private ReportData m_Datum;
    private ArrayList<JRDataSource> m_Data;
    private int m_nIndex = -1;
    private int m_nLen = 0;
	
	protected XPMFehlerListe() throws XPMException
	{
		super( "FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml");
	}
	
	public static XPMFehlerListe getInstance() throws XPMException
	{
		if (instance == null) instance = new XPMFehlerListe();
		
		return instance;
	}

	public void setInstance() throws XPMException
	{
		instance = this;
        m_Data = new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource jrds) throws XPMException
	{
		m_Data.add( jrds );
	}

	public void addData( Object gruppe, String fehlerNr, String meldung )
	{
		// While the inherited m_bValid flag is false, rows are dropped without notice.
		if (m_bValid)
			m_Data.add( createReportData( gruppe, fehlerNr, meldung ) );
	}
	
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}
	
	protected JRDataSource createReportData( Object gruppe, String fehlerNr, String meldung )
	{
		return new ReportData( gruppe, fehlerNr, meldung );
	}
	
	@Override
	public void close()
	{
		super.close();
		if (m_Data != null) m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}
	
	public int getDataSize() {
		return m_Data.size();
	}
	
	/**
	 * Sets the given field of this object to null by reflection; the field must be accessible and
	 * declared by this class or a supertype.
	 */
	public void unload(Field field) throws IllegalAccessException {
		field.set(this,null);
	}
	
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;
		
		protected ReportData() 
		{
			// Takes the row count now, so rows added later are not visited by this cursor.
			m_nLen = m_Data.size();
            m_nIndex = -1;
		}
		
		protected ReportData( Object gruppe, String fehlerNr, String meldung )
		{
			m_GRUPPE = gruppe;
			m_FEHLER_NR = fehlerNr;
			m_MELDUNG = meldung;
		}
		
		public boolean next() throws JRException 
		{
            if (++m_nIndex < m_nLen)
            {
                // Every entry must be a ReportData, or this cast throws ClassCastException.
                m_Datum = (ReportData)m_Data.get( m_nIndex );
                return true;
            }
            
            m_Datum = null;
            return false;
		}

		public Object getFieldValue( JRField jrField ) throws JRException  
		{
			String fieldName = jrField.getName();
			
			// Matches on the field name's hash code alone, with no string comparison; names
			// outside the three cases give null.
			switch (fieldName.hashCode())
			{
				case 2111010107: //GRUPPE
					return m_Datum.m_GRUPPE.toString();
				case -255101325: //FEHLER_NR
					switch (m_nFormat)
					{
						case 4 :
						case 5 :
							// In formats 4 and 5, a number containing F* or A*, such as F*12,
							// comes back wrapped in a bold style tag; any other number is returned
							// plain.
							if (m_Datum.m_FEHLER_NR.indexOf( "F*" ) != -1 || m_Datum.m_FEHLER_NR.indexOf( "A*" ) != -1)
								return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
					}
					
					return m_Datum.m_FEHLER_NR;
				case 1666015678: //MELDUNG
					return m_Datum.m_MELDUNG;
			}
			
			return null;
		}
		
	}
}
