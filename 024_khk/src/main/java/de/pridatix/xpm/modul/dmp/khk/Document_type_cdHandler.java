package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

/**
 * Inherits the start-event flag, but elementStart is overridden below.
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler {

	/** 
	* Konstruktor
	* @param pStartpfad	XPath zum Element
	* @throws XPMException
	*/
	protected Document_type_cdHandler(String pStartpfad) throws XPMException {
		super(pStartpfad);
	}

	/* (non-Javadoc)
	 * @see de.pridatix.xpm.modul.dmp.khk.LeveloneHandler#init()
	 */
	@Override
	public void init() throws XPMException {
		// do nothing
	}

	/**
	 * This override means the inherited "Header" group is not opened for this element.
	 */
	@Override
	public void elementStart() throws XPMException {
		// do nothing
	}

	/**
	 * Each end of this element overwrites m_sDokumentTyp, so the last document_type_cd wins. An
	 * empty V is stored as it is.
	 */
	@Override
	public void elementEnde() throws XPMException {
		try	{
			// The document type is taken from V at element end.
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		}
		catch (Exception ex) {
			// Reported under the check phase, not initialisation.
			catchException(ex, "Document_type_cdHandler", "Prüfung");
		}
	}
}
