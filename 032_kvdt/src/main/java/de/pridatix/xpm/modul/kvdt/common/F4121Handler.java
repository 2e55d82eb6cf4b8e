/*
 * Stores each matched element's value both as a string in m_sGO and as a number in m_nGO,
 * converted with getInt.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4121
 */
public class F4121Handler extends AbstractScon0Handler
{
	/**
	 * Konstruktor
	 */
	public F4121Handler(String sXPath)  throws XPMException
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
			m_sGO = m_Element.getValue();
			// If getInt throws, m_sGO is already set and the exception goes to catchException.
			m_nGO = getInt(m_sGO);
		} 
		catch (Exception e) 
		{
			catchException(e, "F4121Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
