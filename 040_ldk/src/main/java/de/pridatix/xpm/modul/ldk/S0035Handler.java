package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Laborergebnisbericht (Obj_0035) im Befund: prüft, dass ein Befundträger vorhanden ist
 * (K009).
 */
public class S0035Handler extends S8205Handler {
	protected S0035Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// The S0034 handlers and S0042Handler override this method, so K009 is not run for
			// those elements.
			pruefeRegelK009();
		} catch (Exception ex) {
			catchException(ex, "S0035Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
