/*
 * Handler for the Adressat object that runs rule K101 when the element ends; any exception from
 * the check goes to catchException tagged with the class name and "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Adressat (Obj_0008): prüft K101.
 */
public class S0008Handler extends XdtdataHandler {
	protected S0008Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK101();
		} catch (Exception ex) {
			catchException(ex, "S0008Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
