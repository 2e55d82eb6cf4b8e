package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Abrechnung ÖGD (Obj_0009): prüft die Felder zur Rechtsgrundlage der Testung (K130, K131,
 * K132, K135).
 */
public class S0009Handler extends S0001Handler {
	protected S0009Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// This overrides S0001Handler.elementEnde without calling super, so 8102 is not stored
			// and K027 and K050 do not run here.
			pruefeRegelK130();
			pruefeRegelK131("s0009");
			pruefeRegelK132("s0009");
			pruefeRegelK135();
		} catch (Exception ex) {
			catchException(ex, "S0009Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
