/*
 * At element end, stores the V attribute of the document type element in m_sDokumentTyp.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler f&uuml;r: Document_type_cdHandler
 * 
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler {
	/**
	 * Konstruktor Document_type_cdHandler
	 * @param sID
	 * @throws XPMException
	 */
	protected Document_type_cdHandler(String sID) throws XPMException {
		super(sID);
	}
	
	/**
	 * This empty override replaces the parent's start handling, so no "Header" group is opened for
	 * this element.
	 */
	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException
	{
		try {
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		} catch (Exception ex) {
			catchException(ex, "Document_type_cdHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
