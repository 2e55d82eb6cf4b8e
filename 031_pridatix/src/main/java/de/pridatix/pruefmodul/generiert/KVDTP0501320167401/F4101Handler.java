/*
 * Stores the service quarter from field 4101 in m_sQuartal. A non-empty value is parsed into
 * m_ScheinQuartal before pruefeQuartal runs, so the check sees the new quarter. An empty value is
 * stored but not parsed or checked.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
* S0109 - Abrechnungsfall
*                                    Leistungsquartal
*/
public class F4101Handler
extends Scon0Handler
{
	protected F4101Handler(String _sFeldkennung) throws XPMException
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
            m_sQuartal = m_Element.getValue();
            if (m_sQuartal.length() > 0)
            {
                m_ScheinQuartal.parseQuartal(m_sQuartal);
                pruefeQuartal();
            }
        }
        catch (Exception e)
        {
            catchException(e, "F4101Handler", "Prüfung");
        }
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }
}
