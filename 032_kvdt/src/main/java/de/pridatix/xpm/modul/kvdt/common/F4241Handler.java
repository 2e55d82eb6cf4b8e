/*
 * Stores the value in m_s4241 and, only when m_nSatzart is 2, checks it as a LANR with rule 050,
 * reporting under code KVDT-R056.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4241
 */
public class F4241Handler extends S0102Handler
{
	/**
	 * Konstruktor
	 */
	public F4241Handler(String sXPath)  throws XPMException
	{
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException 
	{
	}

	@Override
	public void elementEnde() throws XPMException 
	{
		try 
		{
			m_s4241 = m_Element.getValue();

			// For any other m_nSatzart the value is stored without a check.
			if ( m_nSatzart == 2 )
				pruefeRegel050(m_Element.getValue(), "KVDT-R056",  "LANR des Erstveranlassers (Feld 4241)");
		} 
		catch (Exception e) 
		{
			catchException(e, "F4241Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
