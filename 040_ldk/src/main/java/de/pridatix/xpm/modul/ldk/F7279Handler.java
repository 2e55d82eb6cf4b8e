/*
 * When the handled element ends, its value goes to LDTFelder.saveFeldWert7279inListe instead of a
 * keyed saveFeldWert call; the start and init hooks do nothing.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F7279Handler extends S0013Handler {

	private final LDTFelder ldtFelder;

	protected F7279Handler(String sXPath, LDTFelder ldtfelder)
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
			ldtFelder.saveFeldWert7279inListe(m_Element.getValue());
		} catch (Exception ex) {
			// Failures are routed to catchException and are not thrown on.
			catchException(ex, "F7279Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
