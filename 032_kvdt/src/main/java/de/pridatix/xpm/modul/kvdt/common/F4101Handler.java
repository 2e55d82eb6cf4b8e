/*
 * Stores the quarter field's value and, if it is not empty, parses it into m_ScheinQuartal and
 * runs the inherited quarter check.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4101
 */
public class F4101Handler extends AbstractScon0Handler
{
	/**
	 * Konstruktor
	 */
	public F4101Handler(String sXPath)  throws XPMException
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
			m_sQuartal = m_Element.getValue();
			if ( m_sQuartal.length() > 0)
			{
				m_ScheinQuartal.parseQuartal(m_sQuartal);
				// pruefeQuartal runs after parseQuartal, so it sees the quarter just parsed; an
				// empty value leaves m_ScheinQuartal untouched.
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
		// nichts tun (Dummy)
	}
}
