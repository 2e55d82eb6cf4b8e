/*
 * Processes a whole Satzart 0102 record. elementStart marks the record as type 2, counts it,
 * resets the per-record state and turns PDT output off. elementEnde runs all record rules in a
 * fixed order, stores the case for the statistics when addListenFall allows it, and writes the
 * collected Meldungen. Only then does it turn PDT output back on and clear the record's elements
 * from m_DatenPool.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/>
 * Class S0102Handler
 * <p/>
 * processes Satzart 0102 -- all Pruefungen for records
 * </p>
 *
 */

public class S0102Handler extends Sadt0Handler {

	/**
	 * constructor
	 */
	public S0102Handler(String sXPath) throws XPMException {
		super(sXPath);
		m_bStartEvent = true;
	}


	public void init() throws XPMException {
		f5000oldestValue = null;
		date4115 = null;
	}


	/**
	 * init runs first so f5000oldestValue and date4115 start empty for each new record.
	 */
	public void elementStart() throws XPMException {
		init();

		try {
			m_nSatzart = 2;
			// m_nScheine counts every 0102 record started.
			m_nScheine++;
			initSatz();
			m_bWritePDT = false;  // no PDT output while the record is processed
			f3010 = "";
			f4214 = null;
		} catch (Exception ex) {
			catchException(ex, "S0102Handler", "Initialisierung");
		}
	}


	public void elementEnde() throws XPMException {

		try {
			// setValues runs before every rule.
			setValues();

			pruefePrimaerICD();
			// numbers starting with 35: only the remaining part is checked
			if (m_s4217 != null && !m_s4217.equals("") && m_s4217.startsWith("35")) {
				pruefeRegel061(m_s4217.substring(2), "4217");
			}
			else {
				pruefeRegel049(m_s4217);
			}
			// Same split for 4218, but here the value "777777700" skips rule 049 entirely. 4217
			// has no such exception.
			if (m_s4218 != null && !m_s4218.equals("") && m_s4218.startsWith("35")) {
				pruefeRegel061(m_s4218.substring(2), "4218");
			}
			else if (!"777777700".equals(m_s4218)) {
				pruefeRegel049(m_s4218);
			}

			pruefeRegel201_202();
			pruefeRegel307();
			pruefeRegel308();
			pruefeRegel319();
			pruefeRegel320();
			pruefeRegel328();
			pruefeRegel356();
			pruefeRegel404();
			pruefeRegel405();
			pruefeRegel406();
			pruefeRegel431();
			pruefeRegel432();
			pruefeRegel478_479();
			pruefeRegel480();
			pruefeRegel482();
			pruefeRegel486();
			pruefeRegel734();
			pruefeRegel744();
			pruefeRegel754();
			pruefeRegel755();
			pruefeRegel756();
			pruefeRegel774();
			pruefeRegel775();
			pruefeRegel776();
			pruefeRegel777();
			pruefeRegel174_534_530();

			// f4131 is converted once and the same number goes to rules 778, 779, 780 and 818.
			int value = getInt(m_Element.getChildValue("f4131"));
			pruefeRegel778(value);
			pruefeRegel779(value);
			pruefeRegel780(value);

			pruefeRegel827();
			pruefeRegel783();
			pruefeRegel784();
			pruefeRegel790();
			pruefeRegel818(value);
			pruefeRegel828_829_830_843_854();
			pruefeRegel864();
			pruefeRegel869();
			pruefeRegel876();
			pruefeRegel895();
			String f3119 = m_Element.getChildValue("f3119");
			pruefeRegel537(f3119);
			pruefeRegel886();

			// The case is only added to the statistic list when addListenFall returns true.
			if (addListenFall()) {
				addFallAmbulant();	// add fall to list for statistic
			}

			// Meldungen are written while PDT output is still off; output is re-enabled and the
			// record's elements removed only afterwards.
			writePDTMeldungen();		// Meldungen schreiben
			m_bWritePDT = true;			// enable PDT output again

			// remove the elements of the record
			m_DatenPool.removeElements();

		} catch (Exception ex) {
			catchException(ex, "S0102Handler", "Prüfung");
		}
	}
}
