/*
 * Handles the end of a 0212 field (LANR). A value already in setFK0212 goes into setR875Errors;
 * otherwise it is added to setFK0212. The value then goes into m_setLANr and is checked by
 * pruefeRegel050 under code KVDT-R050.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 0212: Lebenslange Arztnummer (LANR)
 * 
 *
 */
public class F0212Handler extends Sbesaf0201Handler {

	/**
	 * Constructor of this object
	 * 
	 * @param sXPath
	 * @throws XPMException
	 */
	public F0212Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getValue();
			// Mehrfach angegebene LANR vormerken
			if (setFK0212.contains(sValue_))
				setR875Errors.add(sValue_);
			else
				setFK0212.add(sValue_);

			// Runs for repeated values too, unlike the setFK0212 branch above.
			this.m_setLANr.add(sValue_);
			pruefeRegel050(sValue_, "KVDT-R050", "0212");

		} catch (Exception ex) {
			catchException(ex, "F0212Handler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
