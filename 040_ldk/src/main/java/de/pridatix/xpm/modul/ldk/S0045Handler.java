package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Patient (Obj_0045): merkt die Versichertennummer eGK (3119) für K025 und K090/K091 und
 * prüft K104.
 */
public class S0045Handler extends XdtdataHandler {
	protected S0045Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// Stored at the end of the patient object for K025 and K090/K091 at the end of the
			// Auftrag; it is already set when K104 runs.
			s3119 = m_Element.getChildValue("f3119");
			pruefeRegelK104();
		} catch (Exception ex) {
			catchException(ex, "S0045Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
