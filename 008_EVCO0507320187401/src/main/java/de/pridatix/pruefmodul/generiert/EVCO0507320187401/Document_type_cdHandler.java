/*
 * Stores the V attribute of the document type element as the document type when the element ends;
 * its empty elementStart means no "Header" group is opened, unlike its parent.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;


public class Document_type_cdHandler extends Clinical_document_headerHandler
{

	protected Document_type_cdHandler(String pName) throws XPMException
	{
		super(pName);

	}

	@Override
	public void elementStart() throws XPMException
	{
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		}
		catch (Exception e)
		{
			this.catchException(e, "Document_type_cdHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException
	{
	}

}
