/*
 * Stores the treatment day from field 4125 in m_s4125 as text, with no rule check. Each occurrence
 * replaces the earlier value.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0125 - Arztumsatz
 *                                 Behandlungstag
 */
public class F4125Handler
extends Sadt0Handler
{
	protected F4125Handler(String _sFeldkennung) throws XPMException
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
			m_s4125 = m_Element.getValue();
		}
		catch (Exception e)
		{
			catchException(e, "F4125Handler", "Prüfung");
		}
	}

    @Override
    public void init() throws XPMException
    {
        
    }


}
