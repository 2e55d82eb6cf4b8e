/*
 * Reads the patient's gender code from the V attribute when the element closes and stores it in
 * the shared header field, which the header's closing check requires to be non-empty.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

//
// 4.	Angabe des Geschlechtes des Patienten
//

public class Administrative_gender_cdHandler extends
		Clinical_document_headerHandler
{
	protected Administrative_gender_cdHandler( String sName ) throws XPMException
	{
		super( sName );
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			sGeschlecht_ = m_Element.getAttributeValue( "V" );
		}
		catch (Exception e)
		{
			catchException( e, "Administrative_gender_cdHandler", "Prüfung" );
		}
	}

	public void init() throws XPMException
	{
	}

}
