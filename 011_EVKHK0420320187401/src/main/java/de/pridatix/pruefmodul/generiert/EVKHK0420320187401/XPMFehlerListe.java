package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Klasse XPMFehlerListe. <br> 
 * Durch diese Klasse wird die Fehlerliste angelegt. <br> 
 * Sie besteht aus zwei Teilen: <br> 
 * - dem Protokollkopf der allgemeine Informationen über die Prüfung enthält. <br> 
 * - der eigentlichen Fehlerliste, gefüllt durch addData(). <br> 
 * <br> 
 */
public final class XPMFehlerListe extends AusgabeReport
{
	private 			int						m_nLen = 0;
	private 			int						m_nIndex = -1;

	protected static	XPMFehlerListe 			instance = null;

	private 	        ArrayList<JRDataSource> m_Data = null;
	private           	ReportData 				m_Datum = null;

	static final long serialVersionUID = 207L;

	/**
	 * Konstruktor
	 * 
	 * @throws XPMException
	 */
	protected XPMFehlerListe() throws XPMException
	{
		super(		"FehlerListe", 													 // ReportName
					1, 
					0,
					"./target/common_files_xpm/Reports/DMP_FehlerListe.xml"); // TemplateName
	}
	
	/**
	 * Methode getInstance. <br>
	 * 
	 * @throws XPMException
	 * @return XPMFehlerListe
	 * <br>
	 */
	public static XPMFehlerListe getInstance() throws XPMException
	{
		// The instance is created on the first call, and setInstance can replace it later.
		if (instance == null)
			instance = new XPMFehlerListe();
		return instance;
	}
	
	/**
	 * @see de.pridatix.xpm.core.io.AusgabeReport
	 */
	public void setInstance() throws XPMException 
	{
		// Makes this object the shared instance and starts an empty message list, dropping
		// anything collected before.
		instance = this; 
		// Initialisierung
		m_Data = new ArrayList<JRDataSource>();
	} 

	/**
	 * Methode addData. <br>
	 * Zusätzliche Übergabe eines JRDataSource Objektes. <br> 
	 * 
	 * @param data (JRDataSource)
	 * @throws XPMException
	 * <br>
	 */
	protected void addData(JRDataSource data) throws XPMException
	{
		m_Data.add(data);
	}

	/**
	 * Methode addData. <br> 
	 * Fügt eine Meldung hinzu, sofern der Report gültig ist. <br> 
	 * 
	 * @param group (Object)
	 * @param fehlerNr (String)
	 * @param meldung (String)
	 * @return void <br>
	 */
	public void addData(Object group, String fehlerNr, String meldung)
	{
		// While the report is not valid, messages are dropped without notice.
		if (m_bValid == true)
			m_Data.add(createReportData(group, fehlerNr, meldung));
	}

	/**
	 * Erzeugt eine ReportData Instanz, die die gesammelten Daten durchläuft.
	 * 
	 * @return ReportData (JRDataSource)
	 */

	protected JRDataSource createReportData()
	{
		// Creating one rewinds the cursor kept in the enclosing list and fixes the count at the
		// current list size. Messages added afterwards are not visited.
		return new ReportData();
	}

	/**
	 * Erzeugt eine ReportData Instanz mit den Daten einer Meldung.
	 * 
	 * @param group (Object)
	 * @param fehlerNr (String)
	 * @param meldung (String)
	 * @return ReportData (JRDataSource)
	 */

	protected JRDataSource createReportData(Object group, String fehlerNr, String meldung)
	{
		return new ReportData(group, fehlerNr, meldung);
	}

	/**
	 * Methode close. <br>
	 * 
	 * @return void <br>
	 */
	public void close()
	{
		// super close() Methode aufrufen
		super.close();
		// Interne Daten bereinigen
		if (m_Data != null) m_Data.clear();
		// The cursor is reset so that a later iteration starts at the beginning of the now empty
		// list.
		m_nLen = 0;
		m_nIndex = -1;
	}
	
	/**
	 * Anzahl der Fehlermeldungen
	 * 
	 * @return int
	 */
	public int getDataSize()
	{
		return m_Data.size();
	}

	/**
	 * Methode unload. <br> 
	 * Setzt das übergebene Feld dieser Instanz auf null.
	 *
	 * @param f (Field, zu entladen)
	 * <br>
	 */
	public void unload(Field f)
	throws IllegalAccessException
	{
		// The field must be writable from here, otherwise IllegalAccessException propagates.
		f.set(this, null);
	}


	/*============================================================*/
	// Klasse ReportData
	/*============================================================*/
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;

		
		/**
		 * Konstruktor für die Iteration über alle Daten
		 */
		protected ReportData()
		{
			// Daten, die zum Iterieren benötigt werden, vorbelegen
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		/**
		 * Konstruktor mit Daten
		 * 
		 * @param group
		 * @param fehlerNr
		 * @param meldung
		 */
		protected ReportData(Object group, String fehlerNr, String meldung)
		{
			m_GRUPPE = group;
			m_FEHLER_NR = fehlerNr;
			m_MELDUNG = meldung;
		}

		/**
		 * Methode next. <br>
		 * Setzt den aktuellen Datensatz auf den nächsten Eintrag. <br>
		 * 
		 * @throws JRException
		 * @return boolean (true, wenn weitere Daten vorhanden sind) <br>
		 */
		public boolean next() throws JRException
		{
            if (++m_nIndex < m_nLen)
            {
            	// Every list entry must be a ReportData because of this cast; entries added
            	// through addData(group, fehlerNr, meldung) always are.
            	m_Datum = (ReportData)m_Data.get(m_nIndex);
                return true;
            }
            m_Datum = null;
            return false;
        }

        /**
         * Methode getFieldValue. <br> 
         * 
         * @param field (JRField)
         * @return Object (String)
         * @throws JRException
         * <br>
         */
        public Object getFieldValue(JRField field) throws JRException
        {
            String sValueName = field.getName();

            // Field names are matched by their hash code, and an unknown name returns null. Values
            // come from the current record set by next, so this is valid only after next has
            // returned true.
            switch (sValueName.hashCode())
            {
            	// 'GRUPPE'
                case 2111010107: 
                    // The group must not be null, since its toString is returned.
                    return m_Datum.m_GRUPPE.toString();
                // 'FEHLER_NR'
                case -255101325:
                	// In den Formaten 4 und 5 werden Fehler- und Abbruchnummern fett gesetzt
                	switch (m_nFormat)
                	{
                		case 4:
                		case 5:
                			// Only in formats 4 and 5 are numbers containing "F*" or "A*" wrapped
                			// in bold style markup; otherwise the plain number is returned below.
                			if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
                				return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
                	}
                     return m_Datum.m_FEHLER_NR;
                // 'MELDUNG'
                case 1666015678:
                	return m_Datum.m_MELDUNG;
                default:
                	return null;
            }
        }
	}
}
