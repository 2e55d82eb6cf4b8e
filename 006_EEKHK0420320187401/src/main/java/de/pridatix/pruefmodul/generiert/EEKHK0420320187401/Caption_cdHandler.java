/*
 * Maps the DN attribute of a caption element to a section number in m_nAbschnitt, the value
 * ErgebnistextHandler switches on, and clears m_sParameter at each caption.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public
class Caption_cdHandler
extends LeveloneHandler {

	protected Caption_cdHandler(String sModulName)
	throws XPMException {
		super(sModulName);
		m_bStartEvent = true;
	}

	public void init()
	throws XPMException {
	}

	public void elementStart()
	throws XPMException {
		try {
			m_sParameter = "";
 
			m_sAbschnitt = m_Element.getAttributeValue("DN");
			// No caption maps to 3. An unrecognised caption is only printed and leaves
			// m_nAbschnitt at its earlier value, so later results are checked under the previous
			// section. If the lookup gives null, this equals call throws and the exception goes to
			// catchException.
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

		} catch (Exception e) {
			catchException(e, "Caption_cdHandler", "Initialisierung");
		}
	}

	public void elementEnde()
	throws XPMException {
	}

}
