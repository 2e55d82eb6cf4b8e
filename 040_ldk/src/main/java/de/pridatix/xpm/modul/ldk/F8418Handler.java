/*
 * At each end event, the value is stored in sValue_ and used to recompute two inherited flags from
 * scratch.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F8418Handler extends S0035Handler {

	protected F8418Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getValue();

			// This is true only for the exact string "11".
			if ("11".equals(sValue_))
				b8418equals11alle = true;
			else
				b8418equals11alle = false;

			// matches() requires the whole string to equal one alternative, so "11" gives true
			// while "011" or "1" give false; a null value throws here after the first flag was
			// already set to false.
			if (sValue_.matches("01|02|09|11|12"))
				b8418FuerK076 = true;
			else
				b8418FuerK076 = false;

		} catch (Exception ex) {
			catchException(ex, "F8418Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
