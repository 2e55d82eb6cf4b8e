package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Error report for checks under Anlage a, chosen when m_b4a is set. It matches XPMFehlerListe
 * apart from the DMP_GEFehlerListe template.
 */
public final class XPMFehlerListeAsatz extends AusgabeReport
{
	protected static 			XPMFehlerListeAsatz instance = null;
	static final long 			serialVersionUID = 207L;

	private ReportData 			m_Datum;
	private ArrayList<JRDataSource> m_Data;
	private int					m_nIndex = -1,  m_nLen = 0;

	/**
	 * Konstruktor.
	 * 
	 * @throws XPMException bei einem schweren Fehler
	 */
	protected XPMFehlerListeAsatz() throws XPMException
	{
		// Konstruktor der Supperklasse AusgabeReport
		super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_GEFehlerListe.xml");
	}
	/**
	 * Liefert die Instanz dieser Klasse <BR>
	 * Die Instanziierung erfolgt nur wenn Sie noch nicht existiert,<BR>
	 * wenn sie schon existiert wird die bestehende Instanz zurueckgeliefert <BR>
	 * 
	 * @return eine Instanz dieser Klasse
	 * @throws XPMException bei einem schweren Fehler
	 */
	public static XPMFehlerListeAsatz getInstance() throws XPMException
	{
		// Created on the first call. The entry list exists only after setInstance has run.
		if (instance == null)
			instance = new XPMFehlerListeAsatz();
		return instance;
	}

	/**
	 * Uebernimmt die erstellte Instanz der Klasse in das static Objekt <BR>
	 * und erzeugt die Array-Liste fuer die Daten des Reports.
	 * 
	 */
	public void setInstance() throws XPMException
	{
		// Makes this object the shared instance and starts a new, empty entry list. Earlier
		// entries are dropped.
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}

	/**
	 * Methode zum Fuellen des Reports.
	 * 
	 * @param datum ein Reportdatum
	 */
	protected void addData(JRDataSource datum) throws XPMException
	{
		m_Data.add(datum);
	}
	/**
	 * Erstellt ein Reportdatum und uebergibt es der Liste, <BR>
	 * durch Aufruf der Methode createReportData(Object, String, String) <BR>
	 * 
	 * @param GRUPPE die Gruppe
	 * @param FEHLER_NR ein String mit der Fehlernumber die z.B. im Bericht
	 *            angezeigt wird
	 * @param MELDUNG ein String    mit dem Fehlertext
	 */
	public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		// While the inherited m_bValid is false, entries are discarded without notice.
		if (m_bValid)
		{
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
		}
	}

	/**
	 * Erstellt ein neues ReportData-Objekt (interne Klasse), <BR>
	 * das als Datenquelle ueber die Liste dient.
	 * 
	 * @return ein JRDataSource-Objekt-Reportdatum
	 */
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}
	/**
	 * Erstellt ein neues ReportData-Objekt (interne Klasse) <BR>
	 * 
	 * @param GRUPPE das GRUPPE Element
	 * @param FEHLER_NR die FEHLERNr
	 * @param MELDUNG die MELDUNG
	 * @return ein JRDataSource-Objekt-Reportdatum
	 */
	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}
	
	/**
	 * Schliesst den Report. <BR>
	 * Die Liste der ReportDaten wird geleert <BR>
	 * und der Lesezeiger zurueckgesetzt. <BR>
	 */
	@Override
	public void close()
	{
		super.close();

		// The list is emptied but kept, and the cursor is reset for the next fill.
		if (m_Data != null)
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

	/**
	 * Liefert die Anzahl der uebergebenen Daten fuer den Report zurueck. <BR>
	 * 
	 * @return Int-Wert Anzahl der Daten innerhalb des Reports. <BR>
	 */

	public int getDataSize()
	{
		return this.m_Data.size();
	}
	/**
	 * Setzt das uebergebene Feld dieses Reports auf null.
	 * 
	 * @param field das aktuelle Field
	 * 
	 */
	public void unload(Field field) throws IllegalAccessException
	{
		field.set(this, null);
	}

	/** Reportdaten */
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long	serialVersionUID	= 207L;
		/** Gruppe */
		private Object		m_GRUPPE;
		/** Fehlernummer */
		private String		m_FEHLER_NR;
		/** Fehlertext */
		private String		m_MELDUNG;

		/**
		 * Konstruktor, setzt den Lesezeiger auf den Anfang der Liste.
		 * 
		 */
		protected ReportData()
		{
			// All ReportData objects share the outer cursor. The size is captured now, so entries
			// added later are not visited.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
		/**
		 * Konstruktor einen Reportdatensatz . <BR>
		 * 
		 * @param GRUPPE die Gruppe
		 * @param FEHLER_NR ein String mit der Fehlernumber die z.B. im Bericht
		 *            angezeigt wird
		 * @param MELDUNG ein String     mit dem Fehlertext
		 */
		protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
		{
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}
		/**
		 * Es wird das naechste Reportobjekt aus der Liste ermittelt. <BR>
		 * 
		 * @throws JRException  falls die Liste nicht existiert
		 * @return true wenn es noch ein Objekt gibt sonst false
		 */
		public boolean next() throws JRException
		{
			m_nIndex++;
			if (m_nIndex < m_nLen)
			{
				// Every list entry must be a ReportData, otherwise this cast fails.
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}
		/**
		 * Ermittelt den Inhalt des Objektes in Anhaengigkeit <BR>
		 * von dem uebergebenen Feldnamen bzw. der Field-Referenz. <BR>
		 * 
		 * @param field eine Field-Referenz
		 * @throws JRException  bei nicht existierender m_Datum oder
		 *             m_Data-Liste
		 */
		public Object getFieldValue(JRField field) throws JRException
		{
			// Auswahl ueber den Hashcode des Feldnamens
			switch (field.getName().hashCode())
			{
				// Each case value is String.hashCode() of a template field name, so renaming a
				// field needs a new constant. Unknown names give null, and m_Datum is valid only
				// after next() returned true.
				case 2111010107: 
					return m_Datum.m_GRUPPE.toString();
				case 1666015678: 
					return m_Datum.m_MELDUNG;
				case -255101325: 
				{
					switch ( m_nFormat )
					{
						case 4:
						case 5:
							// Only formats 4 and 5 show numbers containing "F*" or "A*" in bold.
							if ( m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || 
								 m_Datum.m_FEHLER_NR.indexOf("A*") != -1 )
								return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR +"</style>";
							break;
					}
					return m_Datum.m_FEHLER_NR;
				}
			}
			return null;
		}
	}
}
