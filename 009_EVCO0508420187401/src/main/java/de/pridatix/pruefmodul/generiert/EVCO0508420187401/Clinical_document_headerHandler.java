/*
 * Marks the start of the document header by calling FehlerListe.newGroup with the group name
 * "Header"; the element end does nothing.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler f&uuml;r: Clinical_document_headerHandler
 * 
 */
public class Clinical_document_headerHandler extends LeveloneHandler {
	/**
	 * Konstruktor Clinical_document_headerHandler
	 * @param sID
	 * @throws XPMException
	 */
	protected Clinical_document_headerHandler(String sID) throws XPMException {
		super(sID);
		
		// The flag is set in the constructor, so it is in place before the first callback.
		// Document_type_cdHandler inherits it through this constructor.
		m_bStartEvent = true;
	}
	
	public void elementStart() throws XPMException
	{
		try {
			FehlerListe.newGroup("Header");
		} catch (Exception ex) {
			catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException {}

	public void init() throws XPMException {
	}
}
