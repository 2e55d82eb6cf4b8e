/*
 * Collects the value of each matched element into the inherited pseudo-LANR set when the element
 * ends; no rule check is run on it here.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 *  Feld 0223:   Pseudo-LANR
 */
public class F0223Handler extends Sbesaf0201Handler
{
	/**
	 * Konstruktor
	 */
	public F0223Handler(String sXPath)  throws XPMException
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
	 * Pseudo-LANR merken
	 * @see de.pridatix.xpm.modul.kvdt.common.AbstractXPMEventHandler#elementEnde()
	 */
	public void elementEnde() throws XPMException 
	{
		try 
		{	
			sValue_ = m_Element.getValue();
			m_setPseudoLANR.add(sValue_);
		} 
		catch (Exception e) 
		{
			// Any exception while reading or adding the value is handed to catchException with
			// this class name and the context Prüfung.
			catchException(e, "F0223Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
