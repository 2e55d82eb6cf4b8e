/*
 * Converts each matched element's value with getDate and keeps the result in the inherited field
 * m_date4133.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4133
 */
public class F4133Handler extends Sadt0Handler
{
	/**
	 * Konstruktor
	 */
	public F4133Handler(String sXPath)  throws XPMException
	{
		super(sXPath);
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
			// Only the converted date is kept here; if getDate throws, the exception goes to
			// catchException.
			m_date4133 = getDate(m_Element.getValue());
		} 
		catch (Exception e) 
		{
			catchException(e, "F4133Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
