package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Anhang (Obj_0010): prüft K001 und, wenn der Anhang der FK 8242 folgt, K100a.
 */
public class S0010Handler extends XdtdataHandler {
	protected S0010Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK001();
			// If K001 throws, K100a is skipped for this attachment.
			pruefeRegelK100a();
		} catch (Exception ex) {
			catchException(ex, "S0010Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
