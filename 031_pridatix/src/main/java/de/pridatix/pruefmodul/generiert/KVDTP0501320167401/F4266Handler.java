/*
 * Stores the amount carried over from three quarters back, field 4266, in m_s4266 as text, with no
 * conversion or rule check. Each occurrence replaces the earlier value.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0109 - Abrechnungsfall
 *                              Vortragsbetrag aus dem Vor2vorquartal
 */
public class F4266Handler
extends S0109Handler
{
	protected F4266Handler(String _sFeldkennung) throws XPMException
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
			m_s4266 = m_Element.getValue();
			// kein Regeltest erforderlich
		}
		catch (Exception e)
		{
			catchException(e, "F4266Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }
}
