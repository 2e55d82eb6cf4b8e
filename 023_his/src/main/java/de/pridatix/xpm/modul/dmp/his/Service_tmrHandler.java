/*
 * Parses the V attribute of the service time strictly into m_dateUnterschrift and keeps the raw
 * text in m_sServiceTmr, which PatientHandler uses for the age. A future date gives DMP-005 unless
 * isDateTestDeactivated is set. An unparsable one gives HIS-044 and leaves m_dateUnterschrift at
 * its previous value.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

//--------------------------------------------------------------------------------------------------

public class Service_tmrHandler extends Clinical_document_headerHandler {

	protected Service_tmrHandler( String sXPath ) throws XPMException {
		super( sXPath );
	}

	@Override
	public void init() throws XPMException {}

	@Override
	public void elementStart() throws XPMException {}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// Strict parsing; the shared formatter is also left strict afterwards.
			m_SciphoxFormat.setLenient( false );
			try
			{
				// The raw text is stored before parsing, so PatientHandler sees it even when
				// parsing fails.
				m_sServiceTmr = m_Element.getAttributeValue( "V" );
		    m_dateUnterschrift = m_SciphoxFormat.parse( m_sServiceTmr );
		    if( m_dateUnterschrift != null )
		    {
		    	Date now = Calendar.getInstance().getTime();
		    	if( m_dateUnterschrift.after( now ) && !isDateTestDeactivated )
		    		m_MeldungPool.addMeldung( "DMP-005", "Datum der Erstellung (service_tmr)" );
		    }
		  }
		  catch( ParseException ex )
		  {
		  	m_MeldungPool.addMeldung( "HIS-044", "Datum der Erstellung (service_tmr)" );
		  }
			m_SciphoxFormat.setLenient( false );
		}
		catch( Exception ex )
		{	catchException( ex, "Service_tmrHandler", "Prüfung" );
		}
	}

} // Service_tmrHandler

//--------------------------------------------------------------------------------------------------
