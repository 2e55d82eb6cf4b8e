/*
 * Base for the DM2 check handlers: a handler built with a Profile fills shared static state
 * (master tables, error list, statistics list, flags, reference date), and subclasses use its
 * helpers to parse dates and numbers, turn answer strings into bit codes and check those codes.
 * Problems are recorded as message codes in m_MeldungPool. fillErrorReport and fillStatisticReport
 * copy run data from m_DatenPool and the message counters into report parameters. setIsAsatz must
 * run before the Profile constructor, which picks the error list from bASatz_, and init (run by
 * elementStart) resets bVerlaufsDoku_, so setIsVerlaufsdoku only takes effect after it.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.stamm.EhdHeader;
import de.pridatix.xpm.modul.dmp.dm2.stamm.XPMDMPTabelle;
import de.pridatix.xpm.modul.dmp.dm2.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.dmp.dm2.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.xpm.modul.dmp.dm2.stamm.XPMWOPTabelle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class XPMEventHandler extends PruefEventHandler
{
	/**
	 * All handler instances share these static fields, and each call of the Profile constructor
	 * assigns them again.
	 */
	protected static XPMKTStamm KTStamm;
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;
	
	/**
	 * Holds either the A-record list or the normal list, depending on bASatz_ when the Profile
	 * constructor ran.
	 */
	protected static AusgabeReport FehlerListe;
	protected static XPMStatistikListe StatistikListe;

	protected static final String cNEIN = "Nein";
	protected static final String cJA = "Ja";
	protected static final String cKEINE = "Keine";
	
	protected static final String cV = "V";
	protected static final String cDN = "DN";
	protected static final String cRT = "RT";
	protected static final String cEX = "EX";

	protected static final String cAUFFAELLIG = "Auff\u00e4llig";
	protected static final String cUNAUFFAELLIG = "Unauff\u00e4llig";
	protected static final String cNICHT_ERHOBEN = "Nicht erhoben";
	protected static final String cNICHT_UNTERSUCHT = "Nicht untersucht";
	protected static final String cNICHT_BESTIMMT = "Nicht bestimmt";
	protected static final String cDURCHGEFUEHRT = "Durchgef\u00fchrt";
	protected static final String cNICHT_DURCHGEFUEHRT = "Nicht durchgef\u00fchrt";
	protected static final String cVERANLASST = "Veranlasst";
	protected static final String cZIELWER = "Zielwert erreicht";
	protected static final String cZIELWERTNICHT = "Zielwert noch nicht erreicht";
	protected static final String cANHEBEN = "Anheben";

	protected static final String cMMHG = "mmHg";
	protected static final String cANZAHL = "Anzahl";

	/**
	 * Indexed by XPM_RETURN_CODE in fillErrorReport, so codes 0 to 3 map to these texts and any
	 * other code throws into catchException.
	 */
	protected static final String [] aErgebnistext_ = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	/**
	 * Parses month-only values for getBisDatum; like every SimpleDateFormat here it is lenient by
	 * default, so out-of-range parts roll over instead of failing.
	 */
	protected static final SimpleDateFormat bisDatumParse_ = new SimpleDateFormat("yyyy-MM", Locale.GERMAN);
	protected static final SimpleDateFormat sciphoxParse_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

	/**
	 * Output format for dates, e.g. the fifth of March becomes "05.03." followed by the four-digit
	 * year.
	 */
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
	/**
	 * Reference "now" for the future-date check in pruefeDatum, renewed by init at each element
	 * start.
	 */
	protected static Date dateNow_ = Calendar.getInstance().getTime();

	protected static boolean bASatz_ = false;
	protected static boolean bVerlaufsDoku_ = false;

	/**
	 * Static scratch value; in this class it is only written when building KT_VERSION.
	 */
	protected static String sValue_ = null;
	protected static Profile m_Profile;
	
	/**
	 * Leaves the static tables and lists untouched, so they keep whatever an earlier Profile
	 * constructor stored.
	 */
	protected XPMEventHandler( String sXPath ) throws XPMException
	{
		super(sXPath);
	}

	protected XPMEventHandler( String sXPath, Profile profile ) throws XPMException
	{
		super(sXPath);
		
		m_Profile = profile;
		
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		// The A-record flag must already be set here; changing it later does not switch the list.
		if ( bASatz_ )
			FehlerListe = XPMFehlerListeAsatz.getInstance();
		else
			FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}

	/**
	 * Opens the "Dokumentationsbogen" group and sets the header parameters of the check report
	 * from the flags, the Profile, m_DatenPool and the message counters of the current file.
	 */
	public final void fillErrorReport() throws Exception
	{
		try
		{
			FehlerListe.newGroup("Dokumentationsbogen" );
	
			StringBuffer sTitel;
			if ( bVerlaufsDoku_ )
				sTitel = new StringBuffer( "Pr\u00fcfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 2" );
			else
				sTitel = new StringBuffer( "Pr\u00fcfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 2" );
				
			// In A-record mode both the title and the package version carry the A marker.
			if ( bASatz_ )
			{
				sTitel.append(" (A Satz)" );
				FehlerListe.addParameter( "PAKET_VERSION", m_Profile.getPaketVersion() + "  - A-Version" );
			}
			else
			{
				FehlerListe.addParameter( "PAKET_VERSION", m_Profile.getPaketVersion() );
			}
			
			FehlerListe.addParameter( "TITEL", sTitel.toString() );
			FehlerListe.addParameter( "DATEI", m_DatenPool.getString("XPM_FILE") );
			FehlerListe.addParameter( "DATUM", m_DatenPool.getString("XPM_DATE") );
			FehlerListe.addParameter( "ZEIT", m_DatenPool.getString("XPM_TIME") );
			FehlerListe.addParameter( "DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE") );

			FehlerListe.addParameter( "XPM_VERSION", m_DatenPool.getString("XPM_VERSION") );
			FehlerListe.addParameter( "KBV_TAB_VERSION", m_Profile.getPaketInformation() );

			// KT_VERSION is added only when the master data is valid and has a header; otherwise
			// the parameter is left out.
			if ( KTStamm.isValid() )
			{
				EhdHeader header = KTStamm.getHeader();
				if ( header != null )
				{
					// Drops the first "/" from the quarter text, so the slash does not clash with
					// the "/" separators of this string.
					sValue_ = header.getDokumentTyp() + header.getInterfaceVersion() +
						"/" + header.getQuartal().toString().replaceFirst("/", "") + 
						"/" + header.getProvider() + "/" + header.getDatum();					
					FehlerListe.addParameter( "KT_VERSION", sValue_ );
				}
			}

			// A non-numeric return code throws NumberFormatException and lands in catchException,
			// so the parameters after it are not set.
			int nReturnCode = Integer.parseInt( m_DatenPool.getString("XPM_RETURN_CODE") ); 
			FehlerListe.addParameter( "ERGEBNIS_TEXT", aErgebnistext_[nReturnCode] );
			FehlerListe.addParameter( "RETURN_CODE", new Integer(nReturnCode) );
			
			// These are counts for the current file; fillStatisticReport uses the getRun counts
			// for the whole run instead.
			FehlerListe.addParameter( "INFOS", String.valueOf(m_MeldungPool.getInfoCounts()) );
			FehlerListe.addParameter( "WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()) );
			FehlerListe.addParameter( "FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()) );
			FehlerListe.addParameter( "ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()) );
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (fillErrorReport)" );
		}
	}
	
	/**
	 * Sets the parameters of the statistics report for the whole run: title, file list, date,
	 * time, versions, message totals and a per-status file count.
	 */
	public final void fillStatisticReport() throws XPMException
	{
		try
		{
			StringBuffer sTitel = new StringBuffer( "Fehlerstatistik Dokumentation Diabetes mellitus Typ 2" );
			if ( bASatz_ )
				sTitel.append(" (A Satz)" );
				
			StatistikListe.addParameter( "TITEL", sTitel.toString() );
			StatistikListe.addParameter( "DATEIEN", m_DatenPool.getString("XPM_FILES") );
			StatistikListe.addParameter( "DATUM", m_DatenPool.getString("XPM_DATE") );
			StatistikListe.addParameter( "ZEIT", m_DatenPool.getString("XPM_TIME") );
			
			StatistikListe.addParameter( "XPM_VERSION", m_DatenPool.getString("XPM_VERSION") );
			StatistikListe.addParameter( "KBV_TAB_VERSION", m_Profile.getPaketVersion() );

			StatistikListe.addParameter( "INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()) );
			StatistikListe.addParameter( "WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()) );
			StatistikListe.addParameter( "FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()) );
			StatistikListe.addParameter( "ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()) );

			// Counts of ok, warning, error and cancelled files joined by "/", e.g. 5 ok, 1
			// warning, 0 error and 2 cancelled give "5/1/0/2".
			String sStatus =
				String.valueOf(m_MeldungPool.getOkFilesCounts()) + "/" +
				m_MeldungPool.getWarningFilesCounts() + "/" +
				m_MeldungPool.getErrorFilesCounts() + "/" +
				m_MeldungPool.getCancelFilesCounts();

			StatistikListe.addParameter( "STATUS", sStatus );
		}
		catch ( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (fillStatisticReport)" );
		}
	}
	
	/**
	 * Any exception from format goes to catchException and null is returned.
	 */
	public final String formatDatum( Date datum ) throws Exception
	{
		try
		{
			return sciphoxFormat_.format(datum );
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (formatDatum)" );
			return null;
		}
	}

	/**
	 * Turns a "yyyy-MM" value into the last day of that month: parsing gives the first of the
	 * month, adding one month and then subtracting one day steps back. For February in a non-leap
	 * year: 1 February, then 1 March, then 28 February.
	 */
	public final Date getBisDatum( String sDatum, String sFeld ) throws Exception
	{
		try
		{
			try
			{
				// An empty string returns null without a message; a null string throws and reaches
				// the outer catchException.
				if ( sDatum.length() <= 0 ) return null;

				Calendar cal = Calendar.getInstance();
				cal.setTime( bisDatumParse_.parse( sDatum ) );
				cal.add(Calendar.MONTH, 1);
				cal.add(Calendar.DATE, -1);

				return cal.getTime();

	        } catch (ParseException ex) {
	            // A parse failure records DM2-FRMT with the value and field name and returns null.
	            m_MeldungPool.addMeldung("DM2-FRMT", sDatum, sFeld );
	            return null;
	        }
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (getBisDatum)" );
			return null;
		}
	}

	public final Date getDatum( String sDatum, String sFeld ) throws Exception
	{
		try
		{
			try
			{
				// Parses "yyyy-MM-dd" with the lenient shared format, so a day of 00 becomes the
				// last day of the previous month instead of an error.
				if ( sDatum.length() <= 0 ) return null;

				return sciphoxParse_.parse( sDatum );

	        } catch (ParseException ex) {
	            m_MeldungPool.addMeldung("DM2-FRMT", sDatum, sFeld );
	            return null;
	        }
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (getDatum)" );
			return null;
		}
	}

	/**
	 * Returns 0 both for an empty string and for an unparseable one, so callers cannot tell these
	 * apart from a real 0; only the unparseable case adds DM2-FRMT.
	 */
	public final float getFloat( String sValue, String sFeld ) throws Exception
	{
		try
		{
			try
			{
				if ( sValue.length() <= 0 ) return 0;

				return Float.parseFloat( sValue );
	            
	        } catch (NumberFormatException ex) {
	            m_MeldungPool.addMeldung("DM2-FRMT", sValue, sFeld);
	            return 0;
	        }
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (getFloat)" );
			return 0;
		}
	}

	/**
	 * Integer.parseInt rejects decimals such as "1.5" and values outside the int range, which give
	 * DM2-FRMT and 0.
	 */
	public final int getInt( String sValue, String sFeld ) throws Exception
	{
		try
		{
			try
			{
				if ( sValue.length() <= 0 ) return 0;

				return Integer.parseInt( sValue );
	            
	        } catch (NumberFormatException ex) {
	            m_MeldungPool.addMeldung("DM2-FRMT", sValue, sFeld);
	            return 0;
	        }
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (getInt)" );
			return 0;
		}
	}

	/**
	 * Returns the strictly parsed date, or null when the string is empty or malformed. A date
	 * after dateNow_ still comes back, but adds DM2-ZEITw when bWarnung is true and DM2-ZEIT
	 * otherwise.
	 */
	public final Date pruefeDatum( String sDatum, String sFeld, boolean bWarnung ) throws Exception
	{
		try
		{
			Date datum = null;
			try
			{
				if ( sDatum.length() > 0 )
				{
					// A strict copy, so month 13 gives DM2-FRMT; getDatum keeps the shared lenient format
					// for the birth date, whose unknown day or month is written as 00.
					SimpleDateFormat strictParse = (SimpleDateFormat) sciphoxParse_.clone();
					strictParse.setLenient( false );
					datum = strictParse.parse( sDatum );
					// The future-date check runs when deactivateSystemDateCheck is missing or
					// "false"; any other value, such as "true", skips it.
					if ( m_DatenPool.getString( "deactivateSystemDateCheck" ) == null || 
							m_DatenPool.getString( "deactivateSystemDateCheck" ).equals("false") ) 
						if ( datum.after( dateNow_ ) )
							if ( bWarnung )
								m_MeldungPool.addMeldung("DM2-ZEITw", sFeld);
							else
								m_MeldungPool.addMeldung("DM2-ZEIT", sFeld);
				}
	            
	        } catch (ParseException ex) {
	            m_MeldungPool.addMeldung("DM2-FRMT", sDatum, sFeld );
	        }
			return datum;
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (pruefeDatum)" );
			return null;
		}
	}

	/**
	 * Maps "Ja" to 2 and "Nein" to 1; any other text, including the empty string, adds DM2-ZUL and
	 * gives 0. A null value throws and reaches catchException.
	 */
	public int codiereJaNein( String sValue, String sFeld ) throws Exception
	{
		try
		{
		    switch ( sValue )
		    {
		        case cJA:    return 2;
		        case cNEIN:  return 1;
		        default:
		            m_MeldungPool.addMeldung("DM2-ZUL", sValue, sFeld );
		    }
		    return 0;
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (codiereJaNein)" );
			return 0;
		}
	}

	/**
	 * Returns bit values 1, 2 and 4 so that several answers to one field can be ORed into one int
	 * for pruefeJaNeinKontra; an unknown value adds DM2-ZUL and gives 0.
	 */
	public int codiereJaNeinKontra( String sValue, String sFeld ) throws Exception
	{
		try
		{
		    // Auswahl über den Hashcode des Werts
		    switch( sValue.hashCode() )
		    {
		        case -295913203: return 4;
		        case 2391:       return 2;		// Ja
		        case 2424124:    return 1;		// Nein
		        default:
		            m_MeldungPool.addMeldung("DM2-ZUL", sValue, sFeld );
		    }
		    return 0;
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (codiereJaNeinKontra)" );
			return 0;
		}
	}

	/**
	 * Same as codiereJaNeinKontra with one more value mapped to bit 8, for
	 * pruefeJaNeinKontraAntiko.
	 */
	public int codiereJaNeinKontraAntiko( String sValue, String sFeld ) throws Exception
	{
		try
		{
		    // Auswahl über den Hashcode des Werts
		    switch ( sValue.hashCode() )
		    {
		        case -1576754967: return 8;
		        case -295913203:  return 4;
		        case 2391:        return 2;		// Ja
		        case 2424124:     return 1;		// Nein
		        default:
		            m_MeldungPool.addMeldung("DM2-ZUL", sValue, sFeld );
		    }
		    return 0;
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (codiereJaNeinKontraAntiko)" );
			return 0;
		}
	}

	/**
	 * Like codiereJaNeinKontra, with one more value mapped to bit 8.
	 */
	public int codiereJaNeinKontraAT1( String sValue, String sFeld ) throws Exception
	{
		try
		{
		    // Auswahl über den Hashcode des Werts
		    switch ( sValue.hashCode() )
		    {
		        case -295913203: return 4;
		        case 2391:       return 2;		// Ja
		        case 65073:      return 8;
		        case 2424124:    return 1;		// Nein
		        default:
		            m_MeldungPool.addMeldung("DM2-ZUL", sValue, sFeld );
		    }
		    return 0;
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (codiereJaNeinKontraAT1)" );
			return 0;
		}
	}

	/**
	 * Maps four values to the single bits 1, 2, 4 and 8, which pruefeSchulung checks once they are
	 * combined.
	 */
	public int codiereSchulung( String sValue, String sFeld ) throws Exception
	{
		try
		{
		    // Auswahl über den Hashcode des Werts
		    switch ( sValue.hashCode() )
		    {
		        case -731414634: 		return 4;
		        case 2391:   			return 2;		// Ja
		        case 2424124:    		return 1;		// Nein
		        case 745917837:			return 8;
		        default:
		            m_MeldungPool.addMeldung("DM2-ZUL", sValue, sFeld );
		    }
		    return 0;
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (codiereSchulung)" );
			return 0;
		}
	}

	/**
	 * 0 means nothing was answered (DM2-FEHL); a value above 2, e.g. 3 for Ja and Nein together,
	 * is contradictory (DM2-WDSP).
	 */
	public void pruefeJaNein( int nValue, String sFeld ) throws Exception
	{
		try
		{
		    if ( nValue == 0 )
		    	m_MeldungPool.addMeldung("DM2-FEHL", sFeld );
		    else if ( nValue > 2 )
		        m_MeldungPool.addMeldung("DM2-WDSP", sFeld );
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (pruefeJaNein)" );
		}
	}

	/**
	 * Only Ja together with Nein or bit 4 is contradictory: 3, 6 and 7 add DM2-WDSP, while 5 (Nein
	 * plus 4) adds no message.
	 */
	public void pruefeJaNeinKontra( int nValue, String sFeld ) throws Exception
	{
		try
		{
		    if ( nValue == 0 )
		    	m_MeldungPool.addMeldung("DM2-FEHL", sFeld );
		    else
		        if ( ( nValue & 2 ) == 2 )					// Ja
		        	if ( ( nValue & 1 ) == 1 || 			// oder Nein
		        		( nValue & 4 ) == 4 )
		        		m_MeldungPool.addMeldung("DM2-WDSP", sFeld );
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (pruefeJaNeinKontra)" );
		}
	}

	/**
	 * Ja combined with Nein or bit 4 adds DM2-WDSP, e.g. 3 or 6; Ja with bit 8 (10) or Nein with
	 * bit 8 (9) adds no message.
	 */
	public void pruefeJaNeinKontraAntiko( int nValue, String sFeld ) throws Exception
	{
		try
		{
		    if ( nValue == 0 )
		    	m_MeldungPool.addMeldung("DM2-FEHL", sFeld );
		    else if ( ( ( nValue & 2 ) == 2 && ( ( nValue & 1 ) == 1 || ( nValue & 4 ) == 4 ) )
		    		|| ( ( nValue & 8 ) == 8 && ( nValue & 2 ) == 2 && ( nValue & 1 ) == 1 ) )
		        m_MeldungPool.addMeldung("DM2-WDSP", sFeld );
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (pruefeJaNeinKontraAntiko)" );
		}
	}

	/**
	 * Only a single bit (1, 2, 4 or 8) passes; any mix of two or more bits from 3 to 15 adds
	 * DM2-WDSP, and values above 15 add no message.
	 */
	public void pruefeSchulung( int nValue, String sFeld ) throws Exception
	{
		try
		{
		    switch( nValue )
		    {
		        case 0:
		        	m_MeldungPool.addMeldung("DM2-FEHL", sFeld );
		            break;

		        case 3: case 5: case 6: case 7:
		        case 9: case 10: case 11: case 12: case 13: case 14: case 15:
					m_MeldungPool.addMeldung( "DM2-WDSP", sFeld );
		            break;
		        }
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (pruefeSchulung)" );
		}
	}

	/**
	 * Requires exactly nStellen digits after the first '.'. For "12.5", nPos is 2 and 2+1+1 equals
	 * the length 4, so nStellen 1 passes and 2 fails; a value without a point passes only when
	 * nStellen is 0. A null value is skipped.
	 */
	public void pruefeNachkommastellen( String sValue, String sFeld, int nStellen ) throws Exception
	{
		try
		{
    		if ( sValue != null )
    		{
    		    int nPos = sValue.indexOf('.' ); 
    		    if ( ( nPos == -1 && nStellen != 0 ) || ( nPos != -1 && nPos+nStellen+1 != sValue.length() ) )
    	            m_MeldungPool.addMeldung("DM2-NKST", sValue, sFeld, String.valueOf( nStellen ) );
    		}
		}
		catch( Exception ex )
		{
			catchException( ex, XPMEventHandler.class.getSimpleName(), "Pr\u00fcfung (pruefeNachkommastellen)" );
		}
	}

	/**
	 * Each new element resets the reference date and the follow-up flag through init.
	 */
	public void elementStart() throws XPMException
	{
		init();
	}

	public void elementEnde() throws XPMException
	{
	}

	/**
	 * Because bVerlaufsDoku_ goes back to false here, setIsVerlaufsdoku has to be called after
	 * each element start.
	 */
	public void init() throws XPMException
	{
	    //  Aktuelles Datum (wird für 'Zeitreise-Prüfung' benötigt)
		dateNow_ = Calendar.getInstance().getTime();
		bVerlaufsDoku_ = false;
	}

	/**
	 * Static, so it affects every handler and decides which error list the next Profile
	 * constructor picks.
	 */
	public static void setIsAsatz( boolean bAsatz )
	{
		bASatz_ = bAsatz;
	}

	public static void setIsVerlaufsdoku( boolean bVerlaufsDoku )
	{
		bVerlaufsDoku_ = bVerlaufsDoku;
	}
}
