/*
 * Holds report rows of nine columns in a list and exposes them to JasperReports through the inner
 * ReportData data source. setInstance creates the list, so it must come before any addData call;
 * each valid row becomes its own ReportData object. The no-argument createReportData yields a
 * cursor that fixes the row count in the outer m_nLen. Its next() then steps the outer m_nIndex
 * and sets m_Datum, which getFieldValue reads for each column. close clears the rows and puts
 * index and length back to their start values.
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

public final class XPMKDT_GNRListe extends AusgabeReport
{
	protected	static	XPMKDT_GNRListe	instance = null;
				static final long serialVersionUID = 207;

	/**
	 * Row the cursor currently points at, shared by all ReportData objects of this report.
	 */
	private	ReportData	m_Datum;
	private ArrayList<JRDataSource>	m_Data;

	private	int	m_nIndex = -1;
	private	int	m_nLen = 0;

	protected	XPMKDT_GNRListe()
		throws XPMException
	{
		// The base class receives the m_Report of the XPMGNRListe singleton, which may be created
		// by this call.
		super("KDT_GNRListe", 0, 0, ((XPMGNRListe) XPMGNRListe.getInstance()).m_Report);
	}

	public	static	XPMKDT_GNRListe	getInstance()
		throws XPMException
	{
		if (instance == null)
			instance = new XPMKDT_GNRListe();

		return instance;
	}

	@Override
	public void setInstance()
		throws XPMException
	{
		// Any rows collected before are lost, because a new empty list is assigned.
		instance = this;

		m_Data = new ArrayList<JRDataSource>();
	}

	@Override
	protected void addData(JRDataSource data) 
		throws XPMException
	{ 
		m_Data.add(data); 
	}

	public void addData(String p_LANR, String p_GNR, Integer p_QUARTAL_GESAMT, Integer p_QUARTAL_AKT, Integer p_QUARTAL_VOR, Integer p_SATZ_0101, Integer p_SATZ_0102, Integer p_SATZ_0103, Integer p_SATZ_0104)
	{
		// While m_bValid is false the row is ignored silently.
		if (m_bValid)
			m_Data.add(createReportData(p_LANR, p_GNR, p_QUARTAL_GESAMT, p_QUARTAL_AKT, p_QUARTAL_VOR, p_SATZ_0101, p_SATZ_0102, p_SATZ_0103, p_SATZ_0104));
	}

	@Override
	protected JRDataSource createReportData()
	{
		// The cursor reads the list size only when it is built, so rows added after this call are
		// not visited.
		return new ReportData();
	}

	protected JRDataSource createReportData(String p_LANR, String p_GNR, Integer p_QUARTAL_GESAMT, Integer p_QUARTAL_AKT, Integer p_QUARTAL_VOR, Integer p_SATZ_0101, Integer p_SATZ_0102, Integer p_SATZ_0103, Integer p_SATZ_0104)
	{
		return new ReportData(p_LANR, p_GNR, p_QUARTAL_GESAMT, p_QUARTAL_AKT, p_QUARTAL_VOR, p_SATZ_0101, p_SATZ_0102, p_SATZ_0103, p_SATZ_0104);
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
		// Returns the number of stored rows and needs the list that setInstance creates.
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

		private	String	m_LANR;
		private	String	m_GNR;
		private	Integer	m_QUARTAL_GESAMT;
		private	Integer	m_QUARTAL_AKT;
		private	Integer	m_QUARTAL_VOR;
		private	Integer	m_SATZ_0101;
		private	Integer	m_SATZ_0102;
		private	Integer	m_SATZ_0103;
		private	Integer	m_SATZ_0104;

		protected	ReportData()                            
		{
			// Resets the shared cursor state of the outer report, not state of its own.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected	ReportData(String p_LANR, String p_GNR, Integer p_QUARTAL_GESAMT, Integer p_QUARTAL_AKT, Integer p_QUARTAL_VOR, Integer p_SATZ_0101, Integer p_SATZ_0102, Integer p_SATZ_0103, Integer p_SATZ_0104)
		{   m_LANR = p_LANR;
			m_GNR = p_GNR;
			m_QUARTAL_GESAMT = p_QUARTAL_GESAMT;
			m_QUARTAL_AKT = p_QUARTAL_AKT;
			m_QUARTAL_VOR = p_QUARTAL_VOR;
			m_SATZ_0101 = p_SATZ_0101;
			m_SATZ_0102 = p_SATZ_0102;
			m_SATZ_0103 = p_SATZ_0103;
			m_SATZ_0104 = p_SATZ_0104;
		}

		@Override
		public boolean next()
			throws JRException
		{
			// Starting from -1, two stored rows give true for indices 0 and 1, and the third call
			// reaches 2 and returns false.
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
			// Selects a column by the hash code of the field name, reading it from m_Datum rather
			// than from this cursor object. Names without a case return null.
			switch (p_Field.getName().hashCode())
			{
				case  2329081: return m_Datum.m_LANR;
				case    70731: return m_Datum.m_GNR;
				case   283636264: return m_Datum.m_QUARTAL_GESAMT;
				case  -216971851: return m_Datum.m_QUARTAL_AKT;
				case  -216951548: return m_Datum.m_QUARTAL_VOR;
				case  1825391565: return m_Datum.m_SATZ_0101;
				case  1825391566: return m_Datum.m_SATZ_0102;
				case  1825391567: return m_Datum.m_SATZ_0103;
				case  1825391568: return m_Datum.m_SATZ_0104;
			}
			return null;
		}
	}
}

/* EOF */
