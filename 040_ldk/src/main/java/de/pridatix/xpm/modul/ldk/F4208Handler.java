/*
 * When the handled element ends, its value goes to LDTFelder.save4208FeldWertInListe instead of
 * the keyed saveFeldWert call; the other hooks are empty.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F4208Handler extends S0027Handler {

	private final LDTFelder ldtFelder;

	protected F4208Handler(String sXPath, LDTFelder ldtfelder)
			throws XPMException {
		// The superclass receives null as its second argument, while this handler keeps its own
		// LDTFelder reference.
		super(sXPath, null);
		ldtFelder = ldtfelder;
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			ldtFelder.save4208FeldWertInListe(m_Element.getValue());

		} catch (Exception ex) {
			catchException(ex, "F4207Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
