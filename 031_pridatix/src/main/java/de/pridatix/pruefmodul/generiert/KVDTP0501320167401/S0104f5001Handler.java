/*
 * On closing an f5001 element, runs the OPS rules, the 770/828/829 check, rule 816 and the
 * 5098/5099 check in that order. If m_s5099 is non-null, it then adds it with sGNr_ to the GNR
 * statistics. It replaces S0104Handler.elementEnde without calling it.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class S0104f5001Handler extends S0104Handler {
	
	protected S0104f5001Handler(String p_Startelement)
							throws XPMException {
		super(p_Startelement);
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.KVDTP0501320167401.Handler#elementStart()
	 */
	public void elementStart() throws XPMException {
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.KVDTP0501320167401.Handler#elementEnde()
	 */
	public void elementEnde() throws XPMException {
		try {
			pruefeOPSRegeln();
			pruefeRegel770_828_829();
			pruefeRegel816();
			pruefe5098_5099();
			if (m_s5099!=null) addGNRStatistik(m_s5099, sGNr_);

		} catch (Exception ex) {
			catchException(ex, "S0104f5001Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
	
}
