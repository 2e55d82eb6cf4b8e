/*
 * Handler for field 7384 in the Zervix-Karzinom object; its empty callbacks override those of
 * S0035Handler, so the inherited K009 check does not run here.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 7384 im Objekt Krebsfrüherkennung Zervix-Karzinom (Obj_0034): keine Prüfung.
 */
public class S0034f7384Handler extends S0035Handler {
	protected S0034f7384Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
	}

	@Override
	public void init() throws XPMException {
	}
}
