/*
 * At each end event, the value always goes into the LDTFelder 8434 list, and is also stored under
 * the key "8434" in one case.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F8434Handler extends S0059Handler {

	private final LDTFelder ldtFelder;

	protected F8434Handler(String sXPath, LDTFelder ldtfelder)
			throws XPMException {
		super(sXPath);
		ldtFelder = ldtfelder;
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// The keyed entry is written only when the inherited feldValue8410 is exactly "61";
			// the null check skips it when that field is unset.
			if (feldValue8410 != null) {
				if ("61".equals(feldValue8410)) {
					ldtFelder.saveFeldWert("8434", m_Element.getValue());
				}
			}
			// This runs for every value, whether or not the keyed save above took place.
			ldtFelder.save8434FeldWertInListe(m_Element.getValue());
		} catch (Exception ex) {
			catchException(ex, "F3114Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {

	}

}
