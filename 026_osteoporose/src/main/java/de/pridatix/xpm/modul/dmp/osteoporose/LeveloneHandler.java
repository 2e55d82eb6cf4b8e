package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Root-element handler for one osteoporosis DMP document. All state is static and shared across
 * handlers, so only one document can be processed at a time. init() clears that state at element
 * start. elementEnde() checks the header ids, the schema name and the file name, and then calls
 * pruefeDokumentation() once all fields have been collected.
 */
public class LeveloneHandler extends XPMEventHandler
	{
	/**
	 * These texts are used as group titles and message parameters, so editing one changes the
	 * reported output.
	 */
	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cSONSTIGEBEFUNDE = "Sonstige Befunde und nichtmedikamentöse Behandlung";
	protected static final String cMEDIKATION = "Medikamentöse Behandlung";
	protected static final String cSCHULUNGEN = "Schulungen";
	protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
	protected static final String cFRAKTUR = "Osteoporosebedingte Fraktur in den letzten 12 Monaten";
	protected static final String cNEUFRAKTUR = "Neu aufgetretene osteoporosebedingte Fraktur seit der letzten Dokumentation";
	protected static final String cFRAKTURLOKAL = "Lokalisation der osteoporosebedingten Fraktur";
	protected static final String cSTUERZE6MONATE = "Stürze in den letzten 6 Monaten";
	protected static final String cSTUERZEDOKU = "Stürze seit der letzten Dokumentation";
	protected static final String cRISIKOAB70 = "Teilnehmerinnen und Teilnehmer ab 70 Jahre: erhöhtes Sturzrisiko";
	protected static final String cSTURZPROPHYLAXE = "Bei Teilnehmerinnen und Teilnehmern mit erhöhtem Sturzrisiko oder Stürzen: Sturzprophylaxemaßnahme empfohlen";
	protected static final String cTRAINING = "Regelmäßiges körperliches Training";
	protected static final String cAKTUELLEMEDIKATION = "Aktuelle osteoporosespezifische Medikation";
	protected static final String cMEDIKATIONSDAUER = "Dauer der osteoporosespezifischen Medikation";
	protected static final String cSCHULUNGVORDMP = "Schulung bereits vor Einschreibung in das DMP wahrgenommen";
	protected static final String cSCHULUNGEMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cSCHULUNGWAHRGENOMMEN = "Empfohlene Schulung wahrgenommen";

	protected static String m_sGeschlecht_ = "";
	protected static String m_sServiceTmr = "";
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;
	/**
	 * -1 marks an unknown age. The age checks in pruefeDokumentation compare against exactly this
	 * value, so it must stay -1 until PatientHandler computes an age.
	 */
	protected static int m_nPatientenAlter = -1;
	/**
	 * One format instance is shared by all date handlers. Each of them sets its leniency before
	 * parsing.
	 */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	/**
	 * elementEnde appends to this buffer, and init replaces it, so names from earlier documents do
	 * not pile up.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	protected static String m_sDokdatum = new String();
	protected static String m_sParameter = "";
	protected static boolean m_bErgebnis = false;
	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();

	protected static double m_dKoerpergroesse = 0.0;
	protected static String m_sKoerpergroesse = new String();
	protected static boolean m_bKoerpergroesse = false;
	protected static int m_nKoerpergewicht = 0;
	protected static boolean m_bKoerpergewicht = false;
	protected static String m_sKoerpergewicht = new String();
	protected static int m_nBlutdruckSystolisch = 0;
	protected static boolean m_bBlutdruckSystolisch = false;
	protected static String m_sBlutdruckSystolisch = new String();
	protected static int m_nBlutdruckDiastolisch = 0;
	protected static boolean m_bBlutdruckDiastolisch = false;
	protected static String m_sBlutdruckDiastolisch = new String();
	protected static int m_nRaucher = 0;
	protected static int m_nEinschreibungWegen = 0;
	protected static int m_nBegleiterkrankungen = 0;
	protected static int m_nFraktur = 0;
	protected static int m_nNeuFraktur = 0;
	protected static int m_nFrakturLokal = 0;
	protected static boolean m_bStuerze6Monate = false;
	protected static int m_nStuerze6Monate = 0;
	protected static boolean m_bStuerzeDoku = false;
	protected static int m_nStuerzeDoku = 0;
	protected static int m_nRisikoAb70 = 0;
	protected static int m_nSturzprophylaxe = 0;
	protected static int m_nTraining = 0;
	protected static int m_nAktuelleMedikation = 0;
	protected static int m_nMedikationsdauer = 0;
	protected static int m_nSchulungVorDMPWahrgenommen = 0;
	protected static int m_nSchulungEmpfohlen = 0;
	protected static int m_nSchulungWahrgenommen = 0;
	protected static int m_nInformationsangebote = 0;
	protected static int m_nIntervall = 0;
	protected static String m_sId = null;
	protected static String m_sSetId = null;
	protected static String m_sKrankenhausIK = null;
	protected static String m_sProviderIdLANR = null;
	protected static String m_sProviderIdBSNR = null;
	protected static String m_sPatientId = null;
	protected static String m_sPatientIdEX = null;
	protected static String m_sDokumentTyp = null;
	protected static String m_sLastXPath = "";
	protected static String m_sLastParameter = "";


	protected LeveloneHandler(String sXPath) throws XPMException
		{
		super(sXPath);
		// Start events are enabled here because elementStart resets all shared state and checks
		// the file encoding.
		m_bStartEvent = true;
		}


	/*
	 ***************************************************************
	 *                                                             *
	 *  Hauptmethode von LeveloneHandler.                          *
	 *                                                             *
	 ***************************************************************
	 */
	public void pruefeDokumentation() throws Exception
		{
		// Each section opens its group with newGroup and closes with reportMeldungen, so messages
		// are filed under the section that raised them. The order of sections is the order of the
		// report.
		try {
			// --- Abschnitt: Administrative Daten
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);

			// m_sFileName is complete here, since elementEnde builds it before calling this method.
			pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen, m_sFileName.toString());

			// Answers are bit masks, and 0 means that nothing was ticked.
			if (m_nEinschreibungWegen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");

			// Minimum age for "Osteoporose": 60 for "M", 50 for "F", "UN" and "X". An unknown age
			// (-1) skips both checks.
			if (testBit(m_nEinschreibungWegen, 512) && m_nPatientenAlter != -1)
				{
				if (m_sGeschlecht_.equals("M") && m_nPatientenAlter < 60)
					m_MeldungPool.addMeldung("DMP-110");

				if ((m_sGeschlecht_.equals("F") || m_sGeschlecht_.equals("UN") || m_sGeschlecht_.equals("X")) && m_nPatientenAlter < 50)
					m_MeldungPool.addMeldung("DMP-111");
				}

			// Reports the messages collected so far before the next newGroup, so they stay in the
			// administrative group.
			m_MeldungPool.reportMeldungen();


			// --- Abschnitt: Anamnese- und Befunddaten
			FehlerListe.newGroup(cANAMNESE);

			// Both the parsed numbers and their raw strings and presence flags are passed. This
			// lets the callee tell an absent value apart from a value of 0.
			allgemeineAnamnese(m_sDMPModul, m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht,
							   m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse,
							   m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch,
							   m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch,
							   m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch,
							   m_nRaucher, m_nBegleiterkrankungen);

			// The fields "in den letzten 12 Monaten / 6 Monaten" belong to the first documentation,
			// those "seit der letzten Dokumentation" to the follow-up documentation.
			if (m_bFolgeDoku)
				{
				pruefeEinfachauswahl(m_nNeuFraktur, cNEUFRAKTUR);

				if (!m_bStuerzeDoku)
					m_MeldungPool.addMeldung("DMP-002", "'" + cSTUERZEDOKU + "'");
				}
			else
				{
				pruefeEinfachauswahl(m_nFraktur, cFRAKTUR);

				if (!m_bStuerze6Monate)
					m_MeldungPool.addMeldung("DMP-002", "'" + cSTUERZE6MONATE + "'");

				// In a first documentation the follow-up fields must stay empty, so any answer in
				// them gives DMP-038.
				if (m_nNeuFraktur > 0)
					m_MeldungPool.addMeldung("DMP-038", cNEUFRAKTUR);

				if (m_bStuerzeDoku)
					m_MeldungPool.addMeldung("DMP-038", cSTUERZEDOKU);
				}

			// A fracture answered with "Ja" (bit 1) needs its location; several locations may be given.
			if ((testBit(m_nFraktur, 1) || testBit(m_nNeuFraktur, 1)) && m_nFrakturLokal == 0)
				m_MeldungPool.addMeldung("DMP-002", "'" + cFRAKTURLOKAL + "'");

			m_MeldungPool.reportMeldungen();


			// --- Abschnitt: Sonstige Befunde und nichtmedikamentöse Behandlung
			FehlerListe.newGroup(cSONSTIGEBEFUNDE);

			// The fall risk is asked from age 70 on.
			if (m_nPatientenAlter >= 70 && m_nRisikoAb70 == 0)
				m_MeldungPool.addMeldung("DMP-002", "'" + cRISIKOAB70 + "'");

			// An empty answer below age 70 is allowed, but two answers at once are never allowed.
			if (countBits(m_nRisikoAb70) > 1)
				m_MeldungPool.addMeldung("DMP-012", cRISIKOAB70);

			// Fall prophylaxis is asked when the fall risk is "Ja" or falls were counted.
			if ((testBit(m_nRisikoAb70, 1) || m_nStuerze6Monate > 0 || m_nStuerzeDoku > 0) && m_nSturzprophylaxe == 0)
				m_MeldungPool.addMeldung("DMP-002", "'" + cSTURZPROPHYLAXE + "'");

			if (countBits(m_nSturzprophylaxe) > 1)
				m_MeldungPool.addMeldung("DMP-012", cSTURZPROPHYLAXE);

			pruefeEinfachauswahl(m_nTraining, cTRAINING);

			m_MeldungPool.reportMeldungen();


			// --- Abschnitt: Medikamentöse Behandlung
			FehlerListe.newGroup(cMEDIKATION);

			// Several medications may be named, so only a missing answer is reported.
			if (m_nAktuelleMedikation == 0)
				m_MeldungPool.addMeldung("DMP-002", "'" + cAKTUELLEMEDIKATION + "'");

			pruefeEinfachauswahl(m_nMedikationsdauer, cMEDIKATIONSDAUER);

			m_MeldungPool.reportMeldungen();


			// --- Abschnitt: Schulungen
			FehlerListe.newGroup(cSCHULUNGEN);

			// Asked in both kinds of documentation, so it is checked before the branch.
			pruefeEinfachauswahl(m_nSchulungEmpfohlen, cSCHULUNGEMPFOHLEN);

			// Training before enrolment is asked only in a first documentation, training taken
			// only in a follow-up documentation.
			if (m_bFolgeDoku)
				{
				// In a follow-up, an answer about training before enrolment gives DMP-074a. In a
				// first documentation, an answer about training taken gives DMP-074b.
				if (m_nSchulungVorDMPWahrgenommen > 0)
					m_MeldungPool.addMeldung("DMP-074a");

				pruefeEinfachauswahl(m_nSchulungWahrgenommen, cSCHULUNGWAHRGENOMMEN);
				}
			else
				{
				pruefeEinfachauswahl(m_nSchulungVorDMPWahrgenommen, cSCHULUNGVORDMP);

				if (m_nSchulungWahrgenommen > 0)
					m_MeldungPool.addMeldung("DMP-074b");
				}

			m_MeldungPool.reportMeldungen();


			// --- Abschnitt: Behandlungsplanung
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);

			// This field name is a literal and has no constant above.
			pruefeEinfachauswahl(m_nIntervall, "Dokumentationsintervall");

			m_MeldungPool.reportMeldungen();
			}
		catch (Exception ex)
			{
			// Exceptions are reported, not rethrown. A failure in one section skips all later
			// sections of this method.
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
			}
		}

	/**
	 * Pflichtfeld mit genau einer Angabe: 0 (keine Angabe) gibt DMP-002, mehr als ein gesetztes
	 * Bit DMP-012.
	 */
	protected void pruefeEinfachauswahl(int nWert, String sFeld) throws Exception
		{
		if (nWert == 0)
			m_MeldungPool.addMeldung("DMP-002", "'" + sFeld + "'");

		// For example, 6 has bits 2 and 4 set and gives DMP-012. Since 0 has no bits, at most one
		// of the two messages is raised for a field.
		if (countBits(nWert) > 1)
			m_MeldungPool.addMeldung("DMP-012", sFeld);
		}

	@Override
	public void elementStart() throws XPMException
		{
		// Resets state before anything else runs for this document, including the encoding check.
		init();

		checkXMLFileEncoding();
		}

	@Override
	public void elementEnde() throws XPMException
		{
		// Checks in order: the header ids, the schema name, the file name, and then the content.
		// Each group is reported before the next one starts.
		try {
			// Line numbers are hidden for these whole-document checks and shown again after
			// pruefeDokumentation().
			m_MeldungPool.hideLineNumber();

			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			// Added even when null, because the BSNR is only checked for presence further down.
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

			// --- IDs ---
			FehlerListe.newGroup("Header");
			// At least one of LANR, BSNR or hospital IK is required. LANR and BSNR must appear
			// together, otherwise DMP-060.
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
				m_MeldungPool.addMeldung("DMP-061");

			// Exactly one of LANR and BSNR present gives DMP-060. Both present or both absent pass
			// this check.
			if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
				m_MeldungPool.addMeldung("DMP-060");

			if (m_sProviderIdLANR != null)
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);

			if (m_sPatientId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");

			if (m_sId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");

			if (m_sSetId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");

			// The patient id must equal the document id (DMP-004). That shared id must also equal
			// the BSNR or the hospital IK, otherwise DMP-068.
			if (m_sPatientId != null && m_sId != null)
				{
				// DMP-004 and DMP-068 exclude each other. The provider match is tested only once
				// the two ids agree.
				if (!m_sPatientId.equals(m_sId))
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				else if (!m_sId.equals(m_sProviderIdBSNR) && !m_sId.equals(m_sKrankenhausIK))
					m_MeldungPool.addMeldung("DMP-068");
				}

			// LANR, IK and BSNR must each be exactly 9 characters long.
			if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9)
				m_MeldungPool.addMeldung("DMP-006", "LANR");

			if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9)
				m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");

			if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9)
				m_MeldungPool.addMeldung("DMP-006", "BSNR");
			m_MeldungPool.reportMeldungen();


			// --- Schemaname ---
			FehlerListe.newGroup("XML-Schemaname");
			pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();


			// --- Dateiname ---
			FehlerListe.newGroup("Dateiname");
			// When the document comes from a hospital (IK without LANR, or IK equal to the patient
			// id RT), the IK is the first part of the expected name and the whole name is compared.
			// Otherwise the sender's own 10-character prefix is ignored.
			boolean bPruefeLang = false;
			if (m_sKrankenhausIK != null && (m_sProviderIdLANR == null || m_sKrankenhausIK.equals(m_sPatientId)))
				{
				// For example, IK 123456789 and EX 1234567 in a first documentation give
				// 123456789_1234567_JJJJMMTT.EEOST.
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
				bPruefeLang = true;
				}

			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			// yyyy-MM-dd without dashes is the JJJJMMTT part of the name.
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));

			// EVOST marks a follow-up and EEOST a first documentation; "_a" goes before the
			// extension in the A record.
			String sEndung = (m_bASatz ? "_a" : "") + (m_bFolgeDoku ? ".EVOST" : ".EEOST");
			m_sFileName.append(sEndung);
			String sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT" + sEndung;
			String sErwarteterName = m_sFileName.toString();

			// m_sValue is shared with other handlers and now holds the actual file name.
			m_sValue = m_DatenPool.getString("XPM_FILE");

			// A file name shorter than 10 characters, or one without '_' at index 9, does not fit
			// the "AAAAAAAAA_" prefix and gets DMP-059.
			if (m_sValue != null && m_sValue.length() >= 10 && m_sValue.indexOf('_') == 9)
				{
				if (bPruefeLang)
					{
					if (m_sValue.compareToIgnoreCase(sErwarteterName) != 0)
						m_MeldungPool.addMeldung("DMP-005", m_sValue, sPattern, sErwarteterName);
					}
				else if (m_sValue.substring(10).compareToIgnoreCase(sErwarteterName) != 0)
					m_MeldungPool.addMeldung("DMP-065", m_sValue, sPattern, m_sValue.substring(0, 10) + sErwarteterName);
				}
			else
				m_MeldungPool.addMeldung("DMP-059");

			m_MeldungPool.reportMeldungen();

			// Runs after the file name is built above, because pruefeDokumentTyp reads m_sFileName.
			pruefeDokumentation();

			// Reached only when nothing above threw an exception.
			m_MeldungPool.showLineNumber();
			}
		catch (Exception ex)
			{
			// Reports the failure and does not rethrow it, so processing of the input goes on.
			catchException(ex, "LeveloneHandler", "Prüfung");
			}
		}	// elementEnde()

	/*
	 ***************************************************************
	 *                                                             *
	 *  Initialisiert die Programm-Variablen.                      *
	 *                                                             *
	 ***************************************************************
	 */
	@Override
	public void init() throws XPMException
		{
		// The fields are static, so every one must be reset here, or values from the previous
		// document would leak into the checks of the next.
		m_sGeschlecht_ = "";
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		// Must go back to -1 and not 0, because 0 would pass as a real age in the minimum-age and
		// fall-risk checks.
		m_nPatientenAlter = -1;
		// A fresh format also clears any leniency left by the previous document.
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		// A fresh buffer, because elementEnde only appends to it.
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
		m_sParameter = "";
		m_bErgebnis = false;
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();
		m_dKoerpergroesse = 0.0;
		m_sKoerpergroesse = new String();
		m_bKoerpergroesse = false;
		m_nKoerpergewicht = 0;
		m_bKoerpergewicht = false;
		m_sKoerpergewicht = new String();
		m_nBlutdruckSystolisch = 0;
		m_bBlutdruckSystolisch = false;
		m_sBlutdruckSystolisch = new String();
		m_nBlutdruckDiastolisch = 0;
		m_bBlutdruckDiastolisch = false;
		m_sBlutdruckDiastolisch = new String();
		m_nRaucher = 0;
		m_nEinschreibungWegen = 0;
		m_nBegleiterkrankungen = 0;
		m_nFraktur = 0;
		m_nNeuFraktur = 0;
		m_nFrakturLokal = 0;
		m_bStuerze6Monate = false;
		m_nStuerze6Monate = 0;
		m_bStuerzeDoku = false;
		m_nStuerzeDoku = 0;
		m_nRisikoAb70 = 0;
		m_nSturzprophylaxe = 0;
		m_nTraining = 0;
		m_nAktuelleMedikation = 0;
		m_nMedikationsdauer = 0;
		m_nSchulungVorDMPWahrgenommen = 0;
		m_nSchulungEmpfohlen = 0;
		m_nSchulungWahrgenommen = 0;
		m_nInformationsangebote = 0;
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
