/*
 * Gathers rows of ten columns in memory and serves them to a Jasper layout loaded from a jrxml
 * path. setInstance must be called before rows arrive because it creates the list, and addData
 * stores one ReportData per row while m_bValid holds. The no-argument createReportData returns a
 * cursor that captures the final row count. Its next() advances the outer index and publishes the
 * row in m_Datum, where getFieldValue reads it. close clears the list and resets index and length.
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

public final class XPMKlammerListe extends AusgabeReport
{
	protected	static	XPMKlammerListe	instance = null;	
				static final long serialVersionUID = 207;

	private	ReportData	m_Datum;
	private ArrayList<JRDataSource>	m_Data;

	private	int	m_nIndex = -1;
	private	int	m_nLen = 0;

	protected	XPMKlammerListe()
		throws XPMException
	{
		// Unlike the other reports here, the layout comes from a file path and not from another
		// report's m_Report.
		super("KlammerListe", 0, 0, "./target/additional_common_files/KlammerListe.jrxml");
	}

	public	static	XPMKlammerListe	getInstance()
		throws XPMException
	{	
		if (instance == null) 
			instance = new XPMKlammerListe();

		return instance; 
	}

	@Override
	public void setInstance()
		throws XPMException
	{
		// Becomes the cached singleton and starts an empty list, so earlier rows are discarded.
		instance = this;

		m_Data = new ArrayList<JRDataSource>();
	}

	@Override
	protected void addData(JRDataSource data) 
		throws XPMException
	{ 
		m_Data.add(data); 
	}

	public void addData(String GROUP_ID, String VKNR_KTAB, String KT_NAME, Integer FALL_NR, String NAME, String GEBURTSDATUM, String QUARTAL, String STATUS, String SCHEINART, String KLAMMERUNG)
	{
		// Rows are dropped silently while m_bValid is false.
		if (m_bValid)
			m_Data.add(createReportData(GROUP_ID, VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM, QUARTAL, STATUS, SCHEINART, KLAMMERUNG));
	}

	@Override
	protected JRDataSource createReportData()
	{
		// Must come after the last row is added, since the cursor keeps the count it sees at
		// construction.
		return new ReportData();
	}

	protected JRDataSource createReportData(String p_GROUP_ID, String p_VKNR_KTAB, String p_KT_NAME, Integer p_FALL_NR, String p_NAME, String p_GEBURTSDATUM, String p_QUARTAL, String p_STATUS, String p_SCHEINART, String p_KLAMMERUNG)
	{
		return new ReportData(p_GROUP_ID, p_VKNR_KTAB, p_KT_NAME, p_FALL_NR, p_NAME, p_GEBURTSDATUM, p_QUARTAL, p_STATUS, p_SCHEINART, p_KLAMMERUNG);
	}

	@Override
	public void close()
	{
		super.close();

			if (m_Data != null)
				m_Data.clear();

			m_nLen = 0;
			m_nIndex = -1;
	}

	@Override
	public int getDataSize()
	{
		// Counts buffered rows and relies on the list from setInstance.
		return m_Data.size();
	}

	@Override
	public void unload(Field p_Field) 
		throws IllegalAccessException
	{	p_Field.set(this, null);	}

	protected final	class	ReportData
		implements JRDataSource, Serializable
	{
					static final long serialVersionUID = 207;

		private	String	m_GROUP_ID;
		private	String	m_VKNR_KTAB;
		private	String	m_KT_NAME;
		private	Integer	m_FALL_NR;
		private	String	m_NAME;
		private	String	m_GEBURTSDATUM;
		private	String	m_QUARTAL;
		private	String	m_STATUS;
		private	String	m_SCHEINART;
		private	String	m_KLAMMERUNG;

		protected	ReportData()                            
		{
			// Sets the outer report's cursor fields, so every cursor of this report shares one
			// position.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected	ReportData(String p_GROUP_ID, String p_VKNR_KTAB, String p_KT_NAME, Integer p_FALL_NR, String p_NAME, String p_GEBURTSDATUM, String p_QUARTAL, String p_STATUS, String p_SCHEINART, String p_KLAMMERUNG)
		{   m_GROUP_ID = p_GROUP_ID;
			m_VKNR_KTAB = p_VKNR_KTAB; 
			m_KT_NAME = p_KT_NAME;
			m_FALL_NR = p_FALL_NR; 
			m_NAME = p_NAME; 
			m_GEBURTSDATUM = p_GEBURTSDATUM;
			m_QUARTAL = p_QUARTAL;
			m_STATUS = p_STATUS;
			m_SCHEINART = p_SCHEINART;
			m_KLAMMERUNG = p_KLAMMERUNG;
		}

		@Override
		public boolean next()
			throws JRException
		{
			// With 2 rows, next() returns true at indices 0 and 1, then false at 2, and clears
			// m_Datum.
			if (++m_nIndex < m_nLen)
			{
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			} else
			{
				m_Datum = null;
				return false;
			}
		}

		@Override
		public Object getFieldValue(JRField p_Field)
			throws JRException
		{
			// Switches on the hash code of the field name and returns the matching column of the
			// current row, or null for any other name.
			switch (p_Field.getName().hashCode())
			{
				case  1289019131: return m_Datum.m_GROUP_ID;
				case  -312019824: return m_Datum.m_VKNR_KTAB;
				case   338271137: return m_Datum.m_KT_NAME;
				case  -365811448: return m_Datum.m_FALL_NR;
				case     2388619: return m_Datum.m_NAME;
				case -1396953777: return m_Datum.m_GEBURTSDATUM;
				case  1369386506: return m_Datum.m_QUARTAL;
				case -1839152142: return m_Datum.m_STATUS;
				case -1664684079: return m_Datum.m_SCHEINART;
				case  1721326689: return m_Datum.m_KLAMMERUNG;
			} 
			return null; 
		}
	}
}

/* EOF */
