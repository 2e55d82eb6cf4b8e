/*
 * When an f6001 element closes, builds an ICD from its f6001, f6003 and f6004 children and stores
 * it in the shared ICD sets. It then runs pruefeRegel484 and pruefeICD with the f6008 value, and
 * any exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

public class S0101f6001Handler extends S0101Handler {
	
	protected S0101f6001Handler(String p_Startelement)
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
			sValue_		= m_Element.getChildValue("f6001");
			icd_ = new ICD(sValue_,
					m_Element.getChildValue("f6003"),
					m_Element.getChildValue("f6004"));
					// Only this add depends on bKRWPruefung_; despite its indentation, the next
					// line adds the same ICD to setICD6001_ every time.
					if (bKRWPruefung_) setICD_.add(icd_);
					setICD6001_.add(icd_);

			/*
			 * Prüfungen
			 */
			pruefeRegel484();
			pruefeICD(true, m_Element.getChildValue("f6008"));
		} catch (Exception ex) {
			catchException(ex, "S0101f6001Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
	
}
