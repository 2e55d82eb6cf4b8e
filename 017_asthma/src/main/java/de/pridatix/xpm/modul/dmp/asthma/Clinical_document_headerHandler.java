/*
 * Base for the header handlers. It asks for start events and opens the error-list group Header
 * when the header element starts, so later messages are grouped under it.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler
	extends LeveloneHandler
{
	protected Clinical_document_headerHandler( String sXPath )
		throws XPMException
	{
		super( sXPath );
		m_bStartEvent = true;
	}

	@Override
	public void init() throws XPMException
	{
	}

	@Override
	public void elementStart() throws XPMException
	{
		try
		{
			FehlerListe.newGroup( "Header" );
		}
		catch( Exception ex )
		{
			catchException( ex, "Clinical_document_headerHandler", "Initialisierung" );
		}
	}

	@Override
	public void elementEnde() throws XPMException
	{
	}
}
