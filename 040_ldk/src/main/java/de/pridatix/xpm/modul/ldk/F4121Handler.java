/*
 * When the handled element ends, its value is copied into s4121_, a field inherited from
 * S0058Handler; the other hooks are empty.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F4121Handler extends S0058Handler {

	protected F4121Handler(String sXPath) throws XPMException {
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
			s4121_ = m_Element.getValue();
		} catch (Exception ex) {
			catchException(ex, "F4121Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
