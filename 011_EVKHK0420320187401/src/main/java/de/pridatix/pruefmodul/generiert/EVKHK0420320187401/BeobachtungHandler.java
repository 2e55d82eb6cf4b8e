/*
 * Checks, when an observation element ends, that a result was recorded for its named parameter,
 * raising DMP-008 if not, then resets both values.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{
	protected BeobachtungHandler(String p_sName) throws XPMException
	{
		super(p_sName);
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			if (!m_bErgebnis && m_sParameter.length() > 0)
				m_MeldungPool.addMeldung("DMP-008", m_sParameter);
			
			// Reset here so that the next observation is judged only on its own result.
			m_bErgebnis = false;
			m_sParameter = "";
		}
		catch (Exception e)
		{
			catchException(e, "BeobachtungHandler", "Prüfung");
		}
	}

	public void init() throws XPMException
	{
	}
}
