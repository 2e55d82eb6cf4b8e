/*
 * Applies the same duplicate check as F4244Handler, but on the m_f4244 collection and
 * f4244duplicates flag inherited from S0102f4235Handler.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F4244Handler2 extends S0102f4235Handler {

	public F4244Handler2(String sXPath) throws XPMException {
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
			// Errors are reported under the name F4244Handler2, which keeps them apart from
			// F4244Handler.
			this.catchException(ex, "F4244Handler2", "Prüfung");
		}	
	}

	@Override
	public void init() throws XPMException {
	}

}
