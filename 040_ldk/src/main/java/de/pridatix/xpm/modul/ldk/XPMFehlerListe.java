package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Klasse XPMFehlerListe
 */
public final class XPMFehlerListe extends AusgabeReport
{
	// -----------------------------------------------------------------------------------
	// Konstruktoren
	// -----------------------------------------------------------------------------------
	/**
	 * Konstruktor.
	 * 
	 * @throws XPMException
	 */
	protected XPMFehlerListe() throws XPMException
	{
		// The constructor is not public, so instances come from getInstance or from a subclass,
		// and getInstance creates at most one instance; the check is not synchronized.
		super("FehlerListe", 1, 0, "./src/main/buildResources/Reports/FehlerListe.jrxml");	// PDF-Report erzeugen
	}
	/**
	 * Öffentlicher Konstruktor.
	 * 
	 * <PRE>
	 * Singleton Design Pattern:
	 * Holt das Objekt der Klasse XPMFehlerListe aus der Initialisierung,
	 * wenn es noch nicht exisiert, wird es erzeugt.
	 * </PRE>
	 */
	public static XPMFehlerListe getInstance() throws XPMException
	{
		// Created on first use; setInstance can later replace it with another object.
		if (instance == null)
		{
			instance = new XPMFehlerListe();
		}
		return instance;
	}
	// -----------------------------------------------------------------------------------
	// Methoden
	// -----------------------------------------------------------------------------------
	/**
	 * Setzt dieses Objekt als Instanz und legt eine leere Datenliste an.
	 */
	public void setInstance() throws XPMException
	{
		// This replaces the shared instance and starts an empty data list; addData and getDataSize
		// need this list and fail with NullPointerException until this method has run.
		instance = this;
		// Each call starts an empty list; entries added before are dropped.
		m_Data = new ArrayList<JRDataSource>();
	}
	/**
	 * @param datum
	 * @throws XPMException
	 */
	protected void addData(JRDataSource datum) throws XPMException
	{
		// Unlike the three-argument form, this adds the entry regardless of m_bValid.
		m_Data.add(datum);
	}
	/**
	 * Fügt einen Datensatz hinzu, wenn der Report gültig ist.
	 * 
	 * @param GRUPPE
	 * @param FEHLER_NR
	 * @param MELDUNG
	 */
	public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		// m_bValid is inherited; while it is false, entries are dropped without any message.
		if (m_bValid)
		{
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
		}
	}
	/**
	 * @return
	 *          Datenquelle über alle Datensätze.
	 */
	protected JRDataSource createReportData()
	{
		// Each call resets the shared cursor to the start, see ReportData().
		return new ReportData();
	}
	/**
	 * @param GRUPPE
	 * @param FEHLER_NR
	 * @param MELDUNG
	 * @return
	 *          Einzelner Datensatz.
	 */
	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}
	public void close()
	{
		super.close();
		// The list is emptied but kept, so addData still works after close.
		if (m_Data != null)
		{
			m_Data.clear();
		}
		// Resetting the length and index makes an old iteration report no rows after close.
		m_nLen = 0;
		m_nIndex = -1;
	}
	/**
	 * @return
	 */
	public int getDataSize()
	{
		return m_Data.size();
	}
	/**
	 * @throws IllegalAccessException
	 */
	public void unload(Field field) throws IllegalAccessException
	{
		// Sets the given field of this object to null. A field that is not accessible here throws
		// IllegalAccessException. A field of another class throws IllegalArgumentException.
		field.set(this, null);
	}
	// -----------------------------------------------------------------------------------
	// Klasse ReportData
	// -----------------------------------------------------------------------------------
	/**
	 * Klasse ReportData
	 */
	protected final class ReportData implements JRDataSource, Serializable
	{
		// -----------------------------------------------------------------------------------
		// Konstruktor
		// -----------------------------------------------------------------------------------
		/**
		 * Allgemeiner Konstruktor.
		 */
		protected ReportData()
		{
			// The overall data source snapshots the current list size, so entries added later are
			// not iterated; the cursor is shared state of the outer list, so only one iteration
			// can run at a time.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
		/**
		 * Konstruktor.
		 */
		protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
		{
			// A single row leaves the outer cursor untouched; only the no-argument constructor
			// resets it.
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}
		// -----------------------------------------------------------------------------------
		// Methoden
		// -----------------------------------------------------------------------------------
		/**
		 * Methode zum Ermitteln der Existenz eines Folge-Datensatzes.
		 * 
		 * @return
		 *          true = es existiert ein weiterer Datensatz.
		 */
		public boolean next() throws JRException
		{
		    // The index starts at -1, so the first call reads entry 0. With three entries, calls 1
		    // to 3 return true and call 4 returns false.
		    if (++m_nIndex < m_nLen)
		    {
		    	// Each list entry must be a ReportData; other JRDataSource objects added through
		    	// addData cause a ClassCastException here.
		    	m_Datum = (ReportData)m_Data.get(m_nIndex);;
		      return true;
		    }
		    // After the last row m_Datum is null, so getFieldValue then throws
		    // NullPointerException for the three known fields.
		    m_Datum = null;
		    return false;
		}
		/**
		 * Methode zum Setzen der Felder eines Datenfeldes.
		 * 
		 * @param field
		 *          Feld des Reports.
		 * @return
		 *          Wert des Feldes.
		 */
		public Object getFieldValue(JRField field) throws JRException
		{
			// The cases are the String.hashCode values of the field names shown beside them, and
			// the switch relies on those names not colliding with other report fields.
			switch (field.getName().hashCode())
			{
				case 1666015678:			//MELDUNG
					return m_Datum.m_MELDUNG;
				case -255101325:			//FEHLER_NR
					// Only output formats 4 and 5 bold error numbers that contain "F*" or "A*";
					// every other format falls through and gets the plain number.
					switch (m_nFormat)
					{
						case 4:
						case 5:
							if (   (m_Datum.m_FEHLER_NR.indexOf("F*") != -1)
							    || (m_Datum.m_FEHLER_NR.indexOf("A*") != -1))
							{
								return ("<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>");
							}
					}
					return m_Datum.m_FEHLER_NR;
				case 2111010107:			//GRUPPE
					// A null group throws NullPointerException here.
					return m_Datum.m_GRUPPE.toString();
				// Field names other than the three above give null.
				default:
					return null;
			}
		}
		// -----------------------------------------------------------------------------------
		// Objekte
		// -----------------------------------------------------------------------------------
		private Object 	m_GRUPPE;
		private String	m_FEHLER_NR;
		private String	m_MELDUNG;
		
		static final long serialVersionUID = 207L;
	}
	// -----------------------------------------------------------------------------------
	// Statische Objekte
	// -----------------------------------------------------------------------------------
	protected static XPMFehlerListe instance = null;
	// -----------------------------------------------------------------------------------
	// Variablen
	// -----------------------------------------------------------------------------------
	private ReportData 			m_Datum;
	private ArrayList<JRDataSource>	m_Data;
	private int 						m_nIndex = -1;
	private int 						m_nLen = 0;
	// -----------------------------------------------------------------------------------
	// Konstanten
	// -----------------------------------------------------------------------------------
	static final long serialVersionUID = 207L;
}
