/*
 * Checks each observation for a missing result and reports KOL-061 with the parameter name.
 * sParameter_ and sErgebnis_ are shared fields that are filled elsewhere and cleared here after
 * every check.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler {

	protected BeobachtungHandler(String name) throws XPMException {
		super(name);
		m_bStartEvent = true;
	}

	@Override
	public void init() throws XPMException {
	}

	@Override
	public void elementStart() throws XPMException {
		try {
			
			// When a new observation starts, the values left by the previous one are checked
			// first.
			if (m_Element.getXPath().endsWith("Beobachtung/Beobachtungen/Beobachtung")) {
				// A "Karzinom" parameter with nKarzinom_ at zero reports KOL-062 instead of the
				// missing-result message.
				if (sParameter_.equals("Karzinom") && nKarzinom_ == 0) {
					m_MeldungPool.addMeldung("KOL-062");
				} else if (sErgebnis_.length() == 0 && sParameter_.length() > 0) {
					m_MeldungPool.addMeldung("KOL-061",sParameter_);
				}
			}
			
			// Clearing the fields here keeps the end check from reporting the same parameter a
			// second time.
			sErgebnis_ = "";
			sParameter_ = "";
			
		} catch (Exception e) {
			catchException(e,"BeobachtungHandler","Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			if (sErgebnis_.length() == 0 && sParameter_.length() > 0) {
				m_MeldungPool.addMeldung("KOL-061",sParameter_);
			}
			sErgebnis_ = "";
			sParameter_ = "";		
		} catch (Exception e) {
			catchException(e,"BeobachtungHandler","Prüfung");
		}
	}
}
