package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 0203
 */
public class F0203Handler extends Sbesaf0201Handler
{
	/**
	 * Konstruktor
	 */
	public F0203Handler(String sXPath)  throws XPMException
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
	 * nur den ersten Wert übernehmen
	 * @see de.pridatix.xpm.modul.kvdt.common.AbstractXPMEventHandler#elementEnde()
	 */
	public void elementEnde() throws XPMException 
	{
		try 
		{
			// Only the first occurrence is kept; later 0203 values are ignored until m_s0203 is
			// reset to null elsewhere.
			if(m_s0203 == null)
				m_s0203 = m_Element.getValue();
		} 
		catch (Exception e) 
		{
			catchException(e, "F0203Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
