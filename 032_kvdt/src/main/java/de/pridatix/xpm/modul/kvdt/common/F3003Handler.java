/*
 * Keeps the value of each matched element in the inherited field m_s3003 when the element ends;
 * start and init do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 3003
 */
public class F3003Handler extends AbstractScon0Handler
{
	/**
	 * Konstruktor
	 */
	public F3003Handler(String sXPath)  throws XPMException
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
			m_s3003 = m_Element.getValue();
		} 
		catch (Exception e) 
		{
			// Read errors go to catchException under this class name.
			catchException(e, "F3003Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
