/*
 * Keeps the value of each matched element in the inherited field m_sEinlesetag when the element
 * ends, without any check; start and init do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4109
 */
public class F4109Handler extends AbstractScon0Handler
{
	/**
	 * Konstruktor
	 */
	public F4109Handler(String sXPath)  throws XPMException
	{
		super(sXPath);
	}

	@Override
	/*
	 * Leer
	 */
	public void elementStart() throws XPMException
	{		
	}

	/*
	 * Einlesetag
	 */
	public void elementEnde() throws XPMException
	{
		try 
		{
			// The raw string is stored; nothing parses it here.
			m_sEinlesetag = m_Element.getValue();
		} 
		catch (Exception e) 
		{
			catchException(e, "F4109Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
