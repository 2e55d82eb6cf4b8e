/*
 * Stores the amount carried over from the previous quarter, field 4264, in m_s4264 as text, with
 * no conversion or rule check. Each occurrence replaces the earlier value.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0109 - Abrechnungsfall
 *                              Vortragsbetrag aus dem Vorquartal
 */
public class F4264Handler
extends S0109Handler
{
	protected F4264Handler(String _sFeldkennung) throws XPMException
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
			m_s4264 = m_Element.getValue();
			// kein Regeltest erforderlich
		}
		catch (Exception e)
		{
			catchException(e, "F4264Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }
}
