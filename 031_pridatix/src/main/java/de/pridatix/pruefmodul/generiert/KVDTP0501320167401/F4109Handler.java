/*
 * Stores the read-in day from field 4109 in m_sEinlesetag as text, with no check. Each occurrence
 * replaces the earlier value.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0109 - Abrechnungsfall
 *                                     Einlesetag
 */
public class F4109Handler
extends Scon0Handler
{
	protected F4109Handler(String _sFeldkennung) throws XPMException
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
			m_sEinlesetag = m_Element.getValue();
		}
		catch (Exception e)
		{
			catchException(e, "F4109Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }

}
