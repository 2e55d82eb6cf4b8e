/*
 * Reads the administrative gender code when this header element ends and stores it in the shared
 * field m_sGeschlecht_ for later checks. The start event and init do nothing here.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

public class Administrative_gender_cdHandler extends Clinical_document_headerHandler
{
	protected Administrative_gender_cdHandler( String sXPath )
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
			// <clinical_document_header>
			//  <gender.administrative_gender_cd V="2" DN="Weiblich" />
			m_sGeschlecht_ = m_Element.getAttributeValue( "V" );
		}
		catch( Exception ex )
		{
			catchException( ex
							,"Administrative_gender_cdHandler"
							,"Prüfung" );
		}
	}

	public void init()
		throws XPMException
	{
	}
}
