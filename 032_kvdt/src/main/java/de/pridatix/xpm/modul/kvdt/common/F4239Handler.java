package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4239
 */
public class F4239Handler extends Sadt0Handler
{
	/**
	 * Konstruktor
	 */
	public F4239Handler(String sXPath)  throws XPMException
	{
		super(sXPath);
	}

	@Override
	/*
	 * nicht belegt
	 * @see de.pridatix.xpm.modul.kvdt.common.AbstractXPMEventHandler#elementStart()
	 */
	public void elementStart() throws XPMException 
	{		
	}

	@Override
	/*
	 * Wert übernehmen, bei nicht numerischem Wert 0 setzen
	 * 
	 * @see de.pridatix.xpm.modul.kvdt.common.AbstractXPMEventHandler#elementEnde()
	 */
	public void elementEnde() throws XPMException 
	{
		try 
		{
			m_sSU = m_Element.getValue();
			// Non-numeric or empty input gives m_nSU = 0 and no error message.
			try
			{m_nSU = Integer.parseInt(m_sSU);}
			catch(Exception ex){m_nSU = 0;}
		}
		catch (Exception e) 
		{
			catchException(e, "F4239Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}	
}
