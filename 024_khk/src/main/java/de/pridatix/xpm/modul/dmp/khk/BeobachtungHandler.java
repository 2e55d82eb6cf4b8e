/*
 * Reports an observation that closed without a result. At the end of each element, if m_sParameter
 * is non-empty but m_bErgebnis is unset, message DMP-008 names the parameter.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler {
	/** 
	* Konstruktor
	* @param pStartpfad	XPath zum Element
	* @throws XPMException
	*/
	protected BeobachtungHandler(String pStartpfad) throws XPMException {
		super(pStartpfad);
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
	}

	/* (non-Javadoc)
	 * @see de.pridatix.xpm.modul.dmp.khk.LeveloneHandler#elementEnde()
	 */
	@Override
	public void elementEnde() throws XPMException {
		try	{
			// An empty parameter name never produces a message.
			if (!m_bErgebnis && m_sParameter.length() > 0)
				m_MeldungPool.addMeldung("DMP-008",
										m_sParameter);
			// Both values are reset at every element end, so the next observation starts with no
			// result and no parameter.
			m_bErgebnis = false;
			m_sParameter = "";
		}
		catch (Exception ex) {
			catchException(ex, "BeobachtungHandler", "Prüfung");
		}
	}
}
