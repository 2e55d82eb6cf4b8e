package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/>
 * Class S0101Handler
 * <p/>
 * processes Satzart 0101 -- all Pruefungen for records
 * </p>
 *
 */
public class S0101Handler extends Sadt0Handler {


	/**
	 * constructor
	 */
	public S0101Handler(String sXPath) throws XPMException {
		super(sXPath);
		// Makes elementStart get called, so per-record state is reset when the record begins.
		m_bStartEvent = true;
	}


	public void init() throws XPMException {
		f5000oldestValue = null;
		date4115 = null;
	}


	public void elementStart() throws XPMException {
		// Clears the per-record dates first so values from the previous record never reach this
		// one.
		init();

		try {
			m_nSatzart = 1;
			m_nScheine++;
			initSatz();
			m_bWritePDT = false;  // no PDT output while the record is processed
			f3010 = "";

		} catch (Exception ex) {
			catchException(ex, "S0101Handler", "Initialisierung");
		}
	}


	public void elementEnde() throws XPMException {
		try {
			// Must run first because the rule checks below read the values it sets.
			setValues();

			pruefePrimaerICD();
			pruefeRegel201_202();
			pruefeRegel307();
			pruefeRegel308();
			pruefeRegel319();
			pruefeRegel331();
			pruefeRegel478_479();
			pruefeRegel480();
			pruefeRegel482();
			pruefeRegel486();
			pruefeRegel734();
			pruefeRegel774();
			pruefeRegel775();
			pruefeRegel776();
			pruefeRegel777();
			pruefeRegel174_534_530();

			// One parsed 4131 value is shared by rules 778, 779, 780 and 818.
			int value = getInt(m_Element.getChildValue("f4131"));
			pruefeRegel778(value);
			pruefeRegel779(value);
			pruefeRegel780(value);

			//  ausgelagerte Prüfungen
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

			if (addListenFall()) {
				addFallAmbulant();	// add fall to list for statistic
			}

			// Messages gathered while PDT output was off are written here, before output is turned
			// back on.
			writePDTMeldungen();		// Meldungen schreiben
			m_bWritePDT = true;			// enable PDT output again

			// remove the elements of the record
			m_DatenPool.removeElements();
		}
		catch (Exception ex)
		{
			catchException(ex, "S0101Handler", "Prüfung");
		}
	}

}
