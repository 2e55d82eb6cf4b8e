/*
 * At the close of each observation, reports DMP-008 for a parameter that has a name but got no
 * result, then clears both values for the next observation.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

public
class BeobachtungHandler
extends LeveloneHandler {

	protected BeobachtungHandler(String ModulName)
	throws XPMException {
		super(ModulName);
	}

	public void init()
	throws XPMException {
	} 

	public void elementStart()
	throws XPMException {
	    
	}

	public void elementEnde()
	throws XPMException {
		try {
			// Parameter ohne Ergebnis melden
			if ((m_bErgebnis == false) && (m_sParameter.length() > 0))
				m_MeldungPool.addMeldung("DMP-008", m_sParameter);
			
			// Cleared only after the check; clearing first would hide every missing result.
			m_bErgebnis    = false;
			m_sParameter   = "";
		} catch (Exception e) {
			catchException(e, "BeobachtungHandler", "Prüfung");
		}
	}

}
