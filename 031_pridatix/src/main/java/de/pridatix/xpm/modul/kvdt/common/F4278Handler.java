package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 4278: Produktkennung der Backend Version
 * 
 * 
 */

public class F4278Handler extends S0109Handler {

	/**
	 * Constructor of this object
	 * 
	 * @param sXPath
	 * @throws XPMException
	 */
	public F4278Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {

		try {
			// Stored as read, without any check; a later field of this kind overwrites it.
			f4278 = m_Element.getValue();
		} catch (Exception ex) {
			catchException(ex, "F4278Handler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
