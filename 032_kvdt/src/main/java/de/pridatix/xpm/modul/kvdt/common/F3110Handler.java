/*
 * Keeps the value of each matched element in the inherited field m_sGeschlecht when the element
 * ends; start and init do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 3110
 */
public class F3110Handler extends AbstractScon0Handler
{
	/**
	 * Konstruktor
	 */
	public F3110Handler(String sXPath)  throws XPMException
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
			// The value is not checked here.
			m_sGeschlecht = m_Element.getValue();
		} 
		catch (Exception e) 
		{
			catchException(e, "F3110Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
