/*
 * Parses the V attribute of the document creation timestamp strictly into m_dateKopf and keeps the
 * raw text in m_sDokdatum. A future date gives DMP-005 unless isDateTestDeactivated is set, and an
 * unparsable one gives HIS-044 with the raw text.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

//--------------------------------------------------------------------------------------------------

public class Origination_dttmHandler extends Clinical_document_headerHandler {

	protected Origination_dttmHandler( String sXPath ) throws XPMException {
		super( sXPath );
	}

	@Override
	public void init() throws XPMException {}

	@Override
	public void elementStart() throws XPMException {}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_sDokdatum = m_Element.getAttributeValue( "V" );
			// An empty or missing value skips parsing and leaves m_dateKopf as it was; while it is
			// null, GesetzlicheKrankenversicherungHandler skips its validity check.
			if( m_sDokdatum != null && m_sDokdatum.length() > 0 )
			{	m_SciphoxFormat.setLenient( false );
				try
				{	m_dateKopf = m_SciphoxFormat.parse( m_sDokdatum );

					Date now = Calendar.getInstance().getTime();
			    if( m_dateKopf.after( now ) && !isDateTestDeactivated )
			    	m_MeldungPool.addMeldung( "DMP-005", "Kopfdatendatum" );
				}
				catch( ParseException ex )
				{
					m_MeldungPool.addMeldung( "HIS-044", "Kopfdatendatum", m_sDokdatum );
				}
				m_SciphoxFormat.setLenient( false );
			}
		}
		catch( Exception ex )
		{	catchException( ex, "Origination_dttmHandler", "Prüfung" );
		}
	}

} // Origination_dttmHandler

//--------------------------------------------------------------------------------------------------
