package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Root-element handler for one chronic back pain DMP document. All state is static and shared
 * across handlers, so only one document can be processed at a time. init() clears that state at
 * element start. elementEnde() checks the header ids, the schema name and the file name, and then
 * calls pruefeDokumentation() once all fields have been collected.
 */
public class LeveloneHandler extends XPMEventHandler
	{
	/**
	 * The captions must equal the DN attribute text exactly, because Caption_cdHandler compares
	 * with equals. A changed space or umlaut makes a section unknown.
	 */
	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cEREIGNISSE = "Relevante Ereignisse";
	protected static final String cSONSTIGEBEHANDLUNG = "Sonstige Behandlung";
	protected static final String cAKUTBEHANDLUNG = "Ungeplante ambulante oder stationäre kreuzschmerzbedingte Akutbehandlung seit der letzten Dokumentation";
	protected static final String cCPGITEM3 = "CPG Item 3: Durchschnittliche Stärke der Kreuzschmerzen in den letzten drei Monaten (0 = \"Keine\" bis 10 = \"Stärkster Schmerz\")";
	protected static final String cCPGITEM5 = "CPG Item 5: Kreuzschmerzbedingte Beeinträchtigung der alltäglichen Aktivitäten (Ankleiden, Waschen, Essen, Einkaufen etc.) in den letzten drei Monaten (0 = \"Keine\" bis 10 = \"Maximale Beeinträchtigung\")";

	/**
	 * While this is empty, PatientHandler's length check fails and no age is computed.
	 */
	protected static String m_sServiceTmr = "";
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;
	/**
	 * -1 means no age has been computed yet. PatientHandler sets it only when both the birth date
	 * and the signature date are at least 10 characters long.
	 */
	protected static int m_nPatientenAlter = -1;
	/**
	 * This format is shared by all handlers. PatientHandler switches it to lenient and back, and
	 * Service_tmrHandler sets it to strict.
	 */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	/**
	 * The file name is appended to in elementEnde and replaced in init, so each document starts
	 * from an empty name.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	protected static String m_sDokdatum = new String();
	/**
	 * m_sParameter and m_bErgebnis carry the current parameter and whether a result was seen for
	 * it from the result elements to the observation end check.
	 */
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
	protected static int m_nAmbulantStationaereBehandlungen = 0;
	protected static boolean m_bAmbulantStationaereBehandlungen = false;
	protected static int m_nCPGItem3 = 0;
	protected static boolean m_bCPGItem3 = false;
	protected static String m_sCPGItem3 = new String();
	protected static int m_nCPGItem5 = 0;
	protected static boolean m_bCPGItem5 = false;
	protected static String m_sCPGItem5 = new String();
	/**
	 * The ids stay null until their elements are seen. elementEnde reports a null id with DMP-002,
	 * or with DMP-060 or DMP-061 for the provider ids.
	 */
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
		// The root needs the start event so that init clears the static state before any child
		// handler stores values.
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
		try {
			// --- Abschnitt: Administrative Daten
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);

			// m_sFileName is complete here, since elementEnde builds it before calling this method.
			pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen, m_sFileName.toString());

			// 0 means no value was recognised. Unknown values have already raised DMP-003 but set
			// no bit.
			if (m_nEinschreibungWegen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");

			// The messages are reported before the next newGroup, so that they appear under this
			// section.
			m_MeldungPool.reportMeldungen();


			// --- Abschnitt: Anamnese- und Befunddaten
			FehlerListe.newGroup(cANAMNESE);

			allgemeineAnamnese(m_sDMPModul, m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht,
							   m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse,
							   m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch,
							   m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch,
							   m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch,
							   m_nRaucher, m_nBegleiterkrankungen);

			m_MeldungPool.reportMeldungen();


			// --- Abschnitt: Relevante Ereignisse
			FehlerListe.newGroup(cEREIGNISSE);

			// The acute treatments are counted only in a follow-up documentation; in a first
			// documentation ErgebniswertHandler already reports them with DMP-038.
			if (m_bFolgeDoku && !m_bAmbulantStationaereBehandlungen)
				m_MeldungPool.addMeldung("DMP-002", "'" + cAKUTBEHANDLUNG + "'");

			m_MeldungPool.reportMeldungen();


			// --- Abschnitt: Sonstige Behandlung
			FehlerListe.newGroup(cSONSTIGEBEHANDLUNG);

			// Both CPG items are scores from 0 to 10. ErgebniswertHandler only checks for one or two
			// digits, so 11 to 99 are reported here.
			pruefeCPGItem(m_bCPGItem3, m_nCPGItem3, cCPGITEM3);
			pruefeCPGItem(m_bCPGItem5, m_nCPGItem5, cCPGITEM5);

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
	 * Pflichtfeld mit einer Punktzahl von 0 bis 10.
	 */
	protected void pruefeCPGItem(boolean bVorhanden, int nPunkte, String sFeld) throws Exception
		{
		// A missing item gives DMP-002. A present value of 11 gives DMP-055 with the range 0 to
		// 10, while 0 and 10 pass.
		if (!bVorhanden)
			m_MeldungPool.addMeldung("DMP-002", "'" + sFeld + "'");
		else if (nPunkte < 0 || nPunkte > 10)
			m_MeldungPool.addMeldung("DMP-055", sFeld, "0", "10");
		}

	@Override
	public void elementStart() throws XPMException
		{
		// This runs at the root's start, before any child element ends, so every collected value
		// belongs to the current document.
		init();

		checkXMLFileEncoding();
		}

	@Override
	public void elementEnde() throws XPMException
		{
		try {
			// Line numbers are hidden for these whole-document checks and shown again after
			// pruefeDokumentation().
			m_MeldungPool.hideLineNumber();

			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			// The BSNR may still be null here.
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

			// --- IDs ---
			FehlerListe.newGroup("Header");
			// At least one of LANR, BSNR or hospital IK is required. LANR and BSNR must appear
			// together, otherwise DMP-060.
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
				m_MeldungPool.addMeldung("DMP-061");

			// This is an exclusive or: LANR without BSNR, or BSNR without LANR, gives DMP-060,
			// while both or neither pass this check.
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
			// With a hospital IK the expected name is IK_EX_JJJJMMTT plus the ending. Without one
			// it is EX_JJJJMMTT plus the ending, compared from index 10 of the actual name.
			if (m_sKrankenhausIK != null && (m_sProviderIdLANR == null || m_sKrankenhausIK.equals(m_sPatientId)))
				{
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
				bPruefeLang = true;
				}

			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			// yyyy-MM-dd without dashes is the JJJJMMTT part of the name.
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));

			// EVCR marks a follow-up and EECR a first documentation; "_a" goes before the
			// extension in the A record.
			String sEndung = (m_bASatz ? "_a" : "") + (m_bFolgeDoku ? ".EVCR" : ".EECR");
			m_sFileName.append(sEndung);
			String sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT" + sEndung;
			String sErwarteterName = m_sFileName.toString();

			// The shared m_sValue field is reused here to hold the actual file name.
			m_sValue = m_DatenPool.getString("XPM_FILE");

			// A file name shorter than 10 characters, or one without '_' at index 9, does not fit
			// the "AAAAAAAAA_" prefix and gets DMP-059.
			if (m_sValue != null && m_sValue.length() >= 10 && m_sValue.indexOf('_') == 9)
				{
				// For example, in a name of the form AAAAAAAAA_rest the '_' is at index 9. The
				// short check compares only the part from index 10 on.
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

			m_MeldungPool.showLineNumber();
			}
		catch (Exception ex)
			{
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
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;
		// A new format instance drops any lenient setting that was left over from the previous
		// document.
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		// The buffer must be new, otherwise the next expected name would start with the previous
		// document's name.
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
		m_nAmbulantStationaereBehandlungen = 0;
		m_bAmbulantStationaereBehandlungen = false;
		m_nCPGItem3 = 0;
		m_bCPGItem3 = false;
		m_sCPGItem3 = new String();
		m_nCPGItem5 = 0;
		m_bCPGItem5 = false;
		m_sCPGItem5 = new String();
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
