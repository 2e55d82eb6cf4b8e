/*
 * Handler for the HPV-HR test field 3314 in the Zervix-Karzinom object; its elementEnde replaces
 * the one in S0035Handler, so it runs K128 instead of the inherited K009 check.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * HPV-HR-Test (3314) im Objekt Krebsfrüherkennung Zervix-Karzinom (Obj_0034): prüft K128.
 */
public class S0034f3314Handler extends S0035Handler {
	protected S0034f3314Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK128();
		} catch (Exception ex) {
			catchException(ex, "S0034f3314Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
