/*
 * Checks the first initiator's LANR from field 4241, but only when m_nSatzart is 2. Values of
 * "555555" plus exactly three characters go to pruefeRegel063_064 with KVDT-R064; others go to
 * pruefeRegel050 with KVDT-R056. The value itself is not stored.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4241: Lebenslange Arztnummer des Erstveranlassers
 */
public class F4241Handler extends S0102Handler
{
	protected F4241Handler(String _sFeldkennung) throws XPMException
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
			if (m_nSatzart == 2)
			{
				if (m_Element.getValue().matches("555555.{3}"))
				{
					pruefeRegel063_064(m_Element.getValue(), "KVDT-R064", "LANR des Erstveranlassers (Feld 4241)");
				}
				else
				{
					pruefeRegel050(m_Element.getValue(), "KVDT-R056", "LANR des Erstveranlassers (Feld 4241)");
				}
			}
		}
		catch (Exception e)
		{
			catchException(e, "F4241Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }
}
