/*
 * Checks at the end of each observation element that a result was recorded for the pending
 * parameter, and reports DMP-008 if none was.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;


public class BeobachtungHandler extends LeveloneHandler
{

	protected BeobachtungHandler(String pName) throws XPMException
	{
		super(pName);

	}

	@Override
	public void elementStart() throws XPMException
	{

	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			if ( !m_bErgebnis )
			{
				if ( m_sParameter.length() > 0 )
					m_MeldungPool.addMeldung("DMP-008", m_sParameter);
			}

			// The reset runs whether or not a message was raised, so the next observation starts
			// with no result and an empty parameter name.
			m_bErgebnis = false;
			m_sParameter = "";

		}
		catch (Exception e)
		{
			this.catchException(e, "BeobachtungHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException
	{
	}

}
