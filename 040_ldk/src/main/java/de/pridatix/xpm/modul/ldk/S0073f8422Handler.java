/*
 * Runs only K099, through S0035Handler, at the end of an 8422 element nested in s0073. Exceptions
 * from the check are reported through catchException, and the start and init events stay empty.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Runs only K099 for 8422 under s0073.
 */
public class S0073f8422Handler extends S0035Handler {
	protected S0073f8422Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK099();
		} catch (Exception ex) {
			catchException(ex, "S0073f8422Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
