/*
 * Handles one record of Satzart 3. elementStart counts the record and resets the per-record
 * fields. elementEnde loads the values, runs its own rule list with a 4218 prefix check only, and
 * adds the case through addFallStationaer when addListenFall asks for it. It then writes the PDT
 * messages and clears m_DatenPool.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class S0103Handler extends Sadt0Handler {
	
	protected S0103Handler(String p_Startelement)
							throws XPMException {
		super(p_Startelement);
		m_bStartEvent = true;
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.KVDTP0501320167401.Handler#elementStart()
	 */
	public void elementStart() throws XPMException {
		try {
			m_nSatzart = 3;
			m_nScheine++;
			initSatz();  // satzabhängige Felder
			// Stays false until writePDTMeldungen has run at the end of elementEnde.
			m_bWritePDT = false;
		} catch (Exception ex) {
			catchException(ex, "S0103Handler", "Initialisierung");
		}
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.KVDTP0501320167401.Handler#elementEnde()
	 */
	public void elementEnde() throws XPMException {
		try {
			setValues(); // Felder des Satzes.

			pruefeKRW();
			pruefePrimaerICD();
			// Only the "00" prefix is special here: such a value goes whole to pruefeRegel059.
			// Null, empty and every other value, including one starting with "35", go to
			// pruefeRegel049.
			if (m_s4218!=null && !m_s4218.equals("") &&
					m_s4218.startsWith("00")) 	{ 
					pruefeRegel059(m_s4218, "4218");
			} else 	{
					pruefeRegel049(m_s4218);
			}
			pruefeRegel201_202();
			pruefeRegel306();
			pruefeRegel307();
			pruefeRegel308();
			pruefeRegel319();
			pruefeRegel354();
			pruefeRegel426();
			pruefeRegel478_479();
			pruefeRegel480();
			pruefeRegel482();
			pruefeRegel486();
			pruefeRegel722();
			pruefeRegel734();
			pruefeRegel746();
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
				addFallStationaer();
			}
	
			// Reached only if no earlier step threw; otherwise the writing, the flag and the
			// clearing of m_DatenPool are all skipped.
			writePDTMeldungen();
			m_bWritePDT = true;
			m_DatenPool.removeElements(); // Meldungen Satzbeginn löschen

		} catch (Exception ex) {
			catchException(ex, "S0103Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
	
}
