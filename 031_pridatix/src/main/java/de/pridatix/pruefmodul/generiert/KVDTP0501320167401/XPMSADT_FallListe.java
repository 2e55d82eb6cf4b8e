/*
 * Collects the rows for the SADT case-list report and serves them to JasperReports as a data
 * source. addData stores each row as a ReportData object in m_Data, which only setInstance
 * creates. A ReportData built without arguments acts as the cursor: it records the row count in
 * the outer m_nLen, and next walks m_Data through the outer m_nIndex. getFieldValue reads the
 * current row from m_Datum, and close empties the rows and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Berichte fuer die Tabellenstruktur Fallliste SADT.
 */
public final class XPMSADT_FallListe extends AusgabeReport 
{
	static final long serialVersionUID = 207;
	protected static XPMSADT_FallListe instance = null;
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * m_nIndex and m_nLen belong to the outer object, so all ReportData instances share one
	 * cursor. A value of -1 means the cursor is before the first row.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMSADT_FallListe() throws XPMException 
	{
		super ( "SADT_FallListe",  //$NON-NLS-1$
				0, 
				0,
				"./target/additional_common_files/SAFallListe.jrxml" );
	}		
	
	public static XPMSADT_FallListe getInstance() throws XPMException 
	{
		if ( instance == null )
		{
			instance = new XPMSADT_FallListe ();
		}
		return instance;
	}
	
	/**
	 * m_Data exists only after this method runs, so it must come before addData or getDataSize. It
	 * also makes this object the one that getInstance returns.
	 */
	public void setInstance () throws XPMException 
	{
		instance = this;
    	m_Data   = new ArrayList<JRDataSource>();
    } 

    protected void addData ( final JRDataSource source ) throws XPMException 
    {
    	m_Data.add ( source );
    }  

	public void addData ( final String VKNR, final String NAME, final Integer AMBULANT, final Integer STATIONAER, final Integer GESAMT, final Integer VORQUARTAL )
	{
		// Rows passed in while the inherited flag m_bValid is false are dropped without notice.
		if ( m_bValid )
		{
			m_Data.add ( createReportData ( VKNR, NAME, AMBULANT, STATIONAER, GESAMT, VORQUARTAL ) );
		}
	}

	/*
	 * Hilfsmethode
	 */
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	protected JRDataSource createReportData ( final String VKNR, final String NAME, final Integer AMBULANT, final Integer STATIONAER, final Integer GESAMT, final Integer VORQUARTAL )
	{
		return new ReportData ( VKNR, NAME, AMBULANT, STATIONAER, GESAMT, VORQUARTAL );
	}

	public void close()
	{
		super.close();
		if ( m_Data != null )
		{
			m_Data.clear();
		}	
		m_nLen   = 0;
		m_nIndex = -1;
	}
	
	public int getDataSize()
	{
		return m_Data.size();
	}
	
	/**
	 * Nicht genutzte Objekte auf null setzen
	 */
	public void unload ( Field field ) throws IllegalAccessException
	{
		field.set ( this, null );
	} 	
	
	/**
	 * Datenklasse
	 *
	 */
	protected final class ReportData implements Serializable, JRDataSource 
	{
		static final long serialVersionUID = 207;
		private String m_VKNR;
		private String m_NAME;
		private Integer m_AMBULANT;
		private Integer m_STATIONAER;
		private Integer m_GESAMT;
		private Integer m_VORQUARTAL;

		protected ReportData()
		{
			// The row count is fixed when the cursor is built, so next does not visit rows added
			// afterwards.
			m_nLen = m_Data.size ();
			m_nIndex = -1;
		}
		
		protected ReportData ( final String VKNR, final String NAME, final Integer AMBULANT, final Integer STATIONAER, final Integer GESAMT, final Integer VORQUARTAL )
		{
			m_VKNR = VKNR;
			m_NAME = NAME;
			m_AMBULANT = AMBULANT;
			m_STATIONAER = STATIONAER;
			m_GESAMT = GESAMT;
			m_VORQUARTAL = VORQUARTAL;
		}
		
		public boolean next() throws JRException 
		{
			// With 2 rows, the first two calls move the index to 0 and then 1 and return true. The
			// third call raises it to 2, sets m_Datum to null and returns false.
			if ( ++m_nIndex < m_nLen )
			{
				m_Datum = (ReportData) m_Data.get ( m_nIndex );
				return true;
			}
			m_Datum = null;
			return false;
		}

		public Object getFieldValue( JRField field ) throws JRException 
		{
     	  	// The switch selects on the String hashCode of the report field name. A name that
     	  	// matches no case returns null.
     	  	switch ( field.getName().hashCode() )
     	  	{
     	    	case 2636601:
						return m_Datum.m_VKNR;
					case 2388619:
						return m_Datum.m_NAME;
					case -1092786182:
						return m_Datum.m_AMBULANT;
					case 386623258:
						return m_Datum.m_STATIONAER;
					case 2098930259:
						return m_Datum.m_GESAMT;
					case 1770639153:
						return m_Datum.m_VORQUARTAL;
   	 		}
   	 		return null;
		}

	}
	
} /* class XPMSADT_FallListe */
