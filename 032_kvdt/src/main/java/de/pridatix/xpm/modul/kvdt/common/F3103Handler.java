/*
 * Reads the birth date field; a non-empty value is stored both formatted and as a date, and is
 * then checked with rule 304.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 3103
 */
public class F3103Handler extends AbstractScon0Handler
{
	/**
	 * Konstruktor
	 */
	public F3103Handler(String sXPath)  throws XPMException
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
			sValue_ = m_Element.getValue();
			// An empty value skips all three steps, so m_sGeburt and m_dateGeburt keep whatever
			// they held before.
			if ( sValue_.length() > 0)
			{
				m_sGeburt = formatDate(sValue_);
				m_dateGeburt = getDate(sValue_);	
				pruefeRegel304(m_dateGeburt,  "Geburtsdatum (Feld 3103)");
			}
		} 
		catch (Exception e) 
		{
			catchException(e, "F3103Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
