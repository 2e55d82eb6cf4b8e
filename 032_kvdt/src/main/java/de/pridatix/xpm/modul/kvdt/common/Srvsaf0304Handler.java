/*
 * Checks one analyte entry: an f0304 value that RVZTabelle does not know yields KVDT-FORM-R211,
 * and f0305 equal to "2" yields KVDT-R748 unless b0302_ is set. That flag holds what
 * Srvsaf0301Handler last wrote or Srvsaf0300Handler last reset. Each 0304/0305 pair is then put
 * into mapAnalytID_, and the empty elementStart and init leave the shared state untouched.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class Srvsaf0304Handler extends Srvsaf0300Handler
{
		
	/**
	 * Standardkonstruktor
	 * 
	 * @param sXPath Xpath-Ausdruck, der auf Elemente diese 
	 * Handler zutrifft
	 */
	public
	Srvsaf0304Handler( String sXPath )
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
			String s0304 = m_Element.getChildValue("f0304");
			if (RVZTabelle.getKey (s0304) == null)
				m_MeldungPool.addMeldung("KVDT-FORM-R211", s0304);
			String s0305 = m_Element.getChildValue("f0305");
			if(	s0305.equals("2") &&
				  	!b0302_ )
				m_MeldungPool.addMeldung("KVDT-R748");
			mapAnalytID_.put(s0304,s0305);
		}
		catch( Exception ex )
		{
			catchException( ex, "Srvsaf0304Handler",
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
