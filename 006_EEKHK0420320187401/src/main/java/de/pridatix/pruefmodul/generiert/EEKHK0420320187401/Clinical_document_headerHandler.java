/*
 * Opens a new error-list group named Header when the document header element starts; init and
 * elementEnde do nothing.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public
class Clinical_document_headerHandler
extends LeveloneHandler {

	protected Clinical_document_headerHandler(String sModulName)
	throws XPMException {
		super(sModulName);
		// Subclasses such as Document_type_cdHandler inherit this true value through their super
		// call.
		m_bStartEvent = true;
	}

	public void init()
	throws XPMException {
	}

	public void elementStart()
	throws XPMException {
		try {
			FehlerListe.newGroup("Header");
			
		} catch (Exception e) {
			catchException(e, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	public void elementEnde()
	throws XPMException {
	}

}
