/*
 * Stores the referrer's LANR from field 4242 in m_s4242. When m_nSatzart is 2, it gets the same
 * checks as field 4241, and each failed check adds one to m_nFK4242Bad.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0102 - Behandlungsfalldaten
 *                              LANR des Ueberweisers
 */
public class F4242Handler extends Scon0Handler
{
	protected F4242Handler(String _sFeldkennung) throws XPMException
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
			m_s4242 = m_Element.getValue();
			if (m_nSatzart == 2)
			{
				if (m_s4242.matches("555555.{3}"))
				{
					if (pruefeRegel063_064(m_s4242, "KVDT-R064", "LANR des Überweisers 4242") == false)
						m_nFK4242Bad++;
				}
				else if (pruefeRegel050(m_s4242, "KVDT-R056", "LANR des Überweisers (Feld 4242)") == false)
					m_nFK4242Bad++;
			}
			// Counted on every path, including when no check ran, so this is the number of
			// occurrences, not of checked values.
			m_nFK4242Count++;
		}
		catch (Exception e)
		{
			catchException(e, "F4242Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }

}
