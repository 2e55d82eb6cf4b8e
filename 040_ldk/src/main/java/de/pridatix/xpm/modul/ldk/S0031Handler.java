/*
 * Handler for the Kommunikationsdaten object: when the element ends it runs rule K059, and any
 * exception from that check is passed to catchException with the class name and "Prüfung".
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Kommunikationsdaten (Obj_0031): prüft K059.
 */
public class S0031Handler extends XdtdataHandler {
	protected S0031Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK059();
		} catch (Exception ex) {
			catchException(ex, "S0031Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
