/*
 * When the handled element ends, its value is copied into s7266, a field inherited from
 * XdtdataHandler; the other hooks are empty.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F7266Handler extends XdtdataHandler {

	protected F7266Handler(String sXPath) throws XPMException {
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
			s7266 = m_Element.getValue();
		} catch (Exception ex) {
			catchException(ex, "F7266Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
