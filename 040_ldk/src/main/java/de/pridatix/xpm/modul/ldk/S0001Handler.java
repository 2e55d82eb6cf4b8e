package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Abrechnungsinformationen (Obj_0001) im Auftrag: merkt die Abrechnung GKV (8102) und
 * prüft K027 und K050.
 */
public class S0001Handler extends S8215Handler {
	protected S0001Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// s8102 is stored before the checks run. If K027 throws, K050 is skipped.
			s8102 = m_Element.getChildValue("f8102");
			pruefeRegelK027();
			pruefeRegelK050();
		} catch (Exception ex) {
			catchException(ex, "S0001Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
