/*
 * When the handled element ends, its value is stored in the shared LDTFelder under the key "7278";
 * the start and init hooks do nothing.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F7278Handler extends S0013Handler {

	private final LDTFelder ldtFelder;

	protected F7278Handler(String sXPath, LDTFelder ldtfelder)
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
			ldtFelder.saveFeldWert("7278", m_Element.getValue());
		} catch (Exception ex) {
			// Any failure while reading or saving is passed to the inherited catchException and is
			// not thrown on.
			catchException(ex, "F7278Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
