/*
 * Runs the 5000-group identification check for field 5024, then raises KVDT-R521 with the value
 * for anything other than exactly N.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5024.
 */
public class F5024Handler extends Sadt0Handler {

	protected F5024Handler(String sClassVarName) throws XPMException {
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
			pruefe5000erKennung();

			// The comparison is exact and case-sensitive, so a value of n or N with spaces also
			// raises the message.
			if (!m_Element.getValue().equals("N")) {
				m_MeldungPool.addMeldung("KVDT-R521", m_Element.getValue());
			}
		}
		catch (Exception e) {
			catchException(e, "F5024Handler", "Prüfung");
		}
	}
}
