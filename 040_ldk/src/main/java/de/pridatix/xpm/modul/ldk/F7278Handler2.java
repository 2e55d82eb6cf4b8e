/*
 * When the handled element ends, its value goes to LDTFelder.saveFeldWert7278inListe instead of
 * the keyed saveFeldWert("7278", ...) call used by F7278Handler.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F7278Handler2 extends S0013Handler {

	private final LDTFelder ldtFelder;

	protected F7278Handler2(String sXPath, LDTFelder ldtfelder)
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
			// Failures here go to catchException, so one bad value does not stop the parse.
			ldtFelder.saveFeldWert7278inListe(m_Element.getValue());
		} catch (Exception ex) {
			catchException(ex, "F7278Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
