/*
 * Stores the value of each matched element in the inherited field f0132 when the element ends;
 * start and init do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 0132
 */
public class F0132Handler extends Sadt0Handler
{
	/**
	 * Konstruktor
	 */
	public F0132Handler(String sXPath)  throws XPMException
	{
		super(sXPath);
	}

	@Override
	/*
	 * Nicht belegt 
	 * @see de.pridatix.xpm.modul.kvdt.common.AbstractXPMEventHandler#elementStart()
	 */
	public void elementStart() throws XPMException
	{		
	}

	@Override
	/*
	 * @see de.pridatix.xpm.modul.kvdt.common.AbstractXPMEventHandler#elementEnde()
	 */
	public void elementEnde() throws XPMException
	{
		try
		{
			// A later occurrence overwrites the earlier value, so only the last one seen is kept.
			f0132 = m_Element.getValue();
		}
		catch(Exception e)
		{
			catchException(e, "F0132Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
