/*
 * Validates one record when its element closes. Child fields are read into inherited members, and
 * the codes in 4131 and 4132 are checked against fixed lists. A series of rule checks follows,
 * then KBV-K116, whose condition depends on nSU. Finally, selected field values are stored in the
 * LDTFelder passed at construction. Any exception is routed to catchException.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class S0002Handler extends S0001Handler {

	/**
	 * Supplied by the caller and only written here, through saveFeldWert at the end of
	 * elementEnde.
	 */
	private final LDTFelder ldtFelder;

	protected final static int[] m_aUKV_OKV = {1, 2, 3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 24, 25, 27, 28, 31, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48,
			49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 78, 79, 80, 81, 83, 85, 86, 87, 88, 93, 94, 95, 96, 98, 99};

	protected S0002Handler(String sXPath, LDTFelder ldtFelder) throws XPMException {
		super(sXPath);
		this.ldtFelder = ldtFelder;
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {
		try {
			// These values go into inherited fields, while s4132 stays local. Only s4217 is read
			// with findChildValue instead of getChildValue.
			sVKNR = m_Element.getChildValue("f4104");
			sKTAB = m_Element.getChildValue("f4106");
			s4109 = m_Element.getChildValue("f4109");
			s4131 = m_Element.getChildValue("f4131");
			s4217 = m_Element.findChildValue("f4217");
			s4241 = m_Element.getChildValue("f4241");
			s4248 = m_Element.getChildValue("f4248");
			s4225 = m_Element.getChildValue("f4225");
			String s4132 = m_Element.getChildValue("f4132");

			if (s4131 != "") {
				// A 4131 value that does not fully match one of the listed alternatives is
				// reported as KBV-E021, together with the offending value.
				if (!s4131.matches("00|04|06|07|08|09|"))
					addMeldung("KBV-E021", s4131);
			}
			// The same pattern applies here: a 4132 value outside the listed two-digit codes
			// yields KBV-E020 carrying that value.
			if (s4132 != "") {
				if (!s4132.matches("00|01|02|03|04|05|06|07|08|09|10|11|12|30|31|32|33|34|35|36|37|38|39|40|41|42|43|44|45|46|47|48|49|50|51|52|53|54|55|56|57|58"))
					addMeldung("KBV-E020", s4132);
			}
			pruefeRegelK031();

			// Only 4241 and 4217 are null-checked before their field rules, because those rules
			// take the value as an argument.
			if (s4241 != null)
				pruefeRegelF011(s4241, "4241");
			if (s4217 != null)
				pruefeRegelF010(s4217);

			pruefeRegelK012();
			pruefeRegelK014();
			pruefeRegelK015();
			pruefeRegelK021();
			pruefeRegelK022();
			pruefeRegelK023();
			pruefeRegelK024();
			pruefeRegelK041();
			pruefeRegelK130();

			// Prüfung KBV-K116 unterscheidet sich für nSU == 28
			if (nSU == 28) {
				// When nSU is 28, a non-empty 0222 is flagged if 0223 is filled or 0212 is empty.
				// For example, 0222 "x" with 0223 filled is flagged here but not in the other
				// branch.
				if (s0222 != null && !s0222.isEmpty() && (!b0223Empty || b0212Empty)) {
					m_MeldungPool.addMeldung("KBV-K116");
				}
			} else {
				// For every other nSU, a non-empty 0222 is flagged only when both 0223 and 0212
				// are empty.
				if (s0222 != null && !s0222.isEmpty() && b0223Empty && b0212Empty) {
					m_MeldungPool.addMeldung("KBV-K116");
				}
			}

			// Keys are the field numbers without the "f" prefix. The values for 4131, 4217, 4225,
			// 4241 and 4248 reuse the ones read above.
			ldtFelder.saveFeldWert("4134", m_Element.getChildValue("f4134"));
			ldtFelder.saveFeldWert("3106", m_Element.getChildValue("f3106"));
			ldtFelder.saveFeldWert("3116", m_Element.getChildValue("f3116"));
			ldtFelder.saveFeldWert("4110", m_Element.getChildValue("f4110"));
			ldtFelder.saveFeldWert("4111", m_Element.getChildValue("f4111"));
			ldtFelder.saveFeldWert("3108", m_Element.getChildValue("f3108"));
			ldtFelder.saveFeldWert("4131", s4131);
			ldtFelder.saveFeldWert("4132", m_Element.getChildValue("f4132"));
			ldtFelder.saveFeldWert("4221", m_Element.getChildValue("f4221"));
			ldtFelder.saveFeldWert("4202", m_Element.getChildValue("f4202"));
			ldtFelder.saveFeldWert("4229", m_Element.getChildValue("f4229"));
			ldtFelder.saveFeldWert("4231", m_Element.getChildValue("f4231"));
			ldtFelder.saveFeldWert("4204", m_Element.getChildValue("f4204"));
			ldtFelder.saveFeldWert("4217", s4217);
			ldtFelder.saveFeldWert("4225", s4225);
			ldtFelder.saveFeldWert("4241", s4241);
			ldtFelder.saveFeldWert("4248", s4248);

		} catch (Exception ex) {
			// Failures from any step, including the rule checks, are handed to catchException with
			// the class name and the stage "Prüfung".
			catchException(ex, "S0002Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
