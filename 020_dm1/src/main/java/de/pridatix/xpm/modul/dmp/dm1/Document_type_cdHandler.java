/*
 * Sets the shared flag bVerlaufsDoku_ from the document type code when its element ends. A value
 * containing EDMP_DIABETES1_EE marks a first documentation, and one containing EDMP_DIABETES1_EV
 * marks a follow-up. Any other value leaves the flag unchanged.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
	protected Document_type_cdHandler( String sXPath )
		throws XPMException
	{
		super( sXPath );
	}

	public void elementStart()
		throws XPMException
	{
	}

	public void elementEnde()
		throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue( "V" );
			// EE = Erstdokumentation, EV = Verlaufsdokumentation
			if( sValue_.indexOf("EDMP_DIABETES1_EE") != -1)
				bVerlaufsDoku_ = false;
			else if( sValue_.indexOf("EDMP_DIABETES1_EV") != -1)
				bVerlaufsDoku_ = true;
		}
		catch( Exception ex )
		{
			catchException( ex
							,"Document_type_cdHandler"
							,"Prüfung" );
		}
	}

	public void init()
		throws XPMException
	{
	}
}
