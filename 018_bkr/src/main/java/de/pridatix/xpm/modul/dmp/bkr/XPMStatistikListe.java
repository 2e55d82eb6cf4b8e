/*
 * Collects rows for the StatistikListe report and hands them to JasperReports through
 * JRDataSource. Each row is a ReportData holding group, error number, count and text. A ReportData
 * made by createReportData() acts as the cursor, reading the list through the index and length
 * kept in the outer object. setInstance creates the list and must run before any addData, and
 * close empties the list and resets the cursor.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport
{
	protected static XPMStatistikListe instance = null;
	static final long serialVersionUID = 207;
	
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Cursor state shared by all ReportData objects: -1 means before the first row, and m_nLen is
	 * the row count captured when the cursor was made.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMStatistikListe() throws XPMException
	{
		super("StatistikListe",  3, 0, "./target/common_files_xpm/Reports/Statistik.xml");
	}

	public static  XPMStatistikListe getInstance() throws XPMException
	{
		if (instance == null)
		{
			instance = new XPMStatistikListe();
		}
		return instance;
	}	
	
	public void setInstance() throws XPMException
	{
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}
	
	protected void  addData(JRDataSource datum) throws XPMException
	{
		m_Data.add(datum);
	}

	public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
	{
		// Rows are silently dropped while the report's m_bValid flag is false.
		if (m_bValid)
		{
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));		
		}
	}
	
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
	{
		return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
	}
	
	@Override
	public void close()
	{
		super.close();
		if (m_Data != null)
		{
			m_Data.clear();
		}
		m_nLen = 0;
		m_nIndex = -1;	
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
		static final long serialVersionUID = 207;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;
		
	
	
		/**
		 * Snapshots the current row count and rewinds the shared cursor, so rows added after this
		 * point are not returned by next.
		 */
		protected ReportData()
		{
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
	
		protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
		{
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_ANZAHL = ANZAHL;
			m_FEHLER_TEXT = FEHLER_TEXT;
		}
	
		/**
		 * Pre-increments, so the first call reads row 0; with two rows the calls return true,
		 * true, then false, and the last call leaves m_Datum null.
		 */
		public boolean next() throws JRException 
		{
			if(++m_nIndex < m_nLen)
			{
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false; 
		}

		/**
		 * Selects by the hash code of the field name; a name that matches no case yields null.
		 */
		public Object getFieldValue(JRField field) throws JRException
		{
			switch(field.getName().hashCode())
			{
				case 2111010107:	return m_Datum.m_GRUPPE;
				case -255101325: 	return m_Datum.m_FEHLER_NR;
				case 1935675416: 	return m_Datum.m_ANZAHL;
				case -339068388: 	return m_Datum.m_FEHLER_TEXT;
			}
			return null;
		}
	}

}
