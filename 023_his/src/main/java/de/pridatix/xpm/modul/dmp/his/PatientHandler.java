/*
 * Checks the patient block when it closes. It passes the DMP number, the name and a formatted
 * birth date to FehlerListe. It validates the birth date against year 1900, now and the signature
 * date, and computes m_nPatientenAlter from birth date and m_sServiceTmr. m_sValue is reused at
 * each step, so the age uses the birth value after datumNullAnpassung.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.Element;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//--------------------------------------------------------------------------------------------------

public class PatientHandler extends Clinical_document_headerHandler {

	protected PatientHandler( String sXPath ) throws XPMException {
		super( sXPath );
	}

	@Override
	public void init() throws XPMException {}

	@Override
	public void elementStart() throws XPMException {}

	@Override
	public void elementEnde() throws XPMException {
		try {
			Element person = m_Element.getChild( "person" );
			m_sValue = null;

			if( person != null )
			{	m_sValue = person.getChildAttributeValue( "id", "EX" );
		    FehlerListe.addParameter( "DMP_NR", m_sValue );

		    m_sValue = person.findChildAttributeValue( "person_name/nm/FAM", "V" )
								+ ", "	+ person.findChildAttributeValue( "person_name/nm/GIV", "V" );
		    if( m_sValue.length() > 0 )
		    	FehlerListe.addParameter( "NAME", m_sValue );
			}

			m_sValue = m_Element.getChildAttributeValue( "birth_dttm", "V" );
			if( m_sValue != null && m_sValue.length() > 0 )
			{	try
			  { // zweistellige Angaben abweisen
					// A year below 1900 in the first four characters reports DMP-041; a prefix
					// that is not a number is ignored here.
					Integer year = Integer.parseInt( m_sValue.substring( 0, 4 ));
			    if( year.intValue() < 1900 )
			    	m_MeldungPool.addMeldung( "DMP-041" );
				}
			  catch( NumberFormatException ex ) {}

				try
				{
					String sGeburtOrg = m_sValue;
					m_sValue = datumNullAnpassung( m_sValue );
					Date date = m_SciphoxFormat.parse( m_sValue );

			    Date now = Calendar.getInstance().getTime();
			    // A future date skips the reformatting, so GEB_AM gets the raw text. Otherwise a
			    // value of at least ten characters is rearranged from YYYY-MM-DD to DD.MM.YYYY by
			    // position, and a shorter one is formatted from the parsed date.
			    if( date.after( now ) )
			    	m_MeldungPool.addMeldung( "DMP-005", "Geburtsdatum" );
			    else if( sGeburtOrg.length() >= 10 )
			    	sGeburtOrg = sGeburtOrg.substring( 8,10) +"." +sGeburtOrg.substring( 5, 7) + "." + sGeburtOrg.substring( 0, 4 );
			    else
			    	sGeburtOrg = new SimpleDateFormat( "dd.MM.yyyy" ).format( date );
					FehlerListe.addParameter( "GEB_AM", sGeburtOrg );

					// HIS-087 is raised when the signature date is the birth day or earlier.
					if( m_dateUnterschrift != null )
					 if( !m_dateUnterschrift.after( date ))
					   m_MeldungPool.addMeldung( "HIS-087", m_sValue );
				}
				catch( ParseException ex )
				{
					m_MeldungPool.addMeldung( "HIS-061", "Geburtsdatum" );
				}
			}

			// The age needs ten characters in both strings; berechneAlter gets day, month and year
			// of birth, then of service. A negative age reports DMP-047.
			if( m_sServiceTmr.length() >= 10 && m_sValue.length() >= 10 )
			{	m_nPatientenAlter =
					berechneAlter( Integer.parseInt( m_sValue.substring( 8, 10 )),
				                 Integer.parseInt( m_sValue.substring( 5, 7 )),
				                 Integer.parseInt( m_sValue.substring( 0, 4 )),
				                 Integer.parseInt( m_sServiceTmr.substring( 8, 10 )),
				                 Integer.parseInt( m_sServiceTmr.substring( 5, 7 )),
				                 Integer.parseInt( m_sServiceTmr.substring( 0, 4 ))
				               );
				if( m_nPatientenAlter < 0 )
					m_MeldungPool.addMeldung( "DMP-047" );
			}
		}
		catch( Exception ex )
		{	catchException( ex, "PatientHandler", "Prüfung" );
		}
	}

} // PatientHandler

//--------------------------------------------------------------------------------------------------
