/*
 * Keeps only the first device code from field 0203. m_s0203 is set only while it is still null, so
 * later values are ignored until the field becomes null again.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Hauptmodul -    Geraetekennung                 
 *                               Ziffernfolge                  
 */
public class F0203Handler
extends SbesaHandler
{
	protected F0203Handler(String _sFeldkennung) throws XPMException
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
			if (m_s0203 == null)
				m_s0203 = m_Element.getValue();
		}
		catch (Exception e)
		{
			catchException(e, "F0203Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }

}
