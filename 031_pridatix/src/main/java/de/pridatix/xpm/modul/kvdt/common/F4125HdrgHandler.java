/*
 * Copies field 4125 into the shared field value4125 without checking it.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 4125: Content der Datei
 * 
 */

public class F4125HdrgHandler extends Shdrg1Handler {

	/**
	 * Constructor of this object
	 * 
	 * @param sXPath
	 * @throws XPMException
	 */
	public F4125HdrgHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// Each occurrence overwrites the previous value; exceptions go to catchException.
			value4125 = m_Element.getValue();
		} catch (Exception ex) {
			catchException(ex, "F4125HdrgHandler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
