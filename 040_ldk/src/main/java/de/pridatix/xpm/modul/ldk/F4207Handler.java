/*
 * When the handled element ends, its value goes to LDTFelder.save4207FeldWertInListe instead of
 * the keyed saveFeldWert call; the other hooks are empty.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F4207Handler extends S0007Handler {

	private final LDTFelder ldtFelder;

	protected F4207Handler(String sXPath, LDTFelder ldtfelder)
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
			ldtFelder.save4207FeldWertInListe(m_Element.getValue());

		} catch (Exception ex) {
			// Failures are routed to catchException and are not thrown on.
			catchException(ex, "F4207Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
