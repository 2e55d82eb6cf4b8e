/*
 * Parses the treatment date from field 4133 with getDate into m_date4133, replacing the date of
 * the previous occurrence. No rule check follows, and a failure in getDate is passed to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * S0125 - Arztumsatz
 *                                 Behandlungstag
 *
 */
public class F4133Handler
extends Sadt0Handler
{
	protected F4133Handler(String _sFeldkennung) throws XPMException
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
		    // aktuelles Behandlungsdatum lesen
			m_date4133 = getDate(m_Element.getValue());
			m_date4133 = getDate(m_Element.getValue());
			// Regeltest nicht notwendig
		}
		catch (Exception e)
		{
			catchException(e, "F4133Handler", "Prüfung");
		}
	}
	
    @Override
    public void init() throws XPMException
    {
        
    }

}
