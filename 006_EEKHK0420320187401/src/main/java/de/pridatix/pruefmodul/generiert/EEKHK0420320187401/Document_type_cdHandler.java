/*
 * Records the V attribute as m_sDokumentTyp when the document type element closes.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public
class Document_type_cdHandler
extends Clinical_document_headerHandler {

	protected Document_type_cdHandler(String sModulName)
	throws XPMException {
		super(sModulName);
	}

	public void init()
	throws XPMException {
	}

	/**
	 * The empty override replaces the parent's elementStart, so no Header group is opened for this
	 * element.
	 */
	public void elementStart()
	throws XPMException {
	}

	public void elementEnde()
	throws XPMException {
		try {
			m_sDokumentTyp = m_Element.getAttributeValue("V");

		} catch (Exception e) {
			catchException(e, "Document_type_cdHandler", "Prüfung");
		}
	}

}
