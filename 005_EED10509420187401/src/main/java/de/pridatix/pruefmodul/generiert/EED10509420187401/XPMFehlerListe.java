/*
 * Collects the rows of an error report for JasperReports, each row a ReportData holding a group,
 * an error number and a message in a shared list. A ReportData built without arguments serves as
 * the data source cursor: it records the list length and resets the shared index, and next() moves
 * through the list, setting the current row that getFieldValue reads. setInstance must run before
 * rows are added, since it creates the list; close empties it and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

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

	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Starts at -1 so the first next() lands on index 0.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	static final long serialVersionUID = 207;
	
	protected XPMFehlerListe() throws XPMException {
		super("FehlerListe", 1, 0, 
				"./target/common_files_xpm/Reports/DMP_FehlerListe.xml");
	}

	public static XPMFehlerListe getInstance() throws XPMException	{
		if (instance == null) instance = new XPMFehlerListe();
		return instance;
	}

	public void setInstance() throws XPMException {
		instance = this;
		m_Data = new ArrayList<JRDataSource>(); 
	}
		
	protected void addData(JRDataSource data) throws XPMException {
		m_Data.add(data);
	}

	public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
		// Rows are only stored while the inherited m_bValid flag is set.
		if (m_bValid) m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
	}

	protected JRDataSource createReportData()
	{
		return new ReportData();
	}
	
	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}
	
	@Override
	public void close() {
		super.close();
		if (m_Data != null) m_Data.clear();
		m_nIndex = -1;
		m_nLen = 0;
	}
	
	public int getDataSize()
	{
		return m_Data.size();
	}
	
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}
	
	protected final class ReportData implements JRDataSource, Serializable  {
		
		static final long serialVersionUID = 207;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;
		
		/**
		 * The length is fixed here, so rows added later are not visited by this cursor.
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
		
		public boolean next() throws JRException {
			// Pre-increment: with 3 rows, next() returns true for indices 0, 1 and 2, then false
			// and clears the current row.
			if (++m_nIndex < m_nLen) {
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			else m_Datum = null;
			
			return false;
		}

		public Object getFieldValue(JRField field) throws JRException {
			
			// Field names are matched by their String hash codes; an unmatched name yields null.
			switch(field.getName().hashCode()) {
				case 2111010107:	return m_Datum.m_GRUPPE.toString();
				case -255101325:	switch (m_nFormat) {
										case 4:
										case 5:	
											// With no break, an error number lacking either marker
											// falls through to the plain return below.
											if ((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) || (m_Datum.m_FEHLER_NR.indexOf("A*") != -1)) {
												return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
											}
										default:					return m_Datum.m_FEHLER_NR;
									}
				case 1666015678:	return m_Datum.m_MELDUNG;
				default:			return null;
			}
		}
	}
}
