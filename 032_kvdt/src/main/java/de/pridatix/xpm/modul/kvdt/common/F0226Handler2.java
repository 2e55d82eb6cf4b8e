package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 *  Feld 0226:  Wert je IK und Feld 0225 speichern
 */
public class F0226Handler2 extends Sbesaf0225Handler2
{
	/**
	 * Konstruktor
	 */
	public F0226Handler2(String sXPath)  throws XPMException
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
			sValue_ = m_Element.getValue();
			// Key is IK plus the last 0225 value; it depends on F0225Handler2 having run before
			// it.
			m_BSN_ePA0226.put( m_currentIK + m_current0225, sValue_);
		} 
		catch (Exception e) 
		{
			catchException(e, "F0226Handler2", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
