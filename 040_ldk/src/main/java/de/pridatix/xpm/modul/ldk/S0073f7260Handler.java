package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Overrides all s0073 events so only K053 runs for the nested 7260 element.
 */
public class S0073f7260Handler extends S0073Handler {
	protected S0073f7260Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	/**
	 * Left empty, so the inherited S0073Handler start logic does not run for the nested 7260
	 * element.
	 */
	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK053();
		} catch (Exception ex) {
			catchException(ex, "S0073f7260Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
