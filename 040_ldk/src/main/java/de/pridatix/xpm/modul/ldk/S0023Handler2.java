/*
 * Handler for object 0023 in the Auftrag, under S8215Handler; all three callbacks are empty, so no
 * rule runs for this element.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt 0023 im Auftrag: keine Prüfung.
 */
public class S0023Handler2 extends S8215Handler {
	protected S0023Handler2(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
	}

	@Override
	public void init() throws XPMException {
	}
}
