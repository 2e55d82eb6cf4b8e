/*
 * Keeps each matched element's value in the inherited field m_s4125 when the element ends; start
 * and init do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4125
 */
public class F4125Handler extends Sadt0Handler
{
	/**
	 * Konstruktor
	 */
	public F4125Handler(String sXPath)  throws XPMException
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
			// There is no check here; a later occurrence overwrites an earlier value.
			m_s4125 = m_Element.getValue();
		} 
		catch (Exception e) 
		{
			catchException(e, "F4125Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
