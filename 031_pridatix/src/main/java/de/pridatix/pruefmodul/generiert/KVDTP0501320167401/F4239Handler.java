/*
 * Stores the number of homes visited from field 4239 as text in m_sSU and as an integer in m_nSU.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0125 - Arztumsatz
 *                Anzahl der besuchten Wohnungen
 */
public class F4239Handler extends Sadt0Handler
{
	protected F4239Handler(String _sFeldkennung) throws XPMException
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
            m_sSU = m_Element.getValue();
            try
            {
                m_nSU = Integer.parseInt(m_sSU);
            }
            catch (Exception e)
            {
                // A value that Integer.parseInt rejects, such as "" or "2a", sets m_nSU to 0
                // instead of reporting an error.
                m_nSU = 0;
            }
        }
        catch (Exception e)
        {
            catchException(e, "F4239Handler", "Prüfung");
        }
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }
}
