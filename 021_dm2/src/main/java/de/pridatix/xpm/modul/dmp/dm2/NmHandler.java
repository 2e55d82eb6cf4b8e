/*
 * Joins the FAM and GIV values into sName_ as "family, given" and registers the result as the NAME
 * parameter for messages.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/**
 * Name des Patienten: <FAM>, <GIV>
 */
public class NmHandler extends Clinical_document_headerHandler
{
	/**
	 * Konstruktor
	 */
	protected NmHandler(String sXPath) throws XPMException
	{
		super(sXPath);
		
		return;
	}
	
	@Override
	public void elementStart() throws XPMException
	{
		return;
	}
	
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			sName_ = m_Element.getChildAttributeValue("FAM","V") + ", " + m_Element.getChildAttributeValue("GIV","V");
			if (!sName_.isEmpty())
			{
				FehlerListe.addParameter("NAME",sName_);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "NmHandler", "Prüfung");
		}
		
		return;
	}
	
	@Override
	public void init() throws XPMException
	{
		return;
	}
}
