/*
 * Collects rows made of a group, an error number and a message, and hands them to JasperReports as
 * a data source for an error list. The singleton keeps the rows in a list that setInstance creates
 * and addData appends to. A ReportData built without arguments acts as a cursor: it records the
 * current row count, and next() then walks the stored rows, each of which is itself a ReportData
 * holding one row.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListeAsatz extends AusgabeReport
{
	protected static XPMFehlerListeAsatz instance = null;
	static final long serialVersionUID = 207L;
	
	/**
	 * Cursor state lives on the outer object. m_Datum is the current row, m_nIndex starts at -1 so
	 * the first next() lands on row 0, and m_nLen is the row count taken when the cursor was
	 * created.
	 */
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	private int m_nIndex = -1;
	private int m_nLen = 0;

    protected XPMFehlerListeAsatz() throws XPMException
    {
        super( "FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_GEFehlerListe.xml" );
    }

    public static XPMFehlerListeAsatz getInstance() throws XPMException
    {
        if ( instance == null ) instance = new XPMFehlerListeAsatz();
        return instance;
    }

	/**
	 * The row list is created only here, so setInstance must run before addData or getDataSize.
	 */
	public void setInstance() throws XPMException
    {
        instance = this;
    	m_Data = new ArrayList<JRDataSource>();
    }

	protected void addData( JRDataSource datum ) throws XPMException
	{
        m_Data.add( datum );
	}
	
	public void addData( Object GRUPPE, String FEHLER_NR, String MELDUNG )
	{
		// Rows are collected only while the inherited m_bValid flag is set; otherwise the call
		// does nothing.
		if ( m_bValid )
		{
			m_Data.add( createReportData( GRUPPE, FEHLER_NR, MELDUNG ) );
		}
	}

	protected JRDataSource createReportData()
	{
		return new ReportData();
	}
	
	protected JRDataSource createReportData( Object GRUPPE, String FEHLER_NR, String MELDUNG )
    {
		return new ReportData( GRUPPE, FEHLER_NR, MELDUNG );
	}

	public void close()
	{
		super.close();

		// Empties the rows and resets the cursor, so a later pass starts again from row 0 of new
		// data.
		if ( m_Data != null ) m_Data.clear(); 
		m_nLen = 0;
		m_nIndex = -1;
	}
	
	public int getDataSize()
	{
		return m_Data.size();
	}
	
	public void unload( Field field ) throws IllegalAccessException
	{
		field.set( this, null );
	}

	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;
		
		protected ReportData()
		{
		    m_nLen = XPMFehlerListeAsatz.this.m_Data.size();
		    m_nIndex = -1;
		}

		protected ReportData( Object GRUPPE, String FEHLER_NR, String MELDUNG )
		{
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}

		public boolean next() throws JRException
		{
		    if ( ++m_nIndex < m_nLen )
		    {
	            m_Datum = (ReportData)m_Data.get( m_nIndex );
		        return true;
		    }
	        m_Datum = null;
	        return false;
		}
		
		public Object getFieldValue( JRField field ) throws JRException
		{
			switch ( field.getName() )
			{
				case "GRUPPE":	return m_Datum.m_GRUPPE.toString();
				case "MELDUNG":	return m_Datum.m_MELDUNG;
				case "FEHLER_NR":
					switch ( m_nFormat )
					{
						case 4 :
						case 5 :
							// In formats 4 and 5, error numbers containing F* or A*, such as
							// 'F*12', are wrapped in Helvetica-Bold markup. All other formats and
							// numbers are returned as stored.
							if ( m_Datum.m_FEHLER_NR.indexOf( "F*" ) != -1  ||  m_Datum.m_FEHLER_NR.indexOf( "A*" ) != -1 )
								return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
					}
					return m_Datum.m_FEHLER_NR;
		    }
	        return null;
		}
	}
}
