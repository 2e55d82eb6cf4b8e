/*
 * Handler for the Material object: at element end it checks K006 every time, adds K063 for one
 * record type, and passes exceptions to catchException.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Material (Obj_0037): prüft K006 und im Auftrag K063.
 */
public class S0037Handler extends XdtdataHandler {
	protected S0037Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK006();
			// As in the class note, Satzart 5 is the Auftrag; only there does K063 run.
			if (nSatzart_ == 5) {
				pruefeRegelK063();
			}
		} catch (Exception ex) {
			catchException(ex, "S0037Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
