/*
 * Collects statistics rows (group, number, count, text) and serves them to JasperReports through a
 * JRDataSource. ReportData plays two roles: instances built with four values are the stored rows,
 * and one built with no arguments is a cursor. The cursor snapshots the row count, walks m_Data
 * via next, and exposes the current row to getFieldValue. setInstance must run before rows are
 * added, because it creates the list; close empties that list again.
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

public final class XPMStatistikListe extends AusgabeReport
{
	static final long serialVersionUID = 207L;

	// Singleton
	protected XPMStatistikListe() throws XPMException
	{
		super("StatistikListe", 3, 0, "./target/common_files_xpm/Reports/Statistik.xml");
	}

	protected static XPMStatistikListe instance = null;

	public static XPMStatistikListe getInstance() throws XPMException
	{
		if (instance == null) {
			instance = new XPMStatistikListe();
		}
		return instance;
	}

	/**
	 * Makes this object the shared instance and starts an empty row list. m_Data has no
	 * initializer, so addData and getDataSize need this call first.
	 */
	public void setInstance() throws XPMException
	{
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource data) throws XPMException
	{
		m_Data.add(data);
	}

	/**
	 * Rows are dropped silently while m_bValid is false.
	 */
	public void addData(Object m_GRUPPE, String m_FEHLER_NR, String m_ANZAHL, String m_FEHLER_TEXT)
	{
		if (m_bValid) {
			m_Data.add(createReportData(m_GRUPPE, m_FEHLER_NR, m_ANZAHL, m_FEHLER_TEXT));
		}
	}

	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	protected JRDataSource createReportData(Object m_GRUPPE, String m_FEHLER_NR, String m_ANZAHL, String m_FEHLER_TEXT) 
	{
		return new ReportData(m_GRUPPE, m_FEHLER_NR, m_ANZAHL, m_FEHLER_TEXT);
	}

	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
	
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;
	
		protected ReportData()
		{
			// Rows added after this snapshot are not reached. Index, length and current row are
			// fields of the outer list, so all cursors share one position.
			m_nLen   = m_Data.size();
			m_nIndex = -1;
		}
	
		protected ReportData(Object m_GRUPPE, String m_FEHLER_NR, String m_ANZAHL, String m_FEHLER_TEXT) 
		{
			this.m_GRUPPE         = m_GRUPPE;
			this.m_FEHLER_NR      = m_FEHLER_NR;
			this.m_ANZAHL         = m_ANZAHL;
			this.m_FEHLER_TEXT    = m_FEHLER_TEXT;
		}

		/**
		 * With three rows, calls return true three times, then false, clearing m_Datum. Each
		 * stored row must be a ReportData, or the cast fails.
		 */
		public boolean next() throws JRException
		{
			m_nIndex++;
			if (m_nIndex < m_nLen)
			{
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}
	
		public Object getFieldValue(JRField field) throws JRException
		{
			// Dispatches on the hash of the field name: the four constants pick the four row
			// values, and any other name returns null. Valid only after next has returned true.
			switch (field.getName().hashCode())
			{
				case 2111010107: return m_Datum.m_GRUPPE;
				case -255101325: return m_Datum.m_FEHLER_NR;
				case 1935675416: return m_Datum.m_ANZAHL;
				case -339068388: return m_Datum.m_FEHLER_TEXT;
				default:         return null;
			}
		}
	}

	private ReportData        m_Datum;
	private ArrayList<JRDataSource> m_Data;
	private int               m_nIndex = -1;
	private int               m_nLen   = 0;

	/**
	 * Keeps the list object itself, so addData still works after close.
	 */
	@Override public void close()
	{
		super.close();

		if (m_Data != null) {
			m_Data.clear();
		}
		m_nLen   = 0;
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
}
