/*
 * Checks each Parameter element when its end tag arrives, using the name in its DN attribute. A
 * parameter nested one observation level down must belong to the parameter recorded for the
 * enclosing observation, and deeper nesting is reported. A top-level parameter that is only
 * allowed as a nested one is reported, and every top-level parameter is remembered in
 * sFirstParameter_ for the checks on the nested ones that follow. Every parameter is then checked
 * against the names allowed for the current section in nAbschnitt_. The nested checks depend on
 * the outer parameter's end event being handled before its nested parameters.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Eventhandler für 'Parameter'.
 */
public class ParameterHandler extends BeobachtungHandler {
	protected static String ZWEI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	protected static String DREI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

	protected ParameterHandler(String pfad) throws XPMException {
		super(pfad);
		m_bStartEvent = true;
	}

	/**
	 * Calls init, which resets the static path patterns.
	 */
	public void elementStart() throws XPMException {
		init();
	}

	public void elementEnde() throws XPMException {
		try {
			sParameter_ = m_Element.getAttributeValue(DN);
			// A path ending in this pattern marks a parameter inside a nested observation, so the
			// allowed names depend on the outer parameter.
			if (m_Element.getXPath().endsWith(ZWEI_BEOBACHTUNGEN_XPATH)) {
				// If sFirstParameter_ is null, equals throws, and the exception reaches
				// catchException at the end of the method.
				if (sFirstParameter_.equals(MALIGNES_MELANOM)) {
					if (!sParameter_.equals(KLASSIFIKATION) && !sParameter_.equals(MELANOM_TUMORDICKE)) {
						m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
					}
				} else if (sFirstParameter_.equals(B_KARZINOM)) {
					if (!sParameter_.equals(B_KARZINOM_H_DURCHMESSER) && !sParameter_.equals(B_KARZINOM_V_DURCHMESSER)) {
						m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
					}
				} else if (sFirstParameter_.equals(S_KARZINOM)) {
					if (!sParameter_.equals(KLASSIFIKATION) && !sParameter_.equals(S_KARZINOM_GRADING)) {
						m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
					}
				} else {
					// The outer parameter is not one of the three diagnoses, so any nested
					// parameter under it is reported.
					m_MeldungPool.addMeldung("HKS-PAR2", sFirstParameter_);
				}
				// This segment in the path means the parameter sits at least three observation
				// levels deep.
				if (m_Element.getXPath().indexOf(DREI_BEOBACHTUNGEN_XPATH) != -1) {
					m_MeldungPool.addMeldung("HKS-XMLB", sParameter_);
				}
			} else {
				// Sub-parameter names at top level are reported with the diagnosis or diagnoses
				// they must be nested under.
				if (sParameter_.equals(KLASSIFIKATION)) {
					m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, MALIGNES_MELANOM + "' bzw. '" +  S_KARZINOM);
				} else if (sParameter_.equals(MELANOM_TUMORDICKE)) {
					m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, MALIGNES_MELANOM);
				} else if (sParameter_.equals(B_KARZINOM_H_DURCHMESSER) || sParameter_.equals(B_KARZINOM_V_DURCHMESSER)) {
					m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, B_KARZINOM);
				} else if (sParameter_.equals(S_KARZINOM_GRADING)) {
					m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, S_KARZINOM);
				}
				sFirstParameter_ = sParameter_;
			}
			// A section number outside 0 to 7 matches no case, so no section check is made.
			switch (nAbschnitt_) {
				case 0 :
					if (!sParameter_.equals("Alter")) {
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
					break;
				case 1 :
					if (!sParameter_.equals(PATIENT_UEBERWEISUNG)) {
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
					break;
				case 2 :
					if (!sParameter_.equals(MALIGNES_MELANOM) && !sParameter_.equals(B_KARZINOM) && !sParameter_.equals(S_KARZINOM)) {
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
					break;
				case 3 :
					if (!sParameter_.equals(ANGABE_DIAGNOSE) && !sParameter_.equals(MALIGNES_MELANOM) && !sParameter_.equals(B_KARZINOM) && !sParameter_.equals(S_KARZINOM)) {
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
					break;
				case 4 :
					if (!sParameter_.equals(MALIGNES_MELANOM) && !sParameter_.equals(B_KARZINOM) && !sParameter_.equals(S_KARZINOM)) {
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
					break;
				case 5 :
					if (!sParameter_.equals(BIOPSIE_ENTNOMMEN)) {
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
					break;
				case 6 :
					// Section 6 accepts the three diagnoses together with each of their
					// sub-parameters.
					if (!sParameter_.equals(MALIGNES_MELANOM) && !sParameter_.equals(KLASSIFIKATION) && !sParameter_.equals(MELANOM_TUMORDICKE) && !sParameter_.equals(B_KARZINOM) && !sParameter_.equals(B_KARZINOM_H_DURCHMESSER) && !sParameter_.equals(B_KARZINOM_V_DURCHMESSER) && !sParameter_.equals(S_KARZINOM) && !sParameter_.equals(S_KARZINOM_GRADING)) {
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
					break;
				case 7 :
					if (!sParameter_.equals(GGUNTERSUCHUNG)) {
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "ParameterHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
		// The fields are static and not final, so this restores the patterns on every start tag,
		// whatever was assigned elsewhere.
		ZWEI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
		DREI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
	}

}
