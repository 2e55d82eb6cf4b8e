/*
 * Base for observation handlers: sParameter_ holds the observation's parameter name and a result
 * handler sets bErgebnis_. On closing, a named parameter without any result is reported as
 * HKS-PAR, and both static fields are cleared for the next observation.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{
	protected static String sParameter_ = "";
	protected static boolean bErgebnis_ = false;

	protected BeobachtungHandler( String sName ) throws XPMException
	{
		super( sName );
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException
	{
		init();
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			if (!bErgebnis_ && sParameter_.length() > 0)
			{
				m_MeldungPool.addMeldung( "HKS-PAR", sParameter_ );
			}
			bErgebnis_ = false;
			sParameter_ = "";
		}
		catch (Exception e)
		{
			catchException( e, "BeobachtungHandler", "Prüfung" );
		}
	}

	public void init() throws XPMException
	{
		sParameter_ = "";
		bErgebnis_ = false;
	}
}
