/*
 * Runs the 5000-group identification check at the end of field 5008. Exceptions are routed to
 * catchException, labelled with this handler and the stage Prüfung.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5008.
 */
public class F5008Handler extends Sadt0Handler {

	protected F5008Handler(String sClassVarName) throws XPMException {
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
			catchException(e, "F5008Handler", "Prüfung");
		}
	}
}
