package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Auftragsinformation (Obj_0013) im Auftrag: merkt die Auftragsnummer 8310 für die Prüfung
 * K112 des Befunds.
 */
public class S0013Handler extends S8215Handler {
	protected S0013Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// Each Obj_0013 overwrites this value, so only the last order number remains for K112.
			s8310Auftrag = m_Element.getChildValue("f8310");
		} catch (Exception ex) {
			catchException(ex, "S0013Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
