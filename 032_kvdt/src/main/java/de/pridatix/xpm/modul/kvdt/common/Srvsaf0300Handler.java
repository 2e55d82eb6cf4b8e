/*
 * Checks the element carrying field 0300 of the ring-trial certificates and keeps static state
 * shared with the 0301 and 0304 handlers that extend it. elementStart clears that state through
 * init(); b0302_ is then written by Srvsaf0301Handler and read by Srvsaf0304Handler.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class Srvsaf0300Handler extends SrvsaHandler
{
	protected static String s0300_ = "";
	protected static boolean b0302_ = false;
		
	/**
	 * Standardkonstruktor
	 * 
	 * @param sXPath Xpath-Ausdruck, der auf Elemente diese 
	 * Handler zutrifft
	 */
	public
	Srvsaf0300Handler( String sXPath )
	throws XPMException
	{
		super( sXPath );
		m_bStartEvent = true;
	}
	
	/**
	 * Setze Variablen zurück
	 */
	@Override
	public void
	elementStart()
	throws XPMException
	{		
		init();
	}

	public void
	elementEnde()
	throws XPMException
	{
		try
		{
			s0300_ = m_Element.getChildValue("f0300");
			// Only when 0300 equals "1" is a missing srvsaf0301 or srvsaf0304 child reported as
			// KVDT-R740; other values are not checked.
			if(s0300_.equals("1"))
				if(	m_Element.getChild("srvsaf0301") == null ||
					m_Element.getChild("srvsaf0304") == null )
				m_MeldungPool.addMeldung("KVDT-R740");
		}
		catch( Exception ex )
		{
			catchException( ex, "Srvsaf0300Handler",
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
		s0300_ = "";
		b0302_ = false;
	}
}
