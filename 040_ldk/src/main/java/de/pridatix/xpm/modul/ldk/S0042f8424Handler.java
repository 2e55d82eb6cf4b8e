/*
 * When an 8424 element ends, runs K054 inherited from S0042Handler and nothing else. Because start
 * and init are overridden with empty bodies, S0042Handler's own versions of those events do not
 * run for this element.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Normalwert-Kennung 8424 im Objekt Normalwert (Obj_0042): prüft doppelte Werte (K054).
 */
public class S0042f8424Handler extends S0042Handler {
	protected S0042f8424Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK054();
		} catch (Exception ex) {
			catchException(ex, "S0042f8424Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
