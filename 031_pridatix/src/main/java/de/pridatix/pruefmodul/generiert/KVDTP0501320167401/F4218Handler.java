/*
 * Stores the start of treatment from field 4218 in m_s4218 as text, with no check. Each occurrence
 * replaces the earlier value.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0125 - Arztumsatz
 * Beginn der Behandlung
 */
public class F4218Handler extends Sadt0Handler
{
	protected F4218Handler(String _sFeldkennung) throws XPMException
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
			m_s4218 = m_Element.getValue();
		}
		catch (Exception e)
		{
			catchException(e, "F4218Handler", "Prüfung");
		}
	}

    @Override
    public void init() throws XPMException
    {
        
    }


}
