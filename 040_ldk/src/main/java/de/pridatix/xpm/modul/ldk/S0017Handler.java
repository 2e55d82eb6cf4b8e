package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Befundinformationen (Obj_0017) im Befund: prüft die Felder zur Rechtsgrundlage der
 * Testung (K130, K131, K132, K135).
 */
public class S0017Handler extends S8205Handler {
	protected S0017Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// This is the same sequence as S0009Handler, except for the object name passed to K131
			// and K132.
			pruefeRegelK130();
			pruefeRegelK131("s0017");
			pruefeRegelK132("s0017");
			pruefeRegelK135();
		} catch (Exception ex) {
			catchException(ex, "S0017Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
