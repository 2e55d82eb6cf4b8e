/*
 * Stores the code from field 3003 in m_s3003, with no rule check. Each occurrence overwrites the
 * earlier value, and any exception is passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0103 - Versichertenstammdaten
 *                  Identifizierung des Patienten
 *                                 Kennzeichen
 */
public class F3003Handler
extends Scon0Handler
{
	protected F3003Handler(String _sFeldkennung) throws XPMException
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
			m_s3003 = m_Element.getValue();
			// kein regeltest
		}
		catch (Exception e)
		{
			catchException(e, "F3003Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }

}
