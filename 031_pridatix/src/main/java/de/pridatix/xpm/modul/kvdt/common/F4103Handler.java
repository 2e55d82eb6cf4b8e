/*
 * Checks, when an element ends, that its value is a single digit from 1 to 5, and otherwise adds
 * message KVDT-R108 with the value found and the allowed pattern.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F4103Handler extends AbstractScon0Handler 
{
    public F4103Handler(String sXPath) throws XPMException
    {
		super(sXPath);
	}

	@Override
    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
		try
		{
			String vermittlungsart = m_Element.getValue();

			// String.matches must match the whole value, so "12" or " 3" fail.
			if (!vermittlungsart.matches("1|2|3|4|5"))
				m_MeldungPool.addMeldung("KVDT-R108",vermittlungsart,"1|2|3|4|5");
		}
		catch (Exception ex)
		{
			catchException(ex,"F4101Handler","Prüfung");
		}
    }

	@Override
	public void init() throws XPMException 
	{
	}
}
