package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 0225:  Werte werden je IK gesammelt
 */
public class F0225Handler2 extends Sbesaf0225Handler2
{
	/**
	 * Konstruktor
	 */
	public F0225Handler2(String sXPath)  throws XPMException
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
			// Key is IK followed by the 0213 counter as text; the values go into the same map as
			// the BSNR entries.
			String alteWerte = m_BSN_ePA0225.get( m_currentIK  + Integer.toString(m_nZaehler0213));
			// With no earlier entry this starts with "null:", e.g. "null:X", then "null:X:Y".
			String alleBisherigenWerte = alteWerte + ":" + sValue_;
				
			// Werte je IK und Zähler sowie je IK ablegen
			m_BSN_ePA0225.put( m_currentIK + Integer.toString(m_nZaehler0213), alleBisherigenWerte);
			// The plain IK key holds only the list of the latest counter.
			m_BSN_ePA0225.put( m_currentIK , alleBisherigenWerte);
		} 
		catch (Exception e) 
		{
			catchException(e, "F0225Handler2", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
