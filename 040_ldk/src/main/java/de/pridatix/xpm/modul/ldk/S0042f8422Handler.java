/*
 * Runs only rule check K099, inherited through S0035Handler, when an 8422 element ends. Exceptions
 * from the check go to catchException with this class name, and the start and init events stay
 * empty.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Grenzwertindikator 8422 im Objekt Normalwert (Obj_0042): prüft K099.
 */
public class S0042f8422Handler extends S0035Handler {
	protected S0042f8422Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK099();
		} catch (Exception ex) {
			catchException(ex, "S0042f8422Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
