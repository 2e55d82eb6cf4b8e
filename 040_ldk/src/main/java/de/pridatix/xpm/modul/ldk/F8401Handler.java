/*
 * When the handled element ends, its value is copied into s8401, a field inherited from
 * S0017Handler; the other hooks are empty.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F8401Handler extends S0017Handler {

	protected F8401Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// This overwrites any earlier value, so the field holds the value from the latest end
			// event.
			s8401 = m_Element.getValue();
		} catch (Exception ex) {
			catchException(ex, "F8401Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
