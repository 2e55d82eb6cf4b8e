/*
 * Feeds rows of nine values into a report that uses the report definition of XPMScheinAbgabeListe.
 * Formats 2 and 7 write each row straight to the data file as XML or CSV, and any other format
 * pushes it into a fill run. Callers fetch the singleton, add rows through the nine-argument
 * addData, finish with closeData and release with close. One ReportData object is overwritten for
 * every row, so the exporter or filler must consume each row inside addData. Output is opened on
 * the first row, and close resets the counters so the instance can take a new run.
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

@SuppressWarnings("unused")
public final class XPMSortierListe extends AusgabeReport {

	/**
	 * The singleton returned by getInstance; setInstance can replace it with another object.
	 */
	protected static XPMSortierListe instance = null;
	static final long serialVersionUID = 207L;

	/**
	 * The single row holder reused for all rows: createReportData overwrites its fields, so a
	 * row's values last only until the next addData.
	 */
	private ReportData m_Datum = new ReportData();
	private XPMBaseFiller m_Filler;
	private OutputStreamWriter m_Writer;
	private ReportExporter m_Exporter;
	/**
	 * Cursor state read by ReportData.next: m_nLen counts the rows passed to addData since the
	 * last close, and m_nIndex starts at -1 so that the first next reaches 0.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMSortierListe() throws XPMException {
		// Takes its report definition from XPMScheinAbgabeListe.getInstance() instead of loading
		// its own.
		super("SortierListe", 0, 0, XPMScheinAbgabeListe.getInstance().m_Report);
	}

	public static XPMSortierListe getInstance() throws XPMException {
		if (instance == null)
			instance = new XPMSortierListe();
		return instance;
	}

	@Override
	public void setInstance() throws XPMException {
		// Makes this object the one getInstance returns and sets the inherited m_bSerialize flag.
		instance = this;
		m_bSerialize = true;
	}

	@Override
	protected void addData(JRDataSource data) throws XPMException {
		try {
			// Counted once per row whatever the format; getDataSize reports this number and next
			// compares against it.
			m_nLen++;
			switch (m_nFormat) {
				// XML-Export
				case 2:
					// The writer, exporter and header are created only on the first row, and later
					// rows append to the same stream; FileOutputStream is opened without the
					// append flag, so an existing m_sDatendatei is overwritten.
					if (m_Writer == null) {
						m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
						m_Exporter = new XMLReportExporter();
						m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
					}
					// The report's field list decides which values the exporter pulls from the
					// row.
					m_Exporter.exportData(m_Writer, m_Report.getFields(), data);
					break;
				// CSV-Export
				case 7:
					if (m_Writer == null) {
						m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
						m_Exporter = new CSVReportExporter(m_sDelimiter);
						m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
					}
					m_Exporter.exportData(m_Writer, m_Report.getFields(), data);
					break;
				default:
					// The first row starts the fill with initFill, which also yields m_Print, and
					// each later row goes through dataFill. With two rows, row 1 creates the
					// filler and the print and row 2 calls dataFill.
					if (m_Filler == null) {
						m_Filler = XPMBaseFiller.createFiller(m_Report);
						m_Print = m_Filler.initFill(m_Parameter, data);
					} else
						m_Filler.dataFill(data);
					break;
			}
		} catch (IOException ce) {
			throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n"
					+ "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + ce.getMessage(), 51);
		} catch (JRException jre) {
			throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n"
					+ "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + jre.getMessage(), 51);
		}
	}

	public void addData(String p1, String p2, Integer p3, String p4, String p5, String p6, String p7, String p8, String p9) throws XPMException {
		// When m_bValid is false, rows are dropped without an error.
		if (m_bValid)
			addData(createReportData(p1, p2, p3, p4, p5, p6, p7, p8, p9));
	}

	@Override
	protected JRDataSource createReportData() {
		return new ReportData();
	}

	/**
	 * Fills the shared m_Datum instead of allocating a new object and returns it, so the caller
	 * must finish with the row before the next call.
	 */
	protected JRDataSource createReportData(String p1, String p2, Integer p3, String p4, String p5, String p6, String p7, String p8, String p9) {
		m_Datum.m_VKNR_KTAB = p1;
		m_Datum.m_KT_NAME = p2;
		m_Datum.m_FALL_NR = p3;
		m_Datum.m_NAME = p4;
		m_Datum.m_GEBURTSDATUM = p5;
		m_Datum.m_QUARTAL = p6;
		m_Datum.m_STATUS = p7;
		m_Datum.m_SCHEINART = p8;
		m_Datum.m_KVK = p9;
		return m_Datum;
	}

	@Override
	public void closeData() throws XPMException {
		// Writes the footer for formats 2 and 7 and calls closeFill for the others. It relies on
		// addData having created m_Exporter or m_Filler, and does nothing while m_bValid is false.
		if (m_bValid) {
			try {
				switch (m_nFormat) {
					case 2:
					case 7:
						m_Exporter.exportFooter(m_Writer);
						break;
					default:
						m_Filler.closeFill();
						break;
				}
			} catch (JRException jre) {
				throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n"
						+ "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + jre.getMessage(), 51);
			} catch (IOException ce) {
				throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n"
						+ "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + ce.getMessage(), 51);
			}
		}
	}

	@Override
	public void close() {
		// The base cleanup runs first. Then the fill's print is deleted and the filler dropped,
		// writer and exporter references are dropped for formats 2 and 7, and the counters return
		// to their start values.
		super.close();

		if (m_bValid && m_Print != null) {
			((XPMPrint) m_Print).delete();
			m_Filler = null;
		}

		if (m_nFormat == 2 || m_nFormat == 7) {
			m_Writer = null;
			m_Exporter = null;
		}

		m_nLen = 0;
		m_nIndex = -1;
	}

	@Override
	public int getDataSize() {
		return m_nLen;
	}

	@Override
	public void unload(Field f) throws IllegalAccessException {
		// Clears the given field of this object through reflection.
		f.set(this, null);
	}

///////////////////////////////////////////////////////////////////////////////////
// innere Klassen
///////////////////////////////////////////////////////////////////////////////////

	protected final class ReportData implements JRDataSource, Serializable {

		static final long serialVersionUID = 207L;

		/**
		 * One field per report column; getFieldValue maps column names onto them.
		 */
		private String m_VKNR_KTAB;
		private String m_KT_NAME;
		private Integer m_FALL_NR;
		private String m_NAME;
		private String m_GEBURTSDATUM;
		private String m_QUARTAL;
		private String m_STATUS;
		private String m_SCHEINART;
		private String m_KVK;

		protected ReportData() {
			// Resets the outer cursor so that a pass starts again at row 0; it also runs while the
			// outer m_Datum field is initialised.
			m_nIndex = -1;
		}

		protected ReportData(String p1, String p2, Integer p3, String p4, String p5, String p6, String p7, String p8, String p9) {
			m_VKNR_KTAB = p1;
			m_KT_NAME = p2;
			m_FALL_NR = p3;
			m_NAME = p4;
			m_GEBURTSDATUM = p5;
			m_QUARTAL = p6;
			m_STATUS = p7;
			m_SCHEINART = p8;
			m_KVK = p9;
		}

		@Override
		public boolean next() throws JRException {
			// Only advances the outer index and returns true while it stays below m_nLen; no data
			// moves, so each step exposes the values now in this object. With m_nLen 2, the first
			// two calls return true and the third returns false.
			if (++m_nIndex < m_nLen)
				return true;
			return false;
		}

		@Override
		public Object getFieldValue(JRField field) throws JRException {
			// Dispatches on String.hashCode of the field name, and names matching no case yield
			// null.
			switch (field.getName().hashCode()) {
				case -312019824:
					return m_VKNR_KTAB; //VKNR_KTAB
				case 74816:
					return m_KVK; //KVK
				case -1839152142:
					return m_STATUS; //STATUS
				case -365811448:
					return m_FALL_NR; //FALL_NR
				case 338271137:
					return m_KT_NAME; //KT_NAME
				case 1369386506:
					return m_QUARTAL; //QUARTAL
				case -1396953777:
					return m_GEBURTSDATUM; //GEBURTSDATUM
				case -1664684079:
					return m_SCHEINART; //SCHEINART
				case 2388619:
					return m_NAME; //NAME
			}
			return null;
		}

	}

}
