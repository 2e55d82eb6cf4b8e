/*
 * Adds each lifelong physician number from field 0212 to m_setLANr and then checks it. Values that
 * start with "555555" go to pruefeRegel063_064 with KVDT-R063; all others go to pruefeRegel050
 * with KVDT-R050.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Hauptmodul
 *                       - Lebenslange Arztnummer
 */
public class F0212Handler
extends SbesaHandler
{
	protected F0212Handler(String _sFeldkennung) throws XPMException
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
			sValue_ = m_Element.getValue();
			m_setLANr.add(sValue_);
			// A bare "555555" does not match, since ".+" needs at least one more character, so it
			// gets the R050 check.
			if (sValue_.matches("555555.+"))
			{
				pruefeRegel063_064(sValue_, "KVDT-R063", "0212");
			}
			else
			{
			    pruefeRegel050(sValue_, "KVDT-R050", "0212");
			}
		}
		catch (Exception e)
		{
			catchException(e, "F0212Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }

}
