package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 3010:  Prüfnachweis-Sätze zählen
 */
public class F3010Handler extends Sadt0Handler
{
	/** speichert letzte verwendete Satzart, um die Zählung der Prüfwert-Sätze nach VSDM zu initialisieren */
	private int letzteSatzart;

	/**
	 * Konstruktor
	 */
	public F3010Handler(String sXPath)  throws XPMException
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
	 * Satzart ADT
	 * @see de.pridatix.xpm.modul.kvdt.common.AbstractXPMEventHandler#elementEnde()
	 */
	public void elementEnde() throws XPMException 
	{
		try 
		{
			// Zähler pro Satzart initialisieren
			if ( letzteSatzart != m_nSatzart )
			{
				letzteSatzart = m_nSatzart;
				vsdmPruefNwFK3010CounterProSatzart = 0;
			}

			// Sätze zählen
			vsdmPruefNwFK3010CounterProSatzart++;

			// A second and any later 3010 within the same record type raises KVDT-PRFNW-VK with
			// the running count, e.g. "2".
			if ( vsdmPruefNwFK3010CounterProSatzart > 1)
				m_MeldungPool.addMeldung("KVDT-PRFNW-VK", String.valueOf(vsdmPruefNwFK3010CounterProSatzart));

			// Gesamtzähler erhöhen
			vsdmPruefNwFK3010Counter++;
		} 
		catch (Exception e) 
		{
			catchException(e, "F3010Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		// nichts tun (Dummy)
	}
}
