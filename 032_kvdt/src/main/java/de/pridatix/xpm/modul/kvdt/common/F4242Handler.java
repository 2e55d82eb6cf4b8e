package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4242:  LANR des Überweisers
 */
public class F4242Handler extends AbstractScon0Handler
{
	/**
	 * Konstruktor
	 */
	public F4242Handler(String sXPath)  throws XPMException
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
			m_s4242 = m_Element.getValue();

			if ( m_nSatzart == 2 )
			{
				if ( !pruefeRegel050(m_s4242, "KVDT-R056",  "LANR des Überweisers (Feld 4242)"))
				{
					// Counts only failed record type 2 checks.
					m_nFK4242Bad++;	// LANR zählen, die die Prüfung nicht bestehen
				}
			}
			
			// Counts every occurrence, whatever the record type or check result.
			m_nFK4242Count++; // alle 4242-Felder zählen
		} 
		catch (Exception e) 
		{
			catchException(e, "F4242Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
