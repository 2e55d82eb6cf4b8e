/*
 * Handles one record of Satzart 2 in two phases. elementStart counts the record in m_nScheine and
 * resets the per-record fields. elementEnde loads the field values, runs the record-level rules in
 * a fixed order and adds the case through addFallAmbulant when addListenFall asks for it. It then
 * writes the PDT messages and clears m_DatenPool. The field handlers that extend this class
 * override elementStart with an empty body, so the record start runs only here.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class S0102Handler extends Sadt0Handler {
	
	protected S0102Handler(String p_Startelement)
							throws XPMException {
		super(p_Startelement);
		m_bStartEvent = true;
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.KVDTP0501320167401.Handler#elementStart()
	 */
	public void elementStart() throws XPMException {
		try {
			m_nSatzart = 2;
			m_nScheine++;
			initSatz();		// satzabhängige Feld-Variablen
			// Cleared at record start and set again only once writePDTMeldungen has run at the end
			// of elementEnde.
			m_bWritePDT = false;
		} catch (Exception ex) {
			catchException(ex, "S0102Handler", "Initialisierung");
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
			// Branches on the prefix of m_s4217. A value starting with "00" goes whole to
			// pruefeRegel059. One starting with "35" goes to pruefeRegel061 without its first two
			// characters, so "351234" becomes "1234". Null, empty or any other prefix goes to
			// pruefeRegel049 as it is.
			if (m_s4217!=null && !m_s4217.equals("") &&
					m_s4217.startsWith("00")) 	{ 
					pruefeRegel059(m_s4217, "4217");
			} else if (m_s4217!=null && !m_s4217.equals("") &&
					m_s4217.startsWith("35")) 	{ 
					pruefeRegel061(m_s4217.substring(2), "4217");
			} else {
					pruefeRegel049(m_s4217);
			}
			
			// Same three-way prefix branch as for 4217, applied to m_s4218 and labelled "4218".
			if (m_s4218!=null && !m_s4218.equals("") &&
					m_s4218.startsWith("00")) 	{ 
					pruefeRegel059(m_s4218, "4218");
			} else if (m_s4218!=null && !m_s4218.equals("") &&
					m_s4218.startsWith("35")) 	{ 
					pruefeRegel061(m_s4218.substring(2), "4218");
			} else {
					pruefeRegel049(m_s4218);
			}
			
			pruefeRegel201_202();
			pruefeRegel306();
			pruefeRegel307();
			pruefeRegel308();
			pruefeRegel319();
			pruefeRegel320();
			pruefeRegel328();
			pruefeRegel356();
			pruefeRegel404();
			pruefeRegel431();
			pruefeRegel432();

			pruefeRegel478_479();
			pruefeRegel480();
			pruefeRegel482();
			pruefeRegel486();
			pruefeRegel722();
			pruefeRegel734();
			pruefeRegel744();
			pruefeRegel754();
			pruefeRegel755();
			pruefeRegel774();
			pruefeRegel775();
			pruefeRegel776();
			pruefeRegel777();
			// Read once from f4131 and passed to pruefeRegel778, 779, 780 and 818.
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
			
			// Reached only if no earlier step threw; otherwise the catch runs and the writing, the
			// flag and the pool clearing are all skipped for this record.
			writePDTMeldungen(); 	// PDT-Meldungen direkt schreiben
			m_bWritePDT = true;
			m_DatenPool.removeElements(); // Meldungen Satzbeginn löschen

		} catch (Exception ex) {
			catchException(ex, "S0102Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
	
}
