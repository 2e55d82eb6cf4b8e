package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 0225:  Werte werden je BSNR gesammelt
 */
public class F0225Handler extends Sbesaf0225Handler
{
	/**
	 * Konstruktor
	 */
	public F0225Handler(String sXPath)  throws XPMException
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
			m_current0225 = sValue_;
			// Key is BSNR followed by the 0201 counter as text, e.g. "123" + "2" gives "1232".
			String alteWerte = m_BSN_ePA0225.get( m_currentBSNr  + Integer.toString(m_nZaehler0201));
			// With no earlier entry, alteWerte is null and string concatenation yields "null:" +
			// value, e.g. "null:A", then "null:A:B".
			String alleBisherigenWerte = alteWerte + ":" + sValue_;
				
			// Werte je BSNR und Zähler sowie je BSNR ablegen
			m_BSN_ePA0225.put( m_currentBSNr  + Integer.toString(m_nZaehler0201), alleBisherigenWerte);
			// The plain BSNR key is overwritten with the list of the current counter, not merged
			// across counters.
			m_BSN_ePA0225.put( m_currentBSNr , alleBisherigenWerte);
		} 
		catch (Exception e) 
		{
			catchException(e, "F0225Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
