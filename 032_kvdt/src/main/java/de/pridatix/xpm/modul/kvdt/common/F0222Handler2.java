/*
 * Works like F0222Handler: each element end adds the value to the ASV team number set and checks
 * it with rule 059. The only difference is the class name given to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 0222:  ASV-Teamnummer (2)
 */
public class F0222Handler2 extends Sbesaf0201Handler
{
	/**
	 * Konstruktor
	 */
	public F0222Handler2(String sXPath)  throws XPMException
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
			m_setASVTeamNr.add(sValue_);
			pruefeRegel059(sValue_, "0222");
		} 
		catch (Exception e) 
		{
			// Any exception from reading, adding or checking the value goes to catchException with
			// this class's name.
			catchException(e, "F0222Handler2", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
