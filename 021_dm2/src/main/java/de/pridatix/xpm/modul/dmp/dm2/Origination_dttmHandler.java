/*
 * Checks the creation date, then appends it to the shared file name without dashes. "_a" follows
 * for an A-Satz, then ".EVD2" for a follow-up or ".EED2" otherwise.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/**
 * Erstellungsdatum setzen
 * <Origination_dttm>
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler
{
	/**
	 * Konstruktor
	 */
	protected Origination_dttmHandler(String sXPath) throws XPMException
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
			sValue_ = m_Element.getAttributeValue("V");
			
			// Erstellungsdatum prüfen
			pruefeDatum (sValue_, "Datum (origination_dttm)", false);
			
			// Dateiname: Datum ohne Bindestriche, Endung je nach Dokumentationsart
			sFileName_.append(sValue_.replaceAll("-",""));
			// The file name is built even if pruefeDatum reported the date. The suffix order is
			// fixed: a date of "dddd-dd-dd" in a follow-up A-Satz becomes "dddddddd_a.EVD2".
			if (bASatz_)
			{
				sFileName_.append("_a");
			}
	        if (bVerlaufsDoku_)
	        {
	            sFileName_.append(".EVD2");
	        }
	        else
	        {
	            sFileName_.append(".EED2");
	        }
				
		}
		catch (Exception ex)
		{
			catchException(ex, "Origination_dttmHandler", "Prüfung");
		}

		return;
	}
	
	@Override
	public void init() throws XPMException
	{
		return;
	}
}
