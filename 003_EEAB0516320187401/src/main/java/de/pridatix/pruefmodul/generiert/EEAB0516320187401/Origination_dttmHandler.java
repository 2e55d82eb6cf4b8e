package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

// Kopfdaten
public class Origination_dttmHandler extends Clinical_document_headerHandler
{	
	// -------------------------------------------------------------------
	// Konstruktor
	// -------------------------------------------------------------------
	protected Origination_dttmHandler( final String p_sXPMName )  throws XPMException
	{
		super( p_sXPMName );
	}
	
	// -------------------------------------------------------------------
	// Elementbehandlung am Anfang
	// -------------------------------------------------------------------
	public void elementStart() throws XPMException
	{
	}
	
	// -------------------------------------------------------------------
	// Elementbehandlung am Ende
	// -------------------------------------------------------------------
	public void elementEnde() throws XPMException
	{
		try
		{
			m_sDokdatum = m_Element.getAttributeValue( cV );
			
			// pruefen, ob Datum unsinnig ist
			if ( m_sDokdatum.length() > 0 )
			{
				// Strict parsing rejects out-of-range fields, so month 13 reaches DMP-036 like text
				// that is no date at all.
				m_SciphoxFormat.setLenient( false );
				
				try
				{
					m_dateKopf = m_SciphoxFormat.parse( m_sDokdatum );
		
					// mit tagesdatum abgleichen
					Date dateHeute = Calendar.getInstance().getTime();
					
					// A date-only value parses to midnight, so today's date is never after the
					// current time.
					if ( m_dateKopf.after( dateHeute ) && !isDateTestDeactivated )
					{
						// "Das Datum [Kopfdatendatum] liegt in der Zukunft"
						m_MeldungPool.addMeldung( "DMP-001", "Kopfdatendatum" );
					}
				}
				catch ( ParseException e )
				{
					m_MeldungPool.addMeldung( "DMP-036", "Kopfdatendatum", m_sDokdatum );
				}
				
				// Leaves the shared formatter strict for whoever parses with it next.
				m_SciphoxFormat.setLenient( false );	// Lenient auf false setzen (wichtig!)
			}
		}
		catch( Exception e )
		{
			catchException( e, "Origination_dttmHandler", "Prüfung" );
		}
	}
	
	// -------------------------------------------------------------------
	// Init Aufgaben zu Beginn
	// -------------------------------------------------------------------
	public void init() throws XPMException
	{
	}
}
