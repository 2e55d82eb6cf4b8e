/*
 * Stores the association code from 4218 in m_s4218 and checks it with pruefeRegel049.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 4218: Verbandscode des Vertragspartners
 * 
 * 
 */

public class F4218HdrgHandler extends Shdrg1Handler {

	/**
	 * Constructor of this object
	 * 
	 * @param sXPath
	 * @throws XPMException
	 */
	public F4218HdrgHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {

		try {
			m_s4218 = m_Element.getValue();
			// A null value is still stored, but the rule check is skipped.
			if (m_s4218 != null) {
				pruefeRegel049(m_s4218);
			}
		}

		catch (Exception ex) {
			catchException(ex, "F4218HdrgHandler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
