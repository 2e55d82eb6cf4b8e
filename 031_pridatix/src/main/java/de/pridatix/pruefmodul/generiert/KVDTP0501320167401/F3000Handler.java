/*
 * Stores the patient number from field 3000 in m_s3000, with no rule check. Each occurrence
 * overwrites the earlier value, and any exception is passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0103 - Versichertenstammdaten
 *                         Identifizierung des Patienten
 *                                         Patienten-Nr.
 */
public class F3000Handler extends Scon0Handler
{
	protected F3000Handler(String _sFeldkennung) throws XPMException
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
			m_s3000 = m_Element.getValue();
		}
		catch (Exception e)
		{
			catchException(e, "F3000Handler", "Prüfung");
		}
	}

    @Override
    public void init() throws XPMException
    {
        
    }


}
