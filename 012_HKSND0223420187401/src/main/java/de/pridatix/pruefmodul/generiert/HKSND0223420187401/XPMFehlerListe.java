/*
 * Collects error-list rows in memory and hands them to JasperReports as a data source. Each row is
 * a ReportData object that holds a group, a number and a message. A separate ReportData built with
 * no arguments acts as the cursor: it walks the shared list through the outer index, length and
 * current-row fields. setInstance must run before any rows are added, because it is what creates
 * the list.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListe extends AusgabeReport {

	protected static XPMFehlerListe instance = null;

	static final long serialVersionUID = 207L;

	protected final class ReportData implements JRDataSource, Serializable {
		
		static final long serialVersionUID = 207L;
		
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;

		/**
		 * Takes a snapshot of the list size, so rows added after this cursor is built are not
		 * visited. It also rewinds the shared index.
		 */
		protected ReportData() {
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}

		/**
		 * The index is incremented before the test. With two rows it goes from -1 to 0 and then 1,
		 * returning true each time. The next call reaches 2, returns false and clears the current
		 * row.
		 */
		public boolean next() throws JRException {
			
			if (++m_nIndex < m_nLen) {
				// The cast means every list element must be a ReportData, including anything
				// passed to the protected addData.
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;	
			} else {
				m_Datum = null;
				return false;
			}	
			
		}

		public Object getFieldValue(JRField field) throws JRException {

			// Switches on the hash code of the field name. Any name not listed falls through to
			// null.
			switch (field.getName().hashCode()) {
				case -255101325: // FEHLER_NR
					// Formats 4 and 5 share the same check. A number containing F* or A*, such as
					// F*12, comes back wrapped in a bold-font style tag. Anything else drops out
					// of the inner switch to the plain value.
					switch(m_nFormat)  {
					case 4:
					case 5:
						// Fehler- und Abbruchmeldungen im PDF fett darstellen
						if ((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) || (m_Datum.m_FEHLER_NR.indexOf("A*") != -1))
							return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
					}

					return m_Datum.m_FEHLER_NR;

				case 1666015678: // MELDUNG
					return m_Datum.m_MELDUNG;

				case 2111010107: // GRUPPE
					return m_Datum.m_GRUPPE.toString();

			}

			return null;
		}

	}

	private ArrayList<JRDataSource> m_Data;

	private ReportData m_Datum;

	private int m_nIndex = -1;

	private int m_nLen = 0;

	protected XPMFehlerListe() throws XPMException {
		super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml");
	}

	public static XPMFehlerListe getInstance() throws XPMException {
		if (instance == null) {
			instance = new XPMFehlerListe();
		}
		return instance;
	}

	public void setInstance() throws XPMException {

		instance = this;
		// Each call makes this object the singleton and starts a new, empty list.
		m_Data = new ArrayList<JRDataSource>();
		
	}

	protected void addData(JRDataSource data) throws XPMException {
		m_Data.add(data);
	}
	
	public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {

		// Rows are dropped silently while the inherited m_bValid flag is false.
		if (m_bValid)
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
	}

	protected JRDataSource createReportData() {
		return new ReportData();
	}
	
	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}

	@Override
	public void close() {
		super.close();
		// Empties the list and rewinds the cursor but keeps the list object, so rows can be added
		// again without calling setInstance.
		if(m_Data != null) m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

	public int getDataSize()
	{
		return m_Data.size();
	}

	public void unload(Field field) throws IllegalAccessException {
		// For a static field such as instance, Field.set ignores the object argument, so passing
		// that field clears the singleton.
		field.set(this, null);
	}

}
