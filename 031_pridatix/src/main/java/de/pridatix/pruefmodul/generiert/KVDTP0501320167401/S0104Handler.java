/*
 * Handles one record of Satzart 4. elementStart counts the record and resets the per-record state.
 * elementEnde loads the field values, runs the record rules and adds the case through
 * addFallAmbulant when addListenFall asks for it. It then writes the PDT messages and clears
 * m_DatenPool. Unlike Satzart 2 and 3, no 4217 or 4218 prefix checks run.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class S0104Handler extends Sadt0Handler {
	
	protected S0104Handler(String p_Startelement)
							throws XPMException {
		super(p_Startelement);
		m_bStartEvent = true;
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.KVDTP0501320167401.Handler#elementStart()
	 */
	public void elementStart() throws XPMException {
		try {
			m_nSatzart = 4;
			m_nScheine++;
			initSatz();		// satzabhängige Felder
			// Set true again only after writePDTMeldungen at the end of elementEnde.
			m_bWritePDT = false;
		} catch (Exception ex) {
			catchException(ex, "S0104Handler", "Initialisierung");
		}
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.KVDTP0501320167401.Handler#elementEnde()
	 */
	public void elementEnde() throws XPMException {
		try {
			setValues(); // Feldvariablen.

			pruefeKRW();
			pruefePrimaerICD();
			pruefeRegel201_202();
			pruefeRegel306();
			pruefeRegel307();
			pruefeRegel308();
			pruefeRegel319();
			pruefeRegel427();
			pruefeRegel478_479();
			pruefeRegel480();
			pruefeRegel482();
			pruefeRegel486();
			pruefeRegel722();
			pruefeRegel734();
			pruefeRegel774();
			pruefeRegel775();
			pruefeRegel776();
			pruefeRegel777();
			// Parsed once from f4131 and reused by pruefeRegel778, 779, 780 and 818.
			int nBehandlungsart = getInt( 
									m_Element.getChildValue("f4131"));
			pruefeRegel778(nBehandlungsart);
			pruefeRegel779(nBehandlungsart);
			pruefeRegel780(nBehandlungsart);
			
			pruefeRegel827();
			pruefeRegel783();
			pruefeRegel784();
			pruefeRegel790();
			pruefeRegel818(nBehandlungsart);
			pruefeRegel828_829_830();
			if (addListenFall()) {
				// falls gefordert den Fall in XMLFall einfügen
				addFallAmbulant();
			}
	
			// Skipped together with the next two steps whenever an earlier check throws and
			// control jumps to the catch.
			writePDTMeldungen(); 	// PDT-Meldungen direkt schreiben
			m_bWritePDT = true;
			m_DatenPool.removeElements(); // Meldungen Satzbeginn löschen

		} catch (Exception ex) {
			catchException(ex, "S0104Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
	
}
