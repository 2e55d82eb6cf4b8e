package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Einsenderidentifikation (Obj_0022): merkt die Angaben des Praxis-Datenpaket-Headers
 * (8230) und die Überweisungsfelder 8240/8241 und prüft K042 (im Auftrag), K046 und K107.
 */
public class S0022Handler extends XdtdataHandler {
	protected S0022Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			s0022f8240vorhanden = (m_Element.getChild("f8240") != null);
			s0022f8241vorhanden = (m_Element.getChild("f8241") != null);
			// Satzart 2 keeps all values of the object, Satzart 5 runs K042, and any other Satzart
			// does neither. K046 and K107 run for every Satzart.
			if (nSatzart_ == 2) {
				s8230s0022 = m_Element.getAllValues();
			} else if (nSatzart_ == 5) {
				pruefeRegelK042();
			}
			pruefeRegelK046();
			pruefeRegelK107();
		} catch (Exception ex) {
			catchException(ex, "S0022Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
