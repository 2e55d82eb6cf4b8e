/*
 * Holds the rows of the check report as a singleton, and its rows double as the JasperReports data
 * source that walks them. Rows are appended through addData, and only while m_bValid holds.
 * Creating an empty ReportData stores the current row count and resets the cursor; next then steps
 * through m_Data and sets m_Datum to the current row, which getFieldValue reads. The cursor fields
 * belong to the outer list, so all rows share one iteration state, and close clears both the rows
 * and the cursor.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Fehlerliste
 */
public final class XPMFehlerListe extends AusgabeReport
{
	/**
	 * Created on the first getInstance call; setInstance also replaces it and starts an empty row
	 * list.
	 */
	protected static XPMFehlerListe instance = null;
	static final long serialVersionUID = 207L;

	//Daten
	private ReportData  m_Datum;
	/**
	 * next casts each entry to ReportData, so only that type may be stored here.
	 */
	private ArrayList<JRDataSource> m_Data;	//Listenelemente

	/**
	 * -1 means the cursor stands before the first row.
	 */
	private int m_nIndex = -1;
	private int m_nLen   = 0;

	protected XPMFehlerListe() throws XPMException
	{
		super( "FehlerListe", 1, 0, "./target/common_files_xpm/Reports/DMP_FehlerListe.xml" );
	}

	public static XPMFehlerListe getInstance() throws XPMException
	{
		if( instance == null )
			instance = new XPMFehlerListe();

		return instance;
	}

	/**
	 * Erzeuge Instanz
	 *
	 * @throws XPMException
	 */
	@Override
	public void setInstance()  throws XPMException
	{
		instance = this;
		m_Data = new ArrayList<>();
	}

	/**
	 * Fügt dem Report einen Datensatz hinzu.
	 */
	@Override
	protected void addData( JRDataSource datum ) throws XPMException
	{
		m_Data.add( datum );
	}

	/**
	 * Hinzufügen einer Prüfreport Datenzeile
	 **/
	public void addData( Object owner,  String feldnummer, String meldung )
	{
		// Rows are silently dropped while the inherited m_bValid is false.
		if( m_bValid )
			m_Data.add( createReportData( owner, feldnummer, meldung ) );
	}

	/**
	 * Erzeugt eine Prüfreport zeile, ohne Daten
	 */
	@Override
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	/**
	 * Erzeugt eine Prüfreport zeile mit den Parametern
	 */
	@Override
	protected JRDataSource createReportData( Object owner, String feldnummer, String meldung )
	{
		return new ReportData( owner, feldnummer, meldung );
	}

	@Override
	public void close() 
	{
		super.close();
		// m_Data exists only after setInstance, hence the null check.
		if( m_Data != null )
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

	@Override
	public int getDataSize()
	{
		return m_Data.size();
	}

	@Override
	public void unload( Field field ) throws IllegalAccessException
	{
		field.set( this, null );
	}

	/**
	 *  Prüfrep.. Zeile mit Daten
	 */
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;

		private Object    m_GRUPPE;
		private String    m_FEHLER_NR;
		private String    m_MELDUNG;

		/**
		 * Stores the row count: rows added after this are not visited until another empty row is
		 * created.
		 */
		protected ReportData()
		{
			//setzt Länge und Index für den Durchlauf der Liste zurück
			m_nLen   = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData( Object owner, String feldnummer, String meldung )
		{
			m_GRUPPE = owner;
			m_FEHLER_NR    = feldnummer;
			m_MELDUNG      = meldung;
		}

		/**
		 * return true, wenn der Datensatz gültig ist.
		 */
		@Override
		public boolean next() throws JRException
		{
			// Incrementing first makes the first call read index 0; past the end m_Datum is
			// cleared and false is returned.
			m_nIndex++;
			if( m_nIndex < m_nLen ) {
				m_Datum = (ReportData) m_Data.get( m_nIndex );
				return true;
			}
			m_Datum = null;
			return false;
		}

		/**
		 * Return aktuellen Wert zurück.
		 */
		@Override
		public Object getFieldValue( JRField field ) throws JRException
		{
			// Dispatches on the String hash of the field name; names not listed give null.
			switch( field.getName().hashCode() ) {
				case -255101325: // FEHLER_NR
					// Formats 4 and 5 wrap numbers containing "F*" or "A*" in bold style markup;
					// other formats return them plain.
					switch( m_nFormat ) {
						case 4:
						case 5: {
							if( m_Datum.m_FEHLER_NR.indexOf( "F*" ) != -1 || m_Datum.m_FEHLER_NR.indexOf( "A*" ) != -1 )
								return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
							else
								return m_Datum.m_FEHLER_NR;
						}
						default:
							return m_Datum.m_FEHLER_NR;
					}
				case 1666015678: // MELDUNG
					return m_Datum.m_MELDUNG;
				case 2111010107: // GRUPPE
					// The owner object is rendered through its toString.
					return m_Datum.m_GRUPPE.toString();
			}
			return null;
		}
	}
}
