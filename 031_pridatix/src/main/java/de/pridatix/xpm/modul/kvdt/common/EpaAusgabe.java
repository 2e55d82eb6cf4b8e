/*
 * Builds a German text that reports, for one practice, its telematics features and the expiry of
 * its connector certificate, using two lookup maps. The first map holds a string of feature codes
 * for each BSNR or IK. The second map holds a "1" or "0" flag for each feature, stored under the
 * id followed by the code. generiereEpaAusgabe picks the id, formats the expiry date, and calls
 * the two private checkers for each code to choose a positive or a negative line, then joins the
 * lines in a fixed order.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.HashMap;

public class EpaAusgabe {

	/**
	 * Private, so the class is only used through its static method.
	 */
	private EpaAusgabe() {		
	}
	
	/**
	 * Returns an empty string when the first map has no entry for the chosen id. Otherwise it
	 * returns a leading newline, one line for each feature whose flag decides it, and the expiry
	 * sentence last.
	 */
	public static String generiereEpaAusgabe(HashMap<String, String> m_BSN_ePA0225, HashMap<String, String> m_BSN_ePA0226, String bsnr, String ik, String ablaufdatum) throws XPMException {

		String ablaufdatumMeldung = "";
		String ePA = "";
		String eRezept = "";
		String nfdm = "";
		String emp = "";
		String kim = "";
		String eAu = "";
		String eArztbrief = "";
		String kartenterminal = "";
		String smcb = "";
		String ehba = "";
		String eVDGA = "";
		String tim = "";
		Boolean outputFeatures = false;

		try {

			// The BSNR is the key when it is non-empty; only an empty BSNR falls back to the IK.
			String id = bsnr;
			if (bsnr.equals(""))
				id = ik;

			String werte0225 = m_BSN_ePA0225.get(id);
			
			// Characters 0 to 3 become the year, 4 to 5 the month and 6 onward the day, so an
			// eight-character YYYYMMDD value prints as DD.MM.YYYY. A value of six characters or
			// fewer gives the missing-date sentence.
			if (ablaufdatum.length() > 6)
				ablaufdatumMeldung = "Das Ablaufdatum des Konnektorzertifikats lautet " +
					ablaufdatum.substring(6) + "." + ablaufdatum.substring(4, 6) + "." + ablaufdatum.substring(0, 4) + ".";
			else
				ablaufdatumMeldung = "In der Abrechnungsdatei ist kein Ablaufdatum des Konnektorzertifikats enthalten.";

			// Without an entry for the id, outputFeatures stays false and every feature string
			// stays empty.
			if (werte0225 != null) {
				
				outputFeatures = true;

				// Each code is tested once for "1" and once for "0"; any other flag, or no flag,
				// leaves that feature's string empty and its line is left out.
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "11")) {
					ePA = "- ePA Stufe 3 bzw. ePA4all-f\u00e4hig\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "11")) {
					ePA = "- nicht ePA-f\u00e4hig\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "1")) {
					eRezept = "- eRezept-f\u00e4hig\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "1")) {
					eRezept = "- nicht eRezept-f\u00e4hig\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "3")) {
					nfdm = "- NFDM-f\u00e4hig\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "3")) {
					nfdm = "- nicht NFDM-f\u00e4hig\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "4")) {
					emp = "- eMP-f\u00e4hig\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "4")) {
					emp = "- nicht eMP-f\u00e4hig\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "5")) {
					kim = "- KIM-f\u00e4hig\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "5")) {
					kim = "- nicht KIM-f\u00e4hig\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "6")) {
					eAu = "- eAU-f\u00e4hig\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "6")) {
					eAu = "- nicht eAU-f\u00e4hig\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "7")) {
					eArztbrief = "- eArztbrief-f\u00e4hig\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "7")) {
					eArztbrief = "- nicht eArztbrief-f\u00e4hig\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "8")) {
					kartenterminal = "- Kartenterminal vorhanden\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "8")) {
					kartenterminal = "- Kartenterminal nicht vorhanden\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "9")) {
					smcb = "- SMC-B vorhanden\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "9")) {
					smcb = "- SMC-B nicht vorhanden\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "10")) {
					ehba = "- eHBA vorhanden\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "10")) {
					ehba = "- eHBA nicht vorhanden\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "12")) {
					eVDGA = "- eVDGA f\u00e4hig\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "12")) {
					eVDGA = "- nicht eVDGA f\u00e4hig\n";
				}
				if (merkmalExistiert(m_BSN_ePA0225, m_BSN_ePA0226, id, "13")) {
					tim = "- TIM f\u00e4hig\n";
				}
				if (merkmalExistiertNicht(m_BSN_ePA0225, m_BSN_ePA0226, id, "13")) {
					tim = "- nicht TIM f\u00e4hig\n";
				}
			}
		}
		catch (Exception e) {
			// do nothing
		}

		// The output order differs from the order of the checks: the eVDGA and TIM lines come
		// before the card terminal, SMC-B and eHBA lines.
		if (outputFeatures)
			return "\n" + ePA +
				eRezept +
				nfdm +
				emp +
				kim +
				eAu +
				eArztbrief +
				eVDGA +
				tim +
				kartenterminal +
				smcb +
				ehba +
				ablaufdatumMeldung;
		else
			return "";
	}

	/**
	 * True only when the code occurs as a substring of the id's 0225 value and the 0226 map holds
	 * "1" under id plus code; for example, id "123" with code "5" looks up "1235".
	 */
	private static Boolean merkmalExistiert(HashMap<String, String> m_BSN_ePA0225, HashMap<String, String> m_BSN_ePA0226, String id, String merkmal) {

		String werte0225 = m_BSN_ePA0225.get(id);
		if (werte0225.contains(merkmal)) {
			String wert0226 = m_BSN_ePA0226.get(id + merkmal);
			if (wert0226 != null)
				if (wert0226.equals("1"))
					return true;
		}
		return false;

	}

	/**
	 * Same lookups as merkmalExistiert, but true only for a flag of "0".
	 */
	private static Boolean merkmalExistiertNicht(HashMap<String, String> m_BSN_ePA0225, HashMap<String, String> m_BSN_ePA0226, String id, String merkmal) {

		String werte0225 = m_BSN_ePA0225.get(id);
		if (werte0225.contains(merkmal)) {
			String wert0226 = m_BSN_ePA0226.get(id + merkmal);
			if (wert0226 != null)
				if (wert0226.equals("0"))
					return true;
		}
		return false;

	}

}
