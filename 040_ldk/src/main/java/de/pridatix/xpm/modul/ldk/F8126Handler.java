/*
 * An end event for the handled element sets the inherited flag f8126GefundenIn0037 to true,
 * whatever value the element holds; the other hooks are empty.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F8126Handler extends S0037Handler {

	protected F8126Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// Nothing in this class sets the flag back to false.
			f8126GefundenIn0037 = true;
		} catch (Exception ex) {
			catchException(ex, "F8217Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
