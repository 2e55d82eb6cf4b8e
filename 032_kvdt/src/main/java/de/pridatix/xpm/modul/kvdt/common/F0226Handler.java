package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 *  Feld 0226:  Wert je BSNR und Feld 0225 speichern
 */
public class F0226Handler extends Sbesaf0225Handler
{
	/**
	 * Konstruktor
	 */
	public F0226Handler(String sXPath)  throws XPMException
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
			// Depends on F0225Handler having set m_current0225 first; the key is BSNR plus that
			// 0225 value, concatenated.
			m_BSN_ePA0226.put( m_currentBSNr + m_current0225, sValue_);
		} 
		catch (Exception e) 
		{
			catchException(e, "F0226Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
