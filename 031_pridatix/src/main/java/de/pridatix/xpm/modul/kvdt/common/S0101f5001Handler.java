/*
 * Checks one field 5001 group of Satzart 0101. elementStart clears the per-group values, which are
 * then filled in and read by the rules at the end of the group. elementEnde requires exactly one
 * of f5099 and f5101 and runs the outsourced OPS and rule checks. It adds the GNR to the LANR
 * statistics and passes f5001 with the collected 5050, 5051 and 5052 values to rules 888 to 890.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * <p>
 * Class S0101f5001Handler
 * </p>
 * <p>
 * processes Satzart 0101 - field 5001.
 * </p>
 */

public class S0101f5001Handler extends S0101Handler {

	public S0101f5001Handler(String sXPath) throws XPMException {
		super(sXPath);
	}


	public void init() throws XPMException {
	}


	/**
	 * These per-group values are reset at the start of each group, so values from an earlier 5001
	 * group cannot reach rules 888 to 890.
	 */
	public void elementStart() throws XPMException {
		fk5074value = null;
		fk5075value = null;
		f5050 = "";
		f5005 = "";
		f5051 = "";
		f5052 = "";
		f5050count = 0;
	}


	public void elementEnde() throws XPMException {
		try {
			// it must be Feld 5099 OR Feld 5101 filled
			if ((m_Element.getChild("f5099") == null) && (m_Element.getChild("f5101") == null)) {
				// Neither f5099 nor f5101 is present.
				m_MeldungPool.addMeldung("KVDT-R837");
			}

			// but not both
			if ((m_Element.getChild("f5099") != null) && (m_Element.getChild("f5101") != null)) {
				// Both are present, so the same message R837 covers the "exactly one" rule.
				m_MeldungPool.addMeldung("KVDT-R837");
			}

			// ausgelagerte Prüfungen
			pruefeOPSRegeln();
			pruefeRegel770_828_829();
			pruefeRegel816();
			pruefe5098_5099();
			pruefeRegel839();

			// This rule only applies when m_nSU is 28. It adds R842 when a non-empty s4249 differs
			// from a present f5101; a missing f5101 adds nothing here.
			if ((m_nSU == 28) && (s4249 != null) && (!s4249.isEmpty()) && (m_Element.getChild("f5101") != null)
					&& (!s4249.equals(m_Element.getChildValue("f5101")))) {
				m_MeldungPool.addMeldung("KVDT-R842");
			}

			if (m_s5099 != null) {
				// The statistics entry is keyed by m_s5099, the LANR set when field 5099 ended.
				addGNRStatistik(m_s5099, sGNr_);
			}

			// At least one of f5098 and f5102 must be present.
			if ((m_Element.getChild("f5098") == null) && (m_Element.getChild("f5102") == null)) {
				m_MeldungPool.addMeldung("KVDT-R859");
			}

			// f5001 is read once and shared by rules 868 and 888 to 890.
			String f5001 = m_Element.getChildValue("f5001");
			pruefeRegel868(f5001, m_Element.getChildValue("f5010"));
			pruefeRegel888(f5001, f5050);
			pruefeRegel889(f5001, f5051);
			pruefeRegel890(f5001, f5052);

			pruefeRegel894();
			pruefeRegel892(sGNr_);

		} catch (Exception ex) {
			catchException(ex, "S0101f5001Handler", "Prüfung");
		}
	}
}
