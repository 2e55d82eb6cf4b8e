/*
 * Stores the V attribute of the document type element in m_sDokumentTyp when the element ends.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
	protected Document_type_cdHandler(String p_sName) throws XPMException
	{
		super(p_sName);
	}

	/**
	 * Overriding with an empty body keeps the inherited header handler from opening another Header
	 * group for this element.
	 */
	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		}
		catch (Exception e)
		{
			catchException(e, "Document_type_cdHandler", "Prüfung");
		}
	}

	public void init() throws XPMException
	{
	}
}
