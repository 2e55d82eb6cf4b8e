/*
 * Checks field 5035 in Satzart 0101 when its element ends: rule 703 runs only under a condition,
 * while rules 705 and 223 always run on the same value.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/>
 * Class S0101f5035Handler
 * <p/>
 * processes field 5035.
 * </p>
 *
 */

public class S0101f5035Handler extends Sadt0Handler {

	/**
	 * constructor
	 */
	public S0101f5035Handler(String sXPath) throws XPMException {
		super(sXPath);
	}


	public void init() throws XPMException {
		// nothing to do
	}


	public void elementStart() throws XPMException {
		// nothing to do
	}


	public void elementEnde() throws XPMException {
		try {
			String f5035 = m_Element.getChildValue("f5035");

			// Rule 703 needs both the flag bPruefung703_ and a non-null gnr_; otherwise it is
			// skipped.
			if (bPruefung703_ && gnr_ != null) {
				pruefeRegel703(f5035);
			}

			pruefeRegel705(f5035);

			pruefeRegel223(f5035);

		} catch (Exception ex) {
			catchException(ex, "S0101f5035Handler", "Prüfung");
		}
	}
}
