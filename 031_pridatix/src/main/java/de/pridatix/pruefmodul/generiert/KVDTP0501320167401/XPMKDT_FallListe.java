/*
 * Buffers report rows of eight columns in memory and hands them to JasperReports through the inner
 * ReportData data source. setInstance has to run first because it creates the row list; addData
 * then appends one ReportData per row while m_bValid is true. A ReportData built by the
 * no-argument createReportData works as a cursor: it records the list size in m_nLen, and next()
 * moves m_nIndex along the list, putting the current row into the shared m_Datum that
 * getFieldValue reads. close empties the list and resets the cursor.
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

public final class XPMKDT_FallListe extends AusgabeReport
{
	protected	static	XPMKDT_FallListe	instance = null;
				static final long serialVersionUID = 207;

	private	ReportData	m_Datum;
	private ArrayList<JRDataSource>	m_Data;

	private	int	m_nIndex = -1;
	private	int	m_nLen = 0;

	protected	XPMKDT_FallListe()
		throws XPMException
	{
		// Takes the m_Report of the XPMFallListe singleton, so getting this report can create that
		// one first.
		super("KDT_FallListe", 0, 0, ((XPMFallListe) XPMFallListe.getInstance()).m_Report);
	}

	public	static	XPMKDT_FallListe	getInstance()
		throws XPMException
	{
		if (instance == null)
			instance = new XPMKDT_FallListe();

		return instance;
	}

	@Override
	public void setInstance()
		throws XPMException
	{
		// Replaces whatever getInstance cached with this object, and the new list drops any rows
		// held before.
		instance = this;

		m_Data = new ArrayList<JRDataSource>();
	}

	@Override
	protected void addData(JRDataSource data) 
		throws XPMException
	{ 
		m_Data.add(data); 
	}

	public void addData(String VKNR_KTAB, String NAME, Integer STATUS_M, Integer STATUS_F, Integer STATUS_R, Integer GESAMT, Integer VORQUARTAL, String AMB_STA)
	{
		// Rows that arrive while m_bValid is false are dropped with no error.
		if (m_bValid)
			m_Data.add(createReportData(VKNR_KTAB, NAME, STATUS_M, STATUS_F, STATUS_R, GESAMT, VORQUARTAL, AMB_STA));
	}

	@Override
	protected JRDataSource createReportData()
	{
		// Create the cursor only after the last row is added, because its constructor copies the
		// row count and later additions are not visited.
		return new ReportData();
	}

	protected JRDataSource createReportData(String p_VKNR_KTAB, String p_NAME, Integer p_STATUS_M, Integer p_STATUS_F, Integer p_STATUS_R, Integer p_GESAMT, Integer p_VORQUARTAL, String p_AMB_STA)
	{
		return new ReportData(p_VKNR_KTAB, p_NAME, p_STATUS_M, p_STATUS_F, p_STATUS_R, p_GESAMT, p_VORQUARTAL, p_AMB_STA);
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

		private	String	m_VKNR_KTAB;
		private	String	m_NAME;
		private	Integer	m_STATUS_M;
		private	Integer	m_STATUS_F;
		private	Integer	m_STATUS_R;
		private	Integer	m_GESAMT;
		private	Integer	m_VORQUARTAL;
		private	String	m_AMB_STA;

		protected	ReportData()
		{
			// Writes into the outer report's fields, so a second cursor restarts the walk for the
			// first one too.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected	ReportData(String p_VKNR_KTAB, String p_NAME, Integer p_STATUS_M, Integer p_STATUS_F, Integer p_STATUS_R, Integer p_GESAMT, Integer p_VORQUARTAL, String p_AMB_STA)
		{
			m_VKNR_KTAB = p_VKNR_KTAB;
			m_NAME = p_NAME;
			m_STATUS_M = p_STATUS_M;
			m_STATUS_F = p_STATUS_F;
			m_STATUS_R = p_STATUS_R;
			m_GESAMT = p_GESAMT;
			m_VORQUARTAL = p_VORQUARTAL;
			m_AMB_STA = p_AMB_STA;
		}

		@Override
		public boolean next()
			throws JRException
		{
			// The pre-increment starts the walk at index 0. With 3 rows, calls see 0, 1 and 2, and
			// the fourth call reaches 3 and returns false.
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
			// Switches on the hash code of the requested field name. Each constant picks one
			// column of the current row, and an unmatched name gives null.
			switch (p_Field.getName().hashCode())
			{
				case  -312019824: return m_Datum.m_VKNR_KTAB;
				case     2388619: return m_Datum.m_NAME;
				case  2101320512: return m_Datum.m_STATUS_M;
				case  2101320505: return m_Datum.m_STATUS_F;
				case  2101320517: return m_Datum.m_STATUS_R;
				case  2098930259: return m_Datum.m_GESAMT;
				case  1770639153: return m_Datum.m_VORQUARTAL;
				case  -173493289: return m_Datum.m_AMB_STA;
			}
			return null;
		}
	}
}

/* EOF */
