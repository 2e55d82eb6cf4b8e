/*
 * Tracks which section of the document is being read. At the start of each caption element, it
 * clears the current parameter and maps the text of the DN attribute to a section number in
 * m_nAbschnitt.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

	/** 
	* Konstruktor
	* @param pStartpfad	XPath zum Element
	* @throws XPMException
	*/
	protected Caption_cdHandler(String pStartpfad) throws XPMException {
		super(pStartpfad);
		// Sets the inherited m_bStartEvent flag, which the other handlers shown leave unset.
		m_bStartEvent = true;
	}

	/* (non-Javadoc)
	 * @see de.pridatix.xpm.modul.dmp.khk.LeveloneHandler#init()
	 */
	@Override
	public void init() throws XPMException {
	}

	@Override
	public void elementStart() throws XPMException {
		try	{
			m_sParameter = "";
			m_sAbschnitt = m_Element.getAttributeValue("DN");
			// Section 3 is never assigned here. An unknown name is only printed, so m_nAbschnitt
			// keeps its previous value.
			if (m_sAbschnitt.equals("Administrative Daten"))
				m_nAbschnitt = 1;
			else if (m_sAbschnitt.equals("Anamnese- und Befunddaten"))
				m_nAbschnitt = 2;
			else if (m_sAbschnitt.equals("Relevante Ereignisse"))
				m_nAbschnitt = 4;
			else if (m_sAbschnitt.equals("Medikamente"))
				m_nAbschnitt = 5;
			else if (m_sAbschnitt.equals("Schulung"))
				m_nAbschnitt = 6;
			else if (m_sAbschnitt.equals("Behandlungsplanung"))
				m_nAbschnitt = 7;
			else
				System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
		}
		catch (Exception ex) {
			// A null DN value would raise an exception at the equals call and end up here.
			catchException(ex, "Caption_cdHandler", "Initialisierung");
		}
	}

	/* (non-Javadoc)
	 * @see de.pridatix.xpm.modul.dmp.khk.LeveloneHandler#elementEnde()
	 */
	@Override
	public void elementEnde() throws XPMException {
	}
}
