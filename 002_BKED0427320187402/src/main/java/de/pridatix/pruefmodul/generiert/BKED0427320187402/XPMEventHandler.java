/*
 * Runs the check for one document type on top of PruefEventHandler and fills the two report lists
 * with their header data. The two-argument constructor stores the profile and fetches each
 * singleton table and report list into static fields, so every instance shares them. elementStart
 * clears the per-document flags through init and reads a date-test switch from the data pool.
 * elementEnde writes the error list's header from pool values, the key table header and
 * per-document message counts, while fillStatisticReport does the same for the statistics list
 * with run-wide counts. The other helpers parse numbers, patch zero dates, compare dates and
 * compute ages, reporting parse failures as messages and other exceptions through catchException.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.BKED0427320187402.stamm.XPMWOPTabelle;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Eventhandler zum Durchführen der Prüfung.
 */
public class XPMEventHandler extends PruefEventHandler
{
	/**
	 * Static, so shared by all handler instances; only the two-argument constructor assigns these
	 * fields, from each class's getInstance.
	 */
	protected static XPMKTStamm            KTStamm;
	protected static XPMDMPTabelle         DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle         WOPTabelle;
	protected static XPMFehlerListe        FehlerListe;
	protected static XPMStatistikListe     StatistikListe;

	/**
	 * Cleared by init at every elementStart.
	 */
	protected static boolean    m_bFolgeDoku = false;
	/**
	 * Indexed by the numeric XPM_RETURN_CODE in elementEnde: 0 gives "Ok", 1 "Warnung", 2
	 * "Fehlerhaft", 3 "Abbruch".
	 */
	protected static final String[] m_Ergebnistext = new String[]{ "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	/**
	 * Selects the Anlage 4a title in elementEnde; cleared by init.
	 */
	protected static boolean  m_b4a = false;
	/**
	 * Set in elementStart only when the pool value is exactly "true"; cleared by init just before
	 * that.
	 */
	protected static boolean  isDateTestDeactivated = false;
	/**
	 * Supplies the package information for both reports; only the two-argument constructor sets
	 * it.
	 */
	protected static Profile  m_Profile = null;

	/**
	 * Konstruktor
	 * @throws XPMException
	 */
	protected XPMEventHandler( String applicationId ) throws XPMException 
	{
		super( applicationId );
	}

	protected XPMEventHandler( String applicationId, Profile profile ) throws XPMException 
	{
		super( applicationId );

		m_Profile = profile;
		KTStamm            = XPMKTStamm.getInstance();
		DMPTabelle         = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle         = XPMWOPTabelle.getInstance();
		FehlerListe        = XPMFehlerListe.getInstance();
		StatistikListe     = XPMStatistikListe.getInstance();
	}

	public final void fillStatisticReport() throws XPMException
	{
		try {
			StringBuffer buffer = new StringBuffer( "Fehlerstatistik Erst-Dokumentation Brustkrebs" );

			StatistikListe.addParameter( "TITEL", buffer.toString() );
			StatistikListe.addParameter( "DATEIEN", m_DatenPool.getString( "XPM_FILES" ) );
			StatistikListe.addParameter( "DATUM", m_DatenPool.getString( "XPM_DATE" ) );
			StatistikListe.addParameter( "ZEIT", m_DatenPool.getString( "XPM_TIME" ) );
			StatistikListe.addParameter( "XPM_VERSION", m_DatenPool.getString( "XPM_VERSION" ) );
			StatistikListe.addParameter( "KBV_TAB_VERSION", m_Profile.getPaketInformation() );
			// These are run-wide totals (getRun...), unlike the per-document counts that
			// elementEnde writes.
			StatistikListe.addParameter( "INFOS", String.valueOf( m_MeldungPool.getRunInfoCounts() ) );
			StatistikListe.addParameter( "WARNUNGEN", String.valueOf( m_MeldungPool.getRunWarningCounts() ) );
			StatistikListe.addParameter( "FEHLER", String.valueOf( m_MeldungPool.getRunErrorCounts() ) );
			StatistikListe.addParameter( "ABBRUCH", String.valueOf( m_MeldungPool.getRunCancelErrorCounts() ) );

			// Counts of documents per outcome, joined as ok/warning/error/cancelled; for example
			// 5, 2, 1 and 0 give "5/2/1/0".
			String status = String.valueOf( m_MeldungPool.getOkFilesCounts() ) + '/'
				+ m_MeldungPool.getWarningFilesCounts() + '/'
				+ m_MeldungPool.getErrorFilesCounts() + '/'
				+ m_MeldungPool.getCancelFilesCounts();

			StatistikListe.addParameter( "STATUS", status );
		}
		catch( Exception ex ) {
			// Any failure, such as a missing pool value, goes to catchException with this method's
			// label.
			catchException( ex, "XPMEventHandler", "Prüfung (fillStatisticReport)" );
		}
	}

	/**
	 * Each schema attribute whose file name does not end with the configured check schema's file
	 * name adds DMP-020 and makes the result false; without a config file the result is true.
	 */
	public boolean pruefeXMLSchemaname() throws Exception
	{
		try {
			boolean ret = true;
			ConfigFile configFile = (ConfigFile) m_DatenPool.getObject( "XPM_CONFIG_FILE" );

			if( configFile != null ) {
				// Only file names are compared, so directories may differ: "a/b/schema.xsd"
				// matches "schema.xsd".
				File capFile = new File( configFile.getPruefSchema() );

				m_sValue = m_Element.getAttributeValue( "noNamespaceSchemaLocation" );
				if( m_sValue.length() > 0 ) {
					File file = new File( m_sValue );

					if( !file.getName().endsWith( capFile.getName() ) ) {
						m_MeldungPool.addMeldung( "DMP-020", file.getName(), capFile.getName() );
						ret = false;
					}
				}
				// Both attributes are checked independently, so one element can raise DMP-020
				// twice.
				m_sValue = m_Element.getAttributeValue( "schemaLocation" );
				if( m_sValue.length() > 0 ) {
					File file = new File( m_sValue );

					if( !file.getName().endsWith( capFile.getName() ) ) {
						m_MeldungPool.addMeldung( "DMP-020", file.getName(), capFile.getName() );
						ret = false;
					}
				}
			}
			return ret;
		}
		catch( Exception ex ) {
			catchException( ex, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)" );
		}
		// Reached only when catchException returns instead of throwing.
		return false;
	}

	public String datumNullAnpassung( String sFeld ) throws Exception
	{
		try {
			// Values shorter than "yyyy-MM-dd" are returned unchanged.
			if( sFeld.length() < 10 )
				return sFeld;

			// Keeps whatever follows the day, such as a time part.
			String sRest = sFeld.substring( 10 );

			String sJahr = sFeld.substring( 0, 4 );
			String sMon  = sFeld.substring( 5, 7 );
			String sTag  = sFeld.substring( 8, 10 );

			// A zero year is replaced only when month and day are zero too: "0000-05-00" stays as
			// is, while "0000-00-00" becomes "1950-01-01".
			if( sJahr.equals( "0000" ) && ( !sMon.equals( "00" ) || !sTag.equals( "00" ) ) ) return sFeld;
			if( sJahr.equals( "0000" ) ) sJahr="1950";
			// With a real year, zero month or day become 01: "2003-00-00" gives "2003-01-01",
			// "2003-07-00" gives "2003-07-01".
			if( sMon.equals( "00" ) ) sMon = "01";
			if( sTag.equals( "00" ) ) sTag = "01";

			// Separators are rebuilt as "-", whatever stood at positions 4 and 7.
			sFeld = sJahr + "-" + sMon + "-" + sTag + sRest;

			return sFeld;
		}
		catch( Exception ex ) {
			catchException( ex, "XPMEventHandler", "Prüfung (datumNullAnpassung)" );
			return null;
		}
	}

	public int getInt( String sString, String sError ) throws Exception
	{
		try {
			try {
				return Integer.parseInt( sString );
			}
			catch( Exception ex ) {
				// DMP-013 names the field label and the raw text; the method then returns -1.
				m_MeldungPool.addMeldung( "DMP-013", sError, sString );
			}
			return -1;
		}
		catch( Exception ex ) {
			catchException( ex, "XPMEventHandler", "Prüfung (getInt)" );
		}
		// Reached only when catchException returns.
		return 0;
	}

	public double getDouble( String sString, String sError ) throws Exception
	{
		try {
			try {
				return Double.parseDouble( sString );
			}
			catch( Exception ex ) {
				// Same scheme as getInt, with message DMP-012 and result -1.
				m_MeldungPool.addMeldung( "DMP-012", sError, sString );
			}
			return -1;
		}
		catch( Exception ex ) {
			catchException( ex, "XPMEventHandler", "Prüfung (getDouble)" );
		}
		return 0;
	}

	public String getParameterTyp() throws Exception
	{
		try {
			// The last XPath segment is the result: "/a/b/c" gives "c", a path without '/' gives
			// "", a trailing '/' gives "".
			String sRet = m_Element.getXPath();

			int nPos = sRet.lastIndexOf( '/' );

			if( nPos == -1 ) return "";

			return sRet.substring( nPos + 1 );
		}
		catch( Exception ex ) {
			catchException( ex, "XPMEventHandler", "Prüfung (getParameterTyp)" );
		}
		return null;
	}

	/**
	 * Counts set bits in the low eight bits only: 0x1F3 has low byte 11110011, giving 6; higher
	 * bits are ignored.
	 */
	public int countBits( int n ) throws Exception
	{
		try {
			int count = 0;

			for( int i = 0; i < 8; i++ ) {	
				if( (n & 1) != 0 ) count++;
				n >>= 1;
			}
			return count;
		}
		catch( Exception ex ) {
			catchException( ex, "XPMEventHandler", "Prüfung (countBits)" );
		}
		return 0;
	}

	public boolean testBit( int n, int bitPos ) throws Exception
	{
		// bitPos acts as a mask: true when every mask bit is set in n. n=6 with 4 gives true, with
		// 3 gives false (6&3=2), and a mask of 0 always gives true.
		return ( n & bitPos ) == bitPos;
	}

	public boolean DatumLiegtInZukunft( String sDatum ) throws Exception
	{
		try {
			// Null or empty dates count as not in the future.
			if( sDatum == null || sDatum.equals( "" ) ) return false;

			boolean bRet = false;

			SimpleDateFormat fm = new SimpleDateFormat( "yyyy-MM-dd", Locale.GERMAN );
			// Lenient parsing rolls overflowing fields over, so "2020-13-01" is read as January
			// 2021.
			fm.setLenient( true );
			try {
				Date dbuf = fm.parse( sDatum );
				// The parsed date is midnight, so today's date is not after now; tomorrow's is.
				if( dbuf.after( Calendar.getInstance().getTime() ) )
					bRet = true;
			}
			catch( ParseException ex ) {
				// nicht parsebares Datum gilt nicht als zukünftig
			}
			fm.setLenient( false );

			return bRet;
		}
		catch( Exception ex ) {
			catchException( ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)" );
		}
		return false;
	}

	/**
	 * Age in completed years: born 15.06.1980, on 14.06.2020 gives 40-1=39, on 15.06.2020 gives
	 * 40.
	 */
	public int berechneAlter( int g_Tag, int g_Monat, int g_Jahr, int h_Tag, int h_Monat, int h_Jahr ) throws Exception
	{
		try {
			int nAlt = -1;

			nAlt = h_Jahr - g_Jahr;

			if( h_Monat < g_Monat )
				nAlt--;// birthday not yet reached
			else if( h_Monat == g_Monat && h_Tag < g_Tag )
				nAlt--; // birthday not yet reached

			return nAlt;
		}
		catch( Exception ex ) {
			catchException( ex, "XPMEventHandler", "Prüfung (berechneAlter)" );
		}
		return 0;
	}

	/**
	 * elementStart 
	 *
	 * @throws XPMException
	 */
	@Override
	public void elementStart() throws XPMException
	{
		// init runs first so flags left from the previous document are cleared before the switch
		// is read.
		init();
		try {
			System.out.println( "Start ..." );
			String sValue = m_DatenPool.getString( "sX9jO2b1pq290" );
			if( sValue != null && ( sValue.equals( "true" ) ) ) {
				isDateTestDeactivated = true;
			}
		}
		catch( Exception ex ) {
			catchException( ex, "XPMEventHandler", "Initialisierung" );
		}
	}

	/**
	 * elementEnde() fügt dem Prüfreport die Daten hinzu.
	 *
	 * @throws XPMException
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		// Fills the error list header for the current document from the data pool and profile.
		try {
			// Prüfprotokoll Erst-Dokumentation Brustkrebs
			if( m_b4a )
				FehlerListe.addParameter( "TITEL", "Prüfprotokoll Erst-Dokumentation Brustkrebs (Anlage 4a)" );
			else
				FehlerListe.addParameter( "TITEL", "Prüfprotokoll Erst-Dokumentation Brustkrebs" );
			FehlerListe.addParameter( "DATEI", m_DatenPool.getString( "XPM_FILE" ) );
			FehlerListe.addParameter( "DATUM", m_DatenPool.getString( "XPM_DATE" ) );
			FehlerListe.addParameter( "ZEIT", m_DatenPool.getString( "XPM_TIME" ) );
			FehlerListe.addParameter( "DATEI_DATUM", m_DatenPool.getString( "XPM_FILE_DATE" ) );
			FehlerListe.addParameter( "XPM_VERSION", m_DatenPool.getString( "XPM_VERSION" ) );
			FehlerListe.addParameter( "KBV_TAB_VERSION", m_Profile.getPaketInformation() );

			// KT_VERSION is added only for a valid key table with a header: document type and
			// interface version, then the quarter with its first '/' removed ("1/2020" gives
			// "12020"), provider and date, joined by '/'.
			if( KTStamm.isValid() ) {
				EhdHeader header = KTStamm.getHeader();
				if( header != null ) {
					String sbuf = header.getDokumentTyp() + header.getInterfaceVersion() + '/'
						+ header.getQuartal().toString().replaceFirst( "/", "" ) + '/'
						+ header.getProvider() + '/' + header.getDatum();

					FehlerListe.addParameter( "KT_VERSION", sbuf );
				}
			}
			// The return code must parse to 0..3; otherwise the exception goes to catchException
			// and the remaining parameters are not added.
			int nBuf = Integer.parseInt( m_DatenPool.getString( "XPM_RETURN_CODE" ) );
			FehlerListe.addParameter( "ERGEBNIS_TEXT", m_Ergebnistext[nBuf] );
			FehlerListe.addParameter( "RETURN_CODE", new Integer( nBuf ) );
			// Per-document counts, unlike the run totals in fillStatisticReport.
			FehlerListe.addParameter( "INFOS", String.valueOf( m_MeldungPool.getInfoCounts() ) );
			FehlerListe.addParameter( "WARNUNGEN", String.valueOf( m_MeldungPool.getWarningCounts() ) );
			FehlerListe.addParameter( "FEHLER", String.valueOf( m_MeldungPool.getErrorCounts() ) );
			FehlerListe.addParameter( "ABBRUCH", String.valueOf( m_MeldungPool.getCancelErrorCounts() ) );
		}
		catch( Exception ex ) {
			catchException( ex, "XPMEventHandler", "Prüfung" );
		}
	}

	/**
	 * Resets the per-document flags; elementStart calls it for every document.
	 */
	public void init() throws XPMException
	{
		m_bFolgeDoku = false;
		m_b4a = false;
		isDateTestDeactivated = false;
	}
}
