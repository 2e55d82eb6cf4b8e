package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler f&uuml;r: BeobachtungHandler
 * 
 */
public class BeobachtungHandler extends LeveloneHandler {
	/**
	 * Konstruktor BeobachtungHandler
	 * @param sID
	 * @throws XPMException
	 */
	protected BeobachtungHandler(String sID) throws XPMException {
		super(sID);
	}
	
	public void elementStart() throws XPMException {}

	/**
	 * Result handlers set m_bErgebnis. If a parameter name is set but no result was recorded for
	 * it, DMP-008 is reported with that name.
	 */
	public void elementEnde() throws XPMException {
		try {
			// Parameter angegeben, aber kein Ergebnis dazu verarbeitet
			if (!m_bErgebnis && m_sParameter.length() > 0) {
				// DMP-008
				m_MeldungPool.addMeldung("DMP-008", m_sParameter);
			}

			// Reset on every exit so this observation's flag and parameter never carry over into
			// the next observation.
			m_bErgebnis = false;
			m_sParameter = "";
		} catch (Exception ex) {
			catchException(ex, "BeobachtungHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
