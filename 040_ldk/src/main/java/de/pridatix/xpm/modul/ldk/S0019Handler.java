package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

import java.util.ArrayList;
import java.util.List;

/**
 * Objekt Betriebsstätte (Obj_0019): merkt die BSNR (0201), prüft K044 und F021 und den Status der
 * Betriebsstätte (0204, KBV-K043a bis c).
 */
public class S0019Handler extends XdtdataHandler {
	/**
	 * Inhalte der FK 0204 des aktuellen Objekts; F0204Handler fügt sie hinzu.
	 */
	protected static List<String> felder0204List = new ArrayList<String>();

	protected S0019Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
		try {
			// The list is static and shared, so it is cleared at start to keep values of a
			// previous Obj_0019 out of this K043 check.
			felder0204List.clear();
		} catch (Exception ex) {
			catchException(ex, "S0019Handler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			s0201 = m_Element.getChildValue("f0201");
			b0201Empty = s0201.isEmpty();
			pruefeRegelK044();
			// K044 runs even for an empty BSNR, but F021 runs only when one is present.
			if (!b0201Empty) {
				pruefeRegelF021(s0201);
			}
			// 0204 muss vorkommen, höchstens zweimal, und dann einmal mit 1 bis 4 und einmal mit 5 oder 6
			if (felder0204List.isEmpty()) {
				addMeldung("KBV-K043a");
			} else if (felder0204List.size() > 2) {
				addMeldung("KBV-K043c");
			} else if (felder0204List.size() == 2
					&& !((felder0204List.get(0).matches("1|2|3|4") && felder0204List.get(1).matches("5|6"))
							|| (felder0204List.get(0).matches("5|6") && felder0204List.get(1).matches("1|2|3|4")))) {
				// ["2","6"] and ["6","2"] pass, while ["1","3"] or ["5","6"] give K043b. The value
				// of a single entry is never checked, and "12" fails because matches tests the
				// whole string.
				addMeldung("KBV-K043b");
			}
		} catch (Exception ex) {
			catchException(ex, "S0019Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
