/*
 * At the end of an 8419 element, runs the inherited rule check K002; any exception from it goes to
 * catchException tagged "Prüfung". The start and init events do nothing.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Einheitensystem 8419 im Objekt Normalwert (Obj_0042): prüft K002.
 */
public class S0042f8419Handler extends XdtdataHandler {
	protected S0042f8419Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK002();
		} catch (Exception ex) {
			catchException(ex, "S0042f8419Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
