/*
 * Works like F0224Handler, but stores each element's value in m_BSN_KNV under the current IK
 * instead of the BSNR.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 0224:  Wert wird je IK gespeichert
 */
public class F0224Handler2 extends Sbesaf0213Handler
{
	/**
	 * Konstruktor
	 */
	public F0224Handler2(String sXPath)  throws XPMException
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
			// The key is the IK held in m_currentIK when this element ends, so that field must
			// already hold the IK of the enclosing block.
			m_BSN_KNV.put(m_currentIK, sValue_);
		} 
		catch (Exception e) 
		{
			catchException(e, "F0224Handler2", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
