package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Klasse für die Fehlerliste
 *
 */
public final class XPMFehlerListe  extends AusgabeReport 
{
	/**
	 * Aktueller Datensatz der Fehlerliste
	 */
	private ReportData m_Datum;
	
	/**
	 * Liste mit den Daten für den Report
	 */
	private ArrayList<JRDataSource> m_Data;

	/**
	 * Aktuell zu druckende Zeile
	 */
	private int m_nIndex = -1;

	/**
	 * Anzahl Zeilen
	 */
	private int m_nLen = 0;
	
	/**
	 * Instanz dieser Klasse
	 */
	protected static XPMFehlerListe instance = null;
	
	/**
	 *  Klasse bestimmt die serielle Version
	 */
	static final long serialVersionUID = 207L;

	/**
	 * Konstruktor
	 */
	protected XPMFehlerListe() throws XPMException {
			// The constructor is protected; getInstance creates the first instance.
			super ("FehlerListe",
				1, 
				0, 
				"./target/common_files_xpm/Reports/DMP_FehlerListe.xml");
	}
	
	/**
	 * Singleton
	 */
	public static XPMFehlerListe getInstance() throws XPMException {
		// The instance is created on the first call. Later calls return the same object until
		// setInstance installs another.
		if (instance == null) {
			instance = new XPMFehlerListe();
		}
		return instance;
	}
	
	/**
	 * Initialisierung allgemein 
	 */
	public void setInstance() throws XPMException {
		instance = this;
		// This class creates m_Data only here, so addData and getDataSize need a prior call.
		m_Data = new ArrayList<JRDataSource>();
	}
	
	/**
	 * Fügt Daten in den Report ein
	 * 
	 * @param dataSource JRDataSource
	 */
	protected void addData(JRDataSource dataSource) throws XPMException {
		m_Data.add(dataSource);
	}
	
	/**
	 * Fügt Daten in den Report ein
	 * 
	 * @param GRUPPE Gruppe
	 * @param FEHLER_NR Fehlernummer
	 * @param MELDUNG Meldungstext
	 */
	public void addData(final Object GRUPPE, final String FEHLER_NR, final String MELDUNG) {
		// While m_bValid is false, entries are dropped without notice.
		if (m_bValid)
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
	}

	/**
	 * Erzeugt eine leere DataSource
	 * 
	 * @return JRDataSource
	 */
	protected JRDataSource createReportData() {
		// This empty ReportData is the iterator. Creating it fixes the row count at the current
		// list size, so rows added afterwards are not reported.
		return new ReportData();
	}

	/**
	 * Erzeugt eine DataSource 
	 * 
	 * @param GRUPPE Gruppe
	 * @param FEHLER_NR Fehlernummer
	 * @param MELDUNG Meldungstext
	 * @return JRDataSource
	 */
	protected JRDataSource createReportData(final Object GRUPPE, final String FEHLER_NR, final String MELDUNG) {
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}

	/**
	 * Schließen des Reports
	 */
	@Override
	public void close() {
		super.close();
		// m_Data is still null if setInstance was never called.
		if (m_Data != null)
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}
	
	/**
	 * Liefert die Anzahl der gefüllten Datenstrukturen
	 * 
	 * @return Anzahl der Elemente in m_Data 
	 */
	public int getDataSize() {
		return m_Data.size();
	}
	
	/**
	 * Entlädt eine geladene Variable
	 * 
	 * @param field Variable, die entladen werden soll
	 */
	public void unload(Field field) throws IllegalAccessException {
		field.set(this,  null);
	}
		
	/**
	 * Klasse für die Daten in der Fehlerliste
	 *
	 */
	final protected class ReportData implements JRDataSource, Serializable {

		/**
		 *  Klasse bestimmt die serielle Version
		 */
		static final long serialVersionUID = 207L;

		/**
		 * Gruppe
		 */
		private Object m_GRUPPE;
		
		/**
		 * Fehlernummer
		 */
		private String m_FEHLER_NR;
		
		/**
		 * Fehlertext
		 */
		private String m_MELDUNG;

		/**
		 * Setzt die Iteration über die Daten zurück
		 */
		protected ReportData() {
			// These fields belong to the enclosing list, so all ReportData objects share one
			// cursor. Creating a new one restarts the iteration.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
		
		/**
		 * Erzeugt einen Eintrag
		 */
		protected ReportData(final Object GRUPPE, final String FEHLER_NR, final String MELDUNG) {
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}
		
		/**
		 * Liefert den nächsten Wert
		 */
		public boolean next() throws JRException {
			// The pre-increment from -1 makes the first call return row 0. Every entry must be a
			// ReportData, otherwise the cast throws ClassCastException.
			if (++m_nIndex < m_nLen) {
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			else {
				m_Datum = null;
				return false;
			}
		}

		/**
		 * Liefert das aktuelle Feld
		 */
		public Object getFieldValue(final JRField jrField) throws JRException
		{
			Object rueckgabe = null;
			final String sFieldname = jrField.getName();
			// Field names are matched by their String hash codes, and an unknown name yields null.
			// After next() has returned false, m_Datum is null and every known field throws.
			switch (sFieldname.hashCode()) {
				case 2111010107/*GRUPPE*/:
					// A null group throws here.
					rueckgabe = m_Datum.m_GRUPPE.toString();
					break;

				case -255101325/*FEHLER_NR*/:
					switch (m_nFormat) {
						case 4:
						case 5:
							// In formats 4 and 5, numbers containing "F*" or "A*" are wrapped in a
							// bold PDF style. The break sits inside the if, so other numbers fall
							// through to default and stay plain.
							if ((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) ||
								(m_Datum.m_FEHLER_NR.indexOf("A*") != -1)){
								rueckgabe = "<style pdfFontName=\"Helvetica-Bold\">"+m_Datum.m_FEHLER_NR+"</style>";
								break;
							}

						default:
							rueckgabe = m_Datum.m_FEHLER_NR;
							break;
					}
					break;

				case 1666015678/*MELDUNG*/:
					rueckgabe = m_Datum.m_MELDUNG;
					break;

			}
			return rueckgabe;
		}
	
	} // ReportData

} // class XPMFehlerListe
