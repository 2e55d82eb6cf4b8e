/*
 * An end event for the handled element sets the inherited flag b7293 to true, whatever value the
 * element holds; the other hooks are empty.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F7293Handler extends S0061Handler {

	protected F7293Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// Nothing in this class sets the flag back to false.
			b7293 = true;
		} catch (Exception ex) {
			catchException(ex, "F7293Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
