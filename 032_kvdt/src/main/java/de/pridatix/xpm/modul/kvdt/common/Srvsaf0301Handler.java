/*
 * Checks field 0301 and stores whether a srvsaf0302 child exists in the shared b0302_ flag, which
 * Srvsaf0304Handler reads later. Its empty elementStart and init keep the parent's reset from
 * clearing that flag; a value of "1" or "2" without srvsaf0302 yields KVDT-R741.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class Srvsaf0301Handler extends Srvsaf0300Handler
{
		
	/**
	 * Standardkonstruktor
	 * 
	 * @param sXPath Xpath-Ausdruck, der auf Elemente diese 
	 * Handler zutrifft
	 */
	public
	Srvsaf0301Handler( String sXPath )
	throws XPMException
	{
		super( sXPath );
	}
	
	@Override
	public void
	elementStart()
	throws XPMException
	{
	}

	public void
	elementEnde()
	throws XPMException
	{
		try
		{
			sValue_ = m_Element.getChildValue("f0301");
			
			b0302_ = m_Element.getChild("srvsaf0302")!= null;
			if(	(sValue_.equals("1") || sValue_.equals("2")) &&
				  !b0302_ )
				m_MeldungPool.addMeldung("KVDT-R741");
		}
		catch( Exception ex )
		{
			catchException( ex, "Srvsaf0301Handler",
					"Prüfung");
		}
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
