/*
 * Checks the records of an XDT-style data file against numbered plausibility rules (E, F and K).
 * Each failure is reported as a keyed message to m_MeldungPool, either directly or through
 * addMeldung. All working state is held in static fields, so every handler instance shares it.
 * init clears that state when an element starts, initSatz clears the per-record values, and code
 * outside this class fills fields such as sKTAB, s8401 or the b* flags before the rule methods
 * read them. The rule methods read the current m_Element, either by direct child (getChild) or by
 * slash-separated path (findChild). They pass exceptions to catchException instead of letting them
 * escape. elementEnde runs the checks that need the whole element.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.converter.ISO8859_15Encoder;
import de.pridatix.xpm.core.pruefung.Element;
import de.pridatix.xpm.modul.ldk.objects.S0047Obj;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Basis-Klasse für alle XDT-Datatypen. Beinhaltet die allgemeine Logik. Nur satzart-spezifische Logik muss in der abgeleiteten Klasse realisiert werden
 *
 */

public class XdtdataHandler extends XPMEventHandler {
	// generelle Felder und Strukturen
	
	protected static int nSchein = 0;
	/**
	 * Two-digit prefixes accepted by pruefeRegelE014. The leading-zero entries 01 to 07 are octal
	 * literals, but below 8 they have the same values as in decimal.
	 */
	protected static final int[] aUKV_OKV_ = { 01, 02, 03, 06, 07, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 24, 25, 27, 28, 31, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46,
			47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 78, 79, 80, 81, 83, 85, 86, 87, 88, 93, 94, 95, 96, 98, 99 }; 
	/**
	 * Compared with "00", "01" and "02" by K022 to K024. init resets it to empty, and other code
	 * sets it.
	 */
	protected static String sKTAB = "";
	protected static String s4109 = ""; // scheindatum
	protected static String sMFR = ""; // facharztgruppe
	protected static String sName = ""; // nachname d. versicherten
	protected static String sSU = ""; // scheinuntergruppe des quartals it feld 4239
	/**
	 * The subgroup of the current record as an int, parsed by pruefeRegelK031 from field 4239. The
	 * value -1 means not set or not parseable, and K014, K015, K016, K032 and K050 treat that
	 * value specially.
	 */
	protected static int nSU = -1;// scheinuntergruppe des quartals mit feld 4239
	protected static int nSUCounter = 0;
	protected static String sVKNR = "";
	protected static String sVorname = "";
	protected static String s0105 = ""; // pruefbereich
	protected static String s0201 = ""; // arztnr. d. lanr
	protected static String s0203 = ""; // bsnr
	protected static String s0222 = ""; // arztnr. d. psychotherapeut
	/**
	 * init sets this and the following 42xx fields to null and initSatz sets them to empty, so
	 * string methods and switch statements on them are only valid once initSatz has run.
	 */
	protected static String s4131 = null; // behandlungsfall
	protected static String s4217 = null;
	protected static String s4241 = null;
	protected static String s4248 = null;
	protected static String s4225 = null;
	protected static String s5001 = "";
	protected static String global_s7303 = null;
	/**
	 * Scheintyp values gathered for the current record. pruefeRegelK094 reads them, and initSatz
	 * clears them per record.
	 */
	protected static List<String> s7303Liste = new ArrayList<String>();
	protected static String s7310 = null;
	protected static String s7266 = null;
	protected static String s3119 = null;
	protected static String s8310Auftrag = null;
	protected static String s8401 = "";
	/**
	 * The last object attribute seen before a pruefeRegelK100b call. That method consumes it and
	 * resets it to empty, so it affects only the next check.
	 */
	protected static String k100bLetztesObjektAttr = "";
	protected static String k100aLetztesObjektAttr = "";
	protected static String s0201s82308215 = "";
	protected static String s0212s82308215 = "";
	/**
	 * Values of field 8424 that have been seen. initSatz does not clear it, only init does, so
	 * pruefeRegelK054 finds duplicates across all records of one element.
	 */
	protected static HashSet<String> set8424 = new HashSet<String>();
	protected static HashSet<String> set7303 = new HashSet<String>();
	protected static String s8230s0022 = "";
	protected static HashSet<String> setSU = new HashSet<String>(); // die im Quartal vorkommenden SU
	protected static HashMap<String, String> suAufAnlassBehandlung = new HashMap<String, String>(); // für k031 und k031a
	protected static boolean b8418equals11alle = false;
	protected static boolean b8418FuerK076 = false;
	/**
	 * Both flags start as true after init. K016 reports when the 8241 flag is false, and K041
	 * reports only when the 8240 flag is true.
	 */
	protected static boolean s0022f8241vorhanden  = true;
	protected static boolean s0022f8240vorhanden = true;
	protected static boolean b0212Empty = false;
	protected static boolean b0223Empty = false;
	protected static boolean b0201Empty = false;
	protected static boolean b8418equals03oder06inFeld0060 = false;
	protected static String s8102 = "";
	protected static HashSet<String> set7303s8215 = new HashSet<String>();
	protected static boolean f8126GefundenIn0037 = false;
	protected static String fk8512ausAuftrag = null;
	protected static boolean fk8512fehltInIrgendEinemBefund = false;
	/**
	 * Objects checked by pruefeRegelK094. Their position in this list, counting from 1, is
	 * reported in its message.
	 */
	protected static ArrayList<S0047Obj> s0047ListForK094 = new ArrayList<S0047Obj>();
	protected static boolean f7303ForK113Found = false; 

	// Methoden
	protected XdtdataHandler(String sXPath) throws XPMException {
		super(sXPath);
		m_bStartEvent = true;
	}

	public void initSatz() throws Exception {
		try {
			// Pre-increment counts this record first, so the 75th, 150th and later records end
			// their dot with a newline.
			if ((++nSchein % 75) == 0) {
				System.out.print(".\n");
			} else {
				System.out.print('.');
			}
			// Resets the per-record fields. The 42xx and 7303 fields become empty strings rather
			// than null, so rule methods can call isEmpty or switch on them without a
			// NullPointerException.
			s4109 = "";
			s4131 = ""; 
			s4217 = "";
			s4241 = "";
			s4248 = "";
			s4225 = "";
			global_s7303 = ""; 
			s7310 = "";
			s7310 = "";
			s3119 = ""; 
			sMFR = null;
			sName = null;
			sVorname = null; 
			sVKNR = null;
			// The collections are cleared in place, not replaced as in init, so any reference held
			// elsewhere sees them empty too.
			setSU.clear();
			suAufAnlassBehandlung.clear();
			s0047ListForK094.clear();
			s7303Liste.clear();
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (initSatz)");
		}
	}

        /**
         * The suppression covers the File that pruefeGesamtLaenge builds from the XPM_FILE_PATH
         * value in the data pool.
         */
        @SuppressFBWarnings(value="PATH_TRAVERSAL_IN", justification="Kann hier nicht passieren da vom PVS aufgerufen, nicht von extern")

    /**
	 * Prüfung Dateigesamtlänge
	 */
	public final void pruefeGesamtLaenge() throws Exception {
		try {
			// Both the file path and the length field are read through the shared sValue_ field,
			// so its value after this method is the content of f9202.
			sValue_ = (String) m_DatenPool.getString("XPM_FILE_PATH");
			File file = new File(sValue_);
			// File.length returns 0 for a missing file, and the check below skips a length of 0,
			// so a missing file produces no message.
			long laenge = file.length();

			sValue_ = m_Element.getChildValue("f9202");
			int nLenFK = getInt(sValue_, "Gesamtlänge (FK 9202)");

			// Reports only when both lengths are known: a file length of 0 and a getInt result of
			// -1 both skip the check. For example, a file of 1200 bytes with f9202 set to 1190
			// reports the declared length 1190 and the actual length 1200.
			if ((laenge != 0) && (nLenFK != -1) && (laenge != (long) nLenFK)) {
				m_MeldungPool.addMeldung("BAS-GLEN", String.valueOf(nLenFK), Long.toString(laenge));
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeGesamtLaenge)");
		}
	}

	/**
	 * E014 Auftrag Überweisung
	 */
	public void pruefeRegelE014(String sNr) throws Exception {
		try {
			// Numbers of two characters or fewer are not checked. For longer numbers, only the
			// first two characters are compared with aUKV_OKV_.
			if (sNr.length() > 2) {
				int nNr;

				try {
					// A prefix that is not numeric ends the check without a message.
					nNr = Integer.parseInt(sNr.substring(0, 2));
				} catch (NumberFormatException ignore) {
					return;
				}

				for (int i = 0; i < aUKV_OKV_.length; i++) {
					if (nNr == aUKV_OKV_[i]) {
						return;
					}
				}

				// Reached only when the prefix is not in the table. For example, "04..." parses to
				// 4, which is not listed, so BAS-E014 is raised, while "72..." returns silently.
				m_MeldungPool.addMeldung("BAS-E014", sNr);
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelE014)");
		}
	}

	/**
	 * F010 Arztnummer Kassenwechsel
	 */
	public final void pruefeRegelF010(String sArztnr) throws Exception {
		try {
			// Only a nine-character number is passed on to the two-digit prefix check in
			// pruefeRegelE014.
			if (sArztnr.length() == 9) {
				pruefeRegelE014(sArztnr);
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelF010)");
		}
	}

	/**
	 * F011 BasisArztnummer Prüfziffer
	 */
	public final void pruefeRegelF011(String sArztnr, String feld) throws Exception {
		try {
			// Numbers shorter than seven characters are not checked. Characters 0 to 5 are
			// weighted alternately 4 and 9, and character 6 must equal the complement to 10 of the
			// sum modulo 10.
			if (sArztnr.length() >= 7) {
				long summe = 0;

				for (int i = 0; i < 6; i++) {
					if (i % 2 == 0) {
						summe += (4 * intValue(sArztnr.charAt(i)));
					} else {
						summe += (9 * intValue(sArztnr.charAt(i)));
					}
				}

				// Worked example: if intValue yields 1 to 6 for "123456", then 4+18+12+36+20+54 =
				// 144, 144 mod 10 = 4, and 10-4 = 6, so the seventh character must give 6. A sum
				// ending in 0 requires 0.
				summe = (summe % 10);

				if (summe != 0) {
					summe = (10 - summe);
				}

				if (intValue(sArztnr.charAt(6)) != summe) {
					m_MeldungPool.addMeldung("KBV-F011", sArztnr, feld);
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelF011)");
		}
	}

	/**
	 * F022 Lebenslangligne Arztnummer enthält kein numerisches Zeichen
	 */
	public final void pruefeRegelF022(String sArztnr, String feld) throws Exception {
		try {
			// The whole value must be exactly nine ASCII digits, so a shorter, longer or non-digit
			// value is reported.
			if (!sArztnr.matches("\\d{9}")) {
				m_MeldungPool.addMeldung("KBV-F022", sArztnr, feld);
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelF022)");
		}
	}

	/**
	 * F021 Betriebsstättennummer
	 */
	public final void pruefeRegelF021(String bsnr) throws Exception {
		try {
			if (bsnr.length() == 9) {
				// The first two characters are dropped, so the prefix check looks at characters 2
				// and 3. For example, "123456789" passes "3456789", whose prefix 34 is not in
				// aUKV_OKV_ and is reported.
				pruefeRegelE014(bsnr.substring(2));
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelF021)");
		}
	}

	/**
	 * F014 Elektronische Überweisung
	 */
	public final void pruefeRegelF014(String sNr) throws Exception {
		try {
			// Numbers shorter than nine characters are not checked, because character 8 holds the
			// check digit.
			if (sNr.length() < 9) {
				return;
			}

			long summe = 0;

			// Uses the same weighting as pruefeRegelF011 but starts at index 2: even indices 2, 4
			// and 6 get weight 4, odd indices 3, 5 and 7 get weight 9.
			for (int i = 2; i < 8; i++) {
				if (i % 2 == 0) {
					summe += (4 * intValue(sNr.charAt(i)));
				} else {
					summe += (9 * intValue(sNr.charAt(i)));
				}
			}

			summe = (summe % 10);

			if (summe != 0) {
				summe = (10 - summe);
			}

			if (intValue(sNr.charAt(8)) != summe) {
				// The computed check digit is passed with the message, next to the number.
				m_MeldungPool.addMeldung("BAS-F014", sNr, String.valueOf(summe));
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelF014)");
		}
	}

	/**
	 * Prüfung Satzlänge
	 */
	public final void pruefeSatzLaenge() throws Exception {
		try {
			// The parsed record length (satzlaenge) is compared with the length declared in field
			// 8100. A getInt result of -1 on either side skips the comparison.
			sValue_ = m_Element.getChildValue("satzlaenge");
			int nSatzLen = getInt(sValue_, "Satzlänge");

			sValue_ = m_Element.getChildValue("f8100");
			int nLenFK = getInt(sValue_, "Satzlänge (FK 8100)");

			if ((nSatzLen != -1) && (nLenFK != -1) && (nSatzLen != nLenFK)) {
				m_MeldungPool.addMeldung("BAS-SLEN", String.valueOf(nLenFK), String.valueOf(nSatzLen));
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeSatzLaenge)");
		}
	}

        /**
         * The suppression covers the File opened from XPM_FILE_PATH in pruefeHashIn9300.
         */
        @SuppressFBWarnings(value="PATH_TRAVERSAL_IN", justification="Kann hier nicht passieren da vom PVS aufgerufen, nicht von extern")

    /**
	 * Prüfung Datenhash in 9300 (E157)
	 */
	public final void pruefeHashIn9300() throws Exception {
		try {
			sValue_ = m_DatenPool.getString("XPM_FILE_PATH");
			File file = new File(sValue_);
			
			sValue_ = m_Element.getChildValue("f9300");
			// Rebuilds the raw 9300 line: a leading "0", the line length as value length plus 9,
			// the field id, then the value. For a 40-character value, 40+9 = 49 gives "0499300"
			// followed by the value.
			String targetLine = "0" + String.valueOf(sValue_.length() + 9) + "9300" + sValue_;
			
			ByteArrayOutputStream ous = new ByteArrayOutputStream();
			
			// The file is read as ISO-8859-15 and re-encoded in the same charset below, so every
			// byte value survives the round trip.
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-15"));
			String line;
			while ((line = br.readLine()) != null) {
				// Stops at the first line that equals the rebuilt 9300 line, so only the lines
				// before it are hashed. If no line matches, the whole file is hashed.
				if (line.equals(targetLine)) {
					break;
				}
				ous.write(line.getBytes("ISO-8859-15"));
				// readLine strips any line terminator, and each line is written back with CRLF, so
				// the hash always covers CRLF-terminated lines whatever the file used.
				ous.write("\r\n".getBytes());
			}
			br.close();
			
			// generateSHA1sum is inherited. Its result must equal the stored 9300 value exactly,
			// including case, or BAS-E157 is raised.
			String generated9300Hash = generateSHA1sum(ous.toByteArray());

			if (!generated9300Hash.equals(sValue_)) {
				m_MeldungPool.addMeldung("BAS-E157", sValue_);
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeHashIn9300)");
		}
	}

	/**
	 * Setzt die Felder für die Gruppenzugehörigkeit
	 */
	public void setValues() throws Exception {
		try {

			// Field 3101 is converted from ISO-8859-15 to Unicode, and a non-empty value is
			// appended to the inherited sGruppe_ text after a comma.
			sName = ISO8859_15Encoder.toUnicode(m_Element.getChildValue("f3101"));
			if (!sName.isEmpty()) {
				sGruppe_.append(", ").append(sName);
			}
			sVorname = ISO8859_15Encoder.toUnicode(m_Element.getChildValue("f3102"));
			// Field 3108 is stored unconverted in sMFR.
			sMFR = m_Element.getChildValue("f3108");
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (setValues)");
		}
	}

	// **********************************************************************************
	// int Methoden
	// **********************************************************************************

	/**
	 * K001 Dokumenten-Kennzeichen (8242)
	 */
	public final void pruefeRegelK001() throws Exception {
		try {
			// Exactly one of f6305 and f8242 must be present. Both present or both absent raises
			// BAS-K001.
			if (((m_Element.getChild("f6305") != null) && (m_Element.getChild("f8242") != null)) || ((m_Element.getChild("f6305") == null) && (m_Element.getChild("f8242") == null))) {
				m_MeldungPool.addMeldung("BAS-K001");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK001)");
		}
	}

	/**
	 * K005 GOÄ-Auftrag
	 */
	public final void pruefeRegelK005(String s4121) throws Exception {
		try {
			// Applies only when the stored s8401 is "1". Then a non-empty s4121 raises the K005
			// message, while null or empty passes.
			if ("1".equals(s8401)) {
				if ((s4121 != null) && (!s4121.isEmpty())) {
					addMeldung("KBV-K005");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK004)");
		}
	}

	/**
	 * K006 Feld 8431 nur zusammen mit 8428, 8429 oder 8430
	 */
	public final void pruefeRegelK006() throws Exception {
		try {
			if (m_Element.getChild("f8428") == null && m_Element.getChild("f8429") == null
					&& m_Element.getChild("f8430") == null && m_Element.getChild("f8431") != null) {
				m_MeldungPool.addMeldung("BAS-K006");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK006)");
		}
	}

	/**
	 * K008 Kennzeichen elektronische Verordnung oder Überweisung
	 */
	public final void pruefeRegelK008(String s4121) throws Exception {
		try {
			// global_s7303 must be non-null here, which initSatz ensures by setting it to empty.
			// Values other than those listed fall through without a check.
			switch (global_s7303) {
				case "1":
				case "2":
				case "8":
				case "9":
				case "10":
					// For these Scheintyp values, s4121 must be empty or one of "0" to "3". For
					// example, "4" is reported.
					if (!s4121.isEmpty() && !"0".equals(s4121) && !"1".equals(s4121) && !"2".equals(s4121)
							&& !"3".equals(s4121)) {
						addMeldung("KBV-K008");
					}
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK008)");
		}
	}

	/**
	 * K009 Mindestens ein Befundträger muss enthalten sein
	 */
	public final void pruefeRegelK009() throws Exception {
		try {
			if (m_Element.getChild("s0060") == null && m_Element.getChild("s0061") == null
					&& m_Element.getChild("s0062") == null && m_Element.getChild("s0063") == null
					&& m_Element.getChild("s0055") == null && m_Element.getChild("s0073") == null) {
				m_MeldungPool.addMeldung("BAS-K009");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK009)");
		}
	}

	/**
	 * K010 GOÄ und GOÄ-Europa nicht kombinierbar
	 */
	public final void pruefeRegelK010(String s8410, String s7260) throws Exception {
		try {
			// Both parameters must be non-null. If all three sources are missing (8410, 7260 and
			// f8434), BAS-K010 is raised. If both 8410 and 7260 are given, BAS-K010a is raised
			// instead.
			if (s8410.isEmpty() && s7260.isEmpty() && m_Element.getChild("f8434") == null) {
				m_MeldungPool.addMeldung("BAS-K010");
			} else if (!s8410.isEmpty() && !s7260.isEmpty()) {
				m_MeldungPool.addMeldung("BAS-K010a");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK010)");
		}
	}

	/**
	 * K011 GOÄ-Nr. Bei elektronischer Überweisung oder Verordnung
	 */
	public final void pruefeRegelK011(String s8410, String s7260) throws Exception {
		try {
			if (("2".equals(m_Element.getChildValue("f7303")))|| ("10".equals(m_Element.getChildValue("f7303")))){
				// For Scheintyp 2 or 10, 8410 must be present and 7260 absent. Either condition
				// failing reports K011.
				if (s8410.isEmpty() || !s7260.isEmpty()) {
					addMeldung("KBV-K011");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK011)");
		}
	}

	/**
	 * K012 Anlass der Behandlung in 4221 nur bei Allgemeine oder akute Krankenbehandlung
	 */
	public final void pruefeRegelK012() throws Exception {
		try {
			// Subgroups 27 and 28 require field 4221. Any other value, including -1 for not set,
			// forbids it.
			switch (nSU) {
				case 27:
				case 28:
					if (m_Element.getChild("f4221") == null) {
						addMeldung("KBV-K012");
					}
					break;
				default:
					if (m_Element.getChild("f4221") != null) {
						addMeldung("KBV-K012");
					}
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK012)");
		}
	}

	/**
	 * K002 Bescheinigungsart 8421
	 */
	public final void pruefeRegelK002() throws Exception {
		try {
			// Without f8421, an 8419 value of "1" or "2" is an error. With f8421, an 8419 value of
			// "9" is the error.
			if (m_Element.getChild("f8421") == null) {
				if ((m_Element.getChildValue("f8419") != null)
						&& ("1".equals(m_Element.getChildValue("f8419")) || "2".equals(m_Element.getChildValue("f8419")))) {
					m_MeldungPool.addMeldung("BAS-K002");
				}
			} else if (m_Element.getChildValue("f8419") != null) {
				if ("9".equals(m_Element.getChildValue("f8419"))) {
					m_MeldungPool.addMeldung("BAS-K002");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK002)");
		}
	}

	/**
	 * K014 Kostenträger ik
	 */
	public final void pruefeRegelK014() throws Exception {
		try {
			switch (nSU) {
				// -1 (no subgroup) and 27 are exempt. For any other subgroup, the three branches
				// together report K014 once if any of 4217, 4241, 4225 or 4248 is non-empty.
				case -1:
				case 27:
					break;
				default:
					if (!s4217.isEmpty() || !s4241.isEmpty()) {
						addMeldung("KBV-K014");
					} else if (!s4225.isEmpty() || !s4241.isEmpty()) {
						addMeldung("KBV-K014");
					} else if (!s4225.isEmpty() || !s4248.isEmpty()) {
						addMeldung("KBV-K014");
					}
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK014)");
		}
	}

	/**
	 * K015 Verlegt / entlassen am (4229) nur bei allgemeiner oder akuter Krankenbehandlung
	 */
	public final void pruefeRegelK015() throws Exception {
		try {
			switch (nSU) {
				// -1, 27 and 28 are exempt. Any other subgroup must not carry field 4229.
				case -1:
				case 27:
				case 28:
					break;
				default:
					if (m_Element.getChild("f4229") != null) {
						addMeldung("KBV-K015");
					}
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK015)");
		}
	}

	/**
	 * K016 Kostenpflichtiger Unfall (8241) nur bei Allgemeiner oder akuter Krankenhandlung
	 */
	public final void pruefeRegelK016() throws Exception {
		try {
			switch (nSU) {
				case -1:
				case 27:
				case 28:
					break;
				default:
					// s0022f8241vorhanden is set by other code and starts as true after init, so
					// without an update nothing is reported.
					if (!s0022f8241vorhanden) {
						addMeldung("KBV-K016");
					}
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK016)");
		}
	}

	/**
	 * K017 Berufsgenossenschaftliche Heilbehandlung
	 */
	public final void pruefeRegelK017() throws Exception {
		try {
			// The Unfallversicherung check applies when neither f3124 nor f3114 is present or when
			// either one equals "D". Then at least one of s0007f3112 and s0007f3121 must exist.
			if (((m_Element.getChild("f3124") == null) && (m_Element.getChild("f3114") == null))
					|| "D".equals(m_Element.getChildValue("f3114"))
					|| "D".equals(m_Element.getChildValue("f3124"))) {
				if ((m_Element.getChild("s0007f3112") == null) && (m_Element.getChild("s0007f3121") == null)) {
					m_MeldungPool.addMeldung("BAS-K017");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK017)");
		}
	}

	/**
	 * K019 GNR nur bei Krankenbehandlung
	 */
	public final void pruefeRegelK019(String s5001, String s4121) throws Exception {
		try {
			// The parameter s5001 hides the static field of the same name. For s4121 values 0, 1
			// and 2, the fee number must match the inherited GNR_PATTERN_EBM2000.
			if (("0".equals(s4121)) || ("1".equals(s4121)) || ("2".equals(s4121))) {
				if (!GNR_PATTERN_EBM2000.matcher(s5001).matches()) {
					addMeldung("KBV-K019", s5001);
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK019)");
		}
	}

	/**
	 * K020 TherapeutArztnummer muss vorhanden sein
	 */
	public final void pruefeRegelK020() throws Exception {
		try {
			// The three b0* flags and s8102 are filled by other code. The rule fires when 8102 is
			// set, 0201 is filled, and both 0223 and 0212 are empty.
			if (!s8102.isEmpty() && !b0201Empty && b0223Empty && b0212Empty) {
				addMeldung("KBV-K020");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK020)");
		}
	}

	/**
	 * K021 Anlass der Behandlung Krankheit
	 */
	public final void pruefeRegelK021() throws Exception {
		try {
			// Only subgroup 28 with 4221 set to "3" is reported.
			if (nSU == 28) {
				if ("3".equals(m_Element.getChildValue("f4221"))) {
					addMeldung("KBV-K021");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK021)");
		}
	}

	/**
	 * K022 Prüfen Behandlungsfall und ktab
	 */
	public final void pruefeRegelK022() throws Exception {
		try {
			// s4131 must be non-null, as it is after initSatz. Behandlungsfall "07" or "08"
			// requires KTAB "01".
			switch (s4131) {
				case "07":
				case "08":
					if (!"01".equals(sKTAB)) {
						addMeldung("KBV-K022");
					}
					break;
				default:
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK022)");
		}
	}

	/**
	 * K023 Behandlungsfall und ktab prüfen
	 */
	public final void pruefeRegelK023() throws Exception {
		try {
			// Behandlungsfall "06" requires KTAB "02".
			if ("06".equals(s4131)) {
				if (!"02".equals(sKTAB)) {
					addMeldung("KBV-K023");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK023)");
		}
	}

	/**
	 * K024 Behandlungsfall und KTAB prüfen
	 */
	public final void pruefeRegelK024() throws Exception {
		try {
			// Behandlungsfall "04" requires KTAB "00".
			if ("04".equals(s4131)) {
				if (!"00".equals(sKTAB)) {
					addMeldung("KBV-K024");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK024)");
		}
	}

	/**
	 * K025 KVK muss vorhanden sein
	 */
	public final void pruefeRegelK025() throws Exception {
		try {
			// Applies only when a Scheindatum is set. Then either s0045/f3105 must exist or s3119
			// must be non-empty. A null s3119 is not equal to "", so it does not trigger the
			// message.
			if (!(s4109.isEmpty())) {
				if ((m_Element.findChild("s0045/f3105") == null) && (("".equals(s3119)))) {
					addMeldung("KBV-K025");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK025)");
		}
	}

	/**
	 * K027 mind. eins der Felder muss in 8221 vorhanden sein
	 */
	public final void pruefeRegelK027() throws Exception {
		try {
			// At least one of the six listed fields must be present, or BAS-K027 is raised.
			if ((m_Element.getChild("f8102") == null) && (m_Element.getChild("f8103") == null)
					&& (m_Element.getChild("f8104") == null) && (m_Element.getChild("f8105") == null)
					&& (m_Element.getChild("f8106") == null) && (m_Element.getChild("f8109") == null)) {
				m_MeldungPool.addMeldung("BAS-K027");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK027)");
		}
	}

	/**
	 * K031 Mindestens 2 Scheinuntergruppen prüfen
	 */
	public final void pruefeRegelK031() throws Exception {
		try {
			String anlassBehandlung4221 = m_Element.getChildValue("f4221");
			// The subgroup read here feeds setSU, suAufAnlassBehandlung and nSU, which K012, K014,
			// K015, K016, K021, K032 and K050 read afterwards.
			sSU = m_Element.getChildValue("f4239");
			/* gleicher Anlass der Behandlung (4221) darf je Scheinuntergruppe nicht doppelt vorkommen */
			if (null!=suAufAnlassBehandlung.get(sSU) && null!=anlassBehandlung4221 && suAufAnlassBehandlung.get(sSU).equals(anlassBehandlung4221)) {
				m_MeldungPool.addMeldung("KBV-K031");
			} else {
				suAufAnlassBehandlung.put(sSU, anlassBehandlung4221);
			}
			setSU.add(sSU);
			// getInt result -1 marks the subgroup as unknown, which later checks treat as not set.
			nSU = getInt(sSU, "Scheinuntergruppe (Feld 4239)");
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK031)");
		}
		
	}
	
	/**
	 * K032 True Notfall und ktab prüfen
	 */
	public final void pruefeRegelK032(String s7303) throws Exception {
		try {
			// Skipped while no subgroup is known. For 7303 "1", subgroup 27 must appear in the set
			// or be the current one. For "2", 28 must have been seen.
			if(nSU != -1) {
				if ("1".equals(s7303) && !setSU.contains("27") && nSU != 27) {
					addMeldung("KBV-K032");
				} else if ("2".equals(s7303) && !setSU.contains("28")) {
					addMeldung("KBV-K032");
				} else if ("9".equals(s7303) && (suAufAnlassBehandlung.get("27") == null || (suAufAnlassBehandlung.get("27") != null && !"2".equals(suAufAnlassBehandlung.get("27"))))) {
					addMeldung("KBV-K032");
				} else if("10".equals(s7303) && (suAufAnlassBehandlung.get("28") == null || (suAufAnlassBehandlung.get("28") != null && !"2".equals(suAufAnlassBehandlung.get("28"))))) {
					addMeldung("KBV-K032");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK032)");
		}
	}

	/**
	 * K037 Befundträger Überweisung zusätzliche Info 8437 und 8434 n
	 */
	public final void pruefeRegelK037() throws Exception {
		try {
			// When either s0059 variant (8410 or 7260) is present, field 8434 must be absent.
			if ((m_Element.getChild("s0059f8410") != null) || (m_Element.getChild("s0059f7260") != null)) {
				if (m_Element.getChild("f8434") != null) {
					m_MeldungPool.addMeldung("BAS-K037");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK037)");
		}
	}

	
	/**
	 * K041 Behandlungsfall und KTAB prüfen
	 */
	public final void pruefeRegelK041() throws Exception {
		try {
			boolean fehlerk041 = false;
			// The rule applies only to subgroup 27 while s0022f8240vorhanden is true. It is lifted
			// when any of the pairs 4241+4217, 4225+4241 or 4225+4248 has both values non-empty.
			// For example, 4225 and 4248 both filled means no message.
			if (nSU == 27 && s0022f8240vorhanden) {
				fehlerk041 = true;
			}
			if (fehlerk041 && !s4241.isEmpty() && !s4217.isEmpty()) {
				fehlerk041 = false;
			} else if (fehlerk041 && !s4225.isEmpty() && !s4241.isEmpty()) {
				fehlerk041 = false;
			} else if (fehlerk041 && !s4225.isEmpty() && !s4248.isEmpty()) {
				fehlerk041 = false;
			}
			if (fehlerk041) {
				addMeldung("KBV-K041");
			}
			fehlerk041 = true;
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK041)");
		}
	}

	/**
	 * K042 Betrag prüfen
	 */
	public final void pruefeRegelK042() throws Exception {
		try {
			// Compares the concatenated values of the whole element, from getAllValues, with the
			// string stored in s8230s0022. Equal strings are reported.
			if (m_Element.getAllValues().equals(s8230s0022)) {
				m_MeldungPool.addMeldung("BAS-K042");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK042)");
		}
	}

	/**
	 * K044 Auftraggeber prüfen
	 */
	public final void pruefeRegelK044() throws Exception {
		try {
			// A client is missing when neither f0200 nor a stored s0201 is present.
			if ((m_Element.getChild("f0200") == null) && (s0201.isEmpty())) {
				m_MeldungPool.addMeldung("BAS-K044");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK044)");
		}
	}

	/**
	 * K046 Status des Leistungsfall prüfen
	 */
	public final void pruefeRegelK046() throws Exception {
		try {
			// The status is parsed as an int, so "01" and "1" both select case 1. These statuses
			// require field 8119.
			switch (getInt(m_Element.getChildValue("f7321"), "Status (Feld 7321)")) {
				case 1:
				case 2:
				case 7:
				case 8:
				case 14:
				case 17:
					if (m_Element.getChild("f8119") == null) {
						addMeldung("KBV-K046");
					}
					break;
				default:
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK046)");
		}
	}


	/**
	 * K050 Melde Datum Prüfung
	 */
	public final void pruefeRegelK050() throws Exception {
		try {
			if (m_Element.getChild("s0002") != null) {
				// When s0002 is present, both the Prüfbereich s0105 and a known subgroup are
				// required.
				if (s0105.isEmpty() || nSU == -1) {
					addMeldung("KBV-K050");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK050)");
		}
	}

	/**
	 * K053 GOÄ-Faktor
	 */
	public final void pruefeRegelK053() throws Exception {
		try {
			// A 7260 value of "4" requires field 7352.
			if ("4".equals(m_Element.getChildValue("f7260"))) {
				if (m_Element.getChild("f7352") == null) {
					m_MeldungPool.addMeldung("BAS-K053");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK053)");
		}
	}

	/**
	 * K054 Doppelte Befundträger prüfen
	 */
	public final void pruefeRegelK054() throws Exception {
		try {
			sValue_ = m_Element.getChildValue("f8424");

			// Empty values and "13" may repeat. Any other 8424 value already in set8424 is
			// reported, and new values are added. For example, "05" twice reports on the second
			// call.
			if (!sValue_.isEmpty() && !"13".equals(sValue_) && set8424.contains(sValue_)) {
				m_MeldungPool.addMeldung("BAS-K054");
			} else {
				set8424.add(sValue_);
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK054)");
		}
	}

	/**
	 * K055 Organisationseinheit (8460)
	 */
	public final void pruefeRegelK055() throws Exception {
		try {
			// At least one of f8460 and the three s0042 fields must exist.
			if ((m_Element.getChild("f8460") == null) && (m_Element.getChild("s0042f8461") == null)
						&& (m_Element.getChild("s0042f8462") == null) && (m_Element.getChild("s0042f7316") == null)) {
				m_MeldungPool.addMeldung("BAS-K055");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK055)");
		}
	}

	/**
	 * K056 Überweiser und Einweiser
	 */
	public final void pruefeRegelK056(String s7303) throws Exception {
		try {
			// These Scheintyp values need the path s0001/s0002/f3108 under the current element.
			// Other values are not checked.
			switch (s7303) {
				case "1":
				case "2":
				case "8":
				case "9":
				case "10":
					if (m_Element.findChild("s0001/s0002/f3108") == null) {
						addMeldung("KBV-K056");
					}
					break;
				default:
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK056)");
		}
	}

	/**
	 * K057 Entlassungsgrund
	 */
	public final void pruefeRegelK057() throws Exception {
		try {
			// set7303s8215 is filled elsewhere. Scheintyp 8 there requires a non-empty s0222.
			if (set7303s8215.contains("8") && (s0222 == null || s0222.isEmpty())) {
				m_MeldungPool.addMeldung("KBV-K057");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK057)");
		}
	}

	/**
	 * K059 Muss mindestens Bescheintigungsart nutzen
	 */
	public final void pruefeRegelK059() throws Exception {
		try {
			// At least one of the six certificate-type fields must be present. 7332 is looked up
			// by path under s0031.
			if ((m_Element.getChild("f7330") == null) && (m_Element.getChild("f7331") == null)
					&& (m_Element.findChild("s0031f7332") == null) && (m_Element.getChild("f7333") == null)
					&& (m_Element.getChild("f7334") == null) && (m_Element.getChild("f7335") == null)) {
				m_MeldungPool.addMeldung("BAS-K059");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK059)");
		}
	}

	/**
	 * Prüft ob Scheintyp '11'
	 */
	public final void pruefeRegelK060() throws Exception {
		try {
			// The message includes the name of the current record type, from the inherited
			// nSatzart_.
			if ("11".equals(m_Element.getChildValue("f7303"))) {
				m_MeldungPool.addMeldung("BAS-K060", getSatzBezeichnung(nSatzart_));
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK060)");
		}
	}

	/**
	 * K063 Prüfen ob Feld 8220 verwendet wird
	 */
	public final void pruefeRegelK063() throws Exception {
		try {
			if (m_Element.getChild("f8220") != null) {
				m_MeldungPool.addMeldung("BAS-K063");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK063)");
		}
	}

	/**
	 * K066 Preis muss größer 0 sein
	 */
	public final void pruefeRegelK066() throws Exception {

	}

	/**
	 * K069 Empfangene Leistung und ihre Daten
	 */
	public final void pruefeRegelK069() throws Exception {
		try
		{
			// Field 8137 requires both 8113 and 8159.
			if (m_Element.getChild("f8137") != null)
			{
				if ((m_Element.getChild("f8113") == null) || (m_Element.getChild("f8159") == null))
				{
					m_MeldungPool.addMeldung("BAS-K069");
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK069)");
		}
	}

	/**
	 * K070 Angefragte Leistung und ihre Daten
	 */
	public final void pruefeRegelK070() throws Exception {
		try
		{
			// Any of the listed fields under s0001 makes f8145 mandatory on the current element.
			if ((m_Element.findChild("s0001/f8102") != null) || (m_Element.findChild("s0001/f8103") != null)
					|| (m_Element.findChild("s0001/f8104") != null) || (m_Element.findChild("s0001/f8106") != null)
					|| (m_Element.findChild("s0001/f8109") != null))
			{
				if (m_Element.getChild("f8145") == null)
				{
					m_MeldungPool.addMeldung("BAS-K070");
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK070)");
		}
	}

	/**
	 * K071 Empfangene Leistung und ihre Daten
	 */
	public final void pruefeRegelK071() throws Exception {
		try
		{
			// Reports 8158 only when none of the fields 3412 to 3418 and no s0055f3419 is present.
			if ((m_Element.getChild("f3412") == null) && (m_Element.getChild("f3413") == null)
					&& (m_Element.getChild("f3414") == null) && (m_Element.getChild("f3415") == null)
					&& (m_Element.getChild("f3416") == null) && (m_Element.getChild("f3417") == null)
					&& (m_Element.getChild("f3418") == null) && (m_Element.findChild("s0055f3419") == null))
			{
				if (m_Element.getChild("f8158") != null)
				{
					m_MeldungPool.addMeldung("BAS-K071");
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK071)");
		}
	}

	/**
	 * K076 Prüfung der Befunddaten
	 */
	public final void pruefeRegelK076(boolean b8418FuerK076) throws Exception {
		try
		{
			// The parameter hides the static b8418FuerK076. Only a false argument makes f8225
			// mandatory.
			if (!b8418FuerK076)
			{
				if (m_Element.getChild("f8225") == null)
				{
					m_MeldungPool.addMeldung("BAS-K076");
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK076)");
		}
	}

	/**
	 * K076 Prüfung der Befunddaten für m-Bereich s-Bereich
	 */
	public final void pruefeRegelK076FuerObj0060(boolean b8418MorForS) throws Exception
	{
		try
		{
			if (!b8418MorForS)
			{		
				// Like pruefeRegelK076, but 8225 is looked up under the nested s0060 path instead
				// of as a direct child.
				if (m_Element.findChild("s0060f7306/s0060f8420/f8225") == null)
				{
					m_MeldungPool.addMeldung("BAS-K076");
				}
			}

		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK076FuerObj0060)");
		}
	}

	/**
	 * K078 Wenn Empfangene Leistung vorhanden dann auch Leistungsfall oder 4110
	 * prüfen
	 */
	public final void pruefeRegelK078() throws Exception {
		try
		{
			// Any of the listed received-service fields makes f8225 mandatory.
			if ((m_Element.getChild("f3412") != null) || (m_Element.getChild("f3413") != null)
					|| (m_Element.getChild("f3414") != null) || (m_Element.getChild("f3415") != null)
					|| (m_Element.getChild("f3416") != null) || (m_Element.getChild("f3417") != null)
					|| (m_Element.getChild("f3418") != null) || (m_Element.getChild("s0055f3419") != null))
			{
				if (m_Element.getChild("f8225") == null)
				{
					m_MeldungPool.addMeldung("BAS-K078");
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK078)");
		}
	}

	/**
	 *  Prüfung KBV-K080 
	 */
	public final void pruefeRegelK080() throws Exception
	{
		try
		{
			// 7368 and 8158 together raise BAS-K080.
			if ((m_Element.getChild("f7368") != null) && (m_Element.getChild("f8158") != null))
			{
				m_MeldungPool.addMeldung("BAS-K080");

			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK080)");
		}
	}

	/**
	 *	Prüfung KBV-K081
	 */
	public final void pruefeRegelK081() throws Exception
	{
		try
		{
			// At least one of 7368 and 8225 must be present.
			if ((m_Element.getChild("f7368") == null) && (m_Element.getChild("f8225") == null))
			{
				m_MeldungPool.addMeldung("BAS-K081");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK081)");
		}
	}

	/**
	 *  Prüfung KBV-K082 Feld 8126 zusätzliche Info
	 */
	public final void pruefeRegelK082() throws Exception
	{
		try
		{
			// Applies when b8418equals11alle is set or a 7368 exists under one of the three s0035
			// paths. The f8126GefundenIn0037 flag must then have been set by other code.
			if (b8418equals11alle || (m_Element.findChild("s0035/s0062/f7368") != null)
					|| (m_Element.findChild("s0035/s0063/f7368") != null) || (m_Element.findChild("s0035/s0073/f7368") != null))
			{
				if (!f8126GefundenIn0037)
				{
					m_MeldungPool.addMeldung("BAS-K082");
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK082)");
		}
	}

	/**
	 * Prüfung KBV-K083
	 *
	 */
	public final void pruefeRegelK083() throws Exception
	{
		try
		{
			if (s7266 != null)
			{
				// The regex must match the whole value, so only exactly "1" or "2" qualifies, not
				// "12".
				if (s7266.matches("1|2")) // Dringender Behandlungsfal liegt vor
				{
					// Befundinhalt Ort, Datum 8145 muss vorhanden sein und 8153 muss fehlen
					if ((m_Element.getChild("f8145") == null) || (m_Element.getChild("f8153") != null))
					{
						m_MeldungPool.addMeldung("KBV-K083");
					}
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK083)");
		}
	}

	/**
	 * Prüfung KBV-K085
	 *
	 */
	public final void pruefeRegelK085() throws Exception
	{
		try
		{

			if (m_Element.getChild("f8111") != null)
			{
				m_MeldungPool.addMeldung("BAS-K085");
			}

		}
		catch (Exception ex)
		{

			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK085)");
		}
	}

	/**
	 * K090 Prüfen Kostenträgerkennzeichen 3105 und K091 Prüfen Kostenträgerkennzeichen 3119
	 */
	public final void pruefeRegelK090K091() throws Exception
	{
		try {

			// getDate returns null for an unusable Scheindatum, and then no check runs.
			Date datum = getDate(s4109); // Scheindatum

			if ((datum == null) || datum.before(DATE_01_01_2015)) {
				return;
			}

			// At least five characters are needed for substring(2, 5). For example, "12850..."
			// yields "850", which is above 799 and takes the K090 branch.
			if (sVKNR.length() > 4) {
				Integer nValue = getInt(sVKNR.substring(2, 5), null); // wennd ies nötig sein sollte, dann hier den Rückgabewert ändern
				Boolean f3105exists = m_Element.findChild("s0045/f3105") != null;
				Boolean f3119exists = !"".equals(s3119);

				if (nValue.intValue() > 799) // regionale Krankenversicherungen
				{
					// For values above 799, exactly one of 3105 and 3119 must be given, and
					// s0001/s0002/f4110 must exist.
					if (((!f3105exists && !f3119exists) || (f3105exists && f3119exists))
							|| (m_Element.findChild("s0001/s0002/f4110") == null)) {
						addMeldung("KBV-K090");
					}
				}
					else if (nValue.intValue() != -1)
					{
						if ((!f3119exists) || (m_Element.findChild("s0001/s0002/f4133") == null))
						{
							addMeldung("KBV-K091");
						}
					}
			}
		}
		catch (Exception ex)
		{
				catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK090K091)");
		}
	}

	/**
	 * K092 Prüfung der KBV-K092
	 *
	 */
	public final void pruefeRegelK092() throws Exception
	{
		try
		{
			// The full nested path down to 8147 must exist, or K092 is raised.
			if (m_Element.findChild("s0036/s0043/s0043f1250/s0043f1252/f8147") == null)
			{
				addMeldung("KBV-K092");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK092)");
		}

	}

	/**
	 * K094 Prüfung der Empfangenen Leistung
	 *
	 */
	public final void pruefeRegelK094() throws Exception
	{

		try
		{
			// The check runs only if some collected Scheintyp is exactly 1, 2, 3, 8, 9 or 10.
			String s7303Mit1 = s7303Liste.stream().filter(value -> value.matches("1|2|3|8|9|10"))
					.findAny()
					.orElse(null);
			if (s7303Mit1 != null) {
				int i = 0;
				for (S0047Obj s0047 : s0047ListForK094) {
					i++;
					// Objects with 7420 set to "12" need non-empty 3103, 3110 and 8228. For
					// example, if the second object has an empty 3110, BAS-K094 is raised with
					// "2".
					if ("12".equals(s0047.getF7420())) {
						if ("".equals(s0047.getF3103()) 
								||"".equals(s0047.getF3110()) 
								||"".equals(s0047.getF8228())){
							m_MeldungPool.addMeldung("BAS-K094",String.valueOf(i));
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK094)");
		}
	}

	/**
	 * F003 Geburtsdatum (3103) prüfen
	 */
	public final void pruefeRegelF003() throws Exception {
		try {
			String geburtsdatumFK3103 = m_Element.getChildValue("f3103");

			if (!geburtsdatumFK3103.isEmpty()) {
				// The year must start with 1 or 2 followed by 0 or 9. The lookahead rejects month
				// "00" with a day from "01" to "31", so "19850012" fails. An eight-zero value is
				// accepted by the second alternative.
				Pattern gebPattern = Pattern.compile("[1-2][09][0-9][0-9](?!(?:00(3[0-1]|2[0-9]|1[0-9]|0[1-9]))$)[0-1][0-9][0-3][0-9]|[0]{8}");
				Matcher gebMatcher = gebPattern.matcher(geburtsdatumFK3103);

				if (!gebMatcher.matches()) {
					m_MeldungPool.addMeldung("BAS-F003", geburtsdatumFK3103);
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelF003)");
		}
	}

	/**
	 * K095 Feld 7368 oder 8225 muss vorhanden sein
	 */
	public final void pruefeRegelK095() throws Exception {
		try {
			if ((m_Element.getChild("f7368") == null) && (m_Element.getChild("f8225") == null)) {
				m_MeldungPool.addMeldung("BAS-K095");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK095)");
		}
	}

	/**
	 * K096 Feld 8418 bei 8401 = 2 prüfen
	 */
	public final void pruefeRegelK096(String s8418) throws Exception {
		try {
			// The regex matches exactly "2". With that value, 8418 values "02", "05" and "10" are
			// reported.
			if (s8401.matches("2")) {
				switch (s8418) {
					case "02":
					case "05":
					case "10":
						m_MeldungPool.addMeldung("BAS-K096");
						break;
					default:
						break;
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK096)");
		}
	}

	/**
	 * K097 Feld 8102 abhängig vom Scheintyp (7303)
	 */
	public final void pruefeRegelK097(String s8102) throws Exception {
		try {
			// Reads f7303 into the shared sValue_. The parameter s8102 hides the static field and
			// must be non-null, as must the 7303 value used by the switch.
			sValue_ = m_Element.getChildValue("f7303");
			switch (sValue_) {
				case "1":
				case "2":
				case "8":
				case "9":
				case "10":
				case "13":
				case "15":
					if (s8102.isEmpty()) {
						addMeldung("KBV-K097");
					}
					break;
				default:
					break;
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK097)");
		}
	}

	/**
	 * K099 Bei Grenzwertindikator in 8422 muss 8126 vorhanden sein
	 */
	public final void pruefeRegelK099() throws Exception {
		try {
			sValue_ = m_Element.getChildValue("f8422");

			if ((sValue_ != null) && (m_Element.getChild("f8126") == null)) {
				// Only the four listed indicator values require 8126. Other values and an absent
				// 8422 pass.
				if ("!L".equals(sValue_) || "!-".equals(sValue_) || "!H".equals(sValue_) || "!+".equals(sValue_)) {
					addMeldung("BAS-K099");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK099)");
		}
	}

	/**
	 * K100a Prüfung nach Objektattribut 8242
	 */
	public final void pruefeRegelK100a() throws Exception {
		try {
			// After attribute 8242, s0068/f6329 must exist and s0068/f3564 must not. The attribute
			// is cleared either way.
			if ("8242".equals(k100aLetztesObjektAttr)) {
				if ((m_Element.findChild("s0068/f6329") == null) || (m_Element.findChild("s0068/f3564") != null)) {
					addMeldung("BAS-K100a");
				}
			}
			k100aLetztesObjektAttr = "";
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK100a)");
		}
	}

	/**
	 * K100b Prüfung nach Objektattribut 8167, 8217, 8236, 8237 oder 8238
	 */
	public final void pruefeRegelK100b() throws Exception {
		try {
			if ("8167".equals(k100bLetztesObjektAttr) || "8217".equals(k100bLetztesObjektAttr)
					|| "8236".equals(k100bLetztesObjektAttr) || "8237".equals(k100bLetztesObjektAttr)
					|| "8238".equals(k100bLetztesObjektAttr)) {
				// This is the reverse of K100a: after these attributes, f3564 is required and
				// f6329 is forbidden.
				if ((m_Element.getChild("f6329") != null) || (m_Element.getChild("f3564") == null)) {
					addMeldung("BAS-K100b");
				}
			}
			k100bLetztesObjektAttr = "";
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK100b)");
		}
	}

	/**
	 * K101 Genau eines der Felder 8147 und 8143 muss vorhanden sein
	 */
	public final void pruefeRegelK101() throws Exception {
		try {
			// Exactly one of 8147 and 8143 must be present, checked as XOR.
			if (((m_Element.getChild("f8147") != null) && (m_Element.getChild("f8143") != null))
					|| ((m_Element.getChild("f8147") == null) && (m_Element.getChild("f8143") == null))) {
				addMeldung("BAS-K101");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK101)");
		}
	}

	/**
	 * K104 Feld 8147 nur bei 7420 = 12
	 */
	public final void pruefeRegelK104() throws Exception {
		try {
			sValue_ = m_Element.findChildValue("s0047/f7420");

			if (m_Element.getChild("f8147") != null) {
				// 8147 is allowed only when the value at s0047/f7420 is exactly "12". A missing
				// value counts as a mismatch.
				if ((sValue_ == null) || !"12".equals(sValue_)) {
					addMeldung("BAS-K104");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK104)");
		}
	}

	/**
	 * K106 Befundträger 0060 braucht 8410 oder 7260
	 */
	public final void pruefeRegelK106() throws XPMException {
		try {
			if ((m_Element.getChild("s0060f8410") == null) && (m_Element.getChild("s0060f7260") == null)) {
				m_MeldungPool.addMeldung("BAS-K106");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK106)");
		}
	}

	/**
	 * K107 Bei Status 01, 02 oder 07 in 7321 muss 8114 vorhanden sein
	 */
	public final void pruefeRegelK107() throws XPMException {
		try {
			String s7321 = m_Element.getChildValue("f7321");

			// The status is matched as a string, so unlike K046 only the padded forms "01", "02"
			// and "07" require 8114.
			if ((s7321 != null) && s7321.matches("01|02|07")) {
				if (m_Element.getChild("f8114") == null) {
					m_MeldungPool.addMeldung("BAS-K107");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK107)");
		}
	}

	/**
	 * K134a Prüfung der KBV-K134a
	 *
	 */
	public final void pruefeRegelK134() throws XPMException {
		try
		{
			Element e7414 = m_Element.findChild("s0062f7414/f7414");
			m_Element.findChild("s0062f3316/f3316");
			// Without 7414, any of 7405 to 7412 raises BAS-K134a. With 7414 other than "0", all
			// eight fields must be present, or BAS-K134 is raised.
			if (e7414 == null && (m_Element.getChild("f7405") != null
					|| m_Element.getChild("f7406") != null
					|| m_Element.getChild("f7407") != null
					|| m_Element.getChild("f7408") != null
					|| m_Element.getChild("f7409") != null
					|| m_Element.getChild("f7410") != null
					|| m_Element.getChild("f7411") != null
					|| m_Element.getChild("f7412") != null))
			{
				m_MeldungPool.addMeldung("BAS-K134a");
			}
			else if (e7414 != null && !e7414.getValue().equals("0") && (m_Element.getChild("f7405") == null
					|| m_Element.getChild("f7406") == null
					|| m_Element.getChild("f7407") == null
					|| m_Element.getChild("f7408") == null
					|| m_Element.getChild("f7409") == null
					|| m_Element.getChild("f7410") == null
					|| m_Element.getChild("f7411") == null
					|| m_Element.getChild("f7412") == null))
			{
				m_MeldungPool.addMeldung("BAS-K134");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK108)");
		}
	}
	/**
	 * K114 Prüfung der KBV-K114
	 */
	public final void pruefeRegelK114(String s7303, String param8313) throws Exception
{
		try
	{
		if (s7303 !=null) {

			// Scheintyp "99" requires a non-empty 8313. A null s7303 skips the check.
			if ("99".equals(s7303))
			{
				if(param8313 == null || "".equals(param8313)) {
					m_MeldungPool.addMeldung("BAS-K114");
				}
			}
		}
	}
	catch (Exception ex)
	{
		catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK114)");
	}

}
	// **********************************************************************************
	// Überschriebene Methoden
	// **********************************************************************************
	@Override
	public void elementStart() throws XPMException {
		// init runs outside the try, so an exception from it leaves elementStart. Only
		// infoPruefModus is passed to catchException.
		init();
		try {

			infoPruefModus();

		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// Doctor and practice numbers are registered as parameters of the error list before
			// the end checks report.
			FehlerListe.addParameter("ARZT_NR", s0201);
			FehlerListe.addParameter("PRAXIS", s0203);
			pruefeRegelK016();
			pruefeRegelK020();
			// K112: an s8205 without s8205/s0017/s0017f8310 is reported only when a non-empty
			// s8310Auftrag was stored earlier.
			if(m_Element.getChild("s8205")!=null
					&& m_Element.findChild("s8205/s0017/s0017f8310")==null
					&& s8310Auftrag != null && ! "".equals(s8310Auftrag)) {
				m_MeldungPool.addMeldung("BAS-K112");
			}
			// f7303ForK113Found is set elsewhere and then requires an s8215 child.
			if(f7303ForK113Found  && m_Element.getChild("s8215") == null) {
				m_MeldungPool.addMeldung("BAS-K113");			
			}
			pruefeRegelK118();
			// Zu jedem Datenpaket-Header gehört sein Abschluss (8220/8221, 8230/8231)
			if ((m_Element.getChild("s8220") == null) != (m_Element.getChild("s8221") == null)) {
				m_MeldungPool.addMeldung("BAS-FSA", "8220", "8221");
			}
			if ((m_Element.getChild("s8230") == null) != (m_Element.getChild("s8231") == null)) {
				m_MeldungPool.addMeldung("BAS-FSA", "8230", "8231");
			}
		} catch (Exception ex) {
			catchException(ex, "XdtdataHandler", "Prüfung");
		}
	}

	private void pruefeRegelK118() throws XPMException {
		try {
			// Reports only when an 8512 value came from the request and some other code marked a
			// result without it.
			if(fk8512ausAuftrag != null && fk8512fehltInIrgendEinemBefund) {
				m_MeldungPool.addMeldung("BAS-K118");			
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK118)");
		}		
	}

	public void pruefeRegelK119() throws XPMException {
		try
		{
			// At least one of the two s0063 fields (7260 or 8410) must be present.
			if ( m_Element.getChild("s0063f7260") == null
					&& m_Element.getChild("s0063f8410") == null)
			{
				m_MeldungPool.addMeldung("BAS-K119");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK119)");
		}
	}

	public void pruefeRegelK120() throws XPMException {
		try
		{
			// At least one of the two s0073 fields (7260 or 8410) must be present.
			if (m_Element.getChild("s0073f7260") == null
					&& m_Element.getChild("s0073f8410") == null)
			{
				m_MeldungPool.addMeldung("BAS-K120");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK120)");
		}
	}


	/**
	 * K121 Felder 7368 und 8158 nicht gemeinsam zulässig
	 */
	public final void pruefeRegelK121() throws Exception
	{
		try
		{
			// Fields 7368 and 8158 must not occur together.
			if ((m_Element.getChild("f7368") != null) && (m_Element.getChild("f8158") != null))
			{
				m_MeldungPool.addMeldung("BAS-K121");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK121)");
		}
	}

	/**
	 * Prüft, dass bei 3316 ungleich 1 das Feld 3317 nicht übertragen wird
	 *
	 */
	public final void pruefeRegelK122() throws Exception
	{
		try
		{
			String f3316 = m_Element.findChildValue("s0062f3316/f3316");
			Element f3317 = m_Element.findChild("s0062f3316/f3317");

			// Any 3316 value other than "1", including a missing one, forbids 3317 under the same
			// s0062f3316 group.
			if (!"1".equals(f3316))
			{
				if (f3317 != null )
				{
					m_MeldungPool.addMeldung("BAS-K122");

				}
			}
		}
		catch (Exception ex)
		{

			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK122)");
		}
	}

	/**
	 * Prüft, dass das Feld 3316 nur bei 3314 = 1 angegeben wird
	 *
	 */
	public final void pruefeRegelK128() throws Exception
	{
		try
		{
			String f3314 = m_Element.getChildValue("f3314");
			Element f3316 = m_Element.getChild("f3316");

			// 3316 is allowed only when 3314 is exactly "1". A missing 3314 also forbids it.
			if (!"1".equals(f3314))
			{
				if (f3316 != null)
				{
					m_MeldungPool.addMeldung("BAS-K128");
				}
			}
		}
		catch (Exception ex)
		{

			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK128)");
		}
	}

	/**
	 * K123: Bei 3320 muss 7415, 7417, 3318 oder 3319 vorhanden sein, 3320 und 3321 nicht gemeinsam.
	 * K124: Bei 3321 muss 7415, 7417, 3318 oder 3319 vorhanden sein.
	 *
	 */
	public final void pruefeRegelK123_k124() throws Exception
	{
		try
		{
			Element f3320 = m_Element.getChild("f3320");
			Element f7415 = m_Element.findChild("s0062f7415");
			Element f7417 = m_Element.getChild("f7417");
			Element f3318 = m_Element.getChild("f3318");
			Element f3319 = m_Element.getChild("f3319");
			Element f3321 = m_Element.getChild("f3321");

			// K123 fires for a 3320 with none of 7415, 7417, 3318 or 3319, or for 3320 and 3321
			// together. K124 applies the same requirement to 3321, so one call can raise both
			// messages.
			if (((f3320 != null) && (f7415 == null) && (f7417 == null)
					&& (f3318 == null) && (f3319 == null)) || ((f3321 != null) && (f3320 != null)))
			{
				m_MeldungPool.addMeldung("BAS-K123");
			}
			if ((f3321 != null) && (f7415 == null) && (f7417 == null)
					&& (f3318 == null) && (f3319 == null))
			{
				m_MeldungPool.addMeldung("BAS-K124");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK123_k124)");
		}
	}

	/**
	 * K125: Bei 8158 muss 3316 (ungleich 3) oder 7414 (ungleich 0) vorliegen.
	 * K126: Bei 7414 ungleich 0 muss 8225 vorhanden sein.
	 *
	 */
	public final void pruefeRegelK125_K126_K127() throws Exception
	{

		try
		{
			Element f8158 = m_Element.getChild("f8158");
			boolean f3316exists = m_Element.findChild("s0062f3316/f3316") != null;
			String f3316 = m_Element.findChildValue("s0062f3316/f3316");
			Element f8225 = m_Element.getChild("f8225");
			boolean f7414exists = m_Element.findChild("s0062f7414/f7414") != null;
			String f7414 = m_Element.findChildValue("s0062f7414/f7414");
			// A 7414 counts only when it exists and is not "0", and a 3316 only when it exists and
			// is not "3". K125 needs one of them whenever 8158 is present.
			boolean f7414ok = f7414exists && !"0".equals(f7414);
			boolean f3316ok = f3316exists && !"3".equals(f3316);

			if (f8158 != null)
			{

				if (!f3316ok && !f7414ok)
				{
					m_MeldungPool.addMeldung("BAS-K125");
				}
			}

			if (f8225 == null)
			{

				// Without 8225, a valid 7414 raises K126.
				if (f7414ok)
				{
					m_MeldungPool.addMeldung("BAS-K126");
				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK125_K126_K127)");

		}
	}

	/**
	 * 8618 und 8619 gemeinsam unzulässig.
	 */
	public final void pruefeRegelK130() throws Exception
	{

		try
		{
			// Fields 8618 and 8619 must not occur together.
			if ((m_Element.getChild("f8618") != null) && (m_Element.getChild("f8619") != null))
			{
				addMeldung("BAS-K130");
			}

		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK130)");
		}
	}

	/**
	 * Prüfung KBV-K131 Wenn Satz <Befundträger m-Bereich> übertragen 2, Feld 4111
	 * muss vorhanden sein. oder <Befundträger s-Bereich> übertragen 2, Feld 8617
	 * muss vorhanden sein.
	 **/
	public final void pruefeRegelK131(String objektNr) throws Exception
	{

		try
		{
			// objektNr is used as a path prefix. For example, "s0060" yields "s0060f8626/f8626".
			// Fields 8618 to 8620 are looked up without the prefix.
			String f8626 = m_Element.findChildValue(objektNr + "f8626/f8626");
			Element f8627 = m_Element.findChild(objektNr + "f8626/f8627");
			Element f8617 = m_Element.findChild(objektNr + "f8626/f8617");
			Element f8618 = m_Element.findChild("f8618");
			Element f8619 = m_Element.findChild("f8619");
			Element f8620 = m_Element.findChild("f8620");
			Element f4111 = m_Element.findChild(objektNr + "f8626/f4111");

			// A value of "2" needs 8627 or 4111. "1" or "3" forbids both. "3" also forbids 8617,
			// 8618, 8619 and 8620.
			if (("2".equals(f8626)) && !((f8627!=null||f4111!=null))) {
				addMeldung("BAS-K131");
			}
			
			if (("1".equals(f8626) || "3".equals(f8626)) && (f8627!=null||f4111!=null)) {
				addMeldung("BAS-K131-B");
			}
			
			if (("3".equals(f8626)) && (f8617!=null || f8618!=null || f8619!=null || f8620!=null)) {
				addMeldung("BAS-K131-C");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK131)");
		}
	}


	/**
	 *  Prüfung KBV-K132 Wenn Satz <Befundträger m- Bereich> übertragen 1, muss Satz <Befundträger s-Bereich> oder 8631 vorhanden sein.
	 **/
	public final void pruefeRegelK132(String objektNr) throws Exception
	{

		try
		{
			String f8626 = m_Element.findChildValue(objektNr + "f8626/f8626");
			Element f8617 = m_Element.findChild(objektNr + "f8626/f8617");
			Element f8631 = m_Element.getChild("f8631");
			// A value of "1" needs 8617 in the same group or 8631 on the element.
			if (("1".equals(f8626)) && (f8617 == null) && (f8631 == null))
			{
				addMeldung("BAS-K132");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK132)");
		}
	}


	/**
	 *  Prüfung KBV-K135 8632 nicht in Datei
	 ***/
	public final void pruefeRegelK135() throws Exception
	{
		try
		{
			// Any occurrence of field 8632 is reported.
			Element f8632 = m_Element.getChild("f8632");

			if (f8632 != null)
			{
				addMeldung("BAS-K135");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "XdtdataHandler", "Prüfung (pruefeRegelK135)");
		}
	}


	@Override
	public void init() throws XPMException
	{
		// Resets every shared static value to its start state for a new element. Collections are
		// replaced by new instances, while initSatz only clears them.
		nSchein = 0;
		sKTAB = "";
		s4109 = "";
		sMFR = "";
		sName = "";
		sSU = "";
		nSU = -1;
		nSUCounter = 0;
		sVKNR = "";
		sVorname = "";
		s0105 = "";
		s0201 = "";
		s0203 = "";
		s0222 = "";
		// These fields start as null, so checks that switch on them or call string methods depend
		// on initSatz having run for the record.
		s4131 = null;
		s4217 = null;
		s4241 = null;
		s4248 = null;
		s4225 = null;
		s5001 = "";
		global_s7303 = null;
		s7310 = null;
		s7266 = null;
		s3119 = null;
		s8310Auftrag = null;
		s8401 = "";
		k100bLetztesObjektAttr = "";
		k100aLetztesObjektAttr = "";
		s0201s82308215 = "";
		s0212s82308215 = "";
		set8424 = new HashSet<String>();
		set7303 = new HashSet<String>();
		s8230s0022 = "";
		setSU = new HashSet<String>();
		suAufAnlassBehandlung = new HashMap<>();
		b8418equals11alle = false;
		b8418FuerK076 = false;
		// Both presence flags start as true, which keeps K016 quiet and leaves K041 active until
		// other code clears the flags.
		s0022f8241vorhanden = true;
		s0022f8240vorhanden = true;
		f8126GefundenIn0037 = false;
		b0212Empty = false;
		b0223Empty = false;
		b0201Empty = false;
		b8418equals03oder06inFeld0060 = false;
		set7303s8215 = new HashSet<String>();
		s8102 = "";
		fk8512ausAuftrag = null;
		fk8512fehltInIrgendEinemBefund = false;
		f7303ForK113Found = false;
	}
}
