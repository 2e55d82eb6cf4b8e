/*
 * Captures the document type by copying the V attribute into the shared m_sDokumentTyp at element
 * end. The empty elementStart override means this element opens no group.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler
	 extends Clinical_document_headerHandler
{
	protected Document_type_cdHandler( String sXPath )
		throws XPMException
	{
		super( sXPath );
	}

	public void init() throws XPMException
	{
	}

	public void elementStart() throws XPMException
	{}

	public void elementEnde() throws XPMException
	{
		try
		{
			m_sDokumentTyp = m_Element.getAttributeValue( "V" );
		}
		catch( Exception ex )
		{
			catchException( ex, "Document_type_cdHandler", "Prüfung" );
		}
	}
}
