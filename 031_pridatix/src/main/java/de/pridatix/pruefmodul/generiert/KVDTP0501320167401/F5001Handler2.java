/*
 * Handles the fee number field for this record variant. The start event clears the per-fee list.
 * At end the number is stored and its multiplier reset to 1 before the format check.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5001.
 */
public class F5001Handler2 extends S0109Handler {

	protected F5001Handler2(String sClassVarName) throws XPMException {
		super(sClassVarName);
		m_bStartEvent = true;
	}

	@Override
	public void init() throws XPMException {

	}

	@Override
	public void elementStart() throws XPMException {
		try {
			m_a5000er.clear();
		}
		catch (Exception e) {
			catchException(e, "F5001Handler2", "Initialisierung");
		}

	}

	@Override
	public void elementEnde() throws XPMException {
		try { // always try/catch
			sGNr_ = m_Element.getValue();
			// Reset for each new fee number, so the previous number's multiplier is not kept.
			m_nGNrMultiplikator = 1;
			pruefeGOFormat();
		}
		catch (Exception e) {
			catchException(e, "F5001Handler2", "Prüfung");
		}
	}
}
