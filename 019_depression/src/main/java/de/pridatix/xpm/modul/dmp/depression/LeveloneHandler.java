/*
 * Validates one depression DMP documentation once its XML has been read, using values that element
 * handlers have stored in the static fields below. elementStart calls init to clear that state and
 * checks the file encoding. elementEnde then checks, in order, the header identifiers, the XML
 * schema name, the expected file name, the ZIP directory and the ZIP file name, and finally calls
 * pruefeDokumentation for the medical content. Each block opens a FehlerListe group, collects
 * messages in m_MeldungPool and flushes them with reportMeldungen before the next group starts.
 * Any exception ends the remaining checks and goes to catchException.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * All state is static, so every instance and subclass shares one copy per class loader; one
 * document must be fully checked before init runs again for the next.
 */
public class LeveloneHandler extends XPMEventHandler
{
	/**
	 * Compared with String.equals against the XPM_ZIP_DIR value, so case and the trailing slash
	 * must match exactly.
	 */
	protected static final String cZIP_DIR =
			"Depression/Dokumentation/";
	/**
	 * Gender code; the checks below test only "M", "F", "UN" and "X", so the empty value left by
	 * init matches neither gender rule.
	 */
	protected static String m_sGeschlecht_ = "";
	protected static int m_nArztNr = -1;
	protected static String m_sServiceTmr = "";
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;
	/**
	 * -1 means no age is known. The rules for DMP-071 and DMP-112 skip -1, but the gender and
	 * blood-pressure rules compare the age directly, so there -1 counts as younger than every
	 * limit.
	 */
	protected static int m_nPatientenAlter = -1;
	/**
	 * Shared ISO date format; init replaces it with a fresh instance, so leniency changed by
	 * another handler does not carry over to the next document.
	 */
	protected static SimpleDateFormat m_SciphoxFormat
			= new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	protected static final String cV = "V";

	/**
	 * Built only in elementEnde from the hospital IK, the patient id, the document date and an
	 * extension, then passed to pruefeDokumentTyp. A fresh buffer from init is needed, because a
	 * second build without it would append to the old name.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	/**
	 * Expected as yyyy-MM-dd; the file name uses it with the hyphens removed, so "JJJJ-MM-TT"
	 * becomes "JJJJMMTT".
	 */
	protected static String m_sDokdatum = new String();
	protected static String m_sParameter = "";
	protected static boolean m_bErgebnis = false;

	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();
	protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_BEHANDLUNG = 3;
	protected static final int cABSCHNITT_SCHULUNGEN = 4;
	protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 5;

	/**
	 * Section titles passed to FehlerListe.newGroup, so they head the grouped messages in the
	 * report.
	 */
	protected static final String cADMINISTRATIVEDATEN
			= "Administrative Daten";
	protected static final String cANAMNESE
			= "Anamnese- und Befunddaten";
	protected static final String cBEHANDLUNG
			= "Nicht-medikamentöse und medikamentöse Behandlung";
	protected static final String cSCHULUNGEN
			= "Schulung";
	protected static final String cBEHANDLUNGSPLAN
			= "Behandlungsplanung";

	protected static final String cKOERPERGROESSE = "Körpergröße";
	protected static final String cKOERPERGEWICHT = "Körpergewicht";
	protected static final String cBLUTDRUCK_SYSTOLISCH = "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIASTOLISCH = "Blutdruck diastolisch";

	// (sogenannter) PHQ-9-Summenwert
	protected static final String cPHQ_SUMMENWERT
			= "Aktuelle Symptomatik - PHQ-9 Summenwert";
	protected static final String cSCHWEREGRAD_EPISODE
			= "Schweregrad zu Beginn der aktuellen depressiven Episode";
	protected static final String cDAUER_EPISODE
			= "Dauer der aktuellen depressiven Episode";
	protected static final String cSUIZIDALITAET_EINGESCHAETZT
			= "Suizidalität eingeschätzt";
	protected static final String cAKTUELLE_PSYCHOTHERAPIE
			= "Aktuelle Psychotherapie";
	protected static final String cMEDIKAMENTOESE_THERAPIE
			= "Aktuelle medikamentöse Therapie mit Antidepressiva";

	/**
	 * Each measured value is kept three ways: a presence flag, the parsed number and the raw text.
	 * allgemeineAnamnese receives all three, and the flags alone decide the blood-pressure rules.
	 */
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

	// Bitleiste
	protected static int m_nEinschreibungWegen = 0;
	// Bitleiste
	protected static int m_nSchulungVorDMPWahrgenommen = 0;
	protected static int m_nSchulungEmpfohlen = 0;
	protected static int m_nSchulungWahrgenommen = 0;
	// Bitleiste
	protected static int m_nBegleiterkrankungen = 0;

	/**
	 * The PHQ-9 sum is range-checked only when m_bPHQ9Summenwert shows it was given; the valid
	 * range is 0 to 27.
	 */
	protected static int m_nPHQ9Summenwert = 0;
	protected static boolean m_bPHQ9Summenwert = false;
	protected static String m_sPHQ9Summenwert = new String();

	// Bitleiste
	protected static int m_nSchweregradEpisode = 0;
	// Bitleiste
	protected static int m_nDauerAktuelleEpisode = 0;
	// Bitleiste
	protected static int m_nSuizidalitaetEingeschaetzt = 0;

	// Bitleiste
	protected static int m_nAktuellePsychotherapie = 0;

	// Bitleiste
	protected static int m_nMedikamentoeseTherapie = 0;

	// Bitleiste
	protected static int m_nInformationsangebote = 0;
	/**
	 * Bit field like the other "Bitleiste" fields: 0 means no option was chosen (DMP-002), and
	 * more than one set bit means several options were chosen.
	 */
	protected static int m_nIntervall = 0;
	/**
	 * The header identifiers stay null until their elements are read; elementEnde treats null as
	 * absent.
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

	/**
	 * Constructor for the LeveloneHandler object
	 *
	 * @param sXPath
	 * @exception XPMException
	 */
	protected LeveloneHandler(final String sXPath)
			throws XPMException
	{
		super(sXPath);

		m_bStartEvent = true;
	}

	/**
	 * Runs the content rules in four groups: administrative data, anamnesis, treatment, training
	 * and documentation interval. Most option fields are bit fields checked twice, once for 0
	 * (nothing chosen, DMP-002) and once with countBits for more than one bit. Which fields are
	 * required depends on m_bFolgeDoku, which separates first from follow-up documentation.
	 */
	public void pruefeDokumentation()
			throws Exception
	{
		try
		{
			// ----------------------------------------------------------------
			// Administrative Daten
			// ----------------------------------------------------------------

			FehlerListe.newGroup(cADMINISTRATIVEDATEN);

			// Relies on m_sFileName already being built, which elementEnde does before it calls
			// this method.
			pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen, m_sFileName.toString());

			// At least one indication bit must be set.
			if (m_nEinschreibungWegen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
			// This block and the next two flag pairs of indications that may not be chosen
			// together; the message names the pair.
			if (
					testBit(m_nEinschreibungWegen, 0x0002)
							&&
							testBit(m_nEinschreibungWegen, 0x0004)
					)
			{
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
			}
			if (
					testBit(m_nEinschreibungWegen, 0x0008)
							&&
							testBit(m_nEinschreibungWegen, 0x0010)
					)
			{
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
			}
			if (
					testBit(m_nEinschreibungWegen, 0x0001)
							&&
							testBit(m_nEinschreibungWegen, 0x0040)
					)
			{
				m_MeldungPool.addMeldung("DMP-063", "KHK", "Chronische Herzinsuffizienz");
			}
			// Skipped when the age is unknown (-1). Example: a known age of 0 with bit 0x0008 set
			// gives DMP-071.
			if (
					testBit(m_nEinschreibungWegen, 0x0008)
							&& m_nPatientenAlter != -1
							&& m_nPatientenAlter < 1
					)
			{
				m_MeldungPool.addMeldung
						("DMP-071");
			}
			// With bit 0x0010, any known age under 18 (for example 17) gives DMP-112.
			if (
					testBit(m_nEinschreibungWegen, 0x0010)
							&& m_nPatientenAlter != -1
							&& m_nPatientenAlter < 18
					)
			{
				m_MeldungPool.addMeldung
						("DMP-112");
			}
			m_MeldungPool.reportMeldungen();
			// ----------------------------------------------------------------
			// Anamnese- und Befunddaten
			// ----------------------------------------------------------------

			FehlerListe.newGroup(cANAMNESE);

			// The shared anamnesis rules get the module name plus every measured value with its
			// presence flag and raw text.
			allgemeineAnamnese
					(
							"DEPRESSION",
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
							m_nBegleiterkrankungen
					);

			// With bit 0x0200, a male patient under 60 gives DMP-110. F, UN or X under 50 gives
			// DMP-111. Any other gender code passes both.
			if (
					testBit(m_nEinschreibungWegen, 0x0200)
					)
			{
				if (m_sGeschlecht_.equals("M") && m_nPatientenAlter < 60)
				{
					m_MeldungPool.addMeldung
							("DMP-110");
				}
				if (
						(m_sGeschlecht_.equals("F") || m_sGeschlecht_.equals("UN") || m_sGeschlecht_.equals("X"))
								&&
								m_nPatientenAlter < 50
						)
				{
					m_MeldungPool.addMeldung
							("DMP-111");
				}
			}
			// For patients under 18 with bit 0x0002 or 0x0004, both blood-pressure values are
			// required. Example: age 12 with the systolic value present and the diastolic missing
			// gives DMP-070.
			if (
					(
							testBit(m_nEinschreibungWegen, 0x0002)
									||
									testBit(m_nEinschreibungWegen, 0x0004)
					)
							&&
							m_nPatientenAlter < 18
							&&
							(
									!m_bBlutdruckSystolisch
											||
											!m_bBlutdruckDiastolisch
							)
					)
			{
				m_MeldungPool.addMeldung("DMP-070");
			}
			// The same rule for bit 0x0001 gives DMP-072.
			if (
					testBit(m_nEinschreibungWegen, 0x0001)
							&&
							m_nPatientenAlter < 18
							&&
							(
									!m_bBlutdruckSystolisch
											||
											!m_bBlutdruckDiastolisch
							)
					)
			{
				m_MeldungPool.addMeldung("DMP-072");
			}
			// With bit 0x0040, both blood-pressure values are required at any age.
			if (
					testBit(m_nEinschreibungWegen, 0x0040)
							&&
							(
									!m_bBlutdruckSystolisch
											||
											!m_bBlutdruckDiastolisch
							)
					)
			{
				m_MeldungPool.addMeldung("DMP-073");
			}
			// Aktuelle Symptomatik - PHQ-9 Summenwert
			if (m_bPHQ9Summenwert == false)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Aktuelle Symptomatik - PHQ-9 Summenwert'");
			}
			else
			if (m_nPHQ9Summenwert < 0 || m_nPHQ9Summenwert > 27)
			{
				m_MeldungPool.addMeldung
						("DMP-107", "Aktuelle Symptomatik - PHQ-9 Summenwert");
			}
			// Schweregrad zu Beginn der aktuellen depressiven Episode
			if (m_nSchweregradEpisode == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Schweregrad zu Beginn der aktuellen depressiven Episode'");
			}
			// Exactly one severity option may be set; countBits counts the set bits.
			if (countBits(m_nSchweregradEpisode) > 1) {
				m_MeldungPool.addMeldung("DMP-013b", "'Schweregrad zu Beginn der aktuellen depressiven Episode'");
			}
			// In a first documentation the episode duration is always required. In a follow-up,
			// severity bit 0x0008 forbids a duration (DMP-091); without that bit the duration is
			// required.
			if (!m_bFolgeDoku)
			{
				// Dauer der aktuellen depressiven Episode
				if (m_nDauerAktuelleEpisode == 0) {
					m_MeldungPool.addMeldung("DMP-002", "'Dauer der aktuellen depressiven Episode'");
				}
			}
			else
			{
				if (testBit(m_nSchweregradEpisode, 0x0008))
				{
					if (m_nDauerAktuelleEpisode != 0)
					{
						m_MeldungPool.addMeldung
								("DMP-091", "Dauer der aktuellen depressiven Episode");
					}
				}
				else
				{
					if (m_nDauerAktuelleEpisode == 0) {
						m_MeldungPool.addMeldung("DMP-002", "'Dauer der aktuellen depressiven Episode'");
					}
				}
			}
			// Independent of the branch above, more than one duration option gives DMP-013b.
			if (countBits(m_nDauerAktuelleEpisode) > 1) {
				m_MeldungPool.addMeldung("DMP-013b", "'Dauer der aktuellen depressiven Episode'");
			}
			if (m_nSuizidalitaetEingeschaetzt == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Suizidalität eingeschätzt'");
			}
			if (countBits(m_nSuizidalitaetEingeschaetzt) > 1)
			{
				m_MeldungPool.addMeldung("DMP-013b", "'Suizidalität eingeschätzt'");
			}

			m_MeldungPool.reportMeldungen();
			// ----------------------------------------------------------------
			// Behandlung
			// ----------------------------------------------------------------

			FehlerListe.newGroup(cBEHANDLUNG);

			// Aktuelle Psychotherapie
			if (m_nAktuellePsychotherapie == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Aktuelle Psychotherapie'");
			}
			if (countBits(m_nAktuellePsychotherapie) > 1) {
				m_MeldungPool.addMeldung("DMP-013b", "'Aktuelle Psychotherapie'");
			}
			if (m_nMedikamentoeseTherapie == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Aktuelle medikamentöse Therapie mit Antidepressiva'");
			}
			if (countBits(m_nMedikamentoeseTherapie) > 1) {
				m_MeldungPool.addMeldung("DMP-013b", "'Aktuelle medikamentöse Therapie mit Antidepressiva'");
			}

			m_MeldungPool.reportMeldungen();
			// ----------------------------------------------------------------
			// Schulungen
			// ----------------------------------------------------------------

			FehlerListe.newGroup(cSCHULUNGEN);

			if (!m_bFolgeDoku && m_nSchulungVorDMPWahrgenommen == 0)
			{
				m_MeldungPool.addMeldung(
						"DMP-002",
						"'Bereits vor Einschreibung in das DMP an einer depressionsspezifischen Schulung teilgenommen'");
			}
			if (countBits(m_nSchulungVorDMPWahrgenommen) > 1)
			{
				m_MeldungPool.addMeldung(
						"DMP-013",
						"'Bereits vor Einschreibung in das DMP an einer depressionsspezifischen teilgenommen'"
				);
			}
			if (m_bFolgeDoku && m_nSchulungVorDMPWahrgenommen != 0)
			{
				m_MeldungPool.addMeldung(
					"DMP-090",
					"Bereits vor Einschreibung in das DMP an einer depressionsspezifischen Schulung teilgenommen",
					"Folgedokumentation");
			}
			// The training recommendation is required in both kinds of documentation.
			if (m_nSchulungEmpfohlen == 0)
			{
				m_MeldungPool.addMeldung(
						"DMP-002",
						"'Depressionsspezifische Schulung empfohlen (bei aktueller Dokumentation)'");
			}
			if (countBits(m_nSchulungEmpfohlen) > 1)
			{
				m_MeldungPool.addMeldung(
						"DMP-013",
						"'Depressionsspezifische Schulung empfohlen (bei aktueller Dokumentation)'");
			}
			if (m_bFolgeDoku && m_nSchulungWahrgenommen == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Depressionsspezifische Schulung wahrgenommen'");
			}
			if (countBits(m_nSchulungWahrgenommen) > 1)
			{
				m_MeldungPool.addMeldung
						("DMP-012", "Depressionsspezifische Schulung wahrgenommen");
			}
			if (!m_bFolgeDoku && m_nSchulungWahrgenommen != 0)
			{
				m_MeldungPool.addMeldung(
						"DMP-090",
						"Depressionsspezifische Schulung wahrgenommen", "Erstdokumentation");
			}

			m_MeldungPool.reportMeldungen();
			// ----------------------------------------------------------------
			// Dokumentationsintervall
			// ----------------------------------------------------------------

			FehlerListe.newGroup(cBEHANDLUNGSPLAN);

			// The documentation interval is required and must be a single choice.
			if (m_nIntervall == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
			}
			if (countBits(m_nIntervall) > 1) {
				m_MeldungPool.addMeldung("DMP-012", "Dokumentationsintervall");
			}

			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
		}
	}

	/**
	 * Must run before any other handler stores values for this document, because init clears every
	 * shared field.
	 */
	@Override
	public void elementStart()
			throws XPMException
	{
		init();

		checkXMLFileEncoding();
	}

	@Override
	public void elementEnde()
			throws XPMException
	{
		try
		{
			// Messages in this method are reported without line numbers; showLineNumber turns them
			// back on only after pruefeDokumentation returns normally.
			m_MeldungPool.hideLineNumber();

			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

			FehlerListe.newGroup("Header");

			// At least one of LANR, BSNR or hospital IK must be present.
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
			{
				m_MeldungPool.addMeldung("DMP-061");
			}

			// && binds tighter than ||, so this is true when exactly one of LANR and BSNR is
			// given; both or neither pass.
			if (m_sProviderIdLANR != null && m_sProviderIdBSNR == null
					|| m_sProviderIdLANR == null && m_sProviderIdBSNR != null)
			{
				m_MeldungPool.addMeldung("DMP-060");
			}

			if (m_sProviderIdLANR != null)
			{
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
			}

			if (m_sPatientId == null)
			{
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
			}
			if (m_sId == null)
			{
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
			}
			if (m_sSetId == null)
			{
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");
			}

			// The patient id must equal the document id (otherwise DMP-004). When they are equal,
			// that id must also equal the BSNR or the hospital IK; if it matches neither, DMP-068
			// follows.
			if (m_sPatientId != null && m_sId != null)
			{
				if (!m_sPatientId.equals(m_sId))
				{
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				}
				else
				{
					boolean bIdentisch = false;
					if (m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR))
					{
						bIdentisch = true;
					}
					if (m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK))
					{
						bIdentisch = true;
					}
					if (!bIdentisch)
					{
						m_MeldungPool.addMeldung("DMP-068");
					}
				}
			}
			// Each given LANR, hospital IK and BSNR must be exactly 9 characters long; a null
			// value is not length-checked.
			if (m_sProviderIdLANR != null && (m_sProviderIdLANR.length() != 9))
			{
				m_MeldungPool.addMeldung("DMP-006", "LANR");
			}
			if (m_sKrankenhausIK != null && (m_sKrankenhausIK.length() != 9))
			{
				m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
			}
			if (m_sProviderIdBSNR != null && (m_sProviderIdBSNR.length() != 9))
			{
				m_MeldungPool.addMeldung("DMP-006", "BSNR");
			}

			m_MeldungPool.reportMeldungen();

			// ----------------------------------------------------------------
			// Schema
			// ----------------------------------------------------------------

			FehlerListe.newGroup("XML-Schemaname");

			pruefeXMLSchemaname();

			m_MeldungPool.reportMeldungen();

			// ----------------------------------------------------------------
			// Dateiname
			// ----------------------------------------------------------------

			FehlerListe.newGroup("Dateiname");
			// True when the expected name starts with the hospital IK, so the whole name is
			// compared; otherwise the first 10 characters of the actual name are left out of the
			// comparison.
			boolean bPruefeLang = false;
			// The IK prefix is used when an IK exists and either no LANR and no BSNR are given or
			// the IK equals the patient id.
			if (
					m_sKrankenhausIK != null
							&&
							(
									(m_sProviderIdLANR == null && m_sProviderIdBSNR == null)
											||
											m_sKrankenhausIK.equals(m_sPatientId)
							)
					)
			{
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
				bPruefeLang = true;
			}

			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
			// The extension depends on the documentation kind (EVDE for a follow-up, EEDE for a
			// first documentation), with "_a" inserted when m_bASatz is set.
			if (m_bFolgeDoku)
			{
				if (m_bASatz)
				{
					m_sFileName.append("_a.EVDE");
				}
				else
				{
					m_sFileName.append(".EVDE");
				}
			}
			else
			{
				if (m_bASatz)
				{
					m_sFileName.append("_a.EEDE");
				}
				else
				{
					m_sFileName.append(".EEDE");
				}
			}

			// The actual file name comes from the data pool; m_sValue is reused below for the ZIP
			// values.
			m_sValue = m_DatenPool.getString("XPM_FILE");
			String sErwarteterName = m_sFileName.toString();
			String sPattern;
			// The pattern serves only as text in the messages; the comparison uses
			// sErwarteterName.
			if (m_bFolgeDoku)
			{
				if (m_bASatz)
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVDE";
				else
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVDE";
			}
			else
			{
				if (m_bASatz)
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEDE";
				else
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEDE";
			}

			// Zu kurze Dateinamen werden unten als DMP-059 gemeldet
			String sTemp = m_sValue != null && m_sValue.length() >= 10 ? m_sValue.substring(0, 10) : m_sValue;
			// Every name must start with 9 characters followed by '_' at index 9. Example:
			// "123456789_..." passes, while a name shorter than 10 characters or with '_' at index
			// 8 gives DMP-059 and skips the name comparison.
			if (sTemp == null || sTemp.length() < 10 || sTemp.indexOf('_') != 9)
			{
				m_MeldungPool.addMeldung("DMP-059");
			}
			else
			if (bPruefeLang)
			{
				// Long form: the whole name must match the expected name, ignoring case.
				if (m_sValue.compareToIgnoreCase(sErwarteterName) != 0)
				{
					m_MeldungPool.addMeldung("DMP-005", m_sValue, sPattern, sErwarteterName);
				}
			}
			else
			{
				// Short form: the first 10 characters are not checked, and the rest must match.
				// The message shows the expected name with the actual 10-character prefix in
				// front.
				String sSubValue = m_sValue.substring(10);
				if (sSubValue.compareToIgnoreCase(sErwarteterName) != 0)
				{
					m_MeldungPool.addMeldung("DMP-065", m_sValue, sPattern, m_sValue.substring(0, 10) + sErwarteterName);
				}
			}
			// The ZIP directory is checked only when the data pool supplies it.
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			if (m_sValue != null && !m_sValue.equals(cZIP_DIR))
			{
				m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);
			}

			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
			// The ZIP name must end in DE_101.zip, ignoring case, with at least one character
			// before it. A DE_100.zip name gets the W variant of the message, and any other name
			// gets the F variant.
			if (m_sValue != null && !m_sValue.matches("(?i:.+DE_101\\.zip)"))
			{
				if (m_sValue.matches("(?i:.+DE_100\\.zip)")) {
					m_MeldungPool.addMeldung("DMP-080W", "DE_101.zip");
				} else {
					m_MeldungPool.addMeldung("DMP-080F", "DE_101.zip");
				}
			}

			m_MeldungPool.reportMeldungen();

			// ----------------------------------------------------------------
			// Daten
			// ----------------------------------------------------------------

			pruefeDokumentation();

			// ----------------------------------------------------------------
			// Ende
			// ----------------------------------------------------------------
			m_MeldungPool.showLineNumber();

		}
		catch (Exception ex)
		{
			// Catches failures from every block of this method, including pruefeDokumentation,
			// whose own failures are already caught inside it.
			catchException(ex, "LeveloneHandler", "Prüfung");
		}
	}
	// End of method elementEnde()

	@Override
	public void init()
			throws XPMException
	{
		// Writes through this. to static fields, so the reset applies to the shared class state
		// and not only to this instance. Buffer, formatter and strings are replaced with new
		// objects rather than cleared.
		this.m_sGeschlecht_ = "";
		this.m_nArztNr = -1;
		this.m_sServiceTmr = "";
		this.m_dateUnterschrift = null;
		this.m_dateKopf = null;
		this.m_nPatientenAlter = -1;
		this.m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

		this.m_sFileName = new StringBuffer();
		this.m_sDokdatum = new String();
		this.m_sParameter = "";
		this.m_bErgebnis = false;

		this.m_nAbschnitt = 0;
		this.m_sAbschnitt = new String();

		this.m_dKoerpergroesse = 0.0;
		this.m_sKoerpergroesse = new String();
		this.m_bKoerpergroesse = false;
		this.m_nKoerpergewicht = 0;
		this.m_bKoerpergewicht = false;
		this.m_sKoerpergewicht = new String();
		this.m_nBlutdruckSystolisch = 0;
		this.m_bBlutdruckSystolisch = false;
		this.m_sBlutdruckSystolisch = new String();
		this.m_nBlutdruckDiastolisch = 0;
		this.m_bBlutdruckDiastolisch = false;
		this.m_sBlutdruckDiastolisch = new String();
		this.m_nRaucher = 0;

		this.m_nEinschreibungWegen = 0;
		this.m_nSchulungVorDMPWahrgenommen = 0;
		this.m_nSchulungEmpfohlen = 0;
		this.m_nSchulungWahrgenommen = 0;
		this.m_nBegleiterkrankungen = 0;

		this.m_nPHQ9Summenwert = 0;
		this.m_bPHQ9Summenwert = false;
		this.m_sPHQ9Summenwert = new String();

		this.m_nSchweregradEpisode = 0;
		this.m_nDauerAktuelleEpisode = 0;
		this.m_nSuizidalitaetEingeschaetzt = 0;

		this.m_nAktuellePsychotherapie = 0;

		this.m_nMedikamentoeseTherapie = 0;

		this.m_nInformationsangebote = 0;
		this.m_nIntervall = 0;
		this.m_sId = null;
		this.m_sSetId = null;
		this.m_sKrankenhausIK = null;
		this.m_sProviderIdLANR = null;
		this.m_sProviderIdBSNR = null;
		this.m_sPatientId = null;
		this.m_sPatientIdEX = null;
		this.m_sDokumentTyp = null;

		this.m_sLastXPath = "";
		this.m_sLastParameter = "";
		// End of method init()
	}
}
// End of Class LeveloneHandler
