/*
 * Stores the DMP case number from EX and registers it as DMP_NR. It puts that number and an
 * underscore at the front of the shared file-name buffer, then keeps RT as sPatientenIdRT_.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/**
 * DMP-Fallnummer (Attribut EX) und Kennzeichnung der Patienten-ID (Attribut RT)
 */
public class IdHandler3 extends Clinical_document_headerHandler
{
	/**
	 * Konstruktor
	 */
	protected IdHandler3(String sXPath) throws XPMException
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
			// DMP-FallNr
			sDMPFallNr_ = m_Element.getAttributeValue("EX");
			// The insert at index 0 places the case number before whatever Origination_dttmHandler
			// has appended, whichever element ends first.
			FehlerListe.addParameter("DMP_NR", sDMPFallNr_);
	        // Dateiname beginnt mit der DMP-Fallnummer
	        sFileName_.insert(0,sDMPFallNr_ + "_");
			
			sPatientenIdRT_ = m_Element.getAttributeValue("RT");

		}
		catch (Exception ex)
		{
			catchException(ex, "IdHandler3", "Prüfung");
		}
		
		return;
	}
	
	@Override
	public void init() throws XPMException
	{
		return;
	}
}
