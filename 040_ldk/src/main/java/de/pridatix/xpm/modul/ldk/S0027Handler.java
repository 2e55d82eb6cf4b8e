package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

/**
 * Objekt Veranlassungsgrund (Obj_0027) im Auftrag: merkt die zusätzlichen Angaben zu
 * Untersuchungen (4209) für den Abgleich mit dem Muster 10A.
 */
public class S0027Handler extends S8215Handler {
	private final LDTFelder ldtFelder;

	protected S0027Handler(String sXPath, LDTFelder ldtFelder) throws XPMException {
		super(sXPath);
		this.ldtFelder = ldtFelder;
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// Nothing is saved when f4209 is missing under s0027f7303, and the path is looked up
			// twice.
			if (m_Element.findChild("s0027f7303/f4209") != null) {
				ldtFelder.saveFeldWert("4209", m_Element.findChildValue("s0027f7303/f4209"));
			}
		} catch (Exception ex) {
			catchException(ex, "S0027Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
