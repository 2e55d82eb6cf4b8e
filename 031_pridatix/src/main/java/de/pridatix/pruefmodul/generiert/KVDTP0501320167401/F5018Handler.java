/*
 * Runs the 5000-group identification check when field 5018 ends. Any exception is handed to
 * catchException with the handler name and the stage Prüfung.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5018.
 */
public class F5018Handler extends Sadt0Handler {

	protected F5018Handler(String sClassVarName) throws XPMException {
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
		}
		catch (Exception e) {
			catchException(e, "F5018Handler", "Prüfung");
		}
	}
}
