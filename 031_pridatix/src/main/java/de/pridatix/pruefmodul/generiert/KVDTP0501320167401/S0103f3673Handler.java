/*
 * On closing an f3673 element within Satzart 3, builds an ICD from f3673, f3674 and f3675 and runs
 * pruefeRegel484a and pruefeICD with f3677. It adds a KVDT-FK3674 message for Diagnosesicherheit
 * "A" or "V". Its empty elementStart keeps the record start from rerunning.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

public class S0103f3673Handler extends S0103Handler {
	
	protected S0103f3673Handler(String p_Startelement)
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
			sValue_		= m_Element.getChildValue("f3673");
		icd_ = new ICD(sValue_,
							m_Element.getChildValue("f3674"),
							m_Element.getChildValue("f3675"));
		// This ICD goes only into setICD_ and only when bKRWPruefung_ is set; unlike the f6001
		// handlers, setICD6001_ is not touched.
		if (bKRWPruefung_) setICD_.add(icd_);

			/*
			 * Prüfungen
			 */

			pruefeRegel484a();

			pruefeICD(true, m_Element.getChildValue("f3677"));

			if(icd_.getDiagnoseSicherheit().equals("A")||
					 icd_.getDiagnoseSicherheit().equals("V")) {
				// The message carries the Diagnosesicherheit and the ICD code.
				m_MeldungPool.addMeldung("KVDT-FK3674", icd_.getDiagnoseSicherheit(), icd_.getCode());
			}
		} catch (Exception ex) {
			catchException(ex, "S0103f3673Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
	
}
