/*
 * Copies field 4277 into the shared field f4277 without checks.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 4277
 * 
 * 
 */

public class F4277Handler extends S0109Handler {

	/**
	 * Constructor of this object
	 * 
	 * @param sXPath
	 * @throws XPMException
	 */
	public F4277Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {

		try {
			// Each later 4277 overwrites this value; exceptions are reported through
			// catchException.
			f4277 = m_Element.getValue();
		} catch (Exception ex) {
			catchException(ex, "F4277Handler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
