/*
 * Validates the records of a billing data file and collects per-record statistics, case lists and
 * a PDT protocol for an abstract handler that concrete handlers extend. All state lives in static
 * fields, so every instance shares it. elementStart opens a run: it writes the PDT header, creates
 * the sort list and reads configuration switches. For each record, initSatz clears the per-record
 * fields and setValues or setValuesHdrg fills them from m_Element; the pruefeRegel… checks then
 * read those fields and add keyed messages to m_MeldungPool. pruefeQuartal sets m_bVorQuartal,
 * which the statistics and list methods read afterwards. Most methods route any exception to
 * catchException with a location label instead of rethrowing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.converter.ISO8859_15Encoder;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.pruefung.Element;
import de.pridatix.xpm.core.stamm.ICD.SatzICD;
import de.pridatix.xpm.core.stamm.ICD.StammDaten;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.stamm.KV.Feld9460;
import de.pridatix.xpm.core.stamm.KV.Satzkvx4;
import de.pridatix.xpm.core.stamm.KV.Satzkvx5;
import de.pridatix.xpm.core.stamm.KV.Satzkvx6;
import de.pridatix.xpm.core.stamm.KV.Satzkvx7;
import de.pridatix.xpm.core.util.FileMap;
import de.pridatix.xpm.core.util.MultiMap;
import de.pridatix.xpm.core.util.Quartal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractScon0Handler extends AbstractXdtdataHandler {

	protected static final String cZ017 = "Z01.7";
	/**
	 * Element name that pruefe5000erKennung expects to have been seen before any other 5000-series
	 * field.
	 */
	protected static final String cF5001 = "f5001";

	/**
	 * Two-digit prefixes that pruefeRegel017 accepts as the start of a five-digit m_sVKNR.
	 */
	protected static final int[] m_aKV = { 1, 2, 3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 24, 25,
			27, 28, 31, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60,
			61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 78, 79, 80, 81, 83, 85, 86, 87, 88, 89, 90, 91, 93,
			94, 95, 96, 98, 99, };

	/**
	 * Prefix list used by pruefeRegel162; it equals m_aKV without 74, 89, 90 and 91.
	 */
	protected static final int[] m_aUKV_OKV = { 1, 2, 3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 24,
			25, 27, 28, 31, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59,
			60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 78, 79, 80, 81, 83, 85, 86, 87, 88, 93, 94, 95, 96,
			98, 99, };

	/**
	 * The quarter constants are compared with m_ScheinQuartal to choose between rule variants, for
	 * example which ICD master pruefeICD uses or which code format the DMP check expects.
	 */
	protected static final Quartal cQUARTAL_12026 = new Quartal("12026");
	protected static final Quartal cQUARTAL_12025 = new Quartal("12025");
	protected static final Quartal cQUARTAL_12012 = new Quartal("12012");

	protected static final Quartal cQUARTAL_32014 = new Quartal("32014");
	protected static final Quartal cQUARTAL_22016 = new Quartal("22016");
	protected static final Quartal cQUARTAL_22017 = new Quartal("22017");
	protected static final Quartal cQUARTAL_32017 = new Quartal("32017");
	protected static final Quartal cQUARTAL_42017 = new Quartal("42017");
	protected static final Quartal cQUARTAL_12018 = new Quartal("12018");
	protected static final Quartal cQUARTAL_12019 = new Quartal("12019");
	protected static final Quartal cQUARTAL_12020 = new Quartal("12020");
	protected static final Quartal cQUARTAL_32020 = new Quartal("32020");

	/**
	 * Accepts only "alle", "hdrg" or "adt", set by elementStart from the "datenpakete" setting;
	 * hdrgSatzprüfung branches on it.
	 */
	protected static String schalterDatenpakete = "alle";
	/**
	 * True when the "icd_zusatz_pruefung" setting equals "ja" in any case; it enables the 'k'-type
	 * ICD checks and rule 490.
	 */
	protected static boolean m_bICDZusatzPruefung = false;
	protected static boolean m_bDokuAbgabe = false;
	protected static boolean m_bKlammern = false;
	/**
	 * Cleared by initSatz and set by pruefeICD once a primary code is found or the ICD master is
	 * invalid; pruefePrimaerICD reports R729 while it is still false.
	 */
	protected static boolean m_bPrimaerICD = false;
	protected static boolean m_bUeScheinAbgabe = false;
	protected static boolean m_bUeScheinPlusAbgabe = false;

	protected static Date m_dateGeburt = null;
	protected static Date m_dateLeistung = null;

	protected static int m_nFaelleGesamt = 0;
	protected static int m_nFaelle = 0;
	/**
	 * Entry last touched by addGNRStatistik, so callers can keep updating the same GNR/LANR
	 * counter.
	 */
	protected static GNRInfo m_gnrInfo = null; // Scheinstatistik

	/**
	 * Amount added to GNR counters instead of 1; within this class only setGNRMultiplikator writes
	 * it, so it keeps its last value between calls.
	 */
	protected static int m_nGNrMultiplikator = 1;
	/**
	 * Next bracket id that addListenFall hands out; ids start at 1 so that 0 can mean "not
	 * bracketed".
	 */
	protected static int m_nKlammerSchein = 1;

	protected static int m_nScheineGesamt = 0;
	protected static int m_nScheine = 0;

	/**
	 * Current record type; addGNRStatistik chooses its counter by it and addListenFall brackets
	 * only types 1 to 4.
	 */
	protected static int m_nSatzart = 0;

	protected static HashSet<String> m_setBSNr = new HashSet<String>();
	protected static String m_currentBSNr = new String();
	protected static HashSet<String> m_setIK = new HashSet<String>();
	protected static String m_currentIK = new String();
	protected static String m_current0225 = new String();
	protected static HashMap<String, String> m_BSN_KNV = new HashMap<String, String>();

	protected static HashMap<String, String> m_BSN_ePA0225 = new HashMap<String, String>();
	protected static HashMap<String, String> m_BSN_ePA0226 = new HashMap<String, String>();

	protected static HashSet<String> m_setLANr = new HashSet<String>();
	protected static HashSet<String> m_setASVTeamNr = new HashSet<String>();
	protected static HashSet<String> m_setPseudoLANR = new HashSet<String>();

	/**
	 * Sort list created by elementStart; addListenFall and clearListen need it to exist.
	 */
	protected static FileMap m_mapSortierListe = null;
	/**
	 * Bracket key from getKlammerId mapped to the sort-list position of the first Schein that
	 * produced it.
	 */
	protected static HashMap<String, Long> m_mapScheine = new HashMap<String, Long>();
	/**
	 * Bracketed Scheine grouped by their bracket id as text.
	 */
	protected static MultiMap m_mapKlammerScheine = new MultiMap();
	protected static Satzkvx4 m_kvx4 = null;
	protected static Satzkvx5 m_kvx5 = null;
	protected static Satzkvx6 m_kvx6 = null;
	protected static Satzkvx7 m_kvx7 = null;
	protected static SatzKTS m_KT = null;

	/**
	 * LANR mapped to GNR mapped to its counters; the tree maps keep both levels sorted.
	 */
	protected static final TreeMap<String, TreeMap<String, GNRInfo>> m_mapLANR = new TreeMap<String, TreeMap<String, GNRInfo>>();
	/**
	 * Case statistics keyed by KTAB followed by VKNR, one map for outpatient and one for inpatient
	 * cases.
	 */
	protected static final TreeMap<String, FallInfo> m_mapFallAmbulant = new TreeMap<String, FallInfo>();
	protected static final TreeMap<String, FallInfo> m_mapFallStationaer = new TreeMap<String, FallInfo>();
	/**
	 * One ScheinInfo reused for every record; addListenFall stores a copy of it only in the
	 * bracket map.
	 */
	protected static final ScheinInfo m_Schein = new ScheinInfo();

	protected static String m_sAbrA = new String();
	protected static String m_sAbrG = null;
	protected static String m_sGO = null;
	protected static int m_nGO = 0;

	protected static String m_sGeburt = null;
	protected static String m_sGeschlecht = null;
	protected static String m_sKTAB = null;
	protected static String m_sEinlesetag = new String();
	protected static String m_sKVBereich = new String();
	protected static String m_sMFR = new String();
	protected static Element m_eGK = null;
	protected static String m_sName = new String();
	protected static Quartal m_ScheinQuartal = new Quartal();
	protected static String m_sQuartal = new String();
	protected static String m_sSU = new String();
	protected static int m_nSU = 0;
	protected static int m_nSU27_4218 = 0;
	protected static int m_nSU27_4219 = 0;
	protected static int m_nUe_4218 = 0;
	protected static int m_nUe_4219 = 0;
	protected static String m_sVKNR = new String();
	protected static String m_sVorname = new String();
	protected static String m_s0105 = new String();
	protected static String m_s0201 = new String();
	protected static String kvNrFrom0201 = "";
	protected static String m_s0203 = null;
	protected static String m_s3000 = new String();
	protected static String m_s3003 = new String();
	protected static String m_s3006 = new String();
	protected static String m_s4110 = new String();
	protected static String m_s4113 = null;
	protected static String f3010 = "";
	protected static String f3012 = "";
	protected static HashSet<String> m_f4244 = new HashSet<String>();
	protected static boolean f4244duplicates = false;
	protected static Date date4115 = null;
	protected static Date m_date4133 = null;
	protected static String sGNr_ = null;

	protected static Map<String, String> ablaufdatumKonnektorZertifikat0227 = new HashMap<String, String>();

	protected static long m_n5012 = 0;
	protected static long m_n5012Value = 0;
	protected static long m_n5012Nachzuegler = 0;
	protected static long m_n5012ValueNachzuegler = 0;
	protected static long m_n5012SummiertMitMultiplikator = 0;
	protected static long m_n5012NachzueglerSummiertMitMultiplikator = 0;

	protected static Quartal m_AbrQuartal = new Quartal();
	/**
	 * True when the billing quarter lies after the Schein quarter; set by pruefeQuartal.
	 */
	protected static boolean m_bVorQuartal = false;
	protected static String m_s4242 = null;

	/**
	 * Messages held back by init(Meldung) while m_bWritePDT is false, until writePDTMeldungen
	 * writes and clears them.
	 */
	protected static final ArrayList<Meldung> m_aPDTMeldungen = new ArrayList<Meldung>();
	protected static boolean m_bWritePDT = false;

	/**
	 * Names of 5000-series fields already seen; the result of add is used to detect repeats.
	 */
	protected static final HashSet<String> m_a5000er = new HashSet<String>();

	protected static Date f5000oldestValue = null;
	protected static String m_s5099 = null;

	protected static int m_nFK4242Count = 0;
	protected static int m_nFK4242Bad = 0;
	protected static boolean bRVSA_ = false;
	protected static final MultiMap mapRVZ_ = new MultiMap();
	protected static final HashMap<String, String> mapAnalytID_ = new HashMap<String, String>();
	/**
	 * Pattern used by getDate.
	 */
	protected static final SimpleDateFormat m_DateFormatNew = new SimpleDateFormat("yyyyMMdd", Locale.GERMAN);

	protected static String m_sTmp = null;

	protected static boolean leistungsDatumPruefung = true;
	protected static String m_sQuartalKonfig = null;
	protected static int vsdmPruefNwFK3010Counter = 0;
	protected static int vsdmPruefNwFK3010CounterProSatzart = 0;
	protected static String f9103 = "";
	protected static int m_nZaehler0201 = 0; // prüft anzahl der 0201 Sätze
	protected static int m_nZaehler0213 = 0; // prüft anzahl der 0213 Sätze
	protected static String f5005 = "";
	protected static String m_s5028 = null;

	public AbstractScon0Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	/**
	 * Counts the current record in the outpatient case statistics.
	 */
	public final void addFallAmbulant() throws Exception {
		try {
			addFallStatistik(m_mapFallAmbulant);
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (addFallAmbulant)");
		}
	}

	/**
	 * Counts the current record in the inpatient case statistics.
	 */
	public final void addFallStationaer() throws Exception {
		try {
			addFallStatistik(m_mapFallStationaer);
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (addFallStationaer)");
		}
	}

	public final void addFallStatistik(TreeMap<String, FallInfo> faelle) throws Exception {
		try {
			// The key concatenates KTAB and VKNR, so KTAB "00" with VKNR "12345" gives "0012345";
			// the same pair always hits the same FallInfo.
			String sKey = m_sBuffer.replace(m_sKTAB).append(m_sVKNR).toString();
			FallInfo fall = (FallInfo) faelle.get(sKey);
			if (fall == null) {
				fall = new FallInfo();
				fall.m_sVKNR = m_sVKNR;
				fall.m_sKTAB = m_sKTAB;
				faelle.put(sKey, fall);
			} // if
			// Only the first character of the MFR value counts: '1', '3' and '5' each raise their
			// own counter, and any other value leaves the counters unchanged.
			if (m_sMFR != null && m_sMFR.length() > 0) {
				switch (m_sMFR.charAt(0)) {
				case '1':
					fall.m_nMStatus++;
					break;
				case '3':
					fall.m_nFStatus++;
					break;
				case '5':
					fall.m_nRStatus++;
					break;
				}
			}
			// Depends on pruefeQuartal having run for this record first.
			if (m_bVorQuartal) {
				fall.m_nVorQuartal++;
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (addFallStatistik)");
		}
	}

	/**
	 * Reads the multiplier from the current element's value.
	 */
	public final void setGNRMultiplikator() throws Exception {
		try {
			try {
				// A value that is not a number leaves the previous multiplier in place; "3" sets
				// 3.
				m_nGNrMultiplikator = Integer.parseInt(m_Element.getValue());
			} catch (NumberFormatException ignore) {
			} // try
			// Zero or negative values are raised to 1, so "0" and "-2" both give 1.
			if (m_nGNrMultiplikator < 1)
				m_nGNrMultiplikator = 1;

		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (setGNRMultiplikator)");
		}
	}

	/**
	 * Lazily creates the per-LANR map and the GNR entry, then adds m_nGNrMultiplikator to the
	 * counter chosen by record type.
	 */
	public final void addGNRStatistik(String sLANR, String sGNR) throws Exception {
		try {
			TreeMap<String, GNRInfo> map = m_mapLANR.get(sLANR);
			if (map == null) {
				map = new TreeMap<String, GNRInfo>();
				m_mapLANR.put(sLANR, map);
			} // if

			m_gnrInfo = map.get(sGNR);
			if (m_gnrInfo == null) {
				m_gnrInfo = new GNRInfo();
				m_gnrInfo.m_sGNR = sGNR;
				m_gnrInfo.m_sLANR = sLANR;
				map.put(sGNR, m_gnrInfo);
			} // if

			// Types 1, 9 and 11 count as 0101; 2 and 12 as 0102; 3 and 13 as 0103; 4 as 0104.
			// Other types add to no type counter but can still raise the previous-quarter counter.
			// With type 12 and multiplier 3, m_nSatz0102 grows by 3.
			switch (m_nSatzart) {
			case 1:
			case 9:
			case 11:
				m_gnrInfo.m_nSatz0101 += m_nGNrMultiplikator;
				break;
			case 2:
			case 12:
				m_gnrInfo.m_nSatz0102 += m_nGNrMultiplikator;
				break;
			case 3:
			case 13:
				m_gnrInfo.m_nSatz0103 += m_nGNrMultiplikator;
				break;
			case 4:
				m_gnrInfo.m_nSatz0104 += m_nGNrMultiplikator;
				break;
			}
			if (m_bVorQuartal) {
				m_gnrInfo.m_nVorQuartal += m_nGNrMultiplikator;
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (addGNRStatistik)");
		}
	}

	/**
	 * Fills m_Schein from the per-record fields and files it either in the sort list or, when it
	 * belongs to a bracket or an HDRG9 record exists, in the bracket map; returns true when the
	 * Schein has no bracket id.
	 */
	public final boolean addListenFall() throws Exception {
		try {
			// The name part of the sort key is "Name Vorname" run through getSortName; m_sBuffer
			// is shared, so each string is turned into text right after it is built.
			m_Schein.m_sSortKey = m_kvx4.getSortKey(m_sKTAB, m_sAbrA, m_sGO, m_sAbrG, m_sVKNR, m_sMFR,
					getSortName(m_sBuffer.replace(m_sName).append(' ').append(m_sVorname).toString()), m_sQuartal,
					m_bVorQuartal, m_sSU, m_nScheine);
			m_Schein.m_sVKNR = m_sVKNR;
			m_Schein.m_sKTAB = m_sKTAB;
			m_Schein.m_sName = m_sBuffer.replace(m_sName).append(", ").append(m_sVorname).toString();

			// initSatz sets m_s3000 to null, so a record without a case number shows "unbekannt".
			if (m_s3000 == null) {
				m_Schein.m_sNr = "unbekannt";
			} else {
				m_Schein.m_sNr = m_s3000;
			} // if
			m_Schein.m_sGeburt = m_sGeburt;
			// An empty quarter is copied as is, a non-empty one is replaced by the text of the
			// parsed m_ScheinQuartal, and null leaves the field unchanged.
			if (m_sQuartal != null) {
				if (m_sQuartal.length() == 0) {
					m_Schein.m_sQuartal = m_sQuartal;
				} else {
					m_Schein.m_sQuartal = m_ScheinQuartal.toString();
				} // if
			} // if
			m_Schein.m_sMFR = getStatus(m_sMFR);
			m_Schein.m_nSatzart = m_nSatzart;
			m_Schein.m_nSU = m_nSU;

			if (m_sEinlesetag.isEmpty()) {
				m_Schein.m_sEinlesetag = m_sEinlesetag;
			} else {
				// The read-in day is parsed with Util.m_DateFormatEN8 and reformatted with
				// Util.m_DateFormat; a parse failure goes to the catch block and the method
				// returns false.
				String datetmp = Util.m_DateFormat.format(Util.m_DateFormatEN8.parse(m_sEinlesetag));
				m_Schein.m_sEinlesetag = datetmp;
			}

			String f4112 = m_Element.getChildValue("f4112");

			m_Schein.m_sAbrG = m_sAbrG;
			// Only record type 2 is marked as a referral Schein.
			m_Schein.m_bUeSchein = m_nSatzart == 2;
			

			// Types 15 to 17 never count as Schein submission and show "eEB vorh." when FK 4112 is
			// set; types 9, 11, 12 and 13 are also false. All others ask scheinAbgabe, which can
			// itself overwrite m_Schein.m_sEinlesetag.
			if (m_nSatzart == 15 || m_nSatzart == 16 || m_nSatzart == 17) {
				m_Schein.m_bScheinAbgabe = false;
				if (!f4112.isEmpty())
					m_Schein.m_sEinlesetag = "eEB vorh.";
			} else {
				m_Schein.m_bScheinAbgabe = m_nSatzart == 9 || m_nSatzart == 11
						|| m_nSatzart == 12 || m_nSatzart == 13  ? false : scheinAbgabe();
			}

			m_Schein.m_bDokuAbgabe = m_bDokuAbgabe;

			// Bracketing needs m_bKlammern and a record type from 1 to 4; Scheine with the same
			// key from getKlammerId belong together.
			if (m_nSatzart > 0 && m_nSatzart < 5 && m_bKlammern) {
				String sKlammerId = m_kvx6.getKlammerId(getSortName(m_sName), getSortName(m_sVorname), m_sGeburt,
						m_sVKNR, m_sKTAB, m_sQuartal, m_sAbrG, m_sMFR, m_sSU);
				Long klammerPos;

				if (sKlammerId != null) {
					// put returns the previously stored position, so the first Schein with a key
					// gets null and stays unbracketed, while a later one gets the first Schein's
					// position.
					klammerPos = m_mapScheine.put(sKlammerId, m_mapSortierListe.getPosition());
				} else {
					klammerPos = null;
				} // if

				if (klammerPos != null) {
					ScheinInfo klammerFall = (ScheinInfo) m_mapSortierListe.get(klammerPos);
					// When a pair is first found, the earlier Schein gets a fresh id and is
					// rewritten in the sort list and added to the bracket map. Example: A gets
					// null and is listed with id 0; B finds A's position, so A becomes id 1,
					// m_nKlammerSchein moves to 2, and B also gets id 1.
					if (klammerFall.m_nKlammerId == 0) {
						klammerFall.m_nKlammerId = m_nKlammerSchein++;
						m_mapSortierListe.replace(klammerFall.m_sSortKey, klammerFall);
						m_mapKlammerScheine.put(String.valueOf(klammerFall.m_nKlammerId), klammerFall);
					} // if
					// Puts back the first Schein's position, which the put above replaced, so the
					// key keeps pointing to the first Schein.
					m_mapScheine.put(sKlammerId, klammerPos);
					m_Schein.m_nKlammerId = klammerFall.m_nKlammerId;
				} else {
					m_Schein.m_nKlammerId = 0;
				} // if
			} else {
				m_Schein.m_nKlammerId = 0;
			} // if

			// Bracketed Scheine, and every Schein once an HDRG9 record exists (then under id 0),
			// go into the bracket map as copies; all others go into the sort list under their sort
			// key.
			if (m_Schein.m_nKlammerId != 0 || hdrg9Exists) {
				m_mapKlammerScheine.put(String.valueOf(m_Schein.m_nKlammerId), m_Schein.copy());
			} else {
				if (!f4112.isEmpty())
					m_Schein.m_sEinlesetag = "eEB vorh.";
				m_mapSortierListe.put(m_Schein.m_sSortKey, m_Schein);
			} // if
			return m_Schein.m_nKlammerId == 0;
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (addListenFall)");
			return false;
		}
	}

	/**
	 * Empties all statistics and list maps; the sort list must already have been created by
	 * elementStart.
	 */
	public void clearListen() throws Exception {
		try {
			m_mapFallAmbulant.clear();
			m_mapFallStationaer.clear();
			m_mapLANR.clear();
			m_mapSortierListe.clear();
			m_mapScheine.clear();
			m_mapKlammerScheine.clear();
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (clearListen)");
		}
	}

	/**
	 * Builds the German age-range text used in messages. Limits below 1 are days stored as a
	 * hundredth, and an upper limit of 124 means no upper limit.
	 */
	public final String getAltersgruppe(float fVon, float fBis) throws Exception {
		try {
			m_sBuffer.delete();
			// A lower limit of 0.5 prints as 50 and a lower limit of 18 prints as 18.
			if (fVon < 1) {
				m_sBuffer.append((int) (fVon * 100));
			} else {
				m_sBuffer.append((int) fVon);
			} // if

			if (fVon < 1 && fBis >= 1 && fBis < 124) {
				m_sBuffer.append(' ').append("Tage");
			} // if

			// Open-ended range: (18, 124) gives "ab einem Alter von 18 Jahren (Erwachsene [ab
			// Achtzehnjährige])".
			if (fBis == 124) {
				if (fVon < 1) {
					m_sBuffer.append(' ').append("Tage");
				} else {
					m_sBuffer.append(' ').append("Jahren");
				} // if

				if (fVon == 18) {
					m_sBuffer.append(" (Erwachsene [ab Achtzehnjährige])");
				} // if

				return "ab einem Alter von " + m_sBuffer.toString();
			} // if

			// Closed range: (5, 10) gives "in der Altersgruppe zwischen 5 und unter 10 Jahren",
			// and (0, 0) gives "... zwischen 0 und 0 Tage (Neugeborene am Tage der Geburt)".
			m_sBuffer.append(" und ");
			if (fBis < 1) {
				m_sBuffer.append((int) (fBis * 100)).append(' ').append("Tage");
				if (fVon == 0 && fBis == 0) {
					m_sBuffer.append(" (Neugeborene am Tage der Geburt)");
				} // if
			} else {
				m_sBuffer.append("unter ").append((int) fBis).append(' ').append("Jahren");
			} // if

			return "in der Altersgruppe zwischen " + m_sBuffer.toString();
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (getAltersgruppe)");
			return null;
		}
	}

	@Override
	public final Date getDate(String sDate) throws Exception {
		try {
			if (sDate == null) {
				return null;
			} // if

			if (sDate.length() > 4) {
				try {
					return m_DateFormatNew.parse(sDate);
				} catch (ParseException ignore) {
				} // try
			} // if

			return null;
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (getDate)");
			return null;
		}
	}

	@Override
	public String formatDate(String sDate) throws Exception {
		try {
			if (sDate == null || sDate.length() != 8) {
				return "????.??.??";
			}

			m_sBuffer.replace(sDate.substring(0, 4)).append('.').append(sDate.substring(4, 6)).append('.')
					.append(sDate.substring(6));

			return m_sBuffer.toString();

		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (formatDate)");
			return null;
		}
	}

	/**
	 * Builds a lowercase sort form with umlauts expanded and ß written as ss, so "Müller" becomes
	 * "mueller". It uses m_sBuffer2, which leaves the caller's m_sBuffer alone; a null name ends
	 * in catchException and returns null.
	 */
	public final String getSortName(String sName) throws Exception {
		try {
			m_sBuffer2.delete();
			char ch;
			int nLen = sName.length();

			for (int i = 0; i < nLen; i++) {
				switch (ch = Character.toLowerCase(sName.charAt(i))) {
				case 'ä':
					m_sBuffer2.append("ae");
					break;
				case 'ö':
					m_sBuffer2.append("oe");
					break;
				case 'ü':
					m_sBuffer2.append("ue");
					break;
				case 'ß':
					m_sBuffer2.append("ss");
					break;
				default:
					m_sBuffer2.append(ch);
					break;
				}
			}
			return m_sBuffer2.toString();
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (getSortName)");
			return null;
		}
	}

	/**
	 * Resets every per-record field before the next record is read. Some text fields become ""
	 * rather than null, so later isEmpty checks on them, such as m_s3006 and m_sEinlesetag, are
	 * safe, while m_sVKNR, m_sKTAB and m_sName stay null until setValues runs.
	 */
	public void initSatz() throws Exception {
		try {
			progress_.step();

			m_bDokuAbgabe = false;
			m_bPrimaerICD = false;

			m_dateGeburt = null;
			m_sGeburt = null;
			m_dateLeistung = null;

			m_s3000 = null;
			m_s3003 = null;
			m_s3006 = "";
			m_s4110 = "";
			m_s4113 = "";
			m_s4242 = "";
			m_sAbrG = null;
			m_sGO = null;
			m_nGO = 0;
			m_sGeschlecht = null;
			m_sKTAB = null;
			m_sEinlesetag = "";
			m_sMFR = new String();
			m_eGK = null;
			m_sName = null;
			m_sVorname = null;
			m_sQuartal = null;
			m_ScheinQuartal.reset();
			m_sSU = null;
			m_nSU = 0;
			m_sVKNR = null;
			m_sAbrA = null;
			m_date4133 = null;

			vsdmPruefNwFK3010CounterProSatzart = 0;

		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (initSatz)");
		}
	}

	/**
	 * @param c Ziffer (dezimal oder hexadezimal)
	 * @throws Exception
	 * @return Zahlenwert der Ziffer, 0 bei unbekanntem Zeichen
	 */
	public final int intValue(char c) throws Exception {
		try {
			switch (c) {
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				// Example: '7' gives 7, 'b' gives 11, and '?' gives 0.
				return c - '0';
			case 'A':
			case 'B':
			case 'C':
			case 'D':
			case 'E':
			case 'F':
				return 10 + (c - 'A');
			case 'a':
			case 'b':
			case 'c':
			case 'd':
			case 'e':
			case 'f':
				return 10 + (c - 'a');
			default:
				return 0;
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (intValue)");
			return 0;
		}
	}

	/**
	 * Reports a repeated 5000-series field, and any such field that arrives while FK 5001 has not
	 * yet been seen. The field label comes from the documentation container, or else is the
	 * element name without its first character, so "f5002" becomes "5002".
	 */
	public final void pruefe5000erKennung() throws Exception {
		try {
			if (!m_a5000er.add(m_Element.getName())) {
				String sFK = (String) m_MeldungContainer.getDoku(m_Element.getName());
				if (sFK == null)
					sFK = m_Element.getName().substring(1);
				m_MeldungPool.addMeldung("KVDT-FFK", sFK, m_Element.getValue());
			} // if

			if (!m_a5000er.contains(cF5001)) {
				String sFK = (String) m_MeldungContainer.getDoku(m_Element.getName());
				if (sFK == null)
					sFK = m_Element.getName().substring(1);
				m_MeldungPool.addMeldung("KVDT-FK5001", sFK, m_Element.getValue());
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefe5000erKennung)");
		}
	}

	/**
	 * GO codes 0 to 2 use the EBM format check and code 3 uses m_GNRPattern; any other code is not
	 * checked. sGNr_ must be set before the call.
	 */
	public final void pruefeGOFormat() throws Exception {
		try {
			switch (m_nGO) {
			case 0:
			case 1:
			case 2:
				if (!pruefeGNR_EBM()) {
					m_MeldungPool.addMeldung("KVDT-R497", sGNr_);
				} // if
				break;
			case 3:
				if (!m_GNRPattern.matcher(sGNr_).matches()) {
					m_MeldungPool.addMeldung("KVDT-R496", sGNr_);
				} // if
				break;
			} // switch
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeGOFormat)");
		}
	}

	/**
	 * Accepts five digits, optionally followed by one uppercase letter: "01234" and "01234A" pass,
	 * while "0123A" and "012345" fail.
	 */
	public final boolean pruefeGNR_EBM() throws Exception {
		try {
			char ch;
			int nLen = sGNr_.length();
			if (nLen != 5 && nLen != 6) {
				return false;
			} // if

			for (int i = 0; i < nLen; i++) {
				ch = sGNr_.charAt(i);
				if (i == 5) {
					if (ch < 'A' || ch > 'Z') {
						return false;
					} // if
				} else {
					if (ch < '0' || ch > '9') {
						return false;
					} // if
				} // if
			} // for

			return true;
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeGNR_EBM)");
			return false;
		}
	}

	public final void pruefeICD(boolean bPruefe489, String sAusnahme) throws Exception {
		try {

			// A value in the wrong format is already reported by pruefeICDFormat, so no master
			// lookup happens for it.
			if (pruefeICDFormat()) {
				if (m_ScheinQuartal.before(cQUARTAL_12026))
					pruefeICD(bPruefe489, sAusnahme, ICDStamm2025);
				else
					pruefeICD(bPruefe489, sAusnahme, ICDStamm2026);
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeICD)");
		}
	}

	/**
	 * An invalid master turns the check off and also sets m_bPrimaerICD, so pruefePrimaerICD stays
	 * silent. An unknown code gives R728; a known code can set the primary flag and runs the sex,
	 * age, rare-disease and content checks.
	 */
	public final void pruefeICD(boolean bPruefe489, String sAusnahme, StammDaten icdStamm) throws Exception {
		try {
			if (!icdStamm.isValid()) {
				m_bPrimaerICD = true;
				return;
			} // if

			SatzICD icd = icdStamm.getICDSatz(sValue_);
			if (icd == null) {
				m_MeldungPool.addMeldung("KVDT-R728", sValue_);
			} else {
				if (!m_bPrimaerICD && icd.isPrimaerCode()) {
					m_bPrimaerICD = true;
				} // if

				if (icd.getGeschlecht() != '\0') {
					pruefeRegel817_491(icd.getGeschlecht(), icd.getGeschlechtFehlerArt(), sAusnahme);
				} // if

				// The age check runs only when the caller asks for it and the master gives a lower
				// limit.
				if (bPruefe489 && icd.getUntereAltersGrenze() != null) {
					pruefeRegel489(icd.getUntereAltersGrenze(), icd.getObereAltersGrenze(), icd.getAlterFehlerArt(),
							sAusnahme);
				} // if

				pruefeRegel490(icd.getSelten());
				pruefeRegel492(icd.getMitInhalt());
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeICD)");
		}
	}

	/**
	 * <p>
	 * Überprüft Format von ICDs
	 * </p>
	 * 
	 * @return true, falls das Format korrekt ist
	 */
	public final boolean pruefeICDFormat() throws Exception {
		try {
			// Only values of three to six characters go through rule 022; values of any other
			// length return true here.
			if (sValue_ != null && sValue_.length() > 2 && sValue_.length() < 7) {
				if (m_Element.getName().endsWith("6001")) {
					if (!pruefeRegel022(sValue_)) {
						m_MeldungPool.addMeldung("KVDT-R022", sValue_, "6001");
						return false;
					}
				} else {
					if (!pruefeRegel022(sValue_)) {
						m_MeldungPool.addMeldung("KVDT-R022", sValue_, "Dauerdiagnose (FK 3673)");
						return false;
					}
				}
			} // if
			return true;
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeICDFormat)");
			return false;
		}
	} // pruefeICDFormat()

	/**
	 * <p>
	 * Prüft, ob die KV-Stammdatei geladen wurde
	 * </p>
	 * 
	 * @return true, wenn KV spezifische Daten geladen wurden
	 */
	public final boolean pruefeKVSpezifika() throws Exception {
		try {
			if (m_KVStamm != null)
				return true;

			m_MeldungPool.addMeldung("XPM-Abbruch",
					"Die KV-Stammdatei wurde nicht geladen."
							+ " Bitte überprüfen Sie das Feld 0201 bzw. 0214 im Betriebsstättensatz (besa)"
							+ " auf eine korrekte Betriebsstättennummer (BSNR)!");

			return false;
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeKVSpezifika)");
			return false;
		}
	} // pruefeKVSpezifika()

	public final void pruefePrimaerICD() throws Exception {
		try {
			// Reports when no ICD seen since the last initSatz was a primary code.
			if (!m_bPrimaerICD) {
				m_MeldungPool.addMeldung("KVDT-R729");
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefePrimaerICD)");
		}
	}

	public final void pruefeQuartal() throws Exception {
		try {
			// A Schein quarter after the billing quarter gives RQL1.
			if (m_AbrQuartal.isValid() && m_ScheinQuartal.after(m_AbrQuartal)) {
				m_MeldungPool.addMeldung("KVDT-RQL1");
			} // if

			// Computed even when a quarter is invalid; the statistics and pruefeRegel201_202 read
			// it.
			m_bVorQuartal = m_AbrQuartal.after(m_ScheinQuartal);

			if (m_AbrQuartal.isValid() && m_ScheinQuartal.isValid()) {
				if (m_ScheinQuartal.diff(m_AbrQuartal) < -8) {
					m_MeldungPool.addMeldung("KVDT-RQL3", m_ScheinQuartal.toString(), m_AbrQuartal.toString());
				}
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeQuartal)");
		}
	}

	/**
	 * Die ersten beiden Stellen einer 5-stelligen VKNR müssen eine gültige
	 * KV-Nummer sein.
	 */
	public final void pruefeRegel017() throws Exception {
		try {
			int nLaenge = m_sVKNR.length();
			if (nLaenge != 5) { // 5stellig?
				return; // Nein, dann keine Prüfung!
			} // if

			// "17123" passes because 17 is in m_aKV, while "22123" gives R017. A non-numeric
			// prefix throws and ends in catchException without a message.
			int nNr = Integer.parseInt(m_sVKNR.substring(0, 2));
			for (int i = 0; i < m_aKV.length; i++) {
				if (nNr == m_aKV[i]) {
					return;
				} // if
			} // for

			m_MeldungPool.addMeldung("KVDT-R017", m_sVKNR);
		} catch (Exception ex) {
			catchException(ex, "AbstractScon0Handler", "Prüfung (pruefeRegel017)");
		}
	}

	/**
	 * Kassennummer 74799 darf nicht gemeldet werden!
	 */
	public final void pruefeRegel212() throws Exception {
		try {
			if ("74799".equals(m_sVKNR)) {
				m_MeldungPool.addMeldung("KVDT-R212");
			} // if
		} catch (Exception ex) {
			catchException(ex, "AbstractScon0Handler", "Prüfung (pruefeRegel212)");
		}
	}

	/**
	 * Diagnosencode nach ICD-10-GM, 3 bis 6 Stellen mit "." an Stelle 4 und
	 * gegebenenfalls "-" an Stelle 6
	 * 
	 * @return true, wenn das Format korrekt ist
	 */
	public final boolean pruefeRegel022(String icd) throws Exception {
		try {
			char ch;
			int nLen = icd.length();
			if (nLen <= 2 || nLen >= 7) {
				return false;
			} // if

			// Positions that do not exist are not checked, so "A00" and "A00." pass. "A00.1" and
			// "A00.1-" pass, and "A00.-" fails because position 5 must be a digit.
			for (int i = 0; i < nLen; i++) {
				ch = icd.charAt(i);
				switch (i) {
				case 0: // ersten Stelle
					if (ch < 'A' || ch > 'Z') {
						return false;
					} // if
					break;
				case 1: // Numerisch
				case 2:
				case 4:
					if (ch < '0' || ch > '9') {
						return false;
					} // if
					break;
				case 3: // Punkt an Stelle 4
					if (ch != '.') {
						return false;
					}
					break;
				case 5: // '-'
					if (ch == '-') {
						break;
					}
					if (ch < '0' || ch > '9') {
						return false;
					}
					break;
				}
			}
			return true;
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel022)");
			return false;
		}
	}

	/**
	 * Prüft eine angegebene BSNR nach Regel 162
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel049(String bsnr) throws Exception {
		try {
			if (bsnr.isEmpty()) {
				return;
			} // if
			pruefeRegel162(bsnr);
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel049)");
		}
	}

	/**
	 * Prüfziffernprüfung einer Nummer; Endung "91" und Pseudonummern sind nicht
	 * erlaubt
	 * 
	 * @throws Exception
	 */
	public final boolean pruefeRegel050(String sNr, String sMeldung, String sFeld) throws Exception {
		try {
			// Numbers shorter than seven characters fail without a message.
			if (sNr.length() < 7) {
				return false;
			}
			String lanr = sNr.substring((sNr.length() - 2));
			if (lanr.equals("91")) {
				m_MeldungPool.addMeldung(sMeldung, sNr, sFeld);
				return false;
			}
			if (sNr.equals("888888800")) {
				m_MeldungPool.addMeldung("KVDT-R762");
				return false;
			}
			if (sNr.matches("555555\\d{3}")) {
				m_MeldungPool.addMeldung(sMeldung, sNr, sFeld);
				return false;
			}
			// The first six digits are weighted 4, 9, 4, 9, 4, 9, and the check digit is 10 minus
			// the sum modulo 10, or 0. For "123456…" the sum is 4+18+12+36+20+54 = 144, so the
			// seventh character must be 6. intValue counts letters A to F as 10 to 15 and other
			// characters as 0.
			long summe = 0;
			for (int i = 0; i < 6; i++) {
				if ((i % 2) == 0)
					summe += 4 * intValue(sNr.charAt(i));
				else
					summe += 9 * intValue(sNr.charAt(i));
			}
			summe = summe % 10;
			if (summe != 0) {
				summe = 10 - summe;
			}
			if (intValue(sNr.charAt(6)) == summe) {
				return true;
			} else {
				m_MeldungPool.addMeldung(sMeldung, sNr, sFeld);
				return false;
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel050)");
			return false;
		}
	}

	/**
	 * Nummer muss 9-stellig numerisch sein
	 */
	public final boolean pruefeRegel063_064(String sNr, String sMeldung, String sFeld) throws Exception {
		try {
			if (!sNr.matches("\\d{9}") || sNr.equals("91")) {
				m_MeldungPool.addMeldung(sMeldung, sNr, sFeld);
				return false;
			}
			return true;
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel063_064)");
			return false;
		}
	}

	/**
	 * Prüft die Anwendungskennzeichen aus Feld 0225 (durch ":" getrennt): jedes
	 * Kennzeichen 1, 3 bis 13 muss genau einmal vorhanden sein, kein Kennzeichen
	 * darf mehrfach vorkommen.
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel858_862_863(String m_sWerte0225, String m_sBSNR, String m_sIK) throws Exception {
		try {
			int count13;
			int count12;
			int count11;
			int count10;
			int count0;
			int count1;
			int count2;
			int count3;
			int count4;
			int count5;
			int count6;
			int count7;
			int count8;
			int count9;
			if (m_sWerte0225 != null) { // ohne Wert keine Prüfung
				// Tokens are counted only on exact match, so " 1" or "01" does not count as key 1.
				// Keys 0 and 2 are only checked for repeats, not required.
				String[] werte225 = m_sWerte0225.split(":");
				List<String> list225 = Arrays.asList(werte225);
				count13 = Collections.frequency(list225, "13");
				count12 = Collections.frequency(list225, "12");
				count11 = Collections.frequency(list225, "11");
				count10 = Collections.frequency(list225, "10");
				count0 = Collections.frequency(list225, "0");
				count1 = Collections.frequency(list225, "1");
				count2 = Collections.frequency(list225, "2");
				count3 = Collections.frequency(list225, "3");
				count4 = Collections.frequency(list225, "4");
				count5 = Collections.frequency(list225, "5");
				count6 = Collections.frequency(list225, "6");
				count7 = Collections.frequency(list225, "7");
				count8 = Collections.frequency(list225, "8");
				count9 = Collections.frequency(list225, "9");

				// A null BSNR throws here and ends in catchException.
				String m_sBSNR_IK = m_sBSNR;
				// ohne BSNR wird das IK gemeldet
				if (m_sBSNR.equals(""))
					m_sBSNR_IK = m_sIK;

				// prüfe Anwendungskennzeichen "1", einmal vorhanden
				if (count1 != 1) {
					// Each required key needs exactly one occurrence, so a repeated key also gives
					// R858 besides R862.
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "1 (eRezept)");
				}

				// prüfe Anwendungskennzeichen "3", einmal vorhanden NFDM
				if (count3 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "3 (NFDM)");
				}

				// prüfe Anwendungskennzeichen "4", einmal vorhanden eMP
				if (count4 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "4 (eMP)");
				}

				// prüfe Anwendungskennzeichen "5", einmal vorhanden KIM
				if (count5 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "5 (KIM)");
				}

				// prüfe Anwendungskennzeichen "6", einmal vorhanden eAU
				if (count6 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "6 (eAu)");
				}

				// prüfe Anwendungskennzeichen "7", einmal vorhanden eArztbrief
				if (count7 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "7 (eArztbrief)");
				}

				// prüfe Anwendungskennzeichen "8", einmal vorhanden Kartenterminal
				if (count8 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "8 (Kartenterminal)");
				}
				// prüfe Anwendungskennzeichen "9", einmal vorhanden bei SMC-B
				if (count9 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "9 (SMC-B)");
				}

				// prüfe Anwendungskennzeichen "10", einmal vorhanden eHBA
				if (count10 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "10 (eHBA)");
				}
				// prüfe Anwendungskennzeichen "11", einmal vorhanden ePA (Stufe 3)
				if (count11 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "11 (ePA Stufe 3)");
				}

				// prüfe Anwendungskennzeichen "12", einmal vorhanden eVDGA
				if (count12 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "12 (eVDGA)");
				}
				
				// prüfe Anwendungskennzeichen "13", einmal vorhanden TIM
				if (count13 != 1) {
					m_MeldungPool.addMeldung("KVDT-R858", m_sBSNR_IK, "13 (TIM)");
				}

				if (count0 > 1 || count1 > 1 || count2 > 1 || count3 > 1 || count4 > 1 || count5 > 1 || count6 > 1
						|| count7 > 1 || count8 > 1 || count9 > 1 || count10 > 1 || count11 > 1 || count12 > 1
						|| count13 > 1) {
					String text = "";
					if (count0 > 1)
						text = "0,";
					if (count1 > 1)
						text = text.concat("1,");
					if (count2 > 1)
						text = text.concat("2,");
					if (count3 > 1)
						text = text.concat("3,");
					if (count4 > 1)
						text = text.concat("4,");
					if (count5 > 1)
						text = text.concat("5,");
					if (count6 > 1)
						text = text.concat("6,");
					if (count7 > 1)
						text = text.concat("7,");
					if (count8 > 1)
						text = text.concat("8,");
					if (count9 > 1)
						text = text.concat("9,");
					if (count10 > 1)
						text = text.concat("10,");
					if (count11 > 1)
						text = text.concat("11,");
					if (count12 > 1)
						text = text.concat("12,");
					if (count13 > 1)
						text = text.concat("13,");

					// Drops the final comma. A single key has at most two characters, so a longer
					// list means several keys: "1:1:5:5" gives "Folgende Werte existieren
					// mehrfach: 1,5", and a doubled "10" gives the singular form.
					text = text.substring(0, text.length() - 1);
					if (text.length() > 2)
						text = "Folgende Werte existieren mehrfach: " + text;
					else
						text = "Folgender Wert existiert mehrfach: " + text;
					m_MeldungPool.addMeldung("KVDT-R862", m_sBSNR_IK, text);
				}
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel858_862_863)");
		}

	}

	/**
	 * Fehler für falsche ASV-Teamnummer, die nicht mit 00 beginnt oder deren
	 * Prüfziffer falsch ist
	 */
	public final void pruefeRegel059(String asvTeamValue, String sFeld) throws Exception {
		try {
			char[] asvTeamNrCharArray = asvTeamValue.toCharArray();

			// Values shorter than two characters throw here and go to catchException.
			if (asvTeamNrCharArray[0] != '0' || asvTeamNrCharArray[1] != '0') {
				m_MeldungPool.addMeldung("KVDT-R059", asvTeamValue, sFeld);
				return;
			}

			// All characters but the last are weighted 4, 9, 4, … and the check digit is (10 − sum
			// mod 10) mod 10. For "00123x" the sum is 0+0+4+18+12 = 34, so x must be 6.
			int summe = 0;
			for (int i = 0; i < asvTeamNrCharArray.length - 1; i++) {
				int asvTeamNrZiffer = Character.getNumericValue(asvTeamNrCharArray[i]);

				int ergebnisZiffer = 0;
				if (i % 2 == 0) {
					ergebnisZiffer = asvTeamNrZiffer * 4;
				} else {
					ergebnisZiffer = asvTeamNrZiffer * 9;
				}
				summe += ergebnisZiffer;
			}

			int pruefziffer = asvTeamNrCharArray[asvTeamNrCharArray.length - 1] - '0';
			int ermitteltePruefziffer = (10 - (summe % 10));
			if (ermitteltePruefziffer == 10) {
				ermitteltePruefziffer = 0;
			}

			if (ermitteltePruefziffer != pruefziffer) {
				m_MeldungPool.addMeldung("KVDT-R059", asvTeamValue, sFeld);
				return;
			}

		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel059)");
		}
	}
	
	/**
	 * Prüft eine angegebene Nummer nach Regel 162
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel061(String sNr, String sFeld) throws Exception {
		try {
			if (sNr.isEmpty()) {
				return;
			} // if

			pruefeRegel162(sNr);
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel061)");
		}
	}

	/**
	 * Pos. 6/7 der Nummer muss "63" sein
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel062(String sNr, String sFeld) throws Exception {
		try {
			if (sNr.isEmpty()) {
				return;
			} // if
			// Positions 6 and 7 are substring(5, 7), so "123456378" passes. Shorter numbers skip
			// this part but still go through rule 162.
			if (sNr.length() >= 7) {
				if (!sNr.substring(5, 7).equals("63")) {
					m_MeldungPool.addMeldung("KVDT-R062", sFeld);
				} // if
			} // if
			pruefeRegel162(sNr);
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel062)");
		}
	}

	/**
	 * Die ersten beiden Stellen der Nummer müssen eine gültige KV-Nummer sein
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel162(String sNr) throws Exception {
		try {
			// Numbers of two characters or fewer and a non-numeric prefix pass without a message.
			if (sNr.length() > 2) {
				int nNr;
				try {
					nNr = Integer.parseInt(sNr.substring(0, 2));
				} catch (NumberFormatException ignore) {
					return;
				} // try

				for (int i = 0; i < m_aUKV_OKV.length; i++) {
					if (nNr == m_aUKV_OKV[i]) {
						return;
					} // if
				} // for

				m_MeldungPool.addMeldung("KVDT-R162", sNr);
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel162)");
		}
	}

	/**
	 * Prüft Kostenträger, KTAB und IK gegen die Kostenträgerstammdatei
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel201_202() throws Exception {
		try {
			if (!KTStamm.isValid()) {
				return;
			} // if

			// m_KT comes from setValues and is null when the VKNR is not in the carrier master.
			if (m_KT == null) {
				if (m_sVKNR.length() > 0) {
					m_MeldungPool.addMeldung("KVDT-R201", m_sVKNR + "/" + m_sKTAB);
				} // if
			} else {
				if (m_sKTAB.length() > 0) {
					if (m_KT.getKTABName(m_sKTAB) == null) {
						m_MeldungPool.addMeldung("KVDT-R201", m_sVKNR + "/" + m_sKTAB);
					} // if

					// The IK from FK 4111 must exist in the carrier master; this is checked only
					// when a KTAB is given.
					if (!KTStamm.existIK(m_Element.getChildValue("f4111"))) {
						m_MeldungPool.addMeldung("KVDT-R202", m_Element.getChildValue("f4111"));
					} // if
				} // if

				// The GO comparison applies only to current-quarter Scheine with a billing group
				// other than "80"; a null m_sAbrG throws here and ends in catchException.
				if (!m_bVorQuartal && !m_sAbrG.equals("80")) {
					if (m_sGO != null && !m_sGO.equals(m_KT.getGO())) {
						m_MeldungPool.addMeldung("KVDT-R210");
					} // if
				} // if

				if (m_KT.isUnzKVGBereich(m_sKVBereich)) {
					m_MeldungPool.addMeldung("KVDT-R763", m_sKVBereich, m_sVKNR);
				} // if
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel201_202)");
		}
	}

	/**
	 * Datum darf nicht in der Zukunft liegen
	 * 
	 * @param datum
	 * @param sFeld
	 * @throws Exception
	 */
	public final void pruefeRegel304(Date datum, String sFeld) throws Exception {
		try {
			// Setting "deactivateR304" to "ja" in any case turns the rule off; a null date is
			// ignored; the comparison is against m_dateJetzt.
			if (m_DatenPool.getString("deactivateR304") != null && m_DatenPool.getString("deactivateR304").equalsIgnoreCase("ja")) {
				// Regel deaktiviert
			} else {
				if (datum == null) {
					return;
				} // if
				if (datum.after(m_dateJetzt)) {
					m_MeldungPool.addMeldung("KVDT-R304", sFeld, m_DateFormat10.format(m_dateJetzt));
				} // if
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel304)");
		}
	}

	/**
	 * Bei eEB müssen FK 3006, 3119, 4133 und 4134 angegeben sein
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel791() throws Exception {
		try {
			// Throughout these rules a non-empty m_sEinlesetag marks a record with eEB.
			if (!m_sEinlesetag.isEmpty()) {
				if (m_s3006.isEmpty() || m_Element.getChild("f3119") == null || m_Element.getChild("f4133") == null
						|| m_Element.getChild("f4134") == null)
					m_MeldungPool.addMeldung("KVDT-R791");
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel791)");
		}
	}

	/**
	 * Keine Angabe der Versichertennummer wenn keine Auftragsleistungen
	 * (ausgenommen Laboratoriumsuntersuchungen bei Laborgemeinschaften) und keine
	 * eEB
	 * 
	 * @throws Exception
	 */
	public void pruefeRegel307() throws Exception {
		try {
			// Fires with eEB, an eGK element and no FK 3006; Scheinuntergruppen 21, 27 and 28 are
			// exempt.
			if (!m_sEinlesetag.isEmpty() && m_eGK != null && m_Element.getChild("f3006") == null) {
				switch (m_nSU) {
				case 21:
				case 27:
				case 28:
					break;
				default:
					m_MeldungPool.addMeldung("KVDT-R307",
							", und sind es keine Auftragsleistungen bzw. Laboratoriumsuntersuchungen als Auftragsleistung bzw. Anforderungsschein f\u00fcr Laboratoriumsuntersuchungen bei Laborgemeinschaften (Scheinuntergruppe Feld 4239 ungleich 21, 27 oder 28)");
					break;
				} // switch
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel307)");
		}
	}

	/**
	 * Das Geburtsdatum darf nicht nach dem Leistungsdatum liegen
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel313(Date leistung, Date geburt, String sBezeichnung) throws Exception {
		try {
			if (leistung == null || geburt == null) {
				return;
			} // if
			// A birth date on the same day as the service is allowed; only a strictly later birth
			// is reported.
			if (geburt.compareTo(leistung) > 0) {
				m_MeldungPool.addMeldung("KVDT-R313", sBezeichnung, m_DateFormat10.format(leistung));
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel313)");
		}
	}

	/**
	 * Das Leistungsdatum darf nicht nach dem Gültigkeitsdatum (FK 4110) liegen
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel315() throws Exception {
		try {
			Date gueltigkeit;
			// sValue_ must hold the service date; m_s4110 is "" after initSatz, which getDate
			// turns into null, and the check is then skipped.
			Date leistung = getDate(sValue_);

			try {
				gueltigkeit = getDate(m_s4110);
			} catch (Exception ignore) {
				gueltigkeit = null;
			} // try

			if (leistung == null || gueltigkeit == null) {
				return;
			} // if

			if (leistung.compareTo(gueltigkeit) > 0) {
				m_MeldungPool.addMeldung("KVDT-R315");
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel315)");
		}
	}

	public final void pruefeRegel357() throws Exception {
	} // pruefeRegel357()

	/**
	 * Feld 3112: PLZ und Feld 3121: Postfach-PLZ
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel478_479() throws Exception {
		try {
			String sPLZ = m_Element.getChildValue("f3112").trim();
			// The PLZ is looked up only for KTAB "00", without eEB, and when the PLZ master is
			// valid.
			if (sPLZ.length() > 0) {
				if (m_sKTAB.equals("00") && m_sEinlesetag.isEmpty() && PLZStamm.isValid()) {
					if (PLZStamm.getSatz2150(sPLZ) == null) {
						m_MeldungPool.addMeldung("KVDT-R478", sPLZ);
					} // if
				} // if
			} // if

			String sWOP = m_Element.getChildValue("f3114").trim();
			String pwl = m_Element.getChildValue("f3124").trim();

			String sPostfachPLZ = m_Element.getChildValue("f3121").trim();
			// Without eEB, a missing PLZ and a missing postbox PLZ are always reported; with eEB
			// this happens only when both country fields are empty or "D".
			if (((pwl.isEmpty() || pwl.equals("D")) && (sWOP.isEmpty() || sWOP.equals("D")) || m_sEinlesetag.isEmpty())
					&& sPLZ.isEmpty() && sPostfachPLZ.isEmpty()) {
				m_MeldungPool.addMeldung("KVDT-R479", sPLZ); // PLZ und Postfach-PLZ sind leer
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel478_479)");
		}
	}

	/**
	 * Geschlecht (GKV oder Privat).
	 * 
	 * @param geschlecht
	 * @throws Exception
	 */
	public final void pruefeRegel817_491(char geschlecht, char fehlerArt, String sAusnahme) throws Exception {
		try {
			// Nothing is checked while the record's sex is unknown, and 'k'-type rules need the
			// extra ICD check switch.
			if (m_sGeschlecht == null) {
				return;
			} // if

			if (fehlerArt == 'k' && !m_bICDZusatzPruefung) {
				return;
			}

			// 'M' or 'm' marks a male-only code; any other value is treated as female-only. Only a
			// record sex of exactly "W" or "M" can trigger a message.
			if (geschlecht == 'M' || geschlecht == 'm') {
				if (m_sGeschlecht.equals("W")) {
					// R491 ('m') needs a non-null, empty exception value, whereas R817 ('k') also
					// accepts null.
					if (fehlerArt == 'm' && sAusnahme != null && sAusnahme.isEmpty()) {
						m_MeldungPool.addMeldung("KVDT-R491", sValue_, "m\u00E4nnliche");
					} else if (fehlerArt == 'k' && (sAusnahme == null || sAusnahme.isEmpty())) {
						m_MeldungPool.addMeldung("KVDT-R817", sValue_, "m\u00E4nnliche");
					} // if
				} // if
			} else {
				if (m_sGeschlecht.equals("M")) {
					if (fehlerArt == 'm' && sAusnahme != null && sAusnahme.isEmpty()) {
						m_MeldungPool.addMeldung("KVDT-R491", sValue_, "weibliche");
					} else if (fehlerArt == 'k' && (sAusnahme == null || sAusnahme.isEmpty())) {
						m_MeldungPool.addMeldung("KVDT-R817", sValue_, "weibliche");
					} // if
				} // if
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel817_491)");
		}
	}

	/**
	 * Alter (GKV oder Privat).
	 * 
	 * @param fUntereGrenze in Tage < 1, sonst Jahre
	 * @param fObereGrenze  in Tage < 1, sonst Jahre
	 * @throws Exception
	 */
	public final void pruefeRegel489(float fUntereGrenze, float fObereGrenze, char fehlerArt, String sAusnahme)
			throws Exception {
		try {
			if ((fehlerArt == 'k' && !m_bICDZusatzPruefung) || m_dateGeburt == null) {
				return;
			} // if

			// Upper limits from 1 to 123 years are raised by one, making them exclusive, so a
			// limit of 64 checks "unter 65 Jahren", which is also what getAltersgruppe prints.
			if (fObereGrenze >= 1 && fObereGrenze < 124) {
				++fObereGrenze;
			} // if

			// Birth plus the lower limit (days as a hundredth, so 0.5 means 50 days) later than
			// the quarter end means the patient is too young for the whole quarter.
			m_Calendar.setTime(m_dateGeburt);
			if (fUntereGrenze < 1) {
				m_Calendar.add(Calendar.DAY_OF_YEAR, (int) (fUntereGrenze * 100));
			} else {
				m_Calendar.add(Calendar.YEAR, (int) fUntereGrenze);
			} // if

			Date dateGrenze = m_Calendar.getTime();
			if (m_sQuartal != null && dateGrenze.after(getQuartalEnde(m_sQuartal))) {
				if (fehlerArt == 'm' && sAusnahme != null && sAusnahme.isEmpty()) {
					m_MeldungPool.addMeldung("KVDT-R489", sValue_, getAltersgruppe(fUntereGrenze, fObereGrenze));
				} else if (fehlerArt == 'k') {
					m_MeldungPool.addMeldung("KVDT-R761", sValue_, getAltersgruppe(fUntereGrenze, fObereGrenze));
				} // if
			}

			// FK 6003 "Z" skips the upper-limit check.
			if (m_Element.getChildValue("f6003").equals("Z")) {
				return;
			}

			// Birth plus the upper limit before the quarter start means the patient is too old for
			// the whole quarter. m_Calendar is shared, so it is reset to the birth date first.
			m_Calendar.setTime(m_dateGeburt);
			if (fObereGrenze < 1) {
				m_Calendar.add(Calendar.DAY_OF_YEAR, (int) (fObereGrenze * 100));
			} else {
				m_Calendar.add(Calendar.YEAR, (int) fObereGrenze);
			} // if
			dateGrenze = m_Calendar.getTime();
			if (m_sQuartal != null && dateGrenze.before(getQuartalBeginn(m_sQuartal))) {
				if (fehlerArt == 'm' && sAusnahme != null && sAusnahme.isEmpty()) {
					m_MeldungPool.addMeldung("KVDT-R489", sValue_, getAltersgruppe(fUntereGrenze, fObereGrenze));
				} else if (fehlerArt == 'k') {
					m_MeldungPool.addMeldung("KVDT-R761", sValue_, getAltersgruppe(fUntereGrenze, fObereGrenze));
				} // if
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel489)");
		}
	} // pruefeRegel489()

	/**
	 * 490 Seltene Erkrankung
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel490(String sSelten) throws Exception {
		try {
			if (sSelten == null || !m_bICDZusatzPruefung) {
				return;
			} // if

			// "j" and "J" both mark a rare disease.
			if (sSelten.toUpperCase().equals("J")) {
				m_MeldungPool.addMeldung("KVDT-R490", sValue_);
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel490)");
		}
	}

	/**
	 * 492 Ausschluss-Kennzeichen (Verschlüsselung)
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel492(char inhalt) throws Exception {
		try {
			if (inhalt == 'N' || inhalt == 'n') {
				m_MeldungPool.addMeldung("KVDT-R492", sValue_);
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel492)");
		}
	}

	/**
	 * Feld 4132 bei Scon0 Regel 536 Feld 4131 bei Scon0 Regel 534 Feld 4131 bei Scon0 Regel 530
	 * 
	 * @throws XPMException
	 */
	public void pruefeRegel174_534_530() throws XPMException {
		try {
			String strgF4131 = m_Element.getChildValue("f4131");
			String strgF4132 = m_Element.getChildValue("f4132");
			// matches requires the whole value to be one of the listed codes.
			if (!strgF4132
					.matches("00|01|02|03|04|05|06|07|08|09|10|11|12|30|31|32|33|34|35|36|37|38|39|40|41|42|43|44|45|46|47|48|49|50|51|52|53|54|55|56|57|58")) {
				m_MeldungPool.addMeldung("KVDT-R536", strgF4132);
			}
			if (m_nSatzart == 9) {
				// The trailing "|" adds an empty alternative, so an empty FK 4131 passes both
				// checks; record type 9 allows fewer codes.
				if (!strgF4131.matches("00|04|")) {
					m_MeldungPool.addMeldung("KVDT-R530", strgF4131);
				}
			} else {
				if (!strgF4131.matches("00|04|06|07|08|09|")) {
					m_MeldungPool.addMeldung("KVDT-R534", strgF4131);
				}
			}

		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel174_534_530)");
		}

	}

	/**
	 * f3010 in Scon und Versichertendaten (GVPruefDaten)
	 * 
	 * @throws XPMException
	 */
	public final void pruefeRegel864() throws XPMException {
		try {
			// FK 3010 is searched under the path for the current record type, for example
			// "s0102f3010/f3010" for type 2.
			String sf3010 = m_Element.findChildValue("s010" + String.valueOf(m_nSatzart) + "f3010/f3010");

			try {
				if (!sf3010.isEmpty()) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
					// Only the first eight characters are parsed, in UTC, and the result is
					// compared with the Schein quarter; a parse failure is only logged.
					if (sf3010.length() > 8) { // nur das Datum verwenden
						sf3010 = sf3010.substring(0, 8);
					}
					dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
					Date f3010 = dateFormat.parse(sf3010);

					if (m_ScheinQuartal.compareTo(f3010) != 0) {
						m_MeldungPool.addMeldung("KVDT-R864");
					}
				}
			} catch (ParseException e) {
				logger_.debug(e.getLocalizedMessage(), e);
			}

		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel864)");
		}
	}

	/**
	 * Wert darf höchstens 6-stellig sein
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel710() throws Exception {
		try {
			try {
				// A non-numeric value is reported just like one above 999999, while a negative
				// number passes.
				if (Long.parseLong(sValue_) > 999999L) {
					m_MeldungPool.addMeldung("KVDT-R710", sValue_);
				} // if
			} catch (NumberFormatException ex) {
				m_MeldungPool.addMeldung("KVDT-R710", sValue_);
			} // try
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel710)");
		}
	}

	/**
	 * BSNR (FK 0201) ohne RVSA-Satz wird gemeldet
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel743() throws Exception {
		try {
			// Reports a known BSNR when no RVSA record has been seen.
			if (m_Datenpakete[1] != -2 && !bRVSA_ && m_s0201 != null && !m_s0201.isEmpty())
				m_MeldungPool.addMeldung("KVDT-R743");

		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel743)");
		}
	}

	/**
	 * Ab einem Wert von 520 in FK 3006 muss FK 3116 angegeben sein
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel774() throws Exception {
		try {
			// Overwrites sValue_, so later code that reads sValue_ sees FK 3006. Dots are removed
			// first, so "5.20" counts as 520 and requires FK 3116.
			sValue_ = m_Element.getChildValue("f3006");

			if (sValue_.length() > 0) {
				int value = getInt(sValue_.replace(".", ""));
				if (value >= 520 && m_Element.getChild("f3116") == null) {
					m_MeldungPool.addMeldung("KVDT-R774");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel774)");
		}
	}

	/**
	 * Bei Angabe von FK 3006 und FK 4109 muss FK 4133 angegeben sein
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel775() throws Exception {
		try {
			if (m_Element.getChild("f3006") != null && m_Element.getChild("f4109") != null
					&& m_Element.getChild("f4133") == null) {
				m_MeldungPool.addMeldung("KVDT-R775");
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel775)");
		}
	}

	/**
	 * Bei eEB braucht ein GKV-Patient FK 3119, ein Privatpatient genau eines der
	 * Felder FK 3105 und FK 3119
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel776() throws Exception {
		try {
			boolean f4101Da = true;
			int int4104Stelle3Bis5 = 0;
			try {
				// Digits from the third position of the VKNR decide the patient kind: "12345"
				// gives 345 (GKV), and "12800" gives 800 (private). A VKNR shorter than three
				// characters skips the rule.
				int4104Stelle3Bis5 = getInt(m_Element.getChildValue("f4104").substring(2));
			} catch (java.lang.ArrayIndexOutOfBoundsException | java.lang.StringIndexOutOfBoundsException e) {
				logger_.debug(e);
				f4101Da = false;
			}
			if (f4101Da && !m_sEinlesetag.isEmpty()) {
				Boolean f3119exists = m_Element.getChild("f3119") != null;
				Boolean f3105exists = m_Element.getChild("f3105") != null;
				if (int4104Stelle3Bis5 < 800 && !f3119exists) { // GKV Patient
					m_MeldungPool.addMeldung("KVDT-R776a");
				}
				// Private patients need exactly one of FK 3105 and FK 3119; having both or neither
				// is reported.
				if (int4104Stelle3Bis5 >= 800 && (f3105exists == false && f3119exists == false
						|| (f3105exists == true && f3119exists == true))) { // Privat Patient
					m_MeldungPool.addMeldung("KVDT-R776b");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel776)");
		}
	}

	/**
	 * Bei eEB muss FK 4134 angegeben sein (außer Scheinuntergruppe 21, 27, 28)
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel777() throws Exception {
		try {
			if (!m_sEinlesetag.isEmpty()) {
				// Scheinuntergruppen 21, 27 and 28 are exempt.
				switch (m_nSU) {
				case 21:
				case 27:
				case 28:
					break;
				default:
					if (m_Element.getChild("f4134") == null) {
						m_MeldungPool.addMeldung("KVDT-R777");
					} // if
				} // switch
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel777)");
		}
	}

	/**
	 * FK 4131 = 07 oder 08 nur bei KTAB 01 oder 09
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel778(int value4131) throws Exception {
		try {
			switch (value4131) {
			case 7:
			case 8:
				// The values are FK 4131 as a number, so "07" arrives as 7; a null KTAB throws and
				// ends in catchException.
				if (!m_sKTAB.matches("01|09")) {
					m_MeldungPool.addMeldung("KVDT-R778");
				}
				break;
			} // switch

		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel778)");
		}
	}

	/**
	 * FK 4131 = 06 nur bei KTAB 02 oder 09
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel779(int value4131) throws Exception {
		try {
			if (value4131 == 6 && !m_sKTAB.matches("02|09")) {
				m_MeldungPool.addMeldung("KVDT-R779");
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel779)");
		}
	}

	/**
	 * FK 4131 = 04 nur bei KTAB 00 oder 09
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel780(int value4131) throws Exception {
		try {
			if (value4131 == 4 && !m_sKTAB.matches("00|09")) {
				m_MeldungPool.addMeldung("KVDT-R780");
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel780)");
		}
	}

	/**
	 * Bei eEB und FK 4131 = 00 nur KTAB 00 oder 09
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel827() throws Exception {
		try {
			if (!m_sEinlesetag.isEmpty()) {
				if ("00".equals(m_Element.getChildValue("f4131"))) {
					if (!m_sKTAB.matches("00|09")) {
						m_MeldungPool.addMeldung("KVDT-R827");
					}
				} // if
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel827)");
		}
	}

	/**
	 * Das Leistungsdatum darf nicht vor FK 4133 liegen
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel782() throws Exception {
		try {
			Date leistung = getDate(sValue_);
			// The check applies only to Schein quarters after cQUARTAL_32014; a service on the
			// same day as FK 4133 passes.
			if (m_ScheinQuartal.after(cQUARTAL_32014) && m_date4133 != null && leistung != null) {

				if (leistung.compareTo(m_date4133) < 0) {
					m_MeldungPool.addMeldung("KVDT-R782");
				} // if
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel782)");
		}
	}

	/**
	 * Die Postfach-PLZ muss in der PLZ-Stammdatei vorhanden sein
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel783() throws Exception {
		try {
			String postfachPLZ = m_Element.getChildValue("f3121").trim();
			// Uses the same conditions as the PLZ lookup in pruefeRegel478_479.
			if (m_sKTAB.equals("00") && m_sEinlesetag.isEmpty() && !postfachPLZ.isEmpty() && PLZStamm.isValid()) {
				if (PLZStamm.getSatz2150(postfachPLZ) == null) {
					m_MeldungPool.addMeldung("KVDT-R783");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel783)");
		}
	}

	/**
	 * Bei Angabe von FK 3006 und FK 4109 muss FK 3114 oder FK 3124 angegeben sein
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel784() throws Exception {
		try {
			if (m_Element.getChild("f3006") != null &&
					m_Element.getChild("f4109") != null && m_Element.getChild("f3114") == null
					&& m_Element.getChild("f3124") == null) {
				m_MeldungPool.addMeldung("KVDT-R784");
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel784)");
		}
	}

	/**
	 * Sonstiges Kennzeichen DMP und besondere Personengruppe
	 * 
	 * @param dmpKennz
	 * @param besPersoGruppe
	 * @throws Exception
	 */
	public final void pruefeDMPKennzeichenUndBesonderePersonengruppe(String dmpKennz, String besPersoGruppe)
			throws Exception {
		// Three quarter windows apply. Before cQUARTAL_32017, one-digit codes are allowed and
		// empty values pass. Between cQUARTAL_22017 and cQUARTAL_12018, empty values and old
		// one-digit codes are reported, while others such as "01" pass. After cQUARTAL_42017, a
		// two-digit code from the list is required.
		try {
			// einstellige Kennzeichen vor Quartal 32017
			if (m_ScheinQuartal.before(cQUARTAL_32017)) {
				// Check DMP codes
				if (dmpKennz != null && !dmpKennz.isEmpty() && !dmpKennz.matches("1|2|3|4|5|6")) {
					m_MeldungPool.addMeldung("KVDT-DK01");
				} // if
					// Check besondere Personengruppe (BP) codes
				if (besPersoGruppe != null && !besPersoGruppe.isEmpty() && !besPersoGruppe.matches("4|6|7|8|9")) {
					m_MeldungPool.addMeldung("KVDT-BP01");
				} // if
			} else if (m_ScheinQuartal.after(cQUARTAL_22017) && m_ScheinQuartal.before(cQUARTAL_12018)) {
				// Check DMP codes
				if (dmpKennz == null || dmpKennz.isEmpty() || dmpKennz.matches("1|2|3|4|5|6")) {
					m_MeldungPool.addMeldung("KVDT-DK02");
				} // if
					// Check besondere Personengruppe (BP) codes
				if (besPersoGruppe == null || besPersoGruppe.isEmpty() || besPersoGruppe.matches("4|6|7|8|9")) {
					m_MeldungPool.addMeldung("KVDT-BP02");
				} // if
			} else if (m_ScheinQuartal.after(cQUARTAL_42017)) {
				// Check DMP codes
				if (dmpKennz == null || dmpKennz.isEmpty() || !dmpKennz.matches("00|01|02|03|04|05|06")) {
					m_MeldungPool.addMeldung("KVDT-DK03");
				} // if
					// Check besondere Personengruppe (BP) codes
				if (besPersoGruppe == null || besPersoGruppe.isEmpty()
						|| !besPersoGruppe.matches("00|04|06|07|08|09")) {
					m_MeldungPool.addMeldung("KVDT-BP03");
				} // if
			} // else if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeDMPKennzeichenUndBesonderePersonengruppe)");
		}
	}

	/**
	 * Bei eEB muss für GKV-Patienten FK 3006 angegeben sein
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel790() throws Exception {
		try {
			// Uses the same threshold of 800 on VKNR digits 3 to 5 as pruefeRegel776; a VKNR
			// shorter than five characters throws and ends in catchException.
			if (!m_sEinlesetag.isEmpty() && m_s3006.isEmpty() && m_sVKNR != null && !m_sVKNR.isEmpty()) {
				int vknrInt = getInt(m_sVKNR.substring(2, 5));
				if (vknrInt < 800) {
					m_MeldungPool.addMeldung("KVDT-R790");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel790)");
		}
	}

	/**
	 * FK 4131 = 09 nur bei KTAB 00 oder 09
	 * 
	 * @param value4131
	 * @throws Exception
	 */
	public final void pruefeRegel818(int value4131) throws Exception {
		try {
			if (value4131 == 9 && !m_sKTAB.matches("09|00")) {
				m_MeldungPool.addMeldung("KVDT-R818");
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel818)");
		}
	}

	/**
	 * Scheinabgabe?
	 */
	public final boolean scheinAbgabe() throws Exception {
		// Decides whether the Schein must be submitted by checking four kvx5 tables in turn: BSNR
		// ranges, VKNR-suffix ranges, KTAB and billing group. In each table the FK 4239 entry for
		// the Scheinuntergruppe decides: 9462 = 1 means yes, and 9462 = 2 means yes only without
		// eEB and without FK 4112. Any other result moves on to the next table.
		try {
			if (!ScheinAbgabeListe.getValid()) {
				return false;
			} // if

			int nSuchNr = 0;
			try {
				// A non-numeric BSNR returns false before any table is checked.
				nSuchNr = Integer.parseInt(m_s0201);
			} catch (NumberFormatException ex) {
				return false;
			} // try

			String f4112 = m_Element.getChildValue("f4112");

			Feld9460[] array9460 = m_kvx5.getFeld9460();
			for (int i = 0; i < array9460.length; i++) {
				Feld9460 feld9460 = array9460[i];
				if (feld9460.getFeld9460() <= nSuchNr && nSuchNr <= feld9460.getFeld9461()) {
					Satzkvx5.Feld4239 feld4239 = feld9460.getFeld4239(m_sSU);
					if (feld4239 != null) {
						if (feld4239.getFeld9462() == 1) {
							// A yes from code 1 also marks the list entry with "eEB vorh." when FK
							// 4112 is present.
							if (!f4112.isEmpty())
								m_Schein.m_sEinlesetag = "eEB vorh.";

							return true;
						} else if (feld4239.getFeld9462() == 2) {
							if (m_sEinlesetag.isEmpty() && f4112.isEmpty())
								return true;

						} // if
					} // if
				} // if
			} // for

			if (m_sVKNR.length() > 2) {
				Satzkvx5.Feld9470[] array9470 = m_kvx5.getFeld9470();
				// A non-numeric VKNR suffix throws and ends in catchException, which returns
				// false.
				nSuchNr = Integer.parseInt(m_sVKNR.substring(2));
				for (int i = 0; i < array9470.length; i++) {
					Satzkvx5.Feld9470 feld9470 = array9470[i];
					if (feld9470.getFeld9470() <= nSuchNr && nSuchNr <= feld9470.getFeld9471()) {
						Satzkvx5.Feld4239 feld4239 = feld9470.getFeld4239(m_sSU);
						if (feld4239 != null) {
							if (feld4239.getFeld9462() == 1) {

								if (!f4112.isEmpty())
									m_Schein.m_sEinlesetag = "eEB vorh.";

								return true;
							} else if (feld4239.getFeld9462() == 2) {
								if (m_sEinlesetag.isEmpty() && f4112.isEmpty())
									return true;

							} // if
						} // if
					} // if
				} // for
			} // if

			Satzkvx5.Feld4106 feld4106 = m_kvx5.getFeld4106(m_sKTAB);
			if (feld4106 != null) {
				Satzkvx5.Feld4239 feld4239 = feld4106.getFeld4239(m_sSU);
				if (feld4239 != null) {
					if (feld4239.getFeld9462() == 1) {
						if (!f4112.isEmpty())
							m_Schein.m_sEinlesetag = "eEB vorh.";

						return true;
					} else if (feld4239.getFeld9462() == 2) {
						if (m_sEinlesetag.isEmpty() && f4112.isEmpty())
							return true;

					} // if
				} // if
			} // if

			Satzkvx5.Feld4122 feld4122 = m_kvx5.getFeld4122(m_sAbrG);
			if (feld4122 != null) {
				Satzkvx5.Feld4239 feld4239 = feld4122.getFeld4239(m_sSU);
				if (feld4239 != null) {
					if (feld4239.getFeld9462() == 1) {
						if (!f4112.isEmpty())
							m_Schein.m_sEinlesetag = "eEB vorh.";

						return true;
					} else {
						if (feld4239.getFeld9462() == 2) {
							if (m_sEinlesetag.length() == 0 && f4112.isEmpty())
								return true;

						} // if
					} // if
				} // if
			} // if
			return false;
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (scheinAbgabe)");
			return false;
		}
	}

	/**
	 * Regeln 850 bis 852: FK 4252/4253 und FK 4255/4256 nur gemeinsam
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel849bis852() throws Exception {
		try {
			// FK 4255 needs FK 4252.
			if (m_Element.getChild("f4255") != null && m_Element.getChild("f4252") == null) {
				m_MeldungPool.addMeldung("KVDT-R852");
			}

			// XOR reports when exactly one of the pair is present; the FK 4253 and 4256 elements
			// sit under the record-type path, for example "s0102f4253".
			if ((m_Element.getChild("s010" + String.valueOf(m_nSatzart) + "f4253") != null)
					^ (m_Element.getChild("f4252") != null)) {
				m_MeldungPool.addMeldung("KVDT-R850");
			}

			if ((m_Element.getChild("f4255") != null)
					^ (m_Element.getChild("s010" + String.valueOf(m_nSatzart) + "f4256") != null)) {
				m_MeldungPool.addMeldung("KVDT-R851");
			}

		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel849bis852)");
		}
	}

	/**
	 * Bei Angabe von FK 4112 dürfen FK 3010, 4109, 4108 und 3006 nicht angegeben
	 * sein
	 * 
	 * @throws Exception
	 */
	public final void pruefeRegel895() throws Exception {
		try {
			String f4112 = m_Element.findChildValue("f4112");
			if (!StringUtils.isEmpty(f4112)) {

				String f4109 = m_Element.findChildValue("f4109");
				String f4108 = m_Element.findChildValue("f4108");
				String f3006 = m_Element.findChildValue("f3006");
				// f3010 here is the static field, not an element of this record, so it must have
				// been set beforehand; the message text depends on whether an HDRG0 record exists.
				if (!StringUtils.isEmpty(f3010) || !StringUtils.isEmpty(f4109) || !StringUtils.isEmpty(f4108)
						|| !StringUtils.isEmpty(f3006)) {
					if (hdrg0Exists) {
						m_MeldungPool.addMeldung("KVDT-R895", "");
					} else {
						m_MeldungPool.addMeldung("KVDT-R895", "und FK 4108 ");
					}
				}
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Pr\u00fcfung (pruefeRegel895)");
		}

	}

	/**
	 * Copies run data from m_DatenPool and the static BSNR and test-number fields into the report;
	 * only "xmlfehlerliste" set exactly to "ja" turns on the extra XML error list.
	 */
	public final void setReportParameter(AusgabeReport report) throws Exception {
		try {
			report.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			report.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			report.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			report.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			report.addParameter("BSNR", m_s0201);
			report.addParameter("BSNR_BEZ", m_s0203);
			report.addParameter("VERSION", cVERSION);
			if (m_AbrQuartal.isValid()) {
				report.addParameter("QUARTAL", m_AbrQuartal.toString());
			}

			report.addParameter("PRUEF_NR", m_s0105);
			ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
			if (config.getSchalter("xmlfehlerliste") != null
					&& config.getSchalter("xmlfehlerliste").equals("ja")) {
				report.setOutputAdditionalXmlFehlerliste(true);
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (setReportParameter)");
		}
	}

	/**
	 * Adds the title after the common parameters.
	 */
	public final void setReportParameter(AusgabeReport report, String sTitel) throws Exception {
		try {
			setReportParameter(report);
			report.addParameter("TITEL", sTitel);
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (setReportParameter)");
		}
	}

	/**
	 * Fills only the fields an HDRG record carries, with no carrier lookup and no rule checks,
	 * unlike setValues.
	 */
	public void setValuesHdrg() throws Exception {
		try {
			m_s3006 = m_Element.getChildValue("f3006");
			m_sName = ISO8859_15Encoder.toUnicode(m_Element.getChildValue("f3101"));
			m_sVorname = ISO8859_15Encoder.toUnicode(m_Element.getChildValue("f3102"));
			m_eGK = m_Element.getChild("f3119");
			m_sKTAB = m_Element.getChildValue("f4106");
			m_sVKNR = m_Element.getChildValue("f4104");
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (setValues)");
		}
	}

	/**
	 * Reads the record's fields, runs rules 017 and 212, looks up the cost carrier and the billing
	 * type. m_ScheinQuartal must already be set for the validity-window check to run.
	 */
	public void setValues() throws Exception {
		try {
			m_s3006 = m_Element.getChildValue("f3006");
			m_sName = ISO8859_15Encoder.toUnicode(m_Element.getChildValue("f3101"));
			m_sVorname = ISO8859_15Encoder.toUnicode(m_Element.getChildValue("f3102"));
			m_sMFR = m_Element.getChildValue("f3108");
			m_eGK = m_Element.getChild("f3119");
			m_sKTAB = m_Element.getChildValue("f4106");
			m_s4113 = m_Element.getChildValue("f4113");
			m_sAbrG = m_Element.getChildValue("f4122");
			m_sVKNR = m_Element.getChildValue("f4104");

			pruefeRegel017();
			pruefeRegel212();

			m_KT = KTStamm.getKTSSatz(m_sVKNR);
			if (m_KT != null) {
				// Follows the chain of receiving carriers to its end, so the checks below and
				// later rules use the final carrier.
				while (m_KT.getAufnehmenderKT() != null) {
					m_KT = m_KT.getAufnehmenderKT();
				} // while

				if (m_ScheinQuartal.isValid()) {
					Quartal quartal = (Quartal) m_KT.getGueltigkeitsBeginn();
					// RQL2 is reported when the Schein quarter lies before the carrier's start or
					// after its end.
					if (quartal != null && quartal.isValid() && m_ScheinQuartal.before(quartal)) {
						m_MeldungPool.addMeldung("KVDT-RQL2", m_sVKNR + "/" + m_sKTAB,
								m_ScheinQuartal.toString());
					} // if

					quartal = (Quartal) m_KT.getGueltigkeitsEnde();
					if (quartal != null && quartal.isValid() && m_ScheinQuartal.after(quartal)) {
						m_MeldungPool.addMeldung("KVDT-RQL2", m_sVKNR + "/" + m_sKTAB,
								m_ScheinQuartal.toString());
					} // if
				} // if
			} // if

			m_sAbrA = m_kvx7.getAbrechnungsart(m_sVKNR, m_sKTAB);
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (setValues)");
		}
	}

	/** write the header block of the PDT list */
	public final void writePDTHeader() throws Exception {
		try {
			/* start of file */
			PDTListe.write(getXDTLine("8000", "pro0"));

			/* BSNR and its description */
			PDTListe.write(getXDTLine("0201", m_DatenPool.getString("BSNR")));
			PDTListe.write(getXDTLine("0203", m_DatenPool.getString("BSNR_BEZ")));

			// file date without separators
			String temp = m_DatenPool.getString("XPM_FILE_DATE");
			// Removes the characters at positions 2 and 5 of the original text: "12.34.5678"
			// becomes "1234.5678" and then "12345678".
			m_sBuffer.replace(temp);
			m_sBuffer.deleteCharAt(2).deleteCharAt(4);
			PDTListe.write(getXDTLine("9103", m_sBuffer.toString()));

			/* checked file name */
			PDTListe.write(getXDTLine("9236", m_DatenPool.getString("XPM_FILE")));
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (writePDTHeader)");
		}
	}

	/**
	 * @param meldung
	 * @throws Exception
	 */
	public final void writePDTMeldung(Meldung meldung) throws Exception {
		// Writes one "prot" block with number, type and text, with line breaks turned into spaces,
		// then the record type and, where it fits, the patient fields.
		try {
			// Daten Block
			PDTListe.write(getXDTLine("8000", "prot")); // daten block start

			PDTListe.write(getXDTLine("9420", meldung.getNummer()));
			PDTListe.write(getXDTLine("9421", String.valueOf(meldung.getTyp())));
			PDTListe.write(getXDTLine("9423", (meldung.getText().replace('\n', ' '))));
			String fehlerNr = meldung.getNummer();
			// bei einem fehler in einem satz, sollen die folgenden daten nicht ausgegeben werden
			Boolean ausgabePatientendaten = false;
			// falls Fehler Schema-Fehler sind
			if (fehlerNr.length() > 13 && fehlerNr.substring(0, 13).equals("Schema-Fehler")) {
				// hat meldung den text /scon9, /sbesa, ...
				String meldungsText = meldung.getText();
				// listet die betroffene satzart
				String satz = "con0";
				if (meldungsText.contains("/scon9"))
					satz = "con9";
				if (meldungsText.contains("/sbesa"))
					satz = "besa";
				if (meldungsText.contains("/srvsa"))
					satz = "rvsa";
				if (meldungsText.contains("/sadt0"))
					satz = "adt0";
				if (meldungsText.contains("/sadt9"))
					satz = "adt9";
				if (meldungsText.contains("/skad0"))
					satz = "kad0";
				if (meldungsText.contains("/skad9"))
					satz = "kad9";
				if (meldungsText.contains("/ssad0"))
					satz = "sad0";
				if (meldungsText.contains("/ssad9"))
					satz = "sad9";
				if (meldungsText.contains("/ssad1"))
					satz = "sad1";
				if (meldungsText.contains("/ssad2"))
					satz = "sad2";
				if (meldungsText.contains("/ssad3"))
					satz = "sad3";
				if (meldungsText.contains("/hdrg1"))
					satz = "hdrg1";
				if (meldungsText.contains("/hdrg0"))
					satz = "hdrg0";
				if (meldungsText.contains("/hdrg9"))
					satz = "hdrg9";
				if (meldungsText.contains("/s0101")) {
					satz = "0101";
					ausgabePatientendaten = true;
				}
				if (meldungsText.contains("/s0102")) {
					satz = "0102";
					ausgabePatientendaten = true;
				}
				if (meldungsText.contains("/s0103")) {
					satz = "0103";
					ausgabePatientendaten = true;
				}
				if (meldungsText.contains("/s0104")) {
					satz = "0104";
					ausgabePatientendaten = true;
				}
				if (meldungsText.contains("/s0109")) {
					satz = "0109";
					ausgabePatientendaten = true;
				}
				if (meldungsText.contains("/shdrg0")) {
					satz = "hdrg0";
					ausgabePatientendaten = true;
				}
				if (meldungsText.contains("/shdrg1")) {
					satz = "hdrg1";
					ausgabePatientendaten = true;
				}
				if (meldungsText.contains("/shdrg9")) {
					satz = "hdrg9";
					ausgabePatientendaten = true;
				}
				PDTListe.write(getXDTLine("9424", satz));
			} else {
				// Other messages always carry patient data, and the record type comes from
				// m_nSatzart.
				ausgabePatientendaten = true;
				PDTListe.write(getXDTLine("9424", getSatzart(m_nSatzart)));
			}
			// wenn schema-fehler die patientendaten nicht enthalten sind (siehe oben ), werden hier
			// die daten nicht ausgegeben

			if (ausgabePatientendaten) {
				// Only non-null fields are written.
				if (m_s3000 != null) {
					PDTListe.write(getXDTLine("3000", m_s3000));
				}
				if (m_s3003 != null) {
					PDTListe.write(getXDTLine("3003", m_s3003));
				}
				if (m_sName != null) {
					PDTListe.write(getXDTLine("3101", m_sName));
				}
				if (m_sVorname != null) {
					PDTListe.write(getXDTLine("3102", m_sVorname));
				}
				if (m_sGeburt != null) {
					PDTListe.write(getXDTLine("3103", (m_sGeburt.replaceAll("\\.", ""))));
				}
				if (m_sVKNR != null) {
					PDTListe.write(getXDTLine("4104", m_sVKNR));
				}
				if (m_sKTAB != null) {
					PDTListe.write(getXDTLine("4106", m_sKTAB));
				}
				if (m_sMFR != null) {
					PDTListe.write(getXDTLine("3108", m_sMFR));
				}
				if (m_sSU != null) {
					PDTListe.write(getXDTLine("4239", m_sSU));
				}
				if (m_sAbrA != null) {
					PDTListe.write(getXDTLine("4114", m_sAbrA));
				}
				if (m_sGO != null) {
					PDTListe.write(getXDTLine("4121", m_sGO));
				}
				if (m_sAbrG != null) {
					PDTListe.write(getXDTLine("4122", m_sAbrG));
				}
				if (m_sQuartal != null) {
					PDTListe.write(getXDTLine("4101", m_sQuartal));
				}
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (writePDTMeldung)");
		}
	}

	/**
	 * Checks which record types occur in the file. HDRG0 together with BESA or RVSA gives
	 * SATZBESAHDRG. Outside "adt" mode, BESA or HDRG0 is required. In "alle" and "hdrg" modes,
	 * HDRG0 and HDRG1 must come together with an HDRG9 terminator. In "adt" mode, BESA is required
	 * and no HDRG record may occur.
	 */
	public final void hdrgSatzprüfung() throws Exception {
		try {
			String schalter = schalterDatenpakete;
			if ((hdrg0Exists && besaExists) || (hdrg0Exists && rvsaExists)) {
				m_MeldungPool.addMeldung("KVDT-SATZBESAHDRG");
			}
			if (!schalter.equals("adt") && (!hdrg0Exists && !besaExists)) {
				m_MeldungPool.addMeldung("KVDT-SATZ",
						" Es muss mindestens ein Satz der Satzart 'BESA' oder 'HDRG0' vorhanden sein.");
			}
			if (schalter.equals("alle") || schalter.equals("hdrg")) {

				// Wenn ein HDRG0 Satz vorhanden ist, muss auch ein HDRG1 Satz vorhanden sein.
				if (hdrg0Exists && !hdrg1Exists) {

					m_MeldungPool.addMeldung("KVDT-SATZ",
							" Wenn ein 'HDRG0' Satz existiert muss auch ein 'HDRG1' Satz vorhanden sein.");
				}
				// Wenn ein HDRG1 Satz vorhanden ist, muss auch ein HDRG0 Satz vorhanden sein.
				if (!hdrg0Exists && hdrg1Exists) {
					m_MeldungPool.addMeldung("KVDT-SATZ",
							" Wenn ein 'HDRG1' Satz existiert muss auch ein 'HDRG0' Satz vorhanden sein.");
				}
				// Wenn ein HDRG0 oder ein HDRG1 Satz vorhanden ist, muss auch ein HDRG9
				// Satz(terminator) vorhanden sein.
				if ((hdrg0Exists && !hdrg9Exists) || (hdrg1Exists && !hdrg9Exists)) {
					m_MeldungPool.addMeldung("KVDT-SATZ", " Es fehlt ein Satz der Satzart 'HDRG9'.");
				}
				// Ein HDRG9 Satz ist nur erlaubt, wenn ein HDRG0 Satz existiert.
				if (!hdrg0Exists && !hdrg1Exists && hdrg9Exists) {
					m_MeldungPool.addMeldung("KVDT-SATZ",
							" Ein Satz der Satzart 'HDRG9' darf nur vorhanden sein, wenn ein Satz 'HDRG0' existiert.");
				}
			}
			if (schalter.equals("adt")) {
				if (!besaExists) {
					m_MeldungPool.addMeldung("KVDT-SATZ",
							" Es muss mindestens ein Satz der Satzart 'BESA' vorhanden sein.");
				}
				if (hdrg0Exists || hdrg1Exists || hdrg9Exists) {
					m_MeldungPool.addMeldung("KVDT-SATZ",
							" Ein Satz der Satzart HDRG darf nicht in einer ADT-Übertragung vorhanden sein.");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "hdrgSatzPrüfung");
		}
	}

	public final void writePDTMeldungen() throws Exception {

		try {
			// If writing fails partway, the buffer is not cleared.
			if (m_aPDTMeldungen.isEmpty()) {
				return;
			} // if

			for (int i = 0; i < m_aPDTMeldungen.size(); i++) {
				writePDTMeldung((Meldung) m_aPDTMeldungen.get(i));
			} // for

			m_aPDTMeldungen.clear();
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Prüfung (writePDTMeldungen)");
		}
	}

	public void elementStart() throws XPMException {
		// init runs outside the try, so its XPMException reaches the caller.
		init();
		try {
			m_nSatzart = 0;
			if (m_s0105.length() > 0) {
				m_sGruppe = FehlerListe.newGroup(getPaketBezeichnung(0));
				m_sGruppe.append(", Prüfnummer: ").append(m_s0105).append('|');
			}

			writePDTHeader();
			// A fresh sort list for each run; addListenFall and clearListen rely on it.
			m_mapSortierListe = new FileMap(new TreeMap<>());

			// zweistellige Jahreszahlen werden ab 1960 interpretiert
			m_DateFormat4.set2DigitYearStart(m_DateFormat.parse("01011960"));

			sValue_ = m_DatenPool.getString("icd_zusatz_pruefung");
			m_bICDZusatzPruefung = sValue_ != null && sValue_.equalsIgnoreCase("ja");

			mapAnalytID_.clear();

			sValue_ = m_DatenPool.getString("leistungsDatumPruefung");
			leistungsDatumPruefung = sValue_ != null && sValue_.equalsIgnoreCase("ja");

			// schalter für die datenpakete
			String datenpakete = m_DatenPool.getString("datenpakete");
			// An unknown "datenpakete" value leaves the previous switch in place.
			if (datenpakete != null) {
				datenpakete = datenpakete.toLowerCase();

				if (datenpakete.equals("alle") || datenpakete.equals("hdrg") || datenpakete.equals("adt")) {
					schalterDatenpakete = datenpakete;
				} // if

			} // if

		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Initialisierung");
		}
	}

	/** remember the highest message type and write the message to the PDT list */
	@Override
	public void init(Meldung meldung) throws XPMException {
		try {

			// Keeps the highest message type seen for the current data package.
			if (m_Datenpakete[m_nDatenpaket] < meldung.getTyp()) {
				m_Datenpakete[m_nDatenpaket] = meldung.getTyp();
			} // if

			// Messages with a type below 1, or without a valid PDT list, are never written.
			if (meldung.getTyp() < 1 || !PDTListe.getValid()) {
				return;
			} // if

			// Writes now when m_bWritePDT is set, otherwise buffers the message for
			// writePDTMeldungen.
			if (m_bWritePDT) {
				writePDTMeldung(meldung);
			} else {
				m_aPDTMeldungen.add(meldung);
			} // if
		} catch (Exception ex) {
			catchException(ex, "Scon0Handler", "Meldungsprüfung");
		}
	}

	/**
	 * Feld 4103 in Satzart 01
	 * 
	 * @throws XPMException
	 */
	public void pruefeR108() throws XPMException {
		// Has no try block, so exceptions reach the caller; FK 4103 must be exactly one of 1, 2,
		// 3, 4 or 6.
		String vermittlungsart = m_Element.getChildValue("f4103");
		if (!vermittlungsart.matches("1|2|3|4|6")) {
			m_MeldungPool.addMeldung("KVDT-R108", "4103", "1|2|3|4|6");
		}

	}
}
