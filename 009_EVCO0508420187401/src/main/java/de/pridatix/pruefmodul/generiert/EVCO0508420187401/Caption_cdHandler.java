/*
 * Maps the DN attribute of the section caption to a section number in m_nAbschnitt at element
 * start; the result handlers then switch on that number to decide which parameters a section may
 * contain.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler f&uuml;r: Caption_cdHandler
 * 
 */
public class Caption_cdHandler extends LeveloneHandler {
	/**
	 * Konstruktor Caption_cdHandler
	 * @param sID
	 * @throws XPMException
	 */
	protected Caption_cdHandler(String sID) throws XPMException {
		super(sID);
		
		m_bStartEvent = true;
	}
	
	public void elementStart() throws XPMException
	{
		try {
			// The parameter name is cleared here so that a name from an earlier section is not
			// matched against results of this one.
			m_sParameter = "";
			m_sAbschnitt = m_Element.getAttributeValue("DN");

			if (m_sAbschnitt.equals("Administrative Daten")) {
				m_nAbschnitt = 1;
			} else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
				m_nAbschnitt = 2;
			} else if (m_sAbschnitt.equals("Relevante Ereignisse")) {
				m_nAbschnitt = 4;
			} else if (m_sAbschnitt.equals("Medikamente")) {
				m_nAbschnitt = 5;
			} else if (m_sAbschnitt.equals("Schulung")) {
				m_nAbschnitt = 6;
			} else if (m_sAbschnitt.equals("Behandlungsplanung")) {
				m_nAbschnitt = 7;
			} else {
				System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
			}
		} catch (Exception ex) {
			catchException(ex, "Caption_cdHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException {}

	public void init() throws XPMException {
	}
}
