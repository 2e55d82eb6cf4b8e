/*
 * Handles 3010 in the header record: stores the value in f3010 and increments the same
 * per-record-type and total counters. It reports KVDT-PRFNW-VK with the count once the
 * per-record-type counter exceeds 1.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 3010: Prüfungsnachweis (VSDM)
 * 
 * 
 */

public class F3010HdrgHandler extends Shdrg1Handler {

	/**
	 * Constructor of this object
	 * 
	 * @param sXPath
	 * @throws XPMException
	 */
	public F3010HdrgHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {

		try {

			f3010 = m_Element.getValue();

			// This handler never resets the per-record-type counter, so the count continues from
			// whatever value the shared field already holds.
			vsdmPruefNwFK3010CounterProSatzart++;
			if (vsdmPruefNwFK3010CounterProSatzart > 1)
				m_MeldungPool.addMeldung("KVDT-PRFNW-VK", String.valueOf(vsdmPruefNwFK3010CounterProSatzart));
			vsdmPruefNwFK3010Counter++;

		} catch (Exception ex) {
			catchException(ex, "F4242Handler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
