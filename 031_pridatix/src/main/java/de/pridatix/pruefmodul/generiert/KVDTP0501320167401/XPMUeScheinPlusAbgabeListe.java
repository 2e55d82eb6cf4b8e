/*
 * Collects rows of nine values into one output list, picked by the inherited m_nFormat: format 2
 * writes an XML file, format 7 a CSV file, and any other format goes into a JasperReports fill.
 * Callers pass each row to the nine-value addData, then call closeData to finish the output, then
 * close to release it. Each row travels through the single ReportData object m_Datum, which is
 * overwritten for every row, so a row must be consumed inside addData. ReportData's next() reads
 * the row count m_nLen and cursor m_nIndex, which this class owns.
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

/**
 *
 * Klasse für 'Ausgabedatei Überweisungsschein und Abgabedatei'
 *
 */
public final class XPMUeScheinPlusAbgabeListe extends AusgabeReport {

	/**
	 * Singleton that getInstance creates on first use; setInstance can replace it with another
	 * object.
	 */
	protected static XPMUeScheinPlusAbgabeListe instance = null;
	static final long serialVersionUID = 207L;
	
	/**
	 * One object is reused for every row, because createReportData overwrites its fields on each
	 * call.
	 */
	private ReportData	m_Datum = new ReportData();
	private XPMBaseFiller	m_Filler;
	private OutputStreamWriter m_Writer;
	private ReportExporter m_Exporter;
	/**
	 * The cursor starts at -1 so that the first next() lands on index 0; m_nLen counts the rows
	 * passed to addData until close resets it.
	 */
	private int	m_nIndex = -1,
				m_nLen = 0;
	
	protected XPMUeScheinPlusAbgabeListe() throws XPMException {
		// Takes its report design from XPMScheinAbgabeListe.getInstance(), so both lists share
		// that design.
		super("UeScheinPlusAbgabeListe", 0, 0, XPMScheinAbgabeListe.getInstance().m_Report);
	}
	
	public static XPMUeScheinPlusAbgabeListe getInstance() throws XPMException {
		if (instance == null) {
			instance = new XPMUeScheinPlusAbgabeListe();
		}
		return instance;
	}
	
	public void setInstance() throws XPMException {
		instance = this;
		m_bSerialize = true;
	}
	
	protected void addData(JRDataSource source) throws XPMException {
		try {
			// The row is counted before its output is chosen, so a row whose write then fails is
			// still counted.
			++m_nLen;
			switch (m_nFormat) {
			case 2:
				// Formats 2 and 7 open m_sDatendatei and write the header only for the first row;
				// later rows append to the same writer.
				if (m_Writer == null) {
					m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
					m_Exporter = new XMLReportExporter();
					m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
				}
				m_Exporter.exportData(m_Writer, m_Report.getFields(), source);
				break;
			case 7:
				if (m_Writer == null) {
					m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
					m_Exporter = new CSVReportExporter(m_sDelimiter);
					m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
				}
				m_Exporter.exportData(m_Writer, m_Report.getFields(), source);
				break;
			default:
				// For other formats, the first row starts the fill with initFill, which produces
				// m_Print; later rows go to dataFill.
				if (m_Filler == null) {
					m_Filler = XPMBaseFiller.createFiller(m_Report);
					m_Print = m_Filler.initFill(m_Parameter, source);
				} else {
					m_Filler.dataFill(source);
				}
			}
		} catch (IOException e) {
			throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
		} catch (JRException e) {
			throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
		}
	}
	
	public void addData( String m_VKNR_KTAB,
								  String m_KT_NAME,
								  Integer m_FALL_NR,
								  String m_NAME,
								  String m_GEBURTSDATUM,
								  String m_QUARTAL,
								  String m_STATUS,
								  String m_SCHEINART,
								  String m_KVK
								 ) throws XPMException {

	// While m_bValid is false, rows are skipped and m_nLen stays unchanged.
	if (m_bValid) {
			addData(createReportData( m_VKNR_KTAB,
									m_KT_NAME,
									m_FALL_NR,
									m_NAME,
									m_GEBURTSDATUM,
									m_QUARTAL,
									m_STATUS,
									m_SCHEINART,
									m_KVK
									));
		} 
	}

/**
	 * Von AusgabeReport überschriebene Methode, um Daten in den aktuellen Report einzutragen.
	 * 
	 * @return Ergebnis nach JRDataSource
	 */
	protected JRDataSource createReportData() {
		return new ReportData();
	}

/**
	 * Trägt die übergebenen Werte in den Datensatz des aktuellen Reports ein.
	 * 
	 * @return Ergebnis nach JRDataSource
	 */
	 protected JRDataSource createReportData( String m_VKNR_KTAB,
											  String m_KT_NAME,
											  Integer m_FALL_NR,
											  String m_NAME,
											  String m_GEBURTSDATUM,
											  String m_QUARTAL,
											  String m_STATUS,
											  String m_SCHEINART,
											  String m_KVK
											) {

        // Filling the shared m_Datum instead of a new object means the returned source holds only
        // the latest row.
        m_Datum.m_VKNR_KTAB = m_VKNR_KTAB;
        m_Datum.m_KT_NAME = m_KT_NAME;
        m_Datum.m_FALL_NR = m_FALL_NR;
        m_Datum.m_NAME = m_NAME;
        m_Datum.m_GEBURTSDATUM = m_GEBURTSDATUM;
        m_Datum.m_QUARTAL = m_QUARTAL;
        m_Datum.m_STATUS = m_STATUS;
        m_Datum.m_SCHEINART = m_SCHEINART;
        m_Datum.m_KVK = m_KVK;

		return m_Datum;
	}
	
	/**
	 * Beendet Dateneintrag in einen Report. Wird genutzt bei Streaming. 
	 *
	 * @throws XPMException Fehler beim Schließen der Datei
	 */
	public void closeData() throws XPMException {
		// Needs at least one earlier addData, because that call creates m_Exporter or m_Filler;
		// before it, both are still null.
		if (m_bValid) {
			try {
				switch (m_nFormat) {
				case 2:
				case 7:
					m_Exporter.exportFooter(m_Writer);
					break;
				default:
					m_Filler.closeFill();
				}
			} catch (JRException e) {
				throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
			} catch (IOException e) {
				throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + e.getMessage(), 51);
			}
		}
	}
	
	/**
	 * Schließt den Report.
	 */
	public void close() {
		// Superclass cleanup runs first; then the print is deleted, the file writer is closed and
		// the counters are reset so the singleton can start a new list.
		super.close();
		if (m_bValid) {
			if (m_Print != null) {
				((XPMPrint)m_Print).delete();
				m_Filler = null;
			}
		}
		if (m_nFormat == 2 || m_nFormat == 7) {
			if (m_Writer != null) {
				try {
					m_Writer.close();
				} catch (IOException e) {
					// close() declares no exception; the writer is discarded anyway
				}
			}
			m_Writer = null;
			m_Exporter = null;
		}
		m_nLen = 0;
		m_nIndex = -1;
	}
	
	/**
		 * Länge der Liste ermitteln
		 *
		 * @return int Wert
		 */
		public int getDataSize() {
			// Counts the rows handed to addData since the last close.
			return m_nLen;
		}
	
	/**
	 * Daten wieder aus dem Speicher entfernen
	 *
	 * @param field Objekt, dass als <code>null</code> gesetzt werden soll
	 * @throws IllegalAccessException 
	 */
	public void unload(Field field) throws IllegalAccessException {
		// Writes null into the given field of this object by reflection; an inaccessible field
		// raises IllegalAccessException.
		field.set(this, null);
	}
	
	protected final class ReportData implements JRDataSource, Serializable {
		static final long serialVersionUID = 207L;
		private String	 m_VKNR_KTAB,
		                 m_KT_NAME,
				 m_NAME,
				 m_GEBURTSDATUM,
				 m_QUARTAL,
				 m_STATUS,
				 m_SCHEINART,
				 m_KVK;

		private Integer		 m_FALL_NR;


		protected ReportData() {
			// As an inner class it writes the outer object's cursor, so creating m_Datum resets
			// m_nIndex to -1.
			m_nIndex = -1;
		}
		
		protected ReportData(String m_VKNR_KTAB,
		                           String m_KT_NAME,
					   Integer m_FALL_NR,
					   String m_NAME,
					   String m_GEBURTSDATUM,
					   String m_QUARTAL,
					   String m_STATUS,
					   String m_SCHEINART,
					   String m_KVK
									) {
			this.m_VKNR_KTAB = m_VKNR_KTAB;
			this.m_KT_NAME = m_KT_NAME;
			this.m_FALL_NR = m_FALL_NR;
			this.m_NAME = m_NAME;
			this.m_GEBURTSDATUM = m_GEBURTSDATUM;
			this.m_QUARTAL = m_QUARTAL;
			this.m_STATUS = m_STATUS;
			this.m_SCHEINART = m_SCHEINART;
			this.m_KVK = m_KVK;
		}
		
		public boolean next() throws JRException {
			// Example: with m_nLen 2, successive calls move m_nIndex from -1 to 0, 1 and 2,
			// returning true, true and false.
			if (++m_nIndex < m_nLen) return true;
			return false;
		}

		public Object getFieldValue(JRField field) throws JRException {
			// Dispatches on String.hashCode() of the field name; a name with no matching case
			// yields null.
			switch (field.getName().hashCode()) {
			case -312019824: return m_VKNR_KTAB;
			case   338271137: return m_KT_NAME;
			case    -365811448: return m_FALL_NR;
			case    2388619: return m_NAME;
			case -1396953777: return m_GEBURTSDATUM;
			case 1369386506: return m_QUARTAL;
			case -1839152142: return m_STATUS;
			case -1664684079: return m_SCHEINART;
			case 74816: return m_KVK;

			default: return null;
			}
		}
	}
	
}
