/*
 * Stores field 4110 in m_s4110 as text, with no check. Each occurrence replaces the earlier value,
 * and any exception is passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0109 - Abrechnungsfall
 *                                   W O P-Nummer
 */
public class F4110Handler extends Scon0Handler
{
	protected F4110Handler(String _sFeldkennung) throws XPMException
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
			m_s4110 = m_Element.getValue();
		}
		catch (Exception e)
		{
			catchException(e, "F4110Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }

}
