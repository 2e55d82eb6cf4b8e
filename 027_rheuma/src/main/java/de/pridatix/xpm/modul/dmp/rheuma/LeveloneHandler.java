/*
 * Checks one rheumatoid arthritis DMP documentation for completeness and consistency, using values
 * that other handlers store in the shared static fields while the XML is read. elementStart resets
 * that state through init, warns when the runtime is older than feature release 17, and checks the
 * file encoding. elementEnde checks the header IDs, the schema name, the expected file name and
 * the ZIP entries, and then calls pruefeDokumentation for the content rules section by section.
 * Each section opens a group with FehlerListe.newGroup, collects messages in m_MeldungPool and
 * reports them before the next group starts.
 */
package de.pridatix.xpm.modul.dmp.rheuma;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * All state is static, so every handler instance shares it; init must clear it before each
 * document or values from the previous file would leak into the checks.
 */
public class LeveloneHandler extends XPMEventHandler
	{
	/**
	 * elementEnde compares this with XPM_ZIP_DIR using exact, case-sensitive equality, so the
	 * trailing slash is required.
	 */
	protected static final String cZIP_DIR = "Rheumatoide_Arthritis/Dokumentation/";
	
	/**
	 * The sex code is compared with "M", "F", "UN" and "X" in the Anamnese checks; any other code
	 * triggers neither age message.
	 */
	protected static String m_sGeschlecht_ = "";
	protected static int m_nArztNr = -1;
	protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
    /**
     * Passed to datumBevor together with m_sDokuGeplant for the DMP-051 check in
     * Behandlungsplanung.
     */
    protected static String m_sServiceTmr = "";
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;
    /**
     * -1 marks an unknown age; the Asthma, COPD and rheumatoid arthritis age checks skip it.
     */
    protected static int m_nPatientenAlter = -1;
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
    protected static final String cV = "V";
	/**
	 * Built by appending in elementEnde, so it must be a fresh buffer for each document; init
	 * replaces it.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	/**
	 * Stored as yyyy-MM-dd; the dashes are removed to give the JJJJMMTT part of the file name.
	 */
	protected static String m_sDokdatum = new String();
	protected static String m_sParameter = "";
	protected static boolean m_bErgebnis = false;
	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();
	protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_MEDIKATION = 3;
    protected static final int cABSCHNITT_SCHULUNGEN = 4;
	protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 5;
	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
    protected static final String cMEDIKATION = "Medikamentöse und sonstige Maßnahmen";
    protected static final String cSCHULUNGEN = "Schulung";
	protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
    protected static final String cKOERPERGROESSE = "Körpergröße";
    protected static final String cKOERPERGEWICHT = "Körpergewicht";
    protected static final String cBLUTDRUCK_SYSTOLISCH = "Blutdruck systolisch";
    protected static final String cBLUTDRUCK_DIASTOLISCH = "Blutdruck diastolisch";
    protected static final String cERKRANKUNGSAKTIVITAET = "Aktuelle Krankheitsaktivität - DAS-28-Wert";
    protected static final String cERKRANKUNGSDAUER = "Erkrankungsdauer der rheumatoiden Arthritis (zum Zeitpunkt der aktuellen Dokumentation)";
    protected static final String cKLINISCHEEINSCHAETZUNG = "Klinische Einschätzung des Osteoporoserisikos durchgeführt";    
    protected static final String cGLUKOKORTOIDTHERAPIE = "Aktuelle Glukokortikoidtherapie wegen rheumatoider Arthritis";
    protected static final String cDMARDTHERAPIE = "Aktuelle DMARD-Therapie";
    protected static final String cKOERPERLICHEAKTIVITAET = "Regelmäßige körperliche Aktivität";  
    protected static final String cSCHUUNGVORHERTEILGENOMMEN = "Bereits vor Einschreibung in das DMP an einer Rheuma-Schulung teilgenommen";
    protected static final String cSCHULUNGEMPFOHLEN = "Rheuma-Schulung empfohlen (bei aktueller Dokumentation)";
    protected static final String cSCHULUNGWAHRGENOMMEN = "Rheuma-Schulung wahrgenommen";
    
	/**
	 * Measured values are kept as a triple: a presence flag (m_b…), the parsed number (m_n… or
	 * m_d…) and the raw text (m_s…).
	 */
	protected static boolean m_bDiagnoseBekanntSeit = false;
	protected static int m_nDiagnoseBekanntSeit = 0;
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
	/**
	 * Multiple-choice answers are bit masks: 0 means no answer (DMP-002), and more than one set
	 * bit means several answers where only one is allowed (DMP-012).
	 */
	protected static int m_nRaucher = 0;
	/**
	 * The code's comments map bits 1 to KHK, 2 and 4 to diabetes type 1 and 2, 8 to asthma, 16 to
	 * COPD, 64 to heart failure and 1024 to rheumatoid arthritis.
	 */
	protected static int m_nEinschreibungWegen = 0;
	/**
	 * Stays -1.0 until a value is parsed; m_bErkrankungsAktivitaet says whether one was given, and
	 * m_sErkrankungsAktivitaet holds the text that the format check uses.
	 */
	protected static double m_dErkrankungsAktivitaet = -1.0;
	protected static String m_sErkrankungsAktivitaet = new String();
	protected static boolean m_bErkrankungsAktivitaet = false;
	protected static int m_nErkrankungsdauer = 0;
	protected static int m_nKlinischeEinschaetzung = 0;
	protected static int m_nGlukokortikoidTherapie = 0;
	protected static int m_nDMARDTherapie = 0;
	protected static int m_KoerperlicheAktivitaet = 0;
    protected static int m_nSchulungVorherWahrgenommen = 0;
    protected static int m_nSchulungEmpfohlen = 0;
	protected static int m_nSchulungWahrgenommen = 0;
	protected static int m_nBegleiterkrankungen = 0;
	protected static int m_nInformationsangebote = 0;
	protected static int m_nIntervall = 0;
	protected static String m_sDokuGeplant = null;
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
		// Any exception in a section goes to catchException, and the sections after the failing
		// one are not checked.
		try {
      // --- Abschnitt: Administrative Daten
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);

      // Runs after elementEnde has built m_sFileName, so this receives the full expected file
      // name.
      pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen, m_sFileName.toString());

			if (m_nEinschreibungWegen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");

			// Each pair of indications that must not be combined is checked separately, so a mask
			// with bits 2, 4, 8 and 16 gives two DMP-063 messages.
			if (testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4))		/* Diabetes mellitus Typ 1 - Diabetes mellitus Typ 2 */
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");

			if (testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16))	/* Asthma bronchiale - COPD */
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");

			if (testBit(m_nEinschreibungWegen, 1) && testBit(m_nEinschreibungWegen, 64))	/* KHK - Chronische Herzinsuffizienz */
				m_MeldungPool.addMeldung("DMP-063", "KHK", "Chronische Herzinsuffizienz");

			// These age limits apply only when the age is known, so -1 never triggers DMP-071,
			// DMP-112 or DMP-113.
			if (testBit(m_nEinschreibungWegen, 8) && m_nPatientenAlter != -1)				/* Asthma bronchiale */
				if (m_nPatientenAlter < 1)
					m_MeldungPool.addMeldung("DMP-071");

			if (testBit(m_nEinschreibungWegen, 16))											/* COPD */
				if (m_nPatientenAlter != -1 && m_nPatientenAlter < 18)
					m_MeldungPool.addMeldung("DMP-112");

			if (testBit(m_nEinschreibungWegen, 1024))										/* Rheumatoide Arthritis */
				if (m_nPatientenAlter != -1 && m_nPatientenAlter < 18)
					m_MeldungPool.addMeldung("DMP-113");

			m_MeldungPool.reportMeldungen();


      // --- Abschnitt: Anamnese
			FehlerListe.newGroup(cANAMNESE);

			// Height and blood pressure are passed as flag, value and text; weight is passed only
			// as flag and value.
			allgemeineAnamnese("RHEUMA", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht,
							   m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse,
							   m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch,
							   m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch,
							   m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch,
							   m_nRaucher, m_nBegleiterkrankungen);

			// Bit 512 sets age limits by sex: "M" under 60 gives DMP-110, while "F", "UN" or "X"
			// under 50 gives DMP-111.
			if (testBit(m_nEinschreibungWegen, 512))
				{
				if (m_sGeschlecht_.equals("M") && m_nPatientenAlter < 60)
					m_MeldungPool.addMeldung("DMP-110");

				if ((m_sGeschlecht_.equals("F") || m_sGeschlecht_.equals("UN") || m_sGeschlecht_.equals("X")) && m_nPatientenAlter < 50)
					m_MeldungPool.addMeldung("DMP-111");
				}

			// Either missing blood pressure value is enough; for example, only a systolic value
			// for a 12-year-old with diabetes type 2 gives DMP-070.
			if ((testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen, 4))
					&& m_nPatientenAlter < 18
					&& (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch))
					m_MeldungPool.addMeldung("DMP-070");

			if (testBit(m_nEinschreibungWegen, 1) && m_nPatientenAlter < 18 && (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch))
				m_MeldungPool.addMeldung("DMP-072");

			if (testBit(m_nEinschreibungWegen, 64) && (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch))
				m_MeldungPool.addMeldung("DMP-073");

			// Checked in three steps: missing gives DMP-002, a bad format gives DMP-122, and only
			// a well-formed value is range-checked for DMP-121.
			if (!m_bErkrankungsAktivitaet)
				m_MeldungPool.addMeldung("DMP-002", "'Aktuelle Krankheitsaktivität - DAS-28-Wert'");
			else
				{
				// Pattern.matches needs the whole text to be one character, a dot and one
				// character: "3.2" passes, while "3", "3.25" and "10.1" give DMP-122.
				if (!Pattern.matches(".\\..", m_sErkrankungsAktivitaet))
					m_MeldungPool.addMeldung("DMP-122");
				else
					{
					// The range uses the parsed double, so for example 3.2 passes and any negative
					// value fails.
					if (m_dErkrankungsAktivitaet < 0.0 || m_dErkrankungsAktivitaet > 9.9)
						m_MeldungPool.addMeldung("DMP-121");
					}
				}

			if (m_nErkrankungsdauer == 0)
				m_MeldungPool.addMeldung("DMP-002", "'" + cERKRANKUNGSDAUER + "'");

			// countBits counts set bits; for example, a mask of 6 (bits 2 and 4) counts 2 and
			// gives DMP-012.
			if (countBits(m_nErkrankungsdauer) > 1)
				m_MeldungPool.addMeldung("DMP-012", cERKRANKUNGSDAUER);

			if (m_nKlinischeEinschaetzung == 0)
				m_MeldungPool.addMeldung("DMP-002", "'" + cKLINISCHEEINSCHAETZUNG + "'");

			if (countBits(m_nKlinischeEinschaetzung) > 1)
				m_MeldungPool.addMeldung("DMP-012", cKLINISCHEEINSCHAETZUNG);

			m_MeldungPool.reportMeldungen();

      // --- Abschnitt Medikamentöse und sonstige Maßnahmen
			FehlerListe.newGroup(cMEDIKATION);

			if (m_nGlukokortikoidTherapie == 0)
				m_MeldungPool.addMeldung("DMP-002", "'" + cGLUKOKORTOIDTHERAPIE + "'");

			if (countBits(m_nGlukokortikoidTherapie) > 1)
				m_MeldungPool.addMeldung("DMP-012", cGLUKOKORTOIDTHERAPIE);

			if (m_nDMARDTherapie == 0)
				m_MeldungPool.addMeldung("DMP-002", "'" + cDMARDTHERAPIE + "'");

			if (countBits(m_nDMARDTherapie) > 1)
				m_MeldungPool.addMeldung("DMP-012", cDMARDTHERAPIE);

			if (m_KoerperlicheAktivitaet == 0)
				m_MeldungPool.addMeldung("DMP-002", cKOERPERLICHEAKTIVITAET);

			// Answer bit 1 must stand alone: a mask of 3 (bits 1 and 2) gives DMP-123, while 2
			// alone or 1 alone passes.
			if (testBit(m_KoerperlicheAktivitaet, 1) && countBits(m_KoerperlicheAktivitaet) > 1)
				m_MeldungPool.addMeldung("DMP-123", cKOERPERLICHEAKTIVITAET);

			m_MeldungPool.reportMeldungen();

      // --- Abschnitt: Schulungen
			FehlerListe.newGroup(cSCHULUNGEN);

      if (m_nSchulungEmpfohlen == 0)
        m_MeldungPool.addMeldung("DMP-002", "'" + cSCHULUNGEMPFOHLEN + "'");

      if (countBits(m_nSchulungEmpfohlen) > 1)
        m_MeldungPool.addMeldung("DMP-012", cSCHULUNGEMPFOHLEN);

			// In a follow-up documentation any answer to "training before enrolment" gives
			// DMP-074a; in a first documentation that answer is required and must be single.
			if (m_bFolgeDoku)
				{
				if (m_nSchulungVorherWahrgenommen > 0)
					m_MeldungPool.addMeldung("DMP-074a");
				}
			else
				{
        if (m_nSchulungVorherWahrgenommen == 0)
          m_MeldungPool.addMeldung("DMP-002", "'Rheuma-Schulung schon vor Einschreibung in DMP bereits wahrgenommen'");

        if (countBits(m_nSchulungVorherWahrgenommen) > 1)
          m_MeldungPool.addMeldung("DMP-012", "Rheuma-Schulung schon vor Einschreibung in DMP bereits wahrgenommen");
				}

			// The reverse applies to "recommended training attended": it is required only in a
			// follow-up documentation, and a first documentation that answers it gives DMP-074b.
			if (!m_bFolgeDoku)
				{
				if (m_nSchulungWahrgenommen > 0)
					m_MeldungPool.addMeldung("DMP-074b");
				}
			else
				{
        if (m_nSchulungWahrgenommen == 0)
          m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Rheuma-Schulung wahrgenommen'");

        if (countBits(m_nSchulungWahrgenommen) > 1)
          m_MeldungPool.addMeldung("DMP-012", "Empfohlene Rheuma-Schulung wahrgenommen");
				}

			m_MeldungPool.reportMeldungen();

      // --- Abschnitt: Behandlungsplanung
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);

			if (m_nIntervall == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");

			if (countBits(m_nIntervall) > 1)
				m_MeldungPool.addMeldung("DMP-012", "Dokumentationsintervall");

			if (datumBevor(m_sDokuGeplant, m_sServiceTmr))
				m_MeldungPool.addMeldung("DMP-051");

			m_MeldungPool.reportMeldungen();
			}
		catch (Exception ex)
			{
			// The second argument names the failing step in the error report.
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
			}
		}

	@Override
    public void elementStart() throws XPMException
		{
		init();

        // The first element of Runtime.version().version() is the feature release number, and
        // anything below 17 adds the XPM-JAVA-VER hint under its own group.
        int javaVersion = Runtime.version().version().get(0);
        if (javaVersion < 17)
	        {
	        FehlerListe.newGroup("Genereller Hinweis");
	        m_MeldungPool.addMeldung("XPM-JAVA-VER");
	        m_MeldungPool.reportMeldungen();
        	}

		// Runs again at the end of elementEnde.
		checkXMLFileEncoding();
		}

	@Override
    public void elementEnde() throws XPMException
		{
		try {
			// Line numbers stay hidden until showLineNumber runs after pruefeDokumentation.
			m_MeldungPool.hideLineNumber();

			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

	    // --- IDs ---
			FehlerListe.newGroup("Header");
			// Without any of LANR, BSNR or hospital IK the result is DMP-061; with exactly one of
			// LANR and BSNR it is DMP-060.
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
				m_MeldungPool.addMeldung("DMP-061");

			if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR  == null && m_sProviderIdBSNR != null))
				m_MeldungPool.addMeldung("DMP-060");

			if (m_sProviderIdLANR != null)
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);

			if (m_sPatientId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");

			if (m_sId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");

			if (m_sSetId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");

			// The patient id must equal the document id and must also match the BSNR or the
			// hospital IK. For example, id "X" with BSNR "X" passes, but id "X" with BSNR "Y" and
			// no IK gives DMP-068.
			if (m_sPatientId != null && m_sId != null)
				{
				if (!m_sPatientId.equals(m_sId))
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				else
					{
					boolean bIdentisch = false;
					if (m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR))
						bIdentisch = true;
					if (m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK))
						bIdentisch = true;
					if (!bIdentisch)
						m_MeldungPool.addMeldung("DMP-068");
					}
				}

			// LANR, hospital IK and BSNR must each be exactly 9 characters when present.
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
    	// -----------------
			boolean bPruefeLang = false;
			// The hospital (KIS) form is used when an IK exists and either no practice IDs are
			// given or the IK equals the patient id; the IK and "_" then lead the name, and the
			// whole name is compared.
			if (m_sKrankenhausIK != null &&
				((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) || m_sKrankenhausIK.equals(m_sPatientId)))
				{
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
				bPruefeLang = true;
				}

			// The expected name is [IK_]PatientIdEX_JJJJMMTT followed by "_a" when m_bASatz is
			// set, then ".EVRA" for a follow-up or ".EERA" for a first documentation.
			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));

			if (m_bFolgeDoku)
				if (m_bASatz)
					m_sFileName.append("_a.EVRA");
				else
					m_sFileName.append(".EVRA");
			else
				if (m_bASatz)
					m_sFileName.append("_a.EERA");
				else
					m_sFileName.append(".EERA");

			m_sValue = m_DatenPool.getString("XPM_FILE");

			String sErwarteterName = m_sFileName.toString();
			String sPattern;

			if (m_bFolgeDoku)
				if (m_bASatz)
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVRA";
				else
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVRA";
			else
				if (m_bASatz)
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EERA";
				else
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EERA";

			// A usable actual name needs at least 10 characters with "_" at index 9; otherwise,
			// including when XPM_FILE is missing, the result is DMP-059.
			String sTemp = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0, 10) : null;

			if (sTemp != null && sTemp.length() >= 10 && sTemp.indexOf('_') == 9)
				{
				if (bPruefeLang)			// KIS
					{
					if (m_sValue.compareToIgnoreCase(sErwarteterName) != 0)
						m_MeldungPool.addMeldung("DMP-005", m_sValue, sPattern, sErwarteterName);
					}
				else							// Praxis-EDV
					{
					// In the practice form the first 10 characters are dropped before a
					// case-insensitive compare, and the suggested name keeps the actual prefix.
					// For example, "123456789_ABC_JJJJMMTT.EERA" is compared as
					// "ABC_JJJJMMTT.EERA".
					String sSubValue = m_sValue.substring(10);

					if (sSubValue.compareToIgnoreCase(sErwarteterName) != 0)
						m_MeldungPool.addMeldung("DMP-065", m_sValue, sPattern, m_sValue.substring(0, 10) + sErwarteterName);
					}
				}
			else
	    		m_MeldungPool.addMeldung("DMP-059");

			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");

			// The ZIP directory and ZIP name are checked only when the data pool provides them.
			if (m_sValue != null)
				if (!m_sValue.equals(cZIP_DIR))
					m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);

			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");

			// The name must end in RA_100.zip, ignoring case, with at least one character before
			// it: "xRA_100.ZIP" passes, but "RA_100.zip" alone gives DMP-080F.
			if (m_sValue != null)
				if (!m_sValue.matches("(?i:.+RA_100\\.zip)"))
					m_MeldungPool.addMeldung("DMP-080F", "RA_100.zip");

			checkXMLFileEncoding();

			m_MeldungPool.reportMeldungen();

			// The content checks run last, after m_sFileName is complete, because
			// pruefeDokumentTyp receives it.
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
		// Resets each mutable static field to its declared start value; elementStart calls this
		// first, so no value from the previous document reaches the checks.
		m_sGeschlecht_ = "";
		m_nArztNr = -1;
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		// A new buffer is needed because elementEnde only appends, and reusing the old one would
		// chain file names across documents.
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
		m_sKoerpergewicht = new String();
		m_nBlutdruckSystolisch = 0;
		m_bBlutdruckSystolisch = false;
		m_sBlutdruckSystolisch = new String();
		m_nBlutdruckDiastolisch = 0;
		m_bBlutdruckDiastolisch = false;
		m_sBlutdruckDiastolisch = new String();
		m_nRaucher = 0;
		m_nEinschreibungWegen = 0;
		m_dErkrankungsAktivitaet = -1.0;
		m_sErkrankungsAktivitaet = new String();
		m_bErkrankungsAktivitaet = false;
		m_nErkrankungsdauer = 0;
		m_nKlinischeEinschaetzung = 0;
		m_nGlukokortikoidTherapie = 0;
		m_nDMARDTherapie = 0;
		m_KoerperlicheAktivitaet = 0;
		m_nSchulungEmpfohlen = 0;
        m_nSchulungVorherWahrgenommen = 0;
		m_nSchulungWahrgenommen = 0;
		m_nBegleiterkrankungen = 0;
		m_nInformationsangebote = 0;
		m_nIntervall = 0;
		m_sDokuGeplant = null;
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
