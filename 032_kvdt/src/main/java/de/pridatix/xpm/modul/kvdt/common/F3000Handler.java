/*
 * Keeps the value of each matched element in the inherited field m_s3000 when the element ends;
 * start and init do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 3000
 */
public class F3000Handler extends AbstractScon0Handler
{
	/**
	 * Konstruktor
	 */
	public F3000Handler(String sXPath)  throws XPMException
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
			// A later occurrence overwrites an earlier one.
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
		// nichts tun (Dummy)
	}
}
