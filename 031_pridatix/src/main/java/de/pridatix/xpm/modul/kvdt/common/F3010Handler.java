/*
 * Counts VSDM proof fields (3010) for each record type and in total, and keeps the last value in
 * f3010. From the second occurrence within the same record type onward it reports KVDT-PRFNW-VK
 * with the current count.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 3010: Prüfungsnachweis (VSDM)
 * 
 * 
 */

public class F3010Handler extends Sadt0Handler {

	/**
	 * Record type of the previous 3010 seen by this handler; it starts at 0, so a first record
	 * type of 0 triggers no reset.
	 */
	private int letzteSatzart;

	/**
	 * Constructor of this object
	 * 
	 * @param sXPath
	 * @throws XPMException
	 */
	public F3010Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {

		try {
			f3010 = m_Element.getValue();

			// Zähler je Satzart neu beginnen
			if(letzteSatzart != m_nSatzart) {
				letzteSatzart = m_nSatzart;
				vsdmPruefNwFK3010CounterProSatzart = 0;
			}
			
			// A second 3010 in the same record type raises the counter to 2 and reports
			// KVDT-PRFNW-VK with "2". A change of record type resets the counter first, so the
			// first 3010 there counts as 1.
			vsdmPruefNwFK3010CounterProSatzart++;
			if (vsdmPruefNwFK3010CounterProSatzart > 1)
				m_MeldungPool.addMeldung("KVDT-PRFNW-VK", String.valueOf(vsdmPruefNwFK3010CounterProSatzart));
			// The total counter is not reset here.
			vsdmPruefNwFK3010Counter++;

		} catch (Exception ex) {
			catchException(ex, "F3010Handler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
