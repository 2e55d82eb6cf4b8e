/*
 * Handler for the Anschrift object that runs rule K017 when the element ends; any exception from
 * the check goes to catchException tagged with the class name and "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Anschrift (Obj_0007): prüft K017.
 */
public class S0007Handler extends XdtdataHandler {
	protected S0007Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK017();
		} catch (Exception ex) {
			catchException(ex, "S0007Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
