/*
 * On each element end, stores the element's value in m_f4244, or sets f4244duplicates if that
 * value is already there; start and init do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F4244Handler extends S0101f4235Handler {

	public F4244Handler(String sXPath) throws XPMException {
		super(sXPath);
	}
	
	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			String f4244value = m_Element.getValue();
			if (m_f4244.contains(f4244value)) {
				f4244duplicates = true;
			} else {
				m_f4244.add(f4244value);
			}
		} catch (Exception ex) {
			// Failures are passed to catchException under this handler's name instead of being
			// thrown.
			this.catchException(ex, "F4244Handler", "Prüfung");
		}	
	}

	@Override
	public void init() throws XPMException {
	}

}
