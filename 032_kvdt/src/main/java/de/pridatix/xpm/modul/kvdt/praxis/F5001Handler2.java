/*
 * Checks a field 5001 value with a reduced set of rules. Starting the element empties the shared
 * 5000-series list. Ending it stores the value as the current fee number, resets the multiplier to
 * 1 and runs only the GO format check.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.kvdt.common.S0109Handler;

/**
 * 
 * Prüfungen für Feld 5001
 * 
 */
public class F5001Handler2 extends S0109Handler {

	protected F5001Handler2(String sXPath) throws XPMException {
		super(sXPath);

		// Startelement uebernehmen
		m_bStartEvent = true;
	}

	@Override
	public void init() throws XPMException {
	}
	
	@Override
	public void elementStart() throws XPMException {
		try {
			// Liste der 5000er leeren
			m_a5000er.clear();
		}
		catch(Exception ex) {
			catchException(ex, "F5001Handler2", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			sGNr_ = m_Element.getValue();
			m_nGNrMultiplikator = 1;
	
			// Prüfungen
			pruefeGOFormat();
		}
		catch(Exception ex) {
			catchException(ex, "F5001Handler2", "Prüfung");
		}
	}
}
