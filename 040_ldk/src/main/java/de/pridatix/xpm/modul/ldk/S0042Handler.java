/*
 * Handler for the Normalwert object; its elementEnde replaces the one in S0035Handler, so it runs
 * K055 in place of the inherited K009 check.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Normalwert (Obj_0042): prüft K055.
 */
public class S0042Handler extends S0035Handler {
	protected S0042Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK055();
		} catch (Exception ex) {
			catchException(ex, "S0042Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
