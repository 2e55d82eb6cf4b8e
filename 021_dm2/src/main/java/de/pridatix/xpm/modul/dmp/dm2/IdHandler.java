/*
 * Records the RT attribute of the document id in the shared field sDokumentIdRT_ for later use. No
 * value is checked here.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/**
 * Kennzeichnung des Dokuments (Attribut RT)
 */
public class IdHandler extends Clinical_document_headerHandler
{
	/**
	 * Konstruktor
	 */
	protected IdHandler(String sXPath) throws XPMException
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
			// Doku-Kennzeichnung merken
			sDokumentIdRT_ = m_Element.getAttributeValue("RT");

		}
		catch (Exception ex)
		{
			catchException(ex, "IdHandler", "Prüfung");
		}
		
		return;
	}
	
	@Override
	public void init() throws XPMException
	{
		return;
	}
}
