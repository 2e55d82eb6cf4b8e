package de.pridatix.xpm.modul.dmp.dm1;

import java.lang.reflect.Field;

/**
 * In diesem Fehlerreport werden alle, im Laufe einer Prüfung, an den Meldepool gemeldeten Meldungen ausgegeben.
 * @see de.pridatix.xpm.core.io.AusgabeReport
 */
public final class XPMFehlerListeAsatz extends de.pridatix.xpm.core.io.AusgabeReport
{
	/**
	 * Shared instance. setInstance replaces it and starts a new, empty data list.
	 */
	protected static XPMFehlerListeAsatz instance = null;

	static final long serialVersionUID = 207L;

	/*
	 * verwendete Klassentypen
	 */
	protected final class ReportData implements net.sf.jasperreports.engine.JRDataSource, java.io.Serializable
	{
		static final long serialVersionUID = 207L;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;

		//	Konstruktoren
		protected ReportData()
		{
			// Resets the outer cursor. The row count is taken now, so rows added afterwards are
			// not visited by next().
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData
		(
			Object GRUPPE,
			String FEHLER_NR,
			String MELDUNG
		)
		{
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}


		//	Methoden
		public boolean next() throws net.sf.jasperreports.engine.JRException
		{
			if (++m_nIndex < m_nLen)
			{
				// Every row in m_Data must be a ReportData for this cast.
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}

		public Object getFieldValue
		(
			net.sf.jasperreports.engine.JRField field
		) throws net.sf.jasperreports.engine.JRException
		{
			Object value = null;

			// Switches on the field name's hash. The labels must stay equal to hashCode() of the
			// names in the comments.
			switch(field.getName().hashCode())
			{
			case 2111010107:	// "GRUPPE"
				// GRUPPE is passed through toString(), so it must not be null.
				value = m_Datum.m_GRUPPE.toString();
				break;
			case -255101325:	// "FEHLER_NR"
				switch(m_nFormat)
				{
				case 4:
				case 5:
					if	(
							(m_Datum.m_FEHLER_NR.indexOf("F*") != -1) ||
							(m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
						)
					{
						value = m_Datum.m_FEHLER_NR;
					}
					else
					{
						value = m_Datum.m_FEHLER_NR;
					}
					break;
				default:
					value = m_Datum.m_FEHLER_NR;
					break;
				}
				break;
			case 1666015678:	// "MELDUNG"
				value = m_Datum.m_MELDUNG;
				break;
			}
			return value;
		}
	}

	/*
	 * verwendete Speicherbereiche
	 */
	private ReportData m_Datum;
	private java.util.ArrayList<net.sf.jasperreports.engine.JRDataSource> m_Data;

	/*
	 * private Datenbereiche
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;


	/**
	 * Konstruktor.
	 * Es wird nur eine Instanz dieser Klasse erzeugt, die über
	 * {@link #getInstance()} verwendet werden soll.
	 *
	 * @exception de.pridatix.xpm.core.XPMException
	 */
	protected XPMFehlerListeAsatz() throws de.pridatix.xpm.core.XPMException
	{
		super("FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_GEFehlerListe.xml");
	}

	/**
	 * Mit Hilfe dieser Methode kann sich der Aufrufer die Instanz der
	 * Klasse XPMFehlerListeAsatz beschaffen.
	 * <br>
	 * Dabei wird überprüft, ob schon eine Instanz erzeugt wurde.
	 * Ist dies nicht der Fall, dann wird eine neue Instanz erzeugt.
	 *
	 * @return XPMFehlerListeAsatz
	 *
	 * @exception de.pridatix.xpm.core.XPMException
	 */
	public static XPMFehlerListeAsatz getInstance() throws de.pridatix.xpm.core.XPMException
	{
		if (instance == null)
			instance = new XPMFehlerListeAsatz();

		return instance;
	}

	/**
	 * Internal Methode für Verwaltungszwecke.
	 */
	public void setInstance() throws de.pridatix.xpm.core.XPMException
	{
		instance = this;
		// The data list exists only after this call. addData, getDataSize and next need it.
		m_Data = new java.util.ArrayList<net.sf.jasperreports.engine.JRDataSource>();
	}

	/**
	 * Fügt einen Datensatz hinzu.
	 */
	protected void addData(net.sf.jasperreports.engine.JRDataSource datum) throws de.pridatix.xpm.core.XPMException
	{
		m_Data.add(datum);
	}

	public void addData
	(
		Object GRUPPE,
		String FEHLER_NR,
		String MELDUNG
	)
	{
		// While the report is not valid, rows are dropped without a message.
		if (m_bValid)
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
	}

	/**
	 * Liefert einen ReportDatasource "Rohling", d.h.
	 * mit zu 'befüllenden' Daten.
	 */
	protected net.sf.jasperreports.engine.JRDataSource createReportData()
	{
		return new ReportData();
	}

	/**
	 * Liefert einen im ReportDatasource einsetzbaren Datensatz.
	 */
	protected net.sf.jasperreports.engine.JRDataSource createReportData
			(
					Object GRUPPE,
					String FEHLER_NR,
					String MELDUNG
			)
	{
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}

	/**
	 * Hier werden die gesammelten Daten wieder gelöscht.
	 */
	@Override
	public void close()
	{
		// Clears the rows and the cursor so that the same instance can be reused for the next
		// file.
		super.close();
		if (m_Data != null)
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

	/**
	 * Liefert die Anzahl vorhandener Datensätze
	 */
	public int getDataSize()
	{
		return m_Data.size();
	}

	/**
	 * Setzt das übergebene Feld dieser Instanz auf null.
	 *
	 * @exception IllegalAccessException
	 */
    public void unload(Field field) throws IllegalAccessException
	{
		field.set(this, null);
	}


}
