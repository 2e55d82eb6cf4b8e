/*
 * Stores the EX value in the hospital IK, BSNR or LANR field, chosen by the RT attribute. Any
 * other RT value is ignored. BSNR and LANR are also registered as message-list parameters, and a
 * LANR is checked for its length.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/**
 * Kennung des Arztes bzw. der Einrichtung: RT = BSNR, LANR oder Krankenhaus-IK, Wert in EX
 */
public class IdHandler2 extends Clinical_document_headerHandler
{
	/**
	 * Konstruktor
	 */
	protected IdHandler2(String sXPath) throws XPMException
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
			// Prüfe Arzt: BSNR LANR  KH-IK
			sValue_ = m_Element.getAttributeValue("RT");
			
			if (sValue_.equals("Krankenhaus-IK"))
			{
				sKrankenhausIK_ = m_Element.getAttributeValue("EX");
			}
			else if (sValue_.equals("BSNR"))
			{
				sBSNr_ = m_Element.getAttributeValue("EX");
				FehlerListe.addParameter("BSNR", sBSNr_);
			}
			else if (sValue_.equals("LANR"))
			{
				sLANr_ = m_Element.getAttributeValue("EX");
				// Only the length is tested. An 8- or 10-character LANR raises DM2-WERT, but it is
				// still stored and registered.
				if (sLANr_.length() != 9)
				{
					m_MeldungPool.addMeldung ("DM2-WERT", "LANR", sLANr_, "9-stellig");
				}
				FehlerListe.addParameter("ARZT_NR", sLANr_);
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "IdHandler2", "Prüfung");
		}
		
		return;
	}
	
	@Override
	public void init() throws XPMException
	{
		return;
	}
}
