/*
 * Handles one observation element through the static fields sParameter_ and bErgebnis_, which
 * every instance shares. Both are cleared when the element starts and again when it ends. If a
 * parameter is recorded in between but no result is flagged, a DM1-PAR message is added.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{
	protected static String sParameter_ 	   = "";
	protected static boolean bErgebnis_  = false;

	protected BeobachtungHandler( String sXPath )
		throws XPMException
	{
		super( sXPath );
		m_bStartEvent = true;
	}

	public void elementStart()
		throws XPMException
	{
		init();
	}

	public void elementEnde()
		throws XPMException
	{
		try
		{
			// Parameter falsch?
			if( !bErgebnis_ && sParameter_.length() > 0 )
			{
				m_MeldungPool.addMeldung( "DM1-PAR", sParameter_ );
			}
			bErgebnis_ = false;
			sParameter_ = "";
		}
		catch( Exception ex )
		{
			catchException( ex
							,"BeobachtungHandler"
							,"Prüfung" );
		}
	}

	public void init()
		throws XPMException
	{
		sParameter_ = "";
		bErgebnis_ = false;
	}
}
