/*
 * When the handled element ends, its value is stored in the shared LDTFelder under the field key
 * "3123"; the start and init hooks do nothing.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F3123Handler extends S0047Handler2 {

	private final LDTFelder ldtFelder;

	protected F3123Handler(String sXPath, LDTFelder ldtfelder)
			throws XPMException {
		// The same LDTFelder instance is also passed to the S0047Handler2 superclass, as well as
		// being kept in this class's own field.
		super(sXPath, ldtfelder);
		ldtFelder = ldtfelder;
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			ldtFelder.saveFeldWert("3123", m_Element.getValue());
		} catch (Exception ex) {
			catchException(ex, "F3123Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
