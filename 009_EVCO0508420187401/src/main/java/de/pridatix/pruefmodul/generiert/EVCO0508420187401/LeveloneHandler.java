/*
 * Validates one COPD documentation record once its header and body values have been collected into
 * static fields, reporting problems as numbered messages. elementStart resets every field through
 * init, so each document starts from defaults. elementEnde then checks the header identifiers,
 * calls pruefeXMLSchemaname, compares the composed file name with XPM_FILE, checks the ZIP
 * directory and ZIP entry name, and finally calls pruefeDokumentation for the clinical sections.
 * Each check group opens with FehlerListe.newGroup, queues codes in m_MeldungPool and flushes them
 * with reportMeldungen before the next group begins.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Everything the checks read lives in static fields, so all instances and subclasses share one set
 * of values. One document must be finished before the next one's elementStart runs.
 */
public class LeveloneHandler extends XPMEventHandler {
	/**
	 * Compared with XPM_ZIP_DIR by exact, case-sensitive equals, so the capitals and the trailing
	 * slash must match.
	 */
	protected static final String cZIP_DIR = "COPD/Dokumentation/";

	protected static int m_nArztNr = -1;
	protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";

	protected static String m_sServiceTmr = "";
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;
	protected static int m_nPatientenAlter = -1;

	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	protected static final String cV = "V";

	/**
	 * Built only by appending in elementEnde; only the fresh buffer created by init keeps one
	 * document's name from being appended to the previous one's.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	/**
	 * Expected with hyphens; elementEnde strips every hyphen before adding it to the file name, so
	 * JJJJ-MM-TT becomes JJJJMMTT.
	 */
	protected static String m_sDokdatum = new String();
	protected static String m_sParameter = "";
	protected static boolean m_bErgebnis = false;
	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();

	protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_EREIGNISSE = 4;
	protected static final int cABSCHNITT_MEDIKATION = 5;
	protected static final int cABSCHNITT_SCHULUNGEN = 6;
	protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 7;
	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cEREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKATION = "Medikamente";
	protected static final String cSCHULUNGEN = "Schulung";
	protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";

	protected static boolean m_bDiagnoseBekanntSeit = false;
	protected static int m_nDiagnoseBekanntSeit = 0;
	protected static double m_dKoerpergroesse = 0.0;
	protected static String m_sKoerpergroesse = new String();
	protected static boolean m_bKoerpergroesse = false;
	protected static int m_nKoerpergewicht = 0;
	protected static boolean m_bKoerpergewicht = false;
	protected static int m_nBlutdruckSystolisch = 0;
	protected static boolean m_bBlutdruckSystolisch = false;
	protected static String m_sBlutdruckSystolisch = new String();
	protected static int m_nBlutdruckDiastolisch = 0;
	protected static boolean m_bBlutdruckDiastolisch = false;
	protected static String m_sBlutdruckDiastolisch = new String();
	protected static int m_nRaucher = 0;
	protected static int m_nModulTeilnahme = 0;
	protected static int m_nEinschreibungWegen = 0;
	/**
	 * -1.0 marks that no value arrived; when FEV1 is flagged as not performed, any other value
	 * raises COPD-002.
	 */
	protected static double m_dFEV1 = -1.0d;
	/**
	 * null means the text value was absent. The format check runs on this string, while the range
	 * check uses m_dFEV1.
	 */
	protected static String m_sFEV1 = null;
	protected static boolean m_bFEV1NichtDurchgefuehrt = false;
	protected static int m_nEinschaetzungOsteoporoserisiko = 0;
	protected static int m_nHaeufigkeitExazerbationen = 0;
	/**
	 * Presence flag, so a missing count can be told apart from a count of 0;
	 * m_bStationaereBehandlungen pairs with its count the same way.
	 */
	protected static boolean m_bHaeufigkeitExazerbationen = false;
	protected static boolean m_bStationaereBehandlungen = false;
	protected static int m_nStationaereBehandlungen = 0;
	protected static int m_nAnticholinergika = 0;
	protected static int m_nBetaLang = 0;
	protected static int m_nBetaKurz = 0;
	protected static int m_nSonstMedikation = 0;
	protected static int m_nTechnikUeberprueft = 0;
	protected static int m_nSchulungWahrgenommen = 0;
	protected static int m_nSchulungEmpfohlen = 0;
	protected static int m_nSchulungVorDMPWahrgenommen = 0;
	protected static int m_nBegleiterkrankungen = 0;
	protected static int m_nInformationsangebote = 0;
	protected static int m_nWeisungVeranlasst = 0;
	protected static int m_nTabakverzichtEmpfohlen = 0;
	protected static int m_nTabakentwoehnungsProgrammEmpfohlen = 0;
	protected static int m_nKoerperlichesTrainingEmpfohlen = 0;
	protected static int m_nTabakentwoehnungsProgrammTeilgenommen = 0;
	protected static int m_nIntervall = 0;
	
	/**
	 * Must equal m_sPatientId and then either m_sProviderIdBSNR or m_sKrankenhausIK, otherwise
	 * DMP-004 or DMP-068 is raised.
	 */
	protected static String m_sId = null;
	protected static String m_sSetId = null;
	protected static String m_sKrankenhausIK = null;
	protected static String m_sProviderIdLANR = null;
	protected static String m_sProviderIdBSNR = null;

	protected static String m_sPatientId = null;
	/**
	 * Used in the composed file name, while m_sPatientId is used for the header checks.
	 */
	protected static String m_sPatientIdEX = null;

	protected static String m_sDokumentTyp = null;

	protected static String m_sLastXPath = "";
	protected static String m_sLastParameter = "";

	/**
	 * Protected, so only subclasses or classes in this package can create the handler; the rule
	 * group name goes straight to the superclass.
	 */
	protected LeveloneHandler(String sRegelgruppe) throws XPMException {
		super(sRegelgruppe);
		m_bStartEvent = true;
	}

	/**
	 * Runs one group per clinical section in a fixed order, each closed by reportMeldungen, so
	 * every message stays under the group that raised it. Its own try block hands any exception to
	 * catchException with a label of its own, so a failure here does not reach the catch in
	 * elementEnde.
	 */
	public void pruefeDokumentation() throws Exception {
		try {
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);
			// Verifikation des Dokumenttyps
			if (m_sDokumentTyp != null && !pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)) {
				// Reached only when a document type was read; a null m_sDokumentTyp, the value
				// init leaves, skips the check.
				m_MeldungPool.addMeldung("DMP-067");
			}

			// Einschreibungsgrund muss angegeben sein
			if (m_nEinschreibungWegen == 0) {
				// init leaves this at 0, so a record with no enrolment reason lands here.
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
			}

			// Diabetes mellitus immer nur einmal eintragen
			if (testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4)) {
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
			}

			// Asthma und COPD konnen nicht gleichzeitig gewaehlt werden
			if (testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16)) {
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
			}

			m_MeldungPool.reportMeldungen();

			// Patientendaten
			FehlerListe.newGroup(cANAMNESE);
			allgemeineAnamnese(
				"COPD",
				m_nPatientenAlter,
				m_bKoerpergroesse,
				m_bKoerpergewicht,
				m_dKoerpergroesse,
				m_nKoerpergewicht,
				m_sKoerpergroesse,
				m_bBlutdruckSystolisch,
				m_bBlutdruckDiastolisch,
				m_nBlutdruckSystolisch,
				m_nBlutdruckDiastolisch,
				m_sBlutdruckSystolisch,
				m_sBlutdruckDiastolisch,
				m_nRaucher,
				m_nBegleiterkrankungen);

			if (m_nPatientenAlter < 18) {
				// The -1 default from init also fails this test, so a missing age raises DMP-073
				// as well.
				m_MeldungPool.addMeldung("DMP-073");
			}

			if (!m_bFEV1NichtDurchgefuehrt) {
				if (m_sFEV1 == null) {
					m_MeldungPool.addMeldung("DMP-002", "'Aktueller FEV1-Wert (alle 6 bis 12 Monate)'");
				} else {
					// The pattern needs exactly five characters: three of any kind, a dot, then
					// one more. So "045.5" passes, while "45.5" or "045.50" raise COPD-004.
					if (!Pattern.matches("...\\..", m_sFEV1)) {
						m_MeldungPool.addMeldung("COPD-004");
					} else if (m_dFEV1 < 1.0d || m_dFEV1 > 299.99d) {
						// FEV 1-Wert nicht innerhalb des zulässigen (plausiblen) Wertebereichs (1,00-299,99).
						m_MeldungPool.addMeldung("COPD-001");
					}
				}
			} else {
				// FEV 1-Wert nicht durchgeführt, obwohl Wert übermittelt wurde
				if (m_dFEV1 != -1.0d) {
					m_MeldungPool.addMeldung("COPD-002");
				}
			}

			// countBits is applied to the whole answer value; a result of 0 gives the
			// missing-value code DMP-002, a result above 1 gives DMP-012.
			if (countBits(m_nEinschaetzungOsteoporoserisiko) == 0) {
				m_MeldungPool.addMeldung(
					"DMP-002",
					"'Klinische Einschätzung des Osteoporoserisikos durchgeführt'");
			} else if (countBits(m_nEinschaetzungOsteoporoserisiko) > 1) {
				m_MeldungPool.addMeldung(
					"DMP-012",
					"'Klinische Einschätzung des Osteoporoserisikos durchgeführt'");
			}
			m_MeldungPool.reportMeldungen();

			// Ereignisse
			FehlerListe.newGroup(cEREIGNISSE);
			// Exacerbations and inpatient stays are checked only for follow-up documentation; for
			// a first documentation this group reports nothing.
			if (m_bFolgeDoku) {
				// Haeufigkeit von Exazerbationen
				if (!m_bHaeufigkeitExazerbationen) {
					m_MeldungPool.addMeldung(
						"DMP-002",
						"'Häufigkeit von Exazerbationen seit der letzten Dokumentation'");
				}
				if (m_bHaeufigkeitExazerbationen) {
					// The flag is tested first, so the 0 to 99 range applies only to a value
					// actually received; e.g. 100 raises DMP-055 with the bounds 0 and 99.
					if (m_nHaeufigkeitExazerbationen < 0 || m_nHaeufigkeitExazerbationen > 99) {
						m_MeldungPool.addMeldung(
							"DMP-055",
							"'Häufigkeit von Exazerbationen seit der letzten Dokumentation'",
							"0",
							"99");
					}
				}

				// Stationäre Behandlungen
				if (!m_bStationaereBehandlungen) {
					m_MeldungPool.addMeldung(
						"DMP-002",
						"'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'");
				}
				if (m_bStationaereBehandlungen) {
					if (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99) {
						m_MeldungPool.addMeldung(
							"DMP-055",
							"'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'",
							"0",
							"99");
					}
				}
			}
			m_MeldungPool.reportMeldungen();

			// Medikation
			FehlerListe.newGroup(cMEDIKATION);
			if (m_nBetaKurz == 0) {
				m_MeldungPool.addMeldung(
					"DMP-002",
					"'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
			}
			// 243 is 11110011 in binary, the low byte without the bits of value 4 and 8, so only
			// other bits make the second half true. A value of 12 gives 12 & 243 = 0 and always
			// passes, while 5 gives 5 & 243 = 1.
			if ((testBit(m_nBetaKurz, 4) || testBit(m_nBetaKurz, 8)) && (m_nBetaKurz & 243) > 0) {
				m_MeldungPool.addMeldung(
					"COPD-003",
					"'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
			}
			if (m_nBetaLang == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Beta-2-Sympathomimetika'");
			}
			// Same 243 rule as for the short-acting group above, applied here and to the
			// anticholinergics below.
			if ((testBit(m_nBetaLang, 4) || testBit(m_nBetaLang, 8)) && (m_nBetaLang & 243) > 0) {
				m_MeldungPool.addMeldung("COPD-003", "'Lang wirksame Beta-2-Sympathomimetika'");
			}
			if (m_nAnticholinergika == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Anticholinergika'");
			}
			if ((testBit(m_nAnticholinergika, 4) || testBit(m_nAnticholinergika, 8)) && (m_nAnticholinergika & 243) > 0) {
				m_MeldungPool.addMeldung("COPD-003", "'Lang wirksame Anticholinergika'");
			}
			if (m_nSonstMedikation == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Sonstige diagnosespezifische Medikation'");
			}
			if (testBit(m_nSonstMedikation, 1) && countBits(m_nSonstMedikation) > 1) {
				m_MeldungPool.addMeldung("DMP-019", "'Sonstige diagnosespezifische Medikation'");
			}
			if (m_nTechnikUeberprueft == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Inhalationstechnik überprüft'");
			}
			if (countBits(m_nTechnikUeberprueft) > 1) {
				m_MeldungPool.addMeldung("DMP-013", "'Inhalationstechnik überprüft'");
			}
			m_MeldungPool.reportMeldungen();

			// Schulungen
			FehlerListe.newGroup(cSCHULUNGEN);

			if (m_nSchulungEmpfohlen == 0) {
				m_MeldungPool.addMeldung(
					"DMP-002",
					"'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
			}
			if (countBits(m_nSchulungEmpfohlen) > 1) {
				m_MeldungPool.addMeldung(
					"DMP-012",
					"'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
			}
 			// First and follow-up documentation expect opposite answers here. A follow-up must
 			// leave the pre-DMP training field at 0; a first documentation must fill it with a
 			// value whose countBits is exactly 1.
 			if (m_bFolgeDoku) {
				if (m_nSchulungVorDMPWahrgenommen != 0) {
					m_MeldungPool.addMeldung("DMP-076");
				}
			} else {
				if (m_nSchulungVorDMPWahrgenommen == 0) {
					m_MeldungPool.addMeldung(
						"DMP-002",
						"'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen'");
				} else if (countBits(m_nSchulungVorDMPWahrgenommen) != 1) {
					m_MeldungPool.addMeldung(
						"DMP-012",
						"'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen'");
				}
			}

			// Reversed for attended training: it is required in a follow-up, and any value in a
			// first documentation raises DMP-074.
			if (m_bFolgeDoku) {
				if (m_nSchulungWahrgenommen == 0) {
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Schulung wahrgenommen'");
				}
				if (countBits(m_nSchulungWahrgenommen) > 1) {
					m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Schulung wahrgenommen'");
				}
			} else {
				if (m_nSchulungWahrgenommen != 0) {
					m_MeldungPool.addMeldung("DMP-074");
				}
			}
			m_MeldungPool.reportMeldungen();

			// Behandlungsplanung
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);
			if (m_nIntervall == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
			}
			if (countBits(m_nIntervall) > 1) {
				m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");
			}
			if (m_nWeisungVeranlasst == 0) {
				m_MeldungPool.addMeldung("DMP-002",	"'COPD-bezogene Über- bzw. Einweisung veranlasst'");
			}
			if (countBits(m_nWeisungVeranlasst) > 1) {
				m_MeldungPool.addMeldung("DMP-012", "'COPD-bezogene Über- bzw. Einweisung veranlasst'");
			}
			// The tobacco recommendations are required only when m_nRaucher is 1; the countBits
			// checks below run whatever m_nRaucher holds.
			if (m_nTabakverzichtEmpfohlen == 0 && m_nRaucher == 1) {
				m_MeldungPool.addMeldung("DMP-002", "'Empfehlung zum Tabakverzicht ausgesprochen'");
			}
			if (countBits(m_nTabakverzichtEmpfohlen) > 1) {
				m_MeldungPool.addMeldung("DMP-012", "'Empfehlung zum Tabakverzicht ausgesprochen'");
			}
			if (m_nTabakentwoehnungsProgrammEmpfohlen == 0 && m_nRaucher == 1) {
				m_MeldungPool.addMeldung("DMP-002", "'Empfehlung zur Teilnahme an Tabakentwöhnungsprogramm ausgesprochen'");
			}
			if (countBits(m_nTabakentwoehnungsProgrammEmpfohlen) > 1) {
				m_MeldungPool.addMeldung("DMP-012", "'Empfehlung zur Teilnahme an Tabakentwöhnungsprogramm ausgesprochen'");
			}
			// Programme attendance follows the same split: required for smokers in a follow-up,
			// and rejected with DMP-038 in a first documentation.
			if (m_bFolgeDoku) {
				if (m_nTabakentwoehnungsProgrammTeilgenommen == 0 && m_nRaucher == 1) {
					m_MeldungPool.addMeldung("DMP-002", "'An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen'");
				}
				if (countBits(m_nTabakentwoehnungsProgrammTeilgenommen) > 1) {
					m_MeldungPool.addMeldung("DMP-012", "'An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen'");
				}
			} else {
				if (m_nTabakentwoehnungsProgrammTeilgenommen != 0) {
					m_MeldungPool.addMeldung("DMP-038", "'An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen'");
				}
			}
			if (m_nKoerperlichesTrainingEmpfohlen == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Empfehlung zum körperlichen Training ausgesprochen'");
			}
			if (countBits(m_nKoerperlichesTrainingEmpfohlen) > 1) {
				m_MeldungPool.addMeldung("DMP-012", "'Empfehlung zum körperlichen Training ausgesprochen'");
			}
			m_MeldungPool.reportMeldungen();
		} catch (Exception e) {
			// An exception aborts the remaining sections; catchException receives it along with
			// the class name and step label.
			catchException(e, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
		}
	}

	@Override
	public void elementStart() throws XPMException {
		// Resets all shared state when the document element starts, so no value from an earlier
		// document leaks into the next check.
		init();
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// keine Zeilennummern bei Headerfehlermeldungen
			m_MeldungPool.hideLineNumber();

			// PAKET_VERSION and BSNR are attached before the first group opens, so they go with
			// every message that follows.
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
			FehlerListe.newGroup("Header");

			// DMP-061 when none of the three provider identifiers arrived; DMP-060 below when only
			// one of LANR and BSNR did, since those two must come as a pair.
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null) {
				m_MeldungPool.addMeldung("DMP-061");
			}
			if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null)) {
				m_MeldungPool.addMeldung("DMP-060");
			}

			if (m_sProviderIdLANR != null) {
				// ARZT_NR is attached only when an LANR exists.
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
			}
			
			if (m_sPatientId == null) {
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
			}
			if (m_sId == null) {
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
			}
			if (m_sSetId == null) {
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");
			}

			// Compared only when both ids exist, since a missing one already raised DMP-002 above.
			// A mismatch skips the BSNR and IK comparison.
			if (m_sPatientId != null && m_sId != null) {
				if (!m_sPatientId.equals(m_sId)) {
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				} else {
					// Id muss der BSNR oder dem Krankenhaus-IK entsprechen
					boolean bOK = false;
					if (m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR)) {
						bOK = true;
					}
					if (m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK)) {
						bOK = true;
					}
					if (!bOK) {
						m_MeldungPool.addMeldung("DMP-068");
					}
				}
			}

			// Each identifier is length-checked only if present and must have exactly 9
			// characters; e.g. an 8-character LANR raises DMP-006 with "LANR".
			if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9) {
				m_MeldungPool.addMeldung("DMP-006", "LANR");
			}
			if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9) {
				m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
			}
			if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9) {
				m_MeldungPool.addMeldung("DMP-006", "BSNR");
			}
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("XML-Schemaname");
			pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("Dateiname");
			// Dateinamen ueberpruefen

			// Zusammensetzen des Dateinamens
			boolean bArztNr = false;
			// && binds tighter than ||, so this reads: IK present and either (no LANR and no BSNR)
			// or IK equal to the patient id. bArztNr then selects the full-name comparison below.
			if (m_sKrankenhausIK != null && (m_sProviderIdLANR == null && m_sProviderIdBSNR == null || m_sKrankenhausIK.equals(m_sPatientId))) {
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
				bArztNr = true;
			}

			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
			// Follow-up documentation ends in .EVCO, first documentation in .EECO, each with _a
			// before the extension when m_bASatz is set; e.g. a follow-up with m_bASatz gives
			// ..._JJJJMMTT_a.EVCO.
			if (m_bFolgeDoku) {
				if (m_bASatz) {
					m_sFileName.append("_a.EVCO");
				} else {
					m_sFileName.append(".EVCO");
				}
			} else {
				if (m_bASatz) {
					m_sFileName.append("_a.EECO");
				} else {
					m_sFileName.append(".EECO");
				}
			}

			// XPM-Dateinamen holen
			m_sValue = m_DatenPool.getString("XPM_FILE");
			// zusammgesetzten Dateinamen holen
			String sFilename = m_sFileName.toString();

			// sFormel is only the pattern shown in the DMP-005 and DMP-065 messages; it mirrors
			// the four suffix cases above.
			String sFormel;
			if (m_bFolgeDoku) {
				if (m_bASatz) {
					sFormel = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVCO";
				} else {
					sFormel = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVCO";
				}
			} else {
				if (m_bASatz) {
					sFormel = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EECO";
				} else {
					sFormel = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EECO";
				}
			}

			String sPrefix = m_sValue.length() >= 10 ? m_sValue.substring(0, 10) : m_sValue;
			// The XPM file name must begin with ten characters, the last being '_', as in
			// AAAAAAAAA_; a name with the underscore anywhere else in that prefix raises DMP-059.
			if (sPrefix == null || sPrefix.length() < 10 || sPrefix.indexOf('_') != 9) {
				// Präfix des Dateinamens ungültig
				m_MeldungPool.addMeldung("DMP-059");
			} else {
				// With the IK in the composed name, the whole XPM name is compared. Otherwise the
				// ten-character prefix is dropped and only the rest must match. Both comparisons
				// ignore case, and DMP-065 shows the prefix joined to the composed name.
				if (bArztNr) {
					if (m_sValue.compareToIgnoreCase(sFilename) != 0) {
						m_MeldungPool.addMeldung(
							"DMP-005",
							m_sValue,
							sFormel,
							sFilename);
					}
				} else if (m_sValue.substring(10).compareToIgnoreCase(sFilename) != 0) {
					m_MeldungPool.addMeldung(
						"DMP-065",
						m_sValue,
						sFormel,
						m_sValue.substring(0, 10) + sFilename);
				}
			}

			// Überprüfung des ZIP-Verzeichnisses, in dem die Datei liegen muss
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// A missing ZIP directory is not reported; only a present one that differs from
			// cZIP_DIR raises DMP-025.
			if (m_sValue != null) {
				if (!m_sValue.equals(cZIP_DIR)) {
					m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);
				}
			}

			// Überprüfung des interne Namens der zip-Datei
			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
			if (m_sValue != null) {
				// The name must end in COPD_402.zip after at least one other character, ignoring
				// case. Names ending in COPD_401.zip or COPD.zip raise DMP-080W; any other name
				// raises DMP-080F.
				if (!m_sValue.matches("(?i:.+COPD_402\\.zip)")) {
					if (m_sValue.matches("(?i:.+COPD_401\\.zip)")) {
						m_MeldungPool.addMeldung("DMP-080W", "COPD_402.zip");
					} else if (m_sValue.matches("(?i:.+COPD\\.zip)")) {
						m_MeldungPool.addMeldung("DMP-080W", "COPD_402.zip");
					} else {
						m_MeldungPool.addMeldung("DMP-080F", "COPD_402.zip");
					}
				}
			}
			m_MeldungPool.reportMeldungen();

			// Jetzt Dokumentation prüfen
			pruefeDokumentation();

			// Zeilennummern wieder zeigen
			m_MeldungPool.showLineNumber();
		} catch (Exception e) {
			// An exception from the header or file-name checks ends elementEnde here, so
			// pruefeDokumentation is not run for that document.
			catchException(e, "LeveloneHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
		// Restores every field to its declared default. It must run before each document, since
		// elementEnde appends to m_sFileName and treats null ids and the -1 or 0 defaults as not
		// provided.
		m_nArztNr = -1;

		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;

		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
		m_sParameter = "";
		m_bErgebnis = false;
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();

		m_bDiagnoseBekanntSeit = false;
		m_nDiagnoseBekanntSeit = 0;
		m_dKoerpergroesse = 0.0;
		m_sKoerpergroesse = new String();
		m_bKoerpergroesse = false;
		m_nKoerpergewicht = 0;
		m_bKoerpergewicht = false;
		m_nBlutdruckSystolisch = 0;
		m_bBlutdruckSystolisch = false;
		m_sBlutdruckSystolisch = new String();
		m_nBlutdruckDiastolisch = 0;
		m_bBlutdruckDiastolisch = false;
		m_sBlutdruckDiastolisch = new String();
		m_nRaucher = 0;
		m_nModulTeilnahme = 0;
		m_nEinschreibungWegen = 0;
		// Back to -1.0, the sentinel that pruefeDokumentation tests to detect a transmitted FEV1
		// value.
		m_dFEV1 = -1.0d;
		m_sFEV1 = null;
		m_bFEV1NichtDurchgefuehrt = false;
		m_nEinschaetzungOsteoporoserisiko = 0;
		m_nHaeufigkeitExazerbationen = 0;
		m_bHaeufigkeitExazerbationen = false;
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;
		m_nAnticholinergika = 0;
		m_nBetaLang = 0;
		m_nBetaKurz = 0;
		m_nSonstMedikation = 0;
		m_nTechnikUeberprueft = 0;
		m_nSchulungWahrgenommen = 0;
		m_nSchulungEmpfohlen = 0;
		m_nSchulungVorDMPWahrgenommen = 0;
		m_nBegleiterkrankungen = 0;
		m_nInformationsangebote = 0;
		m_nWeisungVeranlasst = 0;
		m_nTabakverzichtEmpfohlen = 0;
		m_nTabakentwoehnungsProgrammEmpfohlen = 0;
		m_nKoerperlichesTrainingEmpfohlen = 0;
		m_nTabakentwoehnungsProgrammTeilgenommen = 0;
		m_nIntervall = 0;

		m_sId = null;
		m_sSetId = null;
		m_sKrankenhausIK = null;
		m_sProviderIdLANR = null;
		m_sProviderIdBSNR = null;

		m_sPatientId = null;
		m_sPatientIdEX = null;

		m_sDokumentTyp = null;

		m_sLastXPath = "";
		m_sLastParameter = "";
	}
}
