package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Objekt Arztidentifikation (Obj_0014): merkt LANR (0212), ASV-Teamnummer (0222) und Dummy-LANR
 * (0223) für K020, K057 und K116 und prüft die ASV-Teamnummer (F014) und LANR, die mit 555555
 * beginnen (F022).
 */
public class S0014Handler extends XdtdataHandler {
	protected S0014Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			String s0212 = m_Element.getChildValue("f0212");
			String s0223 = m_Element.getChildValue("f0223");
			// s0222 is stored even when empty. A null child value would make isEmpty throw, which
			// skips every check below.
			s0222 = m_Element.getChildValue("f0222");
			b0212Empty = s0212.isEmpty();
			b0223Empty = s0223.isEmpty();
			if (!s0222.isEmpty()) {
				pruefeRegelF014(s0222);
			}
			if (s0212.startsWith("555555")) {
				// The two LANR fields are checked separately, so a 555555 prefix in both 0212 and
				// 0223 gives two F022 checks.
				pruefeRegelF022(s0212, "0212");
			}
			if (s0223.startsWith("555555")) {
				pruefeRegelF022(s0223, "0223");
			}
		} catch (Exception ex) {
			catchException(ex, "S0014Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
