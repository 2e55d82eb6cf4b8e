/*
 * Stores the fee schedule from field 4121 twice: as text in m_sGO and as a number from getInt in
 * m_nGO, so later code can use either form. Each occurrence overwrites both.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 *                                  S0109 - Abrechnungsfall
 *											Gebuehrenordnung
 */
public class F4121Handler
extends Scon0Handler
{
    
	protected F4121Handler(String _sFeldkennung) throws XPMException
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
            m_sGO = m_Element.getValue();
            m_nGO = getInt(m_sGO);
        }
        catch (Exception e)
        {
            catchException(e, "F4121Handler", "Prüfung");
        }
	}

    @Override
    public void init() throws XPMException
    {
        
    }

}
