/*
 * Stores the fee number for this record variant, resets its multiplier to 1 and checks its format.
 * Unlike the other fee number handlers, it does nothing at element start, so the per-fee list is
 * not cleared here.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5001.
 */
public class F5001Handler3 extends Ssad0Handler {

	protected F5001Handler3(String sClassVarName) throws XPMException {
		super(sClassVarName);
	}

	@Override
	public void init() throws XPMException {

	}

	@Override
	public void elementStart() throws XPMException {

	}

	@Override
	public void elementEnde() throws XPMException {
		try { // always try/catch
			sGNr_ = m_Element.getValue();
			m_nGNrMultiplikator = 1;
			pruefeGOFormat();
		}
		catch (Exception e) {
			catchException(e, "F5001Handler3", "Prüfung");
		}
	}
}
