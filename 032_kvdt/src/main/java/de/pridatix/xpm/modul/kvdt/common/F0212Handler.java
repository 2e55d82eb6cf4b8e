/*
 * When an element ends, its value is recorded in the inherited LANR set and then checked with rule
 * 050, reported under code KVDT-R050 with field label 0212.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 0212:  Lebenslange Arztnummer
 */
public class F0212Handler extends Sbesaf0201Handler
{
	/**
	 * Konstruktor
	 */
	public F0212Handler(String sXPath)  throws XPMException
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
			// The value is added before the check runs, so a value that fails rule 050 is still
			// recorded in the set.
			m_setLANr.add(sValue_);
			pruefeRegel050(sValue_, "KVDT-R050", "0212" );
		} 
		catch (Exception e) 
		{
			catchException(e, "F0212Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
