/*
 * Stores the sex from field 3110 in m_sGeschlecht, with no rule check. Each occurrence overwrites
 * the earlier value, and any exception is passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0103 - Versichertenstammdaten
 *                          Identifizierung des Patienten
 *                                         Geschlecht
 *
 **/
public class F3110Handler extends Scon0Handler
{
	protected F3110Handler(String _sFeldkennung) throws XPMException
	{
		super(_sFeldkennung);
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
		    m_sGeschlecht = m_Element.getValue();
		}
		catch (Exception e)
		{
			catchException(e, "F3110Handler", "Prüfung");
		}
	}

    @Override
    public void init() throws XPMException
    {
        
    }


}
