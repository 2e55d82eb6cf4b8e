/*
 * Streams rows of nine columns straight to their destination instead of keeping them in memory.
 * One reused ReportData carries each row, and addData writes it at once. For format 2 or 7 a file
 * writer and an XML or CSV exporter are opened on the first row, and for any other format a Jasper
 * filler is started on the first row and fed the rest. Callers must end with closeData, which
 * writes the footer or finishes the fill, and then close, which deletes the fill's output and
 * drops writer, exporter and filler. m_nLen counts the rows passed to addData, and getDataSize
 * reports it.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.CSVReportExporter;
import de.pridatix.xpm.core.io.ReportExporter;
import de.pridatix.xpm.core.io.XMLReportExporter;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Field;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.XPMPrint;
import net.sf.jasperreports.engine.fill.XPMBaseFiller;

public final class XPMKDT_SortierListe extends AusgabeReport
{
	protected	static	XPMKDT_SortierListe	instance = null;
				static final long serialVersionUID = 207;

	/**
	 * The single row holder for the whole report; createReportData overwrites it for every row.
	 */
	private	ReportData	m_Datum = new ReportData();

	private	XPMBaseFiller		m_Filler;
	private	OutputStreamWriter	m_Writer;
	private	ReportExporter		m_Exporter;

	private	int	m_nIndex = -1;
	private	int	m_nLen = 0;

	protected	XPMKDT_SortierListe()
		throws XPMException
	{
		// Takes the m_Report of the XPMScheinAbgabeListe singleton for its own layout.
		super("KDT_SortierListe", 0, 0, ((XPMScheinAbgabeListe) XPMScheinAbgabeListe.getInstance()).m_Report);
	}

	public	static	XPMKDT_SortierListe	getInstance()
		throws XPMException
	{
		if (instance == null)
			instance = new XPMKDT_SortierListe();

		return instance;
	}

	@Override
	public void setInstance()
		throws XPMException
	{
		instance = this;

		// Only sets the inherited flag; unlike the list-based reports no row list is created here.
		m_bSerialize = true;
	}

	@Override
	protected void addData(JRDataSource data) 
		throws XPMException
	{ 
		try
		{
			// Counted before the export, so a row whose export throws still adds to getDataSize.
			m_nLen++;
			switch (m_nFormat)
			{
				case 2:	// XML
					// A null writer marks the first row: open the target file, pick the exporter
					// and write the header once.
					if (m_Writer == null)
					{
						m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
						m_Exporter = new XMLReportExporter();
						m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
					}
					m_Exporter.exportData(m_Writer, m_Report.getFields(), data);
					break;
				case 7:	// CSV
					if (m_Writer == null)
					{
						m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
						m_Exporter = new CSVReportExporter(m_sDelimiter);
						m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
					}
					m_Exporter.exportData(m_Writer, m_Report.getFields(), data);
					break;
				default:	// JASPER Report
					if (m_Filler == null)
					{
						// The first row both creates the filler and starts the fill with it as
						// data source; m_Print holds the result that close later deletes.
						m_Filler = XPMBaseFiller.createFiller(m_Report);
						m_Print = m_Filler.initFill(m_Parameter, data);
					} else
						m_Filler.dataFill(data);
					break;
			}
		} catch (IOException e)
		{
			// I/O and Jasper failures are both wrapped into the same XPMException with code 51.
			throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
		} catch (JRException e)
		{
			throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
		}
	}

	public void addData(String p_VKNR_KTAB, String p_KT_NAME, Integer p_FALL_NR, String p_NAME, String p_GEBURTSDATUM, String p_QUARTAL, String p_STATUS, String p_SCHEINART, String p_KVK)
		throws XPMException
	{
		if (m_bValid)
			addData(createReportData(p_VKNR_KTAB, p_KT_NAME, p_FALL_NR, p_NAME, p_GEBURTSDATUM, p_QUARTAL, p_STATUS, p_SCHEINART, p_KVK));
	}

	@Override
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	protected JRDataSource createReportData(String p_VKNR_KTAB, String p_KT_NAME, Integer p_FALL_NR, String p_NAME, String p_GEBURTSDATUM, String p_QUARTAL, String p_STATUS, String p_SCHEINART, String p_KVK)
	{
		// Fills the one shared holder instead of allocating, so a reference kept from an earlier
		// row shows the values of the latest call.
		m_Datum.m_VKNR_KTAB = p_VKNR_KTAB;
		m_Datum.m_KT_NAME = p_KT_NAME;
		m_Datum.m_FALL_NR = p_FALL_NR;
		m_Datum.m_NAME = p_NAME;
		m_Datum.m_GEBURTSDATUM = p_GEBURTSDATUM;
		m_Datum.m_QUARTAL = p_QUARTAL;
		m_Datum.m_STATUS = p_STATUS;
		m_Datum.m_SCHEINART = p_SCHEINART;
		m_Datum.m_KVK = p_KVK;

		return m_Datum;
	}

	public void closeData()
		throws XPMException
	{
		// Does nothing when m_bValid is false. Otherwise it expects addData to have run at least
		// once, because only that creates the exporter or filler.
		if (m_bValid)
			try
			{
				if (m_nFormat == 2 || m_nFormat == 7)
					m_Exporter.exportFooter(m_Writer);
				else
					m_Filler.closeFill();
			} catch (JRException e)
			{
				throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
			} catch (IOException e)
			{
				throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
			}
	}

	@Override
	public void close()
	{
		super.close();

		// The Print object is deleted only when a fill was started, so the filler reference is
		// cleared together with it.
		if (m_bValid && m_Print != null)
		{
			((XPMPrint) m_Print).delete();	// erzeugte Tempdateien auch löschen
			m_Filler = null;
		}

		// Drops writer and exporter so that the next addData opens a fresh file and header.
		if (m_nFormat == 2 || m_nFormat == 7) 
		{
			m_Writer = null;
			m_Exporter = null;
		}

		m_nLen = 0;
		m_nIndex = -1;
	}
	
	@Override
	public int getDataSize()
	{
		// Uses the running counter, because no rows are kept to count.
		return m_nLen;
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
		private	String	m_KT_NAME;
		private	Integer	m_FALL_NR;
		private	String	m_NAME;
		private	String	m_GEBURTSDATUM;
		private	String	m_QUARTAL;
		private	String	m_STATUS;
		private	String	m_SCHEINART;
		private	String	m_KVK;

		protected	ReportData()                            
		{
			// Resets only the index; m_nLen keeps counting rows already streamed.
			m_nIndex = -1;
		}

		protected	ReportData(String p_VKNR_KTAB, String p_KT_NAME, Integer p_FALL_NR, String p_NAME, String p_GEBURTSDATUM, String p_QUARTAL, String p_STATUS, String p_SCHEINART, String p_KVK)
		{   
			m_VKNR_KTAB = p_VKNR_KTAB; 
			m_KT_NAME = p_KT_NAME;
			m_FALL_NR = p_FALL_NR; 
			m_NAME = p_NAME; 
			m_GEBURTSDATUM = p_GEBURTSDATUM;
			m_QUARTAL = p_QUARTAL;
			m_STATUS = p_STATUS;
			m_SCHEINART = p_SCHEINART;
			m_KVK = p_KVK;
		}

		@Override
		public boolean next()
			throws JRException
		{
			// Reports true while the shared index stays below the number of rows added, and the
			// fields stay those last written by createReportData.
			if (++m_nIndex < m_nLen)
				return true;
			else
				return false;
		}

		@Override
		public Object getFieldValue(JRField p_Field)
			throws JRException
		{
			// Picks a column by the hash code of the field name and returns it from this object
			// itself. An unknown name gives null.
			switch (p_Field.getName().hashCode())
			{
				case  -312019824: return m_VKNR_KTAB;
				case   338271137: return m_KT_NAME;
				case  -365811448: return m_FALL_NR;
				case     2388619: return m_NAME;
				case -1396953777: return m_GEBURTSDATUM;
				case  1369386506: return m_QUARTAL;
				case -1839152142: return m_STATUS;
				case -1664684079: return m_SCHEINART;
				case       74816: return m_KVK;
			}
			return null;
		}
	}
}

/* EOF */
