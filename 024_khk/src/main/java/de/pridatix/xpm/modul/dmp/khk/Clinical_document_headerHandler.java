/*
 * Marks the start of the clinical document header: when the element opens, a new "Header" group is
 * started in the error list, so later messages fall under it. init and elementEnde do nothing; the
 * header child handlers extend this class and override these hooks.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

	/** 
	* Konstruktor
	* @param pStartpfad	XPath zum Element
	* @throws XPMException
	*/
	protected Clinical_document_headerHandler(String pStartpfad) throws XPMException {
		super(pStartpfad);
		m_bStartEvent = true;
	}

	/* (non-Javadoc)
	 * @see de.pridatix.xpm.modul.dmp.khk.LeveloneHandler#init()
	 */
	@Override
	public void init() throws XPMException {
	}


	/* (non-Javadoc)
	 * @see de.pridatix.xpm.modul.dmp.khk.LeveloneHandler#elementStart()
	 */
	@Override
	public void elementStart() throws XPMException {
		try	{
			FehlerListe.newGroup("Header");
		}
		catch (Exception ex) {
			// Any failure, including one from the error list, goes to catchException with the
			// handler name and phase.
			catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	/* (non-Javadoc)
	 * @see de.pridatix.xpm.modul.dmp.khk.LeveloneHandler#elementEnde()
	 */
	@Override
	public void elementEnde() throws XPMException {
	}
}
