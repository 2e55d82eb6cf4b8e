/*
 * Runs the 5000-group identification check when field 5005 ends, then calls setGNRMultiplikator.
 * Any exception from either call goes to catchException under this handler's name.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5005.
 */
public class F5005Handler extends Scon0Handler {

	protected F5005Handler(String sClassVarName) throws XPMException {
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

			// The check runs first, so if it throws, the multiplier is not set.
			pruefe5000erKennung();
			setGNRMultiplikator();
		}
		catch (Exception e) {
			catchException(e, "F5005Handler", "Prüfung");
		}
	}
}
