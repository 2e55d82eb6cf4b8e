package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Satzbehandlung Ringversuchszertifikate<br>
 */
public class SrvsaHandler extends AbstractScon0Handler
{
	/**
	 * Standardkonstruktor
	 * 
	 * @param sXPath Xpath-Ausdruck, der auf Elemente diese 
	 * Handler zutrifft
	 */
	public
	SrvsaHandler( String sXPath )
	throws XPMException
	{
		super( sXPath );
		m_bStartEvent = true;
	}
	
	/**
	 * Beschreibe Fehlergruppe
	 */
	@Override
	public void
	elementStart()
	throws XPMException
	{		
		try
		{
			m_sGruppe = FehlerListe.newGroup("Ringversuchszertifikate|");
			// Marks that the certificate section is present. It is not reset here.
			bRVSA_ = true;
		}
		catch( Exception ex )
		{
			catchException( ex, "SrvsaHandler",
				"Initialisierung" );
		}		
	}

	/**
	 * No check at the end of the section.
	 */
	public void
	elementEnde()
	throws XPMException
	{
	}
	
	/**
	 * Setze alle (statischen) Variablen zurück.<br>
	 */
	@Override
	public void
	init()
	throws XPMException
	{
	}
}
