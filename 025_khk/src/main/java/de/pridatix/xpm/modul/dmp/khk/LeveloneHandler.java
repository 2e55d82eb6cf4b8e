/*
 * Checks one coronary heart disease DMP documentation against header, file-name, archive and
 * field-level rules, and reports each finding as a coded message inside FehlerListe groups. All
 * values under test live in static fields that every instance and subclass shares, so they persist
 * between documents unless init clears them. elementStart runs first: it resets that state through
 * init, reports a notice on old Java runtimes and checks the XML encoding. elementEnde runs last:
 * it checks header IDs, the schema name, the expected file name and the archive names, then calls
 * pruefeDokumentation for the clinical sections. Each section opens a group, queues messages and
 * flushes them with reportMeldungen before the next group starts.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handler for the main element; its checks read only the shared static fields below, never
 * instance state of its own.
 */
public class LeveloneHandler extends XPMEventHandler 
{
	
	/********************************************************************************/
	/*								Konstanten	 									*/
	/********************************************************************************/
	
	protected static final String  cZIP_DIR = "Koronare_Herzkrankheit/Dokumentation/";
	/**
	 * Gender code for the age limits in pruefeDokumentation: "M" and "F"/"UN"/"X" select different
	 * limits, and the empty default matches neither branch.
	 */
	protected static String m_sGeschlecht_ = "";
	protected static int m_nArztNr		 = -1;

	protected static final String  cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
	protected static String m_sServiceTmr				= "";
	protected static Date m_dateUnterschrift			= null;
	protected static Date m_dateKopf	 				= null;

	protected static final String cHERZINFARKT_12MONATE = "Herzinfarkt innerhalb der letzten 12 Monate";

	protected static final String cSTATIONAERE_BEHANDLUNG = "Ungeplante stationäre Behandlung wegen KHK seit der letzten Dokumentation";

	protected static final String cSCHULUNG_VORDMP = "Schulung bereits vor Einschreibung in DMP wahrgenommen";

	protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";

	protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";

	protected static final String cKOERPERGROESSE		= "Körpergröße";

	protected static final String cKOERPERGEWICHT		= "Körpergewicht";

	protected static final String cLDL_CHOLESTERIN		= "LDL-Cholesterin";

	protected static final String cBLUTDRUCK_SYSTOLISCH = "Blutdruck systolisch";

	protected static final String cBLUTDRUCK_DIASTOLISCH= "Blutdruck diastolisch";

	//Variablen
	protected static int m_nPatientenAlter = -1;
	/**
	 * Date pattern yyyy-MM-dd with German locale; init replaces it with a new instance of the same
	 * pattern for each document.
	 */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

	protected static final String cV = "V";										

	/**
	 * The expected file name is built by appending in elementEnde, so it must start empty; init
	 * provides that, otherwise text from the previous document would stay in front.
	 */
	protected static StringBuffer m_sFileName	= new StringBuffer();           
	/**
	 * Document date as read; its hyphens are stripped when it becomes the date part of the file
	 * name, so yyyy-MM-dd turns into yyyyMMdd.
	 */
	protected static String	  m_sDokdatum			= new String();
	protected static String m_sParameter		= "";
	protected static boolean m_bErgebnis		= false;

	// Schalter
	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();

	protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;

	protected static final int cABSCHNITT_ANAMNESE = 2;

	protected static final int cABSCHNITT_EREIGNISSE	= 4;

	protected static final int cABSCHNITT_MEDIKATION	= 5;

	protected static final int cABSCHNITT_SCHULUNGEN	= 6;

	protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 7;

	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";

	protected static final String cANAMNESE = "Anamnese- und Befunddaten";

	protected static final String cEREIGNISSE = "Relevante Ereignisse";

	protected static final String cMEDIKATION = "Medikamente";

	protected static final String cSCHULUNGEN = "Schulung";

	protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
	
	protected static boolean m_bDiagnoseBekanntSeit = false;
	protected static int m_nDiagnoseBekanntSeit = 0;

	protected static double m_dKoerpergroesse = 0.0; // in cm oder m
	protected static String m_sKoerpergroesse = new String();
	protected static boolean m_bKoerpergroesse = false;

	protected static int m_nKoerpergewicht = 0; // in kg oder g

	protected static boolean m_bKoerpergewicht = false;
	protected static String m_sKoerpergewicht = new String();

	protected static int m_nBlutdruckSystolisch = 0; // in mmHg

	protected static boolean m_bBlutdruckSystolisch = false;
	protected static String m_sBlutdruckSystolisch = new String();

	protected static int m_nBlutdruckDiastolisch = 0; // in mmHg

	protected static boolean m_bBlutdruckDiastolisch = false;
	protected static String m_sBlutdruckDiastolisch = new String();

	protected static int m_nRaucher = 0;

	/**
	 * From here on, the checkbox fields are combined flag values such as 1, 2, 4 and 8; 0 means
	 * nothing was ticked, and testBit/countBits inspect individual flags.
	 */
	protected static int m_nModulTeilnahme = 0;

	protected static int m_nEinschreibungWegen = 0;

	protected static int m_nAnginaPectoris = 0;

	protected static int m_nLDLCholesterin = 0;

	protected static int m_nRelevanteEreignisse = 0;

	protected static int m_nHerzinfarkt = 0;

	/**
	 * The boolean records whether a count was given at all; the count itself is range-checked only
	 * when the boolean is true.
	 */
	protected static boolean m_bStationaereBehandlungen = false;

	protected static int m_nStationaereBehandlungen = 0;

	protected static int m_nThromboHemmer = 0;

	protected static int m_nBetablocker = 0;

	protected static int m_nACEHemmer = 0;

	protected static int m_nStatinDosis = 0;

	protected static int m_nStatinStrategie = 0;

	protected static int m_nGrundStatinDosis = 0;

	protected static int m_nSchulungVorDmpWahrgenommen = 0;

	protected static int m_nEmpfohleneSchulungWahrgenommen = 0;

	protected static int m_nSchulungEmpfohlen = 0;

	protected static int m_nBegleiterkrankungen = 0;

	protected static int m_nInformationsangebote = 0;

	protected static int m_nGewichtskontrolle = 0;

	protected static int m_nIntervall = 0;

	protected static int m_nSportTraining = 0;

	/**
	 * Header values stay null when absent, and elementEnde treats null as missing, so init resets
	 * them to null rather than to empty strings.
	 */
	protected static String m_sId = null;

	protected static String m_sSetId = null;

	protected static String m_sKrankenhausIK = null;

	protected static String m_sProviderIdLANR = null;

	protected static String m_sProviderIdBSNR = null;

	protected static String m_sPatientId = null;

	/**
	 * Patient id used in the expected file name, after the optional hospital IK prefix.
	 */
	protected static String m_sPatientIdEX = null;

	/**
	 * A null document type skips the DMP-067 comparison against the enrolment flags.
	 */
	protected static String m_sDokumentTyp = null;
	protected static String m_sLastXPath = "";
	protected static String m_sLastParameter = "";
	protected static String sFirstParameter_ = "";

	/**
	 * Hands the XPath to the base handler and sets the inherited start-event flag to true.
	 */
	protected LeveloneHandler(String sXPath) throws XPMException 
	{
		super(sXPath);
		m_bStartEvent = true;
	}

	/**
	 * Runs the clinical plausibility checks section by section, reading only the static fields;
	 * any exception thrown inside is passed to catchException with this method's location text.
	 */
	public void pruefeDokumentation() throws Exception 
	{
		try 
		{
			// Administrative Daten
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);
			if (m_sDokumentTyp != null
					&& !pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)) 
			{
				m_MeldungPool.addMeldung("DMP-067");
			}

			if (m_nEinschreibungWegen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");

			// Ausschlussverschlüsselung und Komorbiditäten
			if (testBit(m_nEinschreibungWegen, 2)
					&& testBit(m_nEinschreibungWegen, 4))
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1",
						"Diabetes mellitus Typ 2");

			// Mutually exclusive enrolment flags. For example, m_nEinschreibungWegen = 24 sets
			// both 8 and 16, so DMP-063 is reported naming asthma and COPD.
			if (testBit(m_nEinschreibungWegen, 8)
					&& testBit(m_nEinschreibungWegen, 16)) 
			{
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale",
						"COPD");
			}

			// Flags 1 and 64 exclude each other in the same way; for example, a value of 65
			// triggers DMP-063.
			if (testBit(m_nEinschreibungWegen, 1)
					&& testBit(m_nEinschreibungWegen, 64)) 
			{
				m_MeldungPool.addMeldung("DMP-063", "KHK", "Chronische Herzinsuffizienz");
			}

			// Mindestalter je Einschreibungsdiagnose
			if (testBit(m_nEinschreibungWegen, 8) && m_nPatientenAlter != -1 && m_nPatientenAlter < 1)
				m_MeldungPool.addMeldung("DMP-071");

			// The age checks skip -1, the unset age left by init. With flag 16, an age of 17 gives
			// DMP-112, while 18 passes.
			if (testBit(m_nEinschreibungWegen, 16) && m_nPatientenAlter != -1 && m_nPatientenAlter < 18)
				m_MeldungPool.addMeldung("DMP-112");

			if (testBit(m_nEinschreibungWegen, 1024) && m_nPatientenAlter != -1 && m_nPatientenAlter < 18)
				m_MeldungPool.addMeldung("DMP-113");

			// Flushes the administrative messages before the anamnesis group is opened.
			m_MeldungPool.reportMeldungen();
			
			FehlerListe.newGroup(cANAMNESE);
			// The common anamnesis checks are delegated with the age and each measurement passed
			// as its flag, number and string forms.
			allgemeineAnamnese(
					"KHK", 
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

			// Altersgrenzen abhängig vom Geschlecht
			if (testBit(m_nEinschreibungWegen, 512))
				{
				// Applies only with enrolment flag 512. A "M" below 60 gives DMP-110, and "F",
				// "UN" or "X" below 50 gives DMP-111; for example, "F" aged 55 passes, while "M"
				// aged 55 is reported.
				if(m_sGeschlecht_.equals("M") && m_nPatientenAlter < 60)
					{
					m_MeldungPool.addMeldung("DMP-110");
					}

				if((m_sGeschlecht_.equals("F") || m_sGeschlecht_.equals("UN") || m_sGeschlecht_.equals("X")) && m_nPatientenAlter < 50)
					{
					m_MeldungPool.addMeldung("DMP-111");
					}
				}
			
			// 4.1.1 Anginapectoris-Beschwerden
			if (m_nAnginaPectoris == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002", "'Angina pectoris'");
			}

			// Single-choice pattern, repeated for later fields: 0 gives DMP-002 for the missing
			// entry, and more than one set flag (for example 3) gives DMP-012.
			if (countBits(m_nAnginaPectoris) > 1) 
			{
				m_MeldungPool.addMeldung("DMP-012", "Angina pectoris"); 
			}

			// 4.1.4 LDL-Chloesterin
			if (m_nLDLCholesterin == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002", "'LDL-Cholesterin'");
			}

			if (countBits(m_nLDLCholesterin) > 1) 
			{
				m_MeldungPool.addMeldung("DMP-012", "LDL-Cholesterin");
			}
			
			m_MeldungPool.reportMeldungen();

			// Relevante Ereignisse
			FehlerListe.newGroup(cEREIGNISSE);
			// 4.2.1 - 4.2.2
			if (m_nRelevanteEreignisse == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002", "'Relevante Ereignisse'");
			} else if (m_nRelevanteEreignisse > 8) 
			{
				// Values above 8 are reported as DMP-WDSP; 9 triggers it, while any value from 1
				// to 8 passes.
				m_MeldungPool.addMeldung("DMP-WDSP", "'Relevante Ereignisse'");
			}
			// 4.2.2.1 Herzinfarkt
			if (m_nHerzinfarkt == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002",
						"'Herzinfarkt innerhalb der letzten 12 Monate'");
			}

			if (countBits(m_nHerzinfarkt) > 1) 
			{
				m_MeldungPool.addMeldung("DMP-012",
				"Herzinfarkt innerhalb der letzten 12 Monate");
			}
			// 4.2.3 Stationäre Behandlungen
			if (m_bFolgeDoku) 
			{
				// Checked only in a follow-up documentation. The stay count must be given, and
				// once given it must lie in 0..99, so 100 or a negative value yields DMP-055 with
				// those bounds.
				if (!m_bStationaereBehandlungen) 
				{
					m_MeldungPool.addMeldung("DMP-002",	"'Ungeplante stationäre Behandlung wegen KHK seit der letzten Dokumentation'");
				}

				if (m_bStationaereBehandlungen && (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99)) 
				{
					m_MeldungPool.addMeldung("DMP-055",
							"'Ungeplante stationäre Behandlung wegen KHK seit der letzten Dokumentation'",
							"0","99");
				}
			}
			
			m_MeldungPool.reportMeldungen();

			// Medikamente
			FehlerListe.newGroup(cMEDIKATION);
			// 4.3.1 Thrombozytenaggregationshemmer
			if (m_nThromboHemmer == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002",
						"'Thrombozytenaggregationshemmer'");
			}
			// Flag 1 combined with flag 2 or 4 is contradictory: 3 or 5 triggers DMP-WDSP, while 6
			// alone does not.
			if (testBit(m_nThromboHemmer, 1)
					&& (testBit(m_nThromboHemmer, 2) || testBit(m_nThromboHemmer,
							4))) 
			{
				m_MeldungPool.addMeldung("DMP-WDSP",
						"'Thrombozytenaggregationshemmer'");
			}
			// 4.3.2 Betablocker
			if (m_nBetablocker == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002", "'Betablocker'");
			}
			// Flag 1 must stand alone: 1 passes and 3 gives DMP-041, while combinations without
			// flag 1 pass this check.
			if (testBit(m_nBetablocker, 1) && countBits(m_nBetablocker) > 1) 
			{
				m_MeldungPool.addMeldung("DMP-041", "'Betablocker'");
			}
			
			// 4.3.3 ACE-Hemmer
			if (m_nACEHemmer == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002", "'ACE-Hemmer'");
			}
			if (testBit(m_nACEHemmer, 1)
					&& (testBit(m_nACEHemmer, 2) || testBit(m_nACEHemmer, 4))) 
			{
				m_MeldungPool.addMeldung("DMP-WDSP", "'ACE-Hemmer'");
			}
			
			// 4.3.4 Statin
			if (m_nStatinDosis == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002", "'Aktuelle Statin-Dosis'");
			}

			// Statin doses fall into two groups, flags 1/2/4 and flags 8/16. A first-group dose
			// together with any other flag, for example 1|8 = 9, gives KHK-STATINDOSIS.
			if ((testBit(m_nStatinDosis,1) || testBit(m_nStatinDosis,2) || testBit(m_nStatinDosis,4))
					&& countBits(m_nStatinDosis) > 1) 
			{
				m_MeldungPool.addMeldung("KHK-STATINDOSIS");
			}
			
			// A first-group dose requires a therapy strategy, and the check further down reports
			// KHK-STATINTHERAPIE when 8 or 16 comes with one.
			if ((testBit(m_nStatinDosis,1) || testBit(m_nStatinDosis,2) || testBit(m_nStatinDosis,4))&& (m_nStatinStrategie == 0)) 
			{
				m_MeldungPool.addMeldung("DMP-002", "'Aktuelle Therapiestrategie Statin'");
			}

			if (countBits(m_nStatinStrategie) > 1) 
			{
				m_MeldungPool.addMeldung("DMP-012", "Aktuelle Therapiestrategie Statin");
			}
			if ((testBit(m_nStatinDosis,8) || testBit(m_nStatinDosis,16)) && (m_nStatinStrategie != 0)) 
			{
				m_MeldungPool.addMeldung("KHK-STATINTHERAPIE");
			}

			// A reason is required for doses 2 or 4 and rejected for 1, 8 or 16. For example, dose
			// 4 with reason 0 gives DMP-002, and dose 1 with any reason gives KHK-STATINGRUND.
			if ((testBit(m_nStatinDosis,2) || testBit(m_nStatinDosis,4)) && (m_nGrundStatinDosis == 0)) 
			{
				m_MeldungPool.addMeldung("DMP-002", "'Grund für moderate oder niedrige Statin-Dosis'");
			}
	
			if (countBits(m_nGrundStatinDosis) > 1) 
			{
				m_MeldungPool.addMeldung("DMP-012", "Grund für moderate oder niedrige Statin-Dosis");
			}

			if ((testBit(m_nStatinDosis,1) || testBit(m_nStatinDosis,8) || testBit(m_nStatinDosis,16)) && (m_nGrundStatinDosis != 0)) 
			{
				m_MeldungPool.addMeldung("KHK-STATINGRUND");
			}
			m_MeldungPool.reportMeldungen();

			// Schulungen
			FehlerListe.newGroup(cSCHULUNGEN);
			// The prior-training field is checked only in a first documentation; follow-ups ignore
			// it entirely.
			if (!m_bFolgeDoku) 
			{
				if (m_nSchulungVorDmpWahrgenommen == 0) 
				{
					m_MeldungPool.addMeldung("DMP-002",
					"'Schulung bereits vor Einschreibung in DMP wahrgenommen'");
				}
		
				if (countBits(m_nSchulungVorDmpWahrgenommen) > 1) 
				{
					m_MeldungPool.addMeldung("DMP-012", "Schulung bereits vor Einschreibung in DMP wahrgenommen");
				}
	    	}

			// Flags 1 and 2 exclude each other, so a value of 3 gives DMP-013; a value of 0
			// separately gives DMP-002.
			if (testBit(m_nSchulungEmpfohlen, 1)
					&& testBit(m_nSchulungEmpfohlen, 2)) 
			{
				m_MeldungPool.addMeldung("DMP-013",
						"'Schulung empfohlen (bei aktueller Dokumentation)'");
			}

			if (m_nSchulungEmpfohlen == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002",
						"'Schulung empfohlen (bei aktueller Dokumentation)'");
			}
			
			// Attendance of a recommended training must be answered in a follow-up and must stay
			// empty in a first documentation, where any value gives DMP-038.
			if (m_bFolgeDoku) 
			{
				if (m_nEmpfohleneSchulungWahrgenommen == 0) 
				{
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Schulung wahrgenommen'");
				}
				if (countBits(m_nEmpfohleneSchulungWahrgenommen) > 1) 
				{
					m_MeldungPool.addMeldung("DMP-012", "Empfohlene Schulung wahrgenommen");
				}
			} 
			else 
			{
				if (m_nEmpfohleneSchulungWahrgenommen != 0) 
				{
					m_MeldungPool.addMeldung("DMP-038",	"Empfohlene Schulung wahrgenommen");
				}
			}
			
			m_MeldungPool.reportMeldungen();

			// Behandlungsplanung
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);
			// Weight control is mandatory only when m_nModulTeilnahme is exactly 1; with any other
			// value, an empty field passes.
			if (m_nGewichtskontrolle == 0 && m_nModulTeilnahme == 1) 
			{
				m_MeldungPool.addMeldung("DMP-002","'Regelmäßige Gewichtskontrolle empfohlen?'");
			}

			if (testBit(m_nGewichtskontrolle, 1)
					&& countBits(m_nGewichtskontrolle) > 1) 
			{
				m_MeldungPool.addMeldung("DMP-041","'Regelmäßige Gewichtskontrolle empfohlen?'");
			}

			if (m_nIntervall == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
			}

			if (countBits(m_nIntervall) > 1) 
			{
				m_MeldungPool.addMeldung("DMP-012", "Dokumentationsintervall");
			}

			if (m_nSportTraining == 0) 
			{
				m_MeldungPool.addMeldung("DMP-002", "'Regelmäßiges sportliches Training'");
			}

			if (testBit(m_nSportTraining, 1)&& countBits(m_nSportTraining) > 1) {
				m_MeldungPool.addMeldung("DMP-041", "Regelmäßiges sportliches Training");
			}
			m_MeldungPool.reportMeldungen();
		} 
		catch (Exception ex) 
		{
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
		}
	}

	/************************************************************************
	* Prüfungen beim Start des Hauptelements.
	* @exception XPMException
	************************************************************************/
	@Override
	public void elementStart() throws XPMException
	{
		// init runs first so every static field is reset before this document's checks; otherwise
		// values and the file-name buffer from a previous document would remain.
		init();
		
		// Java-Version prüfen - hier, damit es schnell in die Fehlerliste kommt.
		int javaVersion = (Integer) Runtime.version().version().get(0);
		if( javaVersion < 17 )
			{
			FehlerListe.newGroup("Genereller Hinweis");
			m_MeldungPool.addMeldung("XPM-JAVA-VER");
			m_MeldungPool.reportMeldungen();
			}
		
		checkXMLFileEncoding();
	}

	/************************************************************************
	* Prüfungen am Ende des Hauptelements.
	* @exception XPMException
	************************************************************************/
	@Override
	public void elementEnde() throws XPMException 
	{
		try 
		{
			// Für die Header-Prüfungen werden keine Zeilennummern ausgegeben.
			m_MeldungPool.hideLineNumber();
			
			// Header
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
			FehlerListe.newGroup("Header");
			
			// At least one of LANR, BSNR or hospital IK must be present, and LANR and BSNR must
			// come as a pair, so giving exactly one of them gives DMP-060.
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null) 
			{
				m_MeldungPool.addMeldung("DMP-061");
			}
			if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null)
					|| (m_sProviderIdLANR == null && m_sProviderIdBSNR != null)) 
			{
				m_MeldungPool.addMeldung("DMP-060");
			}

			if (m_sProviderIdLANR != null) 
			{
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
			}
			
			if (m_sPatientId == null) 
			{
				m_MeldungPool.addMeldung("DMP-002",
						"clinical_document_header/patient/person/id");
			}
			if (m_sId == null) 
			{
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
			}
			if (m_sSetId == null) 
			{
				m_MeldungPool.addMeldung("DMP-002",	"clinical_document_header/set_id");
			}
			// Patient id and document id must match, otherwise DMP-004 is reported; when they do
			// match, the id must also equal the BSNR or the hospital IK, otherwise DMP-068.
			if (m_sPatientId != null && m_sId != null) 
			{
				if (!m_sPatientId.equals(m_sId)) 
				{
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				} else {
					boolean bIdentisch = false;

					if (m_sProviderIdBSNR != null
							&& m_sId.equals(m_sProviderIdBSNR)) 
					{
						bIdentisch = true;
					}
					if (m_sKrankenhausIK != null
							&& m_sId.equals(m_sKrankenhausIK)) 
					{
						bIdentisch = true;
					}
					if (!bIdentisch) 
					{
						m_MeldungPool.addMeldung("DMP-068");
					}
				}
			}
			// Each provider number that is present must be exactly 9 characters long; for example,
			// an 8-character BSNR gives DMP-006 naming BSNR.
			if (m_sProviderIdLANR != null	&& m_sProviderIdLANR.length() != 9) 
			{
				m_MeldungPool.addMeldung("DMP-006", "LANR");
			}

			if (m_sKrankenhausIK != null	&& m_sKrankenhausIK.length() != 9) 
			{
				m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
			}

			if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9) 
			{
				m_MeldungPool.addMeldung("DMP-006", "BSNR");
			}

			m_MeldungPool.reportMeldungen();
			
			FehlerListe.newGroup("XML-Schemaname");
			pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("Dateiname");
			
			// Set when the hospital IK prefixes the expected name, which switches the comparison
			// below to the full file name.
			boolean bPruefeLang = false;
			// Bei Krankenhäusern wird die Krankenhaus-IK dem erwarteten Dateinamen vorangestellt.
			if (m_sKrankenhausIK != null
					&& (m_sProviderIdLANR == null || m_sKrankenhausIK
							.equals(m_sPatientId))
					&& (m_sProviderIdLANR == null || m_sKrankenhausIK
							.equals(m_sPatientId))) 
			{
				// Reached when a hospital IK exists and either no LANR was given or the IK equals
				// the patient id; the name then starts with the IK and an underscore.
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
				bPruefeLang = true;
			}
			// The name continues with the patient id, an underscore, the date without hyphens, an
			// optional _a when m_bASatz is set, and .EVKHK for follow-ups or .EEKHK otherwise. For
			// example, IK 123456789 with patient id P gives 123456789_P_yyyyMMdd.EEKHK.
			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
			if (m_bFolgeDoku) 
			{
				if (m_bASatz) 
				{
					m_sFileName.append("_a.EVKHK");
				} else 
				{
					m_sFileName.append(".EVKHK");
				}
			} else 
			{
				if (m_bASatz) 
				{
					m_sFileName.append("_a.EEKHK");
				} else 
				{
					m_sFileName.append(".EEKHK");
				}
			}
			m_sValue = m_DatenPool.getString("XPM_FILE");

			String sErwarteterName = m_sFileName.toString();
			// The pattern only describes the layout in the message text; the actual comparison
			// uses sErwarteterName.
			String sPattern;
			if (m_bFolgeDoku) 
			{
				if (m_bASatz) 
				{
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVKHK";
				} else 
				{
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVKHK";
				}
			} else 
			{
				if (m_bASatz) 
				{
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEKHK";
				} else 
				{
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEKHK";
				}
			}

			// Untersuchen, ob Name genau 10 Stellen hat und danach Unterstrich kommt
			String sTemp = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0, 10) : m_sValue;
			// The actual name needs an underscore at index 9, which means exactly nine leading
			// characters; a null name or one shorter than ten characters gives DMP-059.
			if (sTemp != null && sTemp.length() >= 10 && sTemp.indexOf('_') == 9) 
			{
				if (bPruefeLang) 
				{
					if (m_sValue.compareToIgnoreCase(sErwarteterName) != 0) 
					{
						m_MeldungPool.addMeldung("DMP-005", m_sValue, sPattern,sErwarteterName);
					}
				} else 
				{
					// Without the IK prefix, the first ten characters are skipped and only the
					// rest is compared ignoring case; the message then shows those ten characters
					// followed by the expected name.
					String sSubValue = m_sValue.substring(10);
					if (sSubValue.compareToIgnoreCase(sErwarteterName) != 0) 
					{
						m_MeldungPool.addMeldung("DMP-065",	m_sValue, sPattern,	m_sValue.substring(0, 10) + sErwarteterName);
					}
				}
			} else 
			{
				m_MeldungPool.addMeldung("DMP-059");
			}
			
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// The archive directory must equal cZIP_DIR exactly, including case and the trailing
			// slash; a missing value skips the check.
			if (m_sValue != null && !m_sValue.equals(cZIP_DIR)) 
			{
				m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);

			}
			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
			// Case-insensitive match that needs at least one character before KHK_416.zip:
			// "abc_khk_416.ZIP" passes, while a bare "KHK_416.zip" fails with DMP-080F.
			if (m_sValue != null &&  !m_sValue.matches("(?i:.+KHK_416\\.zip)"))
			{
				m_MeldungPool.addMeldung("DMP-080F","KHK_416.zip");
			}
			
			m_MeldungPool.reportMeldungen();

			// The clinical checks run last, after the header, schema and file groups have been
			// flushed.
			pruefeDokumentation();

			// Undoes the hideLineNumber call made at the start of this method.
			m_MeldungPool.showLineNumber();
		} 
		catch (Exception ex) {
			catchException(ex, "LeveloneHandler", "Prüfung");
		}
	}

	/**
	 * Resets each non-final static field of this class to its declared starting value; a field
	 * added above must also be reset here, or it carries over into the next document.
	 */
	@Override
	public void init() throws XPMException 
	{
		m_sGeschlecht_ 	= "";
		m_nArztNr 		= -1;
		m_sServiceTmr 	= "";
		m_dateUnterschrift	= null;
		m_dateKopf	 		= null;
		m_nPatientenAlter   = -1;
		// A fresh formatter for each document, with the same pattern and locale as the
		// declaration.
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN); 

		// A new buffer, so the expected file name is rebuilt from empty.
		m_sFileName   = new StringBuffer();
		m_sDokdatum = new String();
		m_sParameter= "";
		m_bErgebnis = false;

		// Schalter
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();
		// Diagnose bekannt seit
		m_bDiagnoseBekanntSeit = false;
		m_nDiagnoseBekanntSeit = 0;

		// Anamnese- und Befunddaten
		m_dKoerpergroesse = 0.0; // in cm oder m
		m_sKoerpergroesse = new String();
		m_bKoerpergroesse = false;

		m_nKoerpergewicht = 0; // in kg oder g

		m_bKoerpergewicht = false;
		m_sKoerpergewicht = new String();

		m_nBlutdruckSystolisch = 0; // in mmHg

		m_bBlutdruckSystolisch = false;
		m_sBlutdruckSystolisch = new String();

		m_nBlutdruckDiastolisch = 0; // in mmHg

		m_bBlutdruckDiastolisch = false;
		m_sBlutdruckDiastolisch = new String();

		m_nRaucher = 0;

		// Datenfelder zum Ankreuzen (Integer)
		m_nModulTeilnahme = 0;

		m_nEinschreibungWegen = 0;

		m_nAnginaPectoris = 0;

		m_nLDLCholesterin = 0;

		m_nRelevanteEreignisse = 0;

		m_nHerzinfarkt = 0;

		m_bStationaereBehandlungen = false;

		m_nStationaereBehandlungen = 0;

		m_nThromboHemmer = 0;

		m_nBetablocker = 0;

		m_nACEHemmer = 0;

		m_nStatinDosis = 0;

		m_nStatinStrategie = 0;

		m_nGrundStatinDosis = 0;

		m_nSchulungVorDmpWahrgenommen = 0;

		m_nEmpfohleneSchulungWahrgenommen = 0;

		m_nSchulungEmpfohlen = 0;

		m_nBegleiterkrankungen = 0;

		m_nInformationsangebote = 0;

		m_nGewichtskontrolle = 0;

		m_nIntervall = 0;

		m_nSportTraining = 0;

		// Header

		m_sId = null;

		m_sSetId = null;

		m_sKrankenhausIK = null;

		m_sProviderIdLANR = null;

		m_sProviderIdBSNR = null;

		m_sPatientId = null;

		m_sPatientIdEX = null;

		// Daten
		m_sDokumentTyp = null;

		m_sLastXPath = "";
		m_sLastParameter = "";
		sFirstParameter_ = "";
	}

}
