/*
 * Stores the value of each matched element in the inherited map m_BSN_KNV when the element ends,
 * keyed by the current BSNR.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 0224:  Wert wird je BSNR gespeichert
 */
public class F0224Handler extends Sbesaf0201Handler
{
	/**
	 * Konstruktor
	 */
	public F0224Handler(String sXPath)  throws XPMException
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
			// The key is whatever m_currentBSNr holds when this element ends, so it must already
			// have been set for the enclosing BSNR.
			m_BSN_KNV.put(m_currentBSNr, sValue_);
		} 
		catch (Exception e) 
		{
			catchException(e, "F0224Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
