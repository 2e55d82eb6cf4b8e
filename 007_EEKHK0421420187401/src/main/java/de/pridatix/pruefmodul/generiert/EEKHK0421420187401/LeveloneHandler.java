/*
 * Checks one parsed coronary heart disease (KHK) documentation. Static fields hold the values read
 * from the document. elementStart() clears them through init(), and elementEnde() runs all checks
 * once parsing has finished. The checks cover, in order, the header identifiers, the XML schema
 * name, the expected file name, the ZIP directory and ZIP file name, and finally the content
 * sections in pruefeDokumentation(). Each check group opens with FehlerListe.newGroup and ends
 * with m_MeldungPool.reportMeldungen, so messages added in between are reported under that group.
 * Because all state is static, every instance shares it, and init() must run before each document.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0421420187401;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LeveloneHandler extends XPMEventHandler
{
	/**
	 * Compared with XPM_ZIP_DIR using a case-sensitive equals in elementEnde; a different non-null
	 * directory adds DMP-025 with this value as its argument.
	 */
	protected static final String cZIP_DIR = "Koronare_Herzkrankheit/Dokumentation/";

	//
	// Gemeinsame Daten der Pakete header, contentModel, ... 
	//
    protected static int   m_nArztNr = -1 ;
    protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
    protected static String m_sServiceTmr = "" ;
    protected static Date  m_dateUnterschrift = null ;
    protected static Date  m_dateKopf = null ;
    protected static final String cDIABETES_SCHULUNG = "Diabetes-Schulung";
    protected static final String cHYPERTONIE_SCHULUNG = "Hypertonie-Schulung";
    protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
    protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";

	protected static final String cKOERPERGROESSE = "Körpergröße";
	protected static final String cKOERPERGEWICHT = "Körpergewicht";
	protected static final String cLDL_CHOLESTERIN = "LDL-Cholesterin";
	protected static final String cBLUTDRUCK_SYSTOLISCH = "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIASTOLISCH = "Blutdruck diastolisch";
	/**
	 * -1 marks an age not yet set; note that -1 is below both age limits, 5 and 18, tested in
	 * pruefeDokumentation.
	 */
	protected static int       m_nPatientenAlter = -1 ;
	/**
	 * Uses the pattern yyyy-MM-dd with a German locale; init() replaces it with a fresh instance
	 * for each document.
	 */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN );
	protected static final String cV = "V" ;

	// 
	// Daten des Paketes header
	//
	protected static StringBuffer m_sFileName = new StringBuffer();
	/**
	 * A value in yyyy-MM-dd form loses its hyphens when appended to the expected file name,
	 * leaving eight digits.
	 */
	protected static String       m_sDokdatum = new String();

	// 
	// Daten des Paketes contentModel
	//
	protected static String     m_sParameter = "";
	protected static boolean    m_bErgebnis = false ;
	protected static int        m_nAbschnitt = 0 ;
	protected static String     m_sAbschnitt = new String()  ;
	protected static final int  cABSCHNITT_ADMINISTRATIVEDATEN = 1 ;
	protected static final int  cABSCHNITT_ANAMNESE = 2 ;
	protected static final int  cABSCHNITT_EREIGNISSE = 4 ;
	protected static final int  cABSCHNITT_MEDIKATION = 5 ;
	protected static final int  cABSCHNITT_SCHULUNGEN = 6 ;
	protected static final int  cABSCHNITT_BEHANDLUNGSPLAN = 7 ;
	protected static final String  cADMINISTRATIVEDATEN = "Administrative Daten" ;
	protected static final String  cANAMNESE = "Anamnese- und Befunddaten" ;
	protected static final String  cEREIGNISSE = "Relevante Ereignisse" ;
	protected static final String  cMEDIKATION = "Medikamente" ;
	protected static final String  cSCHULUNGEN = "Schulung" ;
	protected static final String  cBEHANDLUNGSPLAN = "Behandlungsplanung" ;
	protected static boolean    m_bDiagnoseBekanntSeit = false ;
	protected static int        m_nDiagnoseBekanntSeit = 0 ;
	protected static double     m_dKoerpergroesse = 0 ;
	protected static String     m_sKoerpergroesse = new String() ;
	protected static boolean    m_bKoerpergroesse = false ;
	protected static int        m_nKoerpergewicht = 0 ;
	protected static boolean    m_bKoerpergewicht = false ;
	protected static int        m_nBlutdruckSystolisch = 0 ;
	protected static boolean    m_bBlutdruckSystolisch = false ;
	protected static String     m_sBlutdruckSystolisch = new String() ;
	protected static int        m_nBlutdruckDiastolisch = 0 ;
	protected static boolean    m_bBlutdruckDiastolisch = false ;
	protected static String     m_sBlutdruckDiastolisch = new String() ;
	/**
	 * The int fields below are tested with power-of-two masks (1, 2, 4, 8, 16), so each holds a
	 * set of marked answers; 0 means nothing was recorded and usually triggers DMP-002.
	 */
	protected static int        m_nRaucher = 0 ;
	protected static int        m_nModulTeilnahme = 0 ;
	protected static int        m_nEinschreibungWegen = 0 ;
	protected static int        m_nAnginaPectoris = 0 ;
	protected static int        m_nSerumElektrolyte = 0 ;
	protected static int        m_nLDLCholesterin = 0 ;
	protected static int        m_nRelevanteEreignisse = 0 ;
	protected static int        m_nIntervention = 0 ;
	/**
	 * The boolean records whether a count was given at all; the count itself is range-checked
	 * against 0..99 only for follow-up documentation.
	 */
	protected static boolean    m_bStationaereBehandlungen = false ;
	protected static int        m_nStationaereBehandlungen = 0 ;
	protected static int        m_nThromboHemmer = 0 ;
	protected static int        m_nBetablocker = 0 ;
	protected static int        m_nACEHemmer = 0 ;
	protected static int        m_nReduktaseHemmer = 0 ;
	protected static int        m_nSonstMedikation = 0 ;
	protected static int        m_nDiabetesSchulungWahrgenommen = 0 ;
	protected static int        m_nHypertonieSchulungWahrgenommen = 0 ;
	protected static int        m_nSchulungEmpfohlen = 0 ;
	protected static int        m_nBegleiterkrankungen = 0 ;
	protected static int        m_nInformationsangebote = 0 ;
	protected static int        m_nGewichtskontrolle = 0 ;
	protected static int        m_nWeisungVeranlasst = 0 ;
	protected static int        m_nUeberweisungVeranlasst = 0 ;
	protected static int        m_nIntervall = 0 ;

    // aus clinical_document_header:
    protected static String m_sId = null ; 
    protected static String m_sSetId = null ;
    /**
     * Null means the value was not read from the header; every check in elementEnde tests for null
     * before comparing or measuring length.
     */
    protected static String m_sKrankenhausIK = null ;
    protected static String m_sProviderIdLANR = null ;
    protected static String m_sProviderIdBSNR = null ;
    protected static String m_sPatientId = null ; 
    /**
     * Appended to the expected file name as is; if it is still null, StringBuffer.append writes
     * the text "null" into the name.
     */
    protected static String m_sPatientIdEX = null ;
    protected static String m_sDokumentTyp = null ;
    
    protected static String m_sLastXPath = "" ;
    protected static String m_sLastParameter = "" ;
    
    protected static String sFirstParameter_ = "";
    

	//
	// Konstruktor des LeveloneHandler Klasse
	//
	protected LeveloneHandler(String Paket) throws XPMException
	{
		super(Paket);
		// Sets the inherited m_bStartEvent flag to true; the start handler, elementStart(), is
		// what resets all static state through init().
		m_bStartEvent = true;
	}
	
	/**
	 * All sections run inside one try block, so an exception in any check skips the remaining
	 * sections and is handed to catchException instead of propagating.
	 */
	public void pruefeDokumentation() throws Exception
	{
		try
		{
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);
			// The type check runs only when a document type was read; a null type produces no
			// DMP-067.
			if ( m_sDokumentTyp != null && ! pruefeDokumentTyp ( m_sDokumentTyp, m_nEinschreibungWegen ) )
			{
				m_MeldungPool.addMeldung("DMP-067") ;	
			}
			// Conflicting enrolment flags are reported in pairs: 2 with 4, and 8 with 16.
			if ( m_nEinschreibungWegen == 0 ) m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
			if ( testBit ( m_nEinschreibungWegen, 2 ) && testBit ( m_nEinschreibungWegen, 4 ) )
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2" );
			if ( testBit ( m_nEinschreibungWegen, 8 ) && testBit ( m_nEinschreibungWegen, 16 ) )
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD" );
			// Fires when flag 8 is set, flag 16 is not, and the age is below 5; the single & binds
			// tighter than &&, so this is !16 && (8 & age<5).
			if ( ! testBit ( m_nEinschreibungWegen, 16 ) && testBit ( m_nEinschreibungWegen, 8 ) & m_nPatientenAlter < 5 )
				m_MeldungPool.addMeldung("DMP-071") ;	
			m_MeldungPool.reportMeldungen() ;

			FehlerListe.newGroup(cANAMNESE);
			// The shared anamnesis check gets each measured value together with its presence flag
			// and the raw string form where one exists.
			allgemeineAnamnese(  "KHK"
					, m_nPatientenAlter
					, m_bKoerpergroesse
					, m_bKoerpergewicht
					, m_dKoerpergroesse
					, m_nKoerpergewicht
					, m_sKoerpergroesse
					, m_bBlutdruckSystolisch
					, m_bBlutdruckDiastolisch
					, m_nBlutdruckSystolisch
					, m_nBlutdruckDiastolisch
					, m_sBlutdruckSystolisch
					, m_sBlutdruckDiastolisch
					, m_nRaucher
					, m_nBegleiterkrankungen );
			if ( testBit ( m_nEinschreibungWegen, 16 ) && m_nPatientenAlter < 18 )
				m_MeldungPool.addMeldung("DMP-073") ;	
			if ( m_nAnginaPectoris == 0 ) m_MeldungPool.addMeldung("DMP-002", "'Angina pectoris'");
			// Any two marked answers are reported once. For example, 5 (4 plus 1) hits this
			// branch, while 3 (1 plus 2) misses it because mask 4 is clear, but falls to the else
			// branch, where countBits is 2 and mask 1 is set. A lone 4 adds nothing.
			if ( testBit ( m_nAnginaPectoris, 4 ) && ( testBit (m_nAnginaPectoris ,1) || testBit (m_nAnginaPectoris ,2) || testBit (m_nAnginaPectoris ,8) || testBit (m_nAnginaPectoris ,16) ) ) {
				m_MeldungPool.addMeldung("DMP-WDSP", "'Angina pectoris'");
			}
			else if ( countBits(m_nAnginaPectoris) > 1 &&  ( testBit (m_nAnginaPectoris ,1) || testBit (m_nAnginaPectoris ,2) || testBit (m_nAnginaPectoris ,8) || testBit (m_nAnginaPectoris ,16) ) ){
				m_MeldungPool.addMeldung("DMP-WDSP", "'Angina pectoris'");
			}
			// LDL and serum electrolytes each allow one marked answer; more than one gives
			// DMP-012.
			if ( countBits ( m_nLDLCholesterin ) > 1 ) { m_MeldungPool.addMeldung("DMP-012", "'LDL-Cholesterin'"); }
			if ( m_nLDLCholesterin == 0 ) m_MeldungPool.addMeldung("DMP-002", "'LDL-Cholesterin'");
			// Serum electrolytes are required only when m_nModulTeilnahme is exactly 1.
			if ( m_nModulTeilnahme == 1 ) { if ( m_nSerumElektrolyte == 0 ) m_MeldungPool.addMeldung("DMP-002", "'Serum-Elektrolyte'"); }
			if ( countBits ( m_nSerumElektrolyte ) > 1 ) { m_MeldungPool.addMeldung("DMP-012", "'Serum-Elektrolyte'");}
			m_MeldungPool.reportMeldungen() ;

			FehlerListe.newGroup(cEREIGNISSE);
			// A value above 8 must combine flag 8 with at least one other flag, for example 9 = 8
			// + 1, and is reported; 6 = 4 + 2 passes.
			if ( m_nRelevanteEreignisse == 0 ) { m_MeldungPool.addMeldung("DMP-002", "'Relevante Ereignisse'"); } else
				if ( m_nRelevanteEreignisse > 8 ) {m_MeldungPool.addMeldung("DMP-WDSP", "'Relevante Ereignisse'");  }
			if ( m_nIntervention == 0 ) m_MeldungPool.addMeldung("DMP-002", "'Diagnostische und/oder koronartherapeutische Intervention'");
			// Same threshold as above, but reported as DMP-042, and checked independently of the
			// zero check.
			if ( m_nIntervention > 8 ) m_MeldungPool.addMeldung("DMP-042", "'Diagnostische und/oder koronartherapeutische Intervention'");
			// The inpatient-treatment question applies only to follow-up documentation
			// (m_bFolgeDoku).
			if ( m_bFolgeDoku )
			{
				if ( ! m_bStationaereBehandlungen ) m_MeldungPool.addMeldung("DMP-002", "'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'" );
				if ( m_bStationaereBehandlungen && ( m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99 ) )
					m_MeldungPool.addMeldung("DMP-055", "'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'", "0", "99" );
			}
			m_MeldungPool.reportMeldungen() ;
			
			FehlerListe.newGroup(cMEDIKATION);
			if ( m_nThromboHemmer == 0 ) m_MeldungPool.addMeldung("DMP-002", "'Thrombozytenaggregationshemmer'");
			// Mask 1 may not be combined with masks 2 or 4. For example, 3 is reported, while 6 is
			// accepted.
			if ( testBit (m_nThromboHemmer, 1 ) && ( testBit ( m_nThromboHemmer, 2 ) || testBit ( m_nThromboHemmer, 4 ) ) )
				m_MeldungPool.addMeldung("DMP-WDSP", "'Thrombozytenaggregationshemmer'");
			if ( m_nBetablocker == 0 ) m_MeldungPool.addMeldung("DMP-002", "'Betablocker'");
			// Mask 1 together with any other answer gives DMP-041. For example, 3 = 1 + 2 has two
			// bits set and mask 1, so it is reported.
			if ( testBit (m_nBetablocker, 1) && countBits (m_nBetablocker ) > 1)
				m_MeldungPool.addMeldung("DMP-041", "'Betablocker'");
			if ( m_nACEHemmer == 0 ) m_MeldungPool.addMeldung("DMP-002", "'ACE-Hemmer'");
			if ( testBit ( m_nACEHemmer, 1 ) && ( testBit ( m_nACEHemmer, 2 ) || testBit ( m_nACEHemmer, 4 ) ) )
				m_MeldungPool.addMeldung("DMP-WDSP", "'ACE-Hemmer'");
			if ( m_nReduktaseHemmer == 0 ) m_MeldungPool.addMeldung("DMP-002", "'HMG-CoA-Reduktase-Hemmer'");
			if ( testBit (m_nReduktaseHemmer, 1) && countBits (m_nReduktaseHemmer ) > 1)
				m_MeldungPool.addMeldung("DMP-041", "'HMG-CoA-Reduktase-Hemmer'");
			if ( m_nSonstMedikation == 0 ) m_MeldungPool.addMeldung("DMP-002", "'Sonstige Medikation'");
			// Sonstige Medikation reports multiple answers as DMP-013, unlike the DMP-012 used for
			// other single-choice fields.
			if ( countBits ( m_nSonstMedikation ) > 1 ) { m_MeldungPool.addMeldung("DMP-013", "'Sonstige Medikation'"); }
			m_MeldungPool.reportMeldungen() ;

			FehlerListe.newGroup(cSCHULUNGEN);
			if ( m_nSchulungEmpfohlen == 0 ) { m_MeldungPool.addMeldung("DMP-002", "'Schulung empfohlen (bei aktueller Dokumentation)'"); }
			// Mask 4 combined with any other recommendation is reported. For example, 5 = 4 + 1
			// gives DMP-042.
			if ( testBit ( m_nSchulungEmpfohlen, 4 ) && countBits( m_nSchulungEmpfohlen ) > 1 ) { m_MeldungPool.addMeldung("DMP-042", "'Schulung empfohlen (bei aktueller Dokumentation)'"); }
			// Follow-up documentation must answer both attendance fields with exactly one choice
			// each.
			if ( m_bFolgeDoku )
			{
				if ( m_nDiabetesSchulungWahrgenommen == 0 ) { m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'"); } 
				if ( countBits ( m_nDiabetesSchulungWahrgenommen ) > 1 ) { m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'"); } 
				if ( m_nHypertonieSchulungWahrgenommen == 0 ) { m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'"); }
				if ( countBits ( m_nHypertonieSchulungWahrgenommen ) > 1 ) { m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'"); }
			} 
			else
			{
				// First documentation must leave both attendance fields empty; each non-empty one
				// adds its own DMP-074, so two are added when both are set.
				if ( m_nDiabetesSchulungWahrgenommen != 0 ) { m_MeldungPool.addMeldung("DMP-074"); }
				if ( m_nHypertonieSchulungWahrgenommen != 0 ) { m_MeldungPool.addMeldung("DMP-074"); }
			}
			m_MeldungPool.reportMeldungen() ;

			FehlerListe.newGroup(cBEHANDLUNGSPLAN);
			// Weight control is required only when m_nModulTeilnahme is 1, but the multiple-answer
			// check below applies regardless.
			if (  m_nGewichtskontrolle == 0 &&	m_nModulTeilnahme == 1 ) { m_MeldungPool.addMeldung("DMP-002", "'Regelmäßige Gewichtskontrolle empfohlen?'"); }
			if ( testBit (m_nGewichtskontrolle, 1) && countBits (m_nGewichtskontrolle) > 1) { m_MeldungPool.addMeldung("DMP-041", "'Regelmäßige Gewichtskontrolle empfohlen?'"); }
			if ( m_nIntervall == 0 ) { m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'"); }
			if ( countBits ( m_nIntervall ) > 1 ) { m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'"); }
			if ( m_nWeisungVeranlasst == 0 ) { m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene Einweisung veranlasst'"); }
			if ( countBits ( m_nWeisungVeranlasst ) > 1 ) { m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene Einweisung veranlasst'"); }
			if ( m_nUeberweisungVeranlasst == 0 ) { m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene Überweisung veranlasst'"); }
			if ( countBits ( m_nUeberweisungVeranlasst ) > 1 ) { m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene Überweisung veranlasst'"); }
			m_MeldungPool.reportMeldungen() ;
		}
		catch	( Exception e )
		{
			catchException ( e, "LeveloneHandler", "Prüfung (pruefeDokumentation)" ) ;
		}
	}
	
	
	@Override
	public void elementStart() throws XPMException
	{
		init();
	}
	
	/**
	 * Dokument wurde komplett geparst!<br>
	 * Daten können gepr&uuml;ft werden...
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		try {
			// Line numbers are hidden for the whole check; showLineNumber at the end is reached
			// only if no exception occurs.
			m_MeldungPool.hideLineNumber() ;
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion() ) ;
			
			// BSNR is added as a parameter even when it is null, whereas ARZT_NR is added only
			// when a LANR exists.
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR) ;
			FehlerListe.newGroup("Header");

			//
			// Header
			//
	    	if ( m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null ) {
	    		// Reached when none of LANR, BSNR or hospital IK was read.
	    		m_MeldungPool.addMeldung("DMP-061");				
	    	}
	     	// LANR and BSNR must be given together; exactly one of them present gives DMP-060.
	     	if ( (m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null)) {
	    		m_MeldungPool.addMeldung("DMP-060");
	    	}
	     	if ( m_sProviderIdLANR != null )
			{
				FehlerListe.addParameter ( "ARZT_NR", m_sProviderIdLANR ) ;
			}

	    	if ( m_sPatientId == null ) { m_MeldungPool.addMeldung ( "DMP-002", "clinical_document_header/patient/person/id" ) ; }
	    	if ( m_sId == null ) { m_MeldungPool.addMeldung ( "DMP-002", "clinical_document_header/id" ) ; }
	    	if ( m_sSetId == null ) { m_MeldungPool.addMeldung ( "DMP-002", "clinical_document_header/set_id" ) ; } 
	    	if ( m_sPatientId != null && m_sId != null )
	    	{
	    		// Different values for the patient id and the document id give DMP-004. Equal
	    		// values must also match the BSNR or the hospital IK, otherwise DMP-068. For
	    		// example, id, patient id and BSNR all equal passes.
	    		if ( ! m_sPatientId.equals( m_sId ))
	    		{
	    			m_MeldungPool.addMeldung ( "DMP-004", m_sPatientId, m_sId ) ;
	    		}
	    		else
	    		{
	    			boolean bOK = false ;
	    			if ( m_sProviderIdBSNR != null && m_sId.equals ( m_sProviderIdBSNR ) ) bOK = true ;
	    			if ( m_sKrankenhausIK != null && m_sId.equals (m_sKrankenhausIK) ) bOK = true ; 
	    			if ( ! bOK ) m_MeldungPool.addMeldung ( "DMP-068" ) ; 
	    		}
	    	}
	    	// Each identifier that is present must be exactly 9 characters long; absent ones are
	    	// not length-checked.
	    	if ( m_sProviderIdLANR != null && m_sProviderIdLANR.length( ) != 9 )
	    		m_MeldungPool.addMeldung ( "DMP-006", "LANR" );
	     	if ( m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9 ) 
	    		m_MeldungPool.addMeldung ( "DMP-006", "Krankenhaus-IK" );
     		if ( m_sProviderIdBSNR != null && m_sProviderIdBSNR.length( ) != 9 ) 
	    		m_MeldungPool.addMeldung ( "DMP-006", "BSNR" );
	    	m_MeldungPool.reportMeldungen() ;

			//
	    	// XML-Schema der ORIGINALDATEI auf Gültigkeit prüfen
	    	//
			FehlerListe.newGroup("XML-Schemaname");
			pruefeXMLSchemaname();
	    	m_MeldungPool.reportMeldungen() ;
	    	
			//
			// Dateiname
			//
	    	FehlerListe.newGroup("Dateiname");
	    	String s0;
	    	boolean bIntern = false;
	    	// bIntern is set when a hospital IK exists and either neither LANR nor BSNR was read,
	    	// or the IK equals the patient id. Only then does the expected name start with the IK
	    	// and an underscore and get compared in full.
	    	if ( m_sKrankenhausIK != null && ( ( m_sProviderIdLANR == null && m_sProviderIdBSNR == null ) || m_sKrankenhausIK.equals( m_sPatientId ) ) )
	    	{
	    		m_sFileName.append( m_sKrankenhausIK );
	    		m_sFileName.append( "_" );
	    		bIntern = true;
	    	}
			m_sFileName.append( m_sPatientIdEX );
			m_sFileName.append( "_" );
			m_sFileName.append( m_sDokdatum.replaceAll( "-", "" ) );

			// The suffix depends on two flags: follow-up gives EVKHK, otherwise EEKHK, and
			// m_bASatz inserts _a before the dot.
			if (m_bFolgeDoku ) {
				if ( m_bASatz ) {
					m_sFileName.append( "_a.EVKHK" );					
				} else {
					m_sFileName.append( ".EVKHK" );					
				}
			} else {
				if ( m_bASatz ) {
					m_sFileName.append( "_a.EEKHK" );					
				} else {
					m_sFileName.append( ".EEKHK" );
				}		
			}
			// If getString returns null, the length call below throws, the catch ends elementEnde,
			// and pruefeDokumentation does not run.
			m_sValue = m_DatenPool.getString( "XPM_FILE" );
			String sFileName  = m_sFileName.toString();
			// s0 is the name pattern passed with DMP-005 and DMP-065; it follows the same four
			// suffix cases as the built name.
			if (m_bFolgeDoku) {
				if ( m_bASatz ) {
					s0 = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVKHK";				
				} else {
					s0 = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVKHK";				
				}
			} else {
				if ( m_bASatz ) {
					s0 = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEKHK";				
				} else {
					s0 = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEKHK";				
				}
			}
	    	// zu kurze Dateinamen werden als DMP-059 gemeldet
	    	String sFirst = m_sValue.length( ) >= 10 ? m_sValue.substring( 0, 10 ) : null;
			if ( sFirst == null || sFirst.length( ) < 10 || sFirst.indexOf('_') != 9 )
			{
				m_MeldungPool.addMeldung( "DMP-059" );
			}
			else if ( bIntern )
			{
				// Internal names are compared whole and case-insensitively with the built name,
				// which already includes the IK prefix.
				if ( m_sValue.compareToIgnoreCase( sFileName ) != 0 )
					m_MeldungPool.addMeldung( "DMP-005", m_sValue, s0, sFileName );
			}
			else
			{
				// The first 10 characters (9-character prefix plus underscore) are skipped and
				// only the rest is compared. For example, with the built name P_D.EEKHK, the name
				// 123456789_P_D.eekhk matches, since the comparison ignores case.
				String sWorking = m_sValue.substring( 10 );
				if ( sWorking.compareToIgnoreCase( sFileName) != 0 ) 
					m_MeldungPool.addMeldung( "DMP-065", m_sValue, s0, m_sValue.substring( 0, 10 ) + sFileName );
			}			

	    	m_sValue = m_DatenPool.getString( "XPM_ZIP_DIR" );
			// A null directory is not checked.
			if ( m_sValue != null && ! (m_sValue.equals( cZIP_DIR )) )
				m_MeldungPool.addMeldung( "DMP-025", cZIP_DIR );

	    	m_sValue = m_DatenPool.getString( "XPM_ZIP_FILE" );
			// The patterns match case-insensitively and .+ requires at least one character before
			// the KHK part. Names ending in KHK_412.zip or KHK.zip get the DMP-080W message, any
			// other name gets DMP-080F, and a name that is exactly KHK_413.zip matches none of
			// them and also gets DMP-080F.
			if ( m_sValue != null && ! (m_sValue.matches( "(?i:.+" + "KHK_413\\.zip)" )) )
			{
				if ( m_sValue.matches( "(?i:.+" + "KHK_412\\.zip)" ) ) 
					m_MeldungPool.addMeldung( "DMP-080W", "KHK_413.zip" );
				else if ( m_sValue.matches( "(?i:.+" + "KHK\\.zip)" ) ) 
					m_MeldungPool.addMeldung( "DMP-080W", "KHK_413.zip" );
				else
					m_MeldungPool.addMeldung( "DMP-080F", "KHK_413.zip" );
			}

	    	// The header, file and ZIP messages are reported before the content sections are
	    	// checked.
	    	m_MeldungPool.reportMeldungen() ;

			// 
			// Abschließend die Dokumentationsdaten prüfen
			// 
			pruefeDokumentation();
	    	m_MeldungPool.showLineNumber() ;
		}
		catch	( Exception e ) { catchException ( e, "LeveloneHandler", "Prüfung" ) ; }
	}

	/**
	 * Clears every static field so that values from a previously parsed document cannot leak into
	 * the next check.
	 */
	@Override
	public void init() throws XPMException
	{
		//
		// Gemeinsame Daten der Pakete header, contentModel, ... 
		//
	    m_nArztNr = -1 ;
	    m_sServiceTmr = "" ;
	    m_dateUnterschrift = null ;
	    m_dateKopf = null ;
	    m_nPatientenAlter = -1 ;
	    m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN );
	    
		//
		// Daten des Paketes header
		//
		m_sFileName = new StringBuffer();
		// The buffer was replaced with an empty one just before this; without that, elementEnde
		// would append onto the file name built for the previous document.
		m_sDokdatum = new String();
		
		//
		// Daten des Paketes contentModel
		//
		m_sParameter = "";
		m_bErgebnis = false ;
		m_nAbschnitt = 0 ;
		m_sAbschnitt = new String()  ;
		m_bDiagnoseBekanntSeit = false ;
		m_nDiagnoseBekanntSeit = 0 ;
		m_dKoerpergroesse = 0 ;
		m_sKoerpergroesse = new String( ) ;
		m_bKoerpergroesse = false ;
		m_nKoerpergewicht = 0 ;
		m_bKoerpergewicht = false ;
		m_nBlutdruckSystolisch = 0 ;
		m_bBlutdruckSystolisch = false ;
		m_sBlutdruckSystolisch = new String() ;
		m_nBlutdruckDiastolisch = 0 ;
		m_bBlutdruckDiastolisch = false ;
		m_sBlutdruckDiastolisch = new String() ;
		m_nRaucher = 0 ;
		m_nModulTeilnahme = 0 ;
		m_nEinschreibungWegen = 0 ;
		m_nAnginaPectoris = 0 ;
		m_nSerumElektrolyte = 0 ;
		m_nLDLCholesterin = 0 ;
		m_nRelevanteEreignisse = 0 ;
		m_nIntervention = 0 ;
		m_bStationaereBehandlungen = false ;
		m_nStationaereBehandlungen = 0 ;
		m_nThromboHemmer = 0 ;
		m_nBetablocker = 0 ;
		m_nACEHemmer = 0 ;
		m_nReduktaseHemmer = 0 ;
		m_nSonstMedikation = 0 ;
		m_nDiabetesSchulungWahrgenommen = 0 ;
		m_nHypertonieSchulungWahrgenommen = 0 ;
		m_nSchulungEmpfohlen = 0 ;
		m_nBegleiterkrankungen = 0 ;
		m_nInformationsangebote = 0 ;
		m_nGewichtskontrolle = 0 ;
		m_nWeisungVeranlasst = 0 ;
		m_nUeberweisungVeranlasst = 0 ;
		m_nIntervall = 0 ;
	    
	    // aus clinical_document_header:
		m_sId = null ; 
		m_sSetId = null ;
	    m_sKrankenhausIK = null ;
	    m_sProviderIdLANR = null ;
	    m_sProviderIdBSNR = null ;
	    m_sPatientId = null ; 
	    m_sPatientIdEX = null ;
	    m_sDokumentTyp = null ;
	    
	    m_sLastXPath = "" ;
	    m_sLastParameter = "" ;
	    
	    sFirstParameter_ = "";
	    
	}

}
