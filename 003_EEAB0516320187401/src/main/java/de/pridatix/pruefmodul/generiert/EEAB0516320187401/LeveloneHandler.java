/*
 * Validates one asthma documentation record after its root element has been read, adding coded
 * messages to m_MeldungPool under named groups. elementStart calls init, which resets every static
 * field. Element handlers such as Origination_dttmHandler then fill those shared statics while the
 * record is parsed; for example, it sets m_sDokdatum and m_dateKopf. elementEnde checks the header
 * identifiers, the XML schema name, the expected file name, and the ZIP folder and file name, and
 * finally calls pruefeDokumentation for the section-by-section content rules. Because the state is
 * static, each record must be started with elementStart before its values are collected and
 * checked.
 */
package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// -------------------------------------------------------------------
// Handler zum Pruefmodul
// -------------------------------------------------------------------
public class LeveloneHandler extends XPMEventHandler 
{
	// -------------------------------------------------------------------
	// this module
	// -------------------------------------------------------------------
	protected final static String	    cZIP_DIR = "Asthma_bronchiale/Dokumentation/";
	
	/**
	 * Every mutable field here is static, so it is shared with all subclass handlers and across
	 * instances; init resets each one, and elementEnde and pruefeDokumentation read them after the
	 * element handlers have filled them.
	 */
	protected static int	m_nArztNr = -1;
	
	protected final static String	    cVERTRAGSARZTNUMMER	= "Vertragsarztnummer";
		
	protected static String m_sServiceTmr = "";
	protected static Date	m_dateUnterschrift = null;
	protected static Date	m_dateKopf = null;
	/**
	 * Stays -1 until an age is set; the age rules compare with < 5 and < 18, and -1 satisfies
	 * both.
	 */
	protected static int	m_nPatientenAlter = -1;	
	
	/**
	 * Shared yyyy-MM-dd parser; Origination_dttmHandler switches it to strict parsing before it
	 * reads the header date.
	 */
	protected static SimpleDateFormat	m_SciphoxFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.GERMAN );
	
	protected final static String	cV = "V";
	/**
	 * Expected file name, built only by appending in elementEnde, so it must start empty for each
	 * record.
	 */
	protected static StringBuffer	m_sFileName = new StringBuffer();
	
	/**
	 * Header date text written by Origination_dttmHandler; with its hyphens removed it becomes the
	 * yyyyMMdd part of the expected file name.
	 */
	protected static String	m_sDokdatum = new String();
	protected static String m_sParameter = "";
	
	protected static boolean m_bErgebnis = false;
	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();
	protected final static int   cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected final static int   cABSCHNITT_ANAMNESE = 2;
	protected final static int   cABSCHNITT_EREIGNISSE = 4;
	protected final static int   cABSCHNITT_MEDIKATION = 5;
	protected final static int   cABSCHNITT_SCHULUNGEN = 6;
	protected final static int   cABSCHNITT_BEHANDLUNGSPLAN = 7;
	
	protected final static String   cADMINISTRATIVEDATEN = "Administrative Daten";
	protected final static String   cANAMNESE = "Anamnese- und Befunddaten";
	protected final static String   cEREIGNISSE = "Relevante Ereignisse";
	protected final static String   cMEDIKATION = "Medikamente";
	protected final static String   cSCHULUNGEN = "Schulung";
	protected final static String   cBEHANDLUNGSPLAN = "Behandlungsplanung";
	
	protected final static String 	cKOERPERGROESSE = "Körpergröße";
	protected final static String 	cKOERPERGEWICHT = "Körpergewicht";
	protected final static String 	cBLUTDRUCK_SYSTOLISCH  = "Blutdruck systolisch";
	protected final static String 	cBLUTDRUCK_DIASTOLISCH = "Blutdruck diastolisch";
	
	protected static boolean 		m_bDiagnoseBekanntSeit = false;
	protected static int 			m_nDiagnoseBekanntSeit = 0;
	
	protected static double			m_dKoerpergroesse = 0;
	protected static String			m_sKoerpergroesse = new String();
	protected static boolean 		m_bKoerpergroesse = false;
	
	protected static int			m_nKoerpergewicht = 0;
	protected static boolean 		m_bKoerpergewicht = false;
		
	protected static int			m_nBlutdruckSystolisch = 0;
	protected static boolean 		m_bBlutdruckSystolisch = false;
	protected static String			m_sBlutdruckSystolisch = new String();
	
	protected static int			m_nBlutdruckDiastolisch = 0;
	protected static boolean 		m_bBlutdruckDiastolisch = false;
	protected static String			m_sBlutdruckDiastolisch = new String();
	
	protected static int			m_nRaucher = 0;
	
	protected static int			m_nModulTeilnahme = 0;
	
	/**
	 * Answer flags for the enrolment reason; 0 means no flag was given, and pruefeDokumentation
	 * tests the values 1, 2, 4, 8 and 16 separately.
	 */
	protected static int			m_nEinschreibungWegen = 0;
	
	protected static int			m_nHaeufigkeitSymptome = 0;
	
	/**
	 * -1 marks that no peak flow value was given; the peak flow checks rely on this sentinel.
	 */
	protected static int  			m_nPeakflow = -1;
	protected static boolean		m_bPeakflowNichtDurchgefuehrt = false;
	
	protected static boolean 		m_bStationaereBehandlungen = false;
	protected static int			m_nStationaereBehandlungen = 0;
	protected static String			m_sStationaereBehandlungen = null;
	
	/**
	 * Medication answer flags; the 4 and 8 flags may not be combined with any flag kept by the
	 * 0xf3 mask.
	 */
	protected static int			m_nInhalGluko = 0;
	protected static int			m_nInhalLang = 0;
	protected static int			m_nBeta2 = 0;	
	protected static int			m_nSysGluko = 0;	

	protected static int			m_nSonstMedikation = 0;
	
	protected static int			m_nTechnikUeberprueft = 0;
	
	protected static int			m_nSchulungWahrgenommen = 0;
	protected static int			m_nSchulungEmpfohlen = 0;
	
	protected static int			m_nBegleiterkrankungen = 0;
	
	protected static int			m_nInformationsangebote = 0;
	
	protected static int			m_nSelbstmanagement = 0;
	
	protected static int			m_nWeisungVeranlasst = 0;
	
	protected static int			m_nIntervall = 0;	
	protected static String			m_sDokuGeplant = null;
	
	// Inhalte fuer Dateinamen
	protected static String			m_sId = null;
	/**
	 * Header identifiers stay null when absent, and elementEnde treats null as not documented for
	 * the DMP-002, DMP-060 and DMP-061 checks.
	 */
	protected static String			m_sSetId = null;
	protected static String			m_sKrankenhausIK = null;
	protected static String			m_sProviderIdLANR = null;
	protected static String			m_sProviderIdBSNR = null;
	protected static String			m_sPatientId = null;
	/**
	 * Written into the expected file name right after the optional IK prefix.
	 */
	protected static String			m_sPatientIdEX = null;
	protected static String			m_sDokumentTyp = null;
	
	protected static String			m_sLastXPath = "";
	protected static String			m_sLastParameter = "";
	
	// -------------------------------------------------------------------
	// Konstruktor
	// param: Pruefmodulname
	// -------------------------------------------------------------------
	protected LeveloneHandler( final String p_sXPMName ) throws XPMException
	{
		super( p_sXPMName );
		m_bStartEvent = true;
	}
	
	// -------------------------------------------------------------------
	// Ablaufsteuerung
	// -------------------------------------------------------------------
	public void pruefeDokumentation() throws Exception
	{
		// Any exception ends the remaining sections at once and goes to catchException with this
		// handler's label, so sections after the failing one are not checked.
		try
		{
			// -------------------------------------------------------------------
			// administrative Daten
			// -------------------------------------------------------------------
			FehlerListe.newGroup( cADMINISTRATIVEDATEN );
			
			// The document type is compared with the enrolment flags only when a type was read; a
			// missing type skips this check without a message.
			if ( m_sDokumentTyp != null )
			{
				if ( !pruefeDokumentTyp( m_sDokumentTyp, m_nEinschreibungWegen ) )
				{
					// Pruefziffer richtet nicht dem Klartext
					m_MeldungPool.addMeldung( "DMP-067" );
				}
			}
			
			if ( m_nEinschreibungWegen == 0 )
			{
				// fuer diesen xpath-Teil muss mindestens ein Wahrheitswert vorhanden sein
				m_MeldungPool.addMeldung( "DMP-002", "'Einschreibung wegen'" );
			}
			
			if ( testBit( m_nEinschreibungWegen, 2 ) && testBit( m_nEinschreibungWegen, 4 ) )
			{
				// es darf nur eine Lässion selektiert sein
				m_MeldungPool.addMeldung( "DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2" );
			}

			// Flags 8 and 16 together count as two conflicting enrolment reasons.
			if ( testBit( m_nEinschreibungWegen, 8 ) && testBit( m_nEinschreibungWegen, 16 ) )
			{
				// es darf nur eine Lässion selektiert sein
				m_MeldungPool.addMeldung( "DMP-063", "Asthma bronchiale", "COPD" );
			}
			
			// Fires when flag 8 is set, flag 16 is not, and the age is below 5; the unset age of
			// -1 also counts as below 5 here.
			if ( !testBit( m_nEinschreibungWegen, 16 ) && testBit( m_nEinschreibungWegen, 8 )
			   & m_nPatientenAlter < 5 )
			{
				// 71;DMP-071;Innerhalb der DMP Einschreibegrund „Asthma“ sind Kinder bis zu einem Alter von 5 Jahren der Einschreibegrund „asthmatoide Bronchitis“ zulässig
				m_MeldungPool.addMeldung( "DMP-071" );
			}
			
			// Each section keeps the same order: newGroup names the group, the checks add
			// messages, and reportMeldungen is called before the next group is opened.
			m_MeldungPool.reportMeldungen();

			// -------------------------------------------------------------------
			// Anamnese
			// -------------------------------------------------------------------
			FehlerListe.newGroup( cANAMNESE );
			
			// Each measured value travels with its present flag and raw text, because the numeric
			// fields default to 0 when nothing was read.
			allgemeineAnamnese( "ASTHMA"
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
				, m_nBegleiterkrankungen
				);
			
			// For flags 2 or 4 and an age under 18, a missing systolic or diastolic value alone is
			// enough to add DMP-070; the next check applies the same test to flag 1 with DMP-072.
			if ( (testBit( m_nEinschreibungWegen, 2 ) || testBit( m_nEinschreibungWegen, 4 ))
			   && m_nPatientenAlter < 18
			   &&  (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch) )
			{
				// Blutdruck muss dokumentiert werden
				m_MeldungPool.addMeldung( "DMP-070" );
			}
			
			if ( testBit( m_nEinschreibungWegen, 1 )
			   && m_nPatientenAlter < 18
			   &&  (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch) )
			{
				// Blutdruck muss fuer Patienten im Alter bis 17 Jahren als Datum der Versichertenpauschale dokumentiert werden .
				m_MeldungPool.addMeldung( "DMP-072" );
			}			
			
			if ( m_nHaeufigkeitSymptome == 0 )
			{
				// fuer diesen xpath-Teil muss mindestens ein Wahrheitswert vorhanden sein
				m_MeldungPool.addMeldung( "DMP-002", "'Häufigkeit aktuell vorliegende Asthma-Symptome'" );
			}
			
			// A countBits result above 1 is reported as more than one answer for a single-answer
			// item.
			if ( countBits( m_nHaeufigkeitSymptome ) > 1 )
			{
				m_MeldungPool.addMeldung( "DMP-012", "'Häufigkeit aktuell vorliegende Asthma-Symptome'" );
			}
			
			// Peakflow-Wert pruefen (40 bis 999, oder nicht durchgefuehrt ohne Wert)
			if ( !m_bPeakflowNichtDurchgefuehrt )
			{
				// The valid range is 40 to 999 inclusive; the default -1 fails it, so a record
				// with neither a value nor the not-done mark gets AB-001.
				if ( m_nPeakflow < 40 || m_nPeakflow > 999 )
				{
					m_MeldungPool.addMeldung( "AB-001" );
				}
			}
			else
			{
				// When the measurement is marked as not done, any value other than the -1 sentinel
				// contradicts the mark and adds AB-002.
				if ( m_nPeakflow != -1 )
				{
					m_MeldungPool.addMeldung( "AB-002" );
				}
			}
			
			m_MeldungPool.reportMeldungen();
			
			// -------------------------------------------------------------------
			// Ereignisse
			// -------------------------------------------------------------------
			FehlerListe.newGroup( cEREIGNISSE );
			
			// Emergency hospital stays are required only in follow-up records; initial records
			// pass this section with no checks.
			if ( m_bFolgeDoku )
			{
				if ( ! m_bStationaereBehandlungen )
				{
					// fuer diesen xpath-Teil muss mindestens ein Wahrheitswert vorhanden sein
					m_MeldungPool.addMeldung( "DMP-002", "'Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation'");
				}
				
				// The count must lie between 0 and 99 inclusive; the raw text is quoted in the
				// message so the entered value is visible.
				if ( m_bStationaereBehandlungen && ( m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99 ) )
				{
					m_MeldungPool.addMeldung( "DMP-055", "'" + m_sStationaereBehandlungen + "'",
																"0",
																"99" );
				}
			}
			
			m_MeldungPool.reportMeldungen();
			
			// -------------------------------------------------------------------
			// Medikation
			// -------------------------------------------------------------------
			FehlerListe.newGroup( cMEDIKATION );

			if ( m_nInhalGluko == 0 )
			{
				m_MeldungPool.addMeldung( "DMP-002", "'Inhalative Glukokortikosteroide'" );
			}
			
			// The 0xf3 mask clears the 4 and 8 bits, so AB-003 fires only when another flag sits
			// beside them: 4|1 = 5 gives 5 & 0xf3 = 1 and a message, while 4|8 = 12 gives 12 &
			// 0xf3 = 0 and none.
			if ( (testBit( m_nInhalGluko, 4 ) || testBit( m_nInhalGluko, 8 )) && (m_nInhalGluko & 0xf3) > 0)
			{
				m_MeldungPool.addMeldung( "AB-003", "'Inhalative Glukokortikosteroide'" );
			}
			
			if ( m_nInhalLang == 0 )
			{
				m_MeldungPool.addMeldung( "DMP-002", "'Inhalative lang wirksame Beta-2-Sympathomimetika'" );
			}
			
			// Same combination rule as for inhaled glucocorticosteroids, applied to this
			// medication's flags.
			if ( (testBit( m_nInhalLang, 4 ) || testBit( m_nInhalLang, 8)) && (m_nInhalLang & 0xf3) > 0 )
			{
				m_MeldungPool.addMeldung( "AB-003", "'Inhalative lang wirksame Beta-2-Sympathomimetika'" );
			}
			
			if ( m_nBeta2 == 0 )
			{
				m_MeldungPool.addMeldung( "DMP-002", "'Kurz wirksame inhalative Beta-2-Sympathomimetika'" );
			}
			
			// Same combination rule, for short-acting beta-2 agonists.
			if ( (testBit( m_nBeta2, 4 ) || testBit( m_nBeta2, 8)) && (m_nBeta2 & 0xf3) > 0 )
			{
				m_MeldungPool.addMeldung( "AB-003", "'Kurz wirksame inhalative Beta-2-Sympathomimetika'" );
			}
			
			if ( m_nSysGluko == 0 )
			{
				m_MeldungPool.addMeldung( "DMP-002", "'Systemische Glukokortikosteroide'" );
			}
			
			// Same combination rule, for systemic glucocorticosteroids.
			if ( (testBit( m_nSysGluko, 4 ) || testBit( m_nSysGluko, 8 )) && (m_nSysGluko & 0xf3) > 0 )
			{
				m_MeldungPool.addMeldung( "AB-003", "'Systemische Glukokortikosteroide'" );
			}
			
			
			if ( m_nSonstMedikation == 0 )
			{
				m_MeldungPool.addMeldung( "DMP-002", "'Sonstige asthmaspezifische Medikation'" );
			}
			
			// Flag 1 may only stand alone: 1 together with 2 gives 3, countBits 2, and adds
			// DMP-019.
			if ( testBit( m_nSonstMedikation, 1 ) && countBits( m_nSonstMedikation ) > 1 )
			{
				m_MeldungPool.addMeldung( "DMP-019", "'Sonstige asthmaspezifische Medikation'" );
			}			
			
			if ( m_nTechnikUeberprueft == 0 )
			{
				m_MeldungPool.addMeldung( "DMP-002", "'Inhalationstechnik überprüft'" );
			}
			
			if ( countBits( m_nTechnikUeberprueft ) > 1 )
			{
				m_MeldungPool.addMeldung( "DMP-013", "'Inhalationstechnik überprüft'" );
			}
			
			
			m_MeldungPool.reportMeldungen();
			
			// -------------------------------------------------------------------
			// Schulungen
			// -------------------------------------------------------------------
			FehlerListe.newGroup( cSCHULUNGEN );
			
			if ( m_nSchulungEmpfohlen == 0 )
			{
				m_MeldungPool.addMeldung( "DMP-002", "'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'" );
			}
			
			if ( countBits( m_nSchulungEmpfohlen ) > 1 )
			{
				m_MeldungPool.addMeldung( "DMP-012", "'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'" );
			}
			
			// Attended training must be answered with exactly one choice in follow-up records; in
			// initial records it must be empty, otherwise DMP-074.
			if ( m_bFolgeDoku )
			{
				if ( m_nSchulungWahrgenommen == 0 )
				{
					m_MeldungPool.addMeldung( "DMP-002", "'Empfohlene Schulung wahrgenommen'" );
				}
				
				if ( countBits( m_nSchulungWahrgenommen ) > 1 )
				{
					m_MeldungPool.addMeldung( "DMP-012", "'Empfohlene Schulung wahrgenommen'" );
				}
				
			}
			else
			{
				if ( m_nSchulungWahrgenommen != 0 )
				{
					// 74;DMP-074;Informationsangebot zur Schulung darf nicht dokumentiert sein
					m_MeldungPool.addMeldung( "DMP-074" );
				}
			}
						
			
			m_MeldungPool.reportMeldungen();
			
			//--- Behandlungsplan --------------------------------------------------------
			FehlerListe.newGroup( cBEHANDLUNGSPLAN );

			if ( m_nSelbstmanagement == 0 )
			{
				m_MeldungPool.addMeldung( "DMP-002", "'Schriftlicher Selbstmanagementplan'" );
			}
			
			// As with other medication, flag 1 may not be combined with any other answer.
			if ( testBit( m_nSelbstmanagement, 1 ) && countBits( m_nSelbstmanagement ) > 1  )
			{
				// "Selbstmanagementplan=Nein darf nicht mit anderen Angaben kombiniert sein"
				m_MeldungPool.addMeldung( "AB-005" );
			}
			
			if ( m_nIntervall == 0 )
			{
				// Es fehlen Angaben zum Dokumentationsintervall
				m_MeldungPool.addMeldung( "DMP-002", "'Dokumentationsintervall'" );
			}
			
			if ( countBits( m_nIntervall ) > 1 )
			{
				// "Für den Abschnitt 'XXXX' ist nur eine Antwort erlaubt"
				m_MeldungPool.addMeldung( "DMP-012", "'Dokumentationsintervall'" );
			}
			
			if ( m_nWeisungVeranlasst == 0 )
			{
				// Es fehlt die Angabe, ob eine Über- bzw. Einweisung veranlasst wurde.
				m_MeldungPool.addMeldung( "DMP-002", "'Asthmabezogene Über- bzw. Einweisung veranlasst'" );
			}
			
			if ( countBits( m_nWeisungVeranlasst ) > 1 )
			{
				// "Für den Abschnitt 'XXXX' ist nur eine Antwort erlaubt"
				m_MeldungPool.addMeldung( "DMP-012", "'Asthmabezogene Über- bzw. Einweisung veranlasst'" );
			}
			
			// DMP-051 is added when datumBevor reports the planned next documentation date as
			// earlier than m_sServiceTmr.
			if ( datumBevor( m_sDokuGeplant, m_sServiceTmr ) )
			{
				// Das Folgedokumentationsdatum liegt in der Vergangenheit
				m_MeldungPool.addMeldung( "DMP-051" );
			}
			
			// --- report ----------------------------------------------------
			m_MeldungPool.reportMeldungen();
			
		}
		catch( Exception e )
		{
			// Content errors from any section end up here; the label tells them apart from the
			// header checks in elementEnde.
			catchException(e, "LeveloneHandler", "Prüfung (pruefeDokumentation)" );
		}	
		
	}


	// -------------------------------------------------------------------
	// Elementbehandlung am Anfang
	// -------------------------------------------------------------------
	public void elementStart() throws XPMException
	{
		// Resets all shared static state before the element's children are handled, so values from
		// a previous record cannot leak into this one.
		init();
	}
	
	// -------------------------------------------------------------------
	// Elementbehandlung am Ende
	// -------------------------------------------------------------------
	public void elementEnde() throws XPMException
	{
		// Line numbers stay hidden for the whole check and are shown again only at the end of the
		// try block; if an exception occurs, it goes to catchException before showLineNumber runs.
		try
		{
			// LineNumber soll in der Melde-Tabelle nicht ausgegeben werden
			m_MeldungPool.hideLineNumber();

			// Pruefmodulversion
			FehlerListe.addParameter( "PAKET_VERSION", m_Profile.getPaketVersion() );
			
			// BSNR protokollieren
			FehlerListe.addParameter( "BSNR", m_sProviderIdBSNR );
			
			// --- Header-Daten -----------------------------------------
			FehlerListe.newGroup( "Header" );
			// LANR, Krankenhaus-IK, BSNR
			if ( m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null )
			{
				// kein Identifikator vorhanden
				m_MeldungPool.addMeldung( "DMP-061" );
			}
			
			// Exactly one of LANR and BSNR being present adds DMP-060; both present or both absent
			// pass this check.
			if ( (m_sProviderIdLANR != null && m_sProviderIdBSNR == null) ||
				 (m_sProviderIdLANR == null && m_sProviderIdBSNR != null) )
			{
				m_MeldungPool.addMeldung( "DMP-060" );
			}

			if ( m_sProviderIdLANR != null )
			{
				// LANR protokollieren
				FehlerListe.addParameter( "ARZT_NR", m_sProviderIdLANR );
			}				
	
			
			if ( m_sPatientId == null )
			{
				m_MeldungPool.addMeldung( "DMP-002", "clinical_document_header/patient/person/id" );
			}
			
			if ( m_sId == null )
			{
				m_MeldungPool.addMeldung( "DMP-002", "clinical_document_header/id" );
			}
			
			if ( m_sSetId == null )
			{
				m_MeldungPool.addMeldung( "DMP-002", "clinical_document_header/set_id" );
			}
			
			
			// The patient id must equal the document id; when they match, that id must also equal
			// the BSNR or the hospital IK, otherwise DMP-068 is added.
			if ( (m_sPatientId != null) && (m_sId != null) )
			{
				// Patient-Id im Header
				if ( !m_sPatientId.equals( m_sId ) )
				{
					m_MeldungPool.addMeldung( "DMP-004", m_sPatientId, m_sId );
				}
				else
				{
					// Acts as a match flag: it becomes 1 once the id equals either the BSNR or the
					// IK.
					int nId = 0;
					
					if ( m_sProviderIdBSNR != null && m_sId.equals( m_sProviderIdBSNR ) )
					{ nId = 1; }
					
					if ( m_sKrankenhausIK != null && m_sId.equals( m_sKrankenhausIK ) )
					{ nId = 1; }
					
					if ( nId == 0 )
					{
						// falscher Id-Inhalt im Header-XPath
						m_MeldungPool.addMeldung( "DMP-068" );
					}
				}
			}
			
			
			// Each identifier that is present must be exactly 9 characters long; absent ones are
			// covered by the earlier checks.
			if ( m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9 )
			{
				m_MeldungPool.addMeldung( "DMP-006", "LANR" );
			}
			
			if ( m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9 )
			{
				m_MeldungPool.addMeldung( "DMP-006", "Krankenhaus-IK" );
			}
			
			if ( m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9 )
			{
				m_MeldungPool.addMeldung( "DMP-006", "BSNR" );
			}
						
			// --- report ----------------------------------------------------
			m_MeldungPool.reportMeldungen();
			
			// --- XML-Schemaname -----------------------------------------
			FehlerListe.newGroup( "XML-Schemaname" );			
			
			pruefeXMLSchemaname();
			
			// --- report ----------------------------------------------------
			m_MeldungPool.reportMeldungen();
			
			// --- Dateiname -----------------------------------------
			FehlerListe.newGroup( "Dateiname" );
			
			
			//   bei ZIP-Datei muss der Dateiname dem Inhalt ihrer Datei entsprechen
			//   bei XML-Datei muss vorn Krankenhaus-IK_ dran
			boolean bKH_IK_DABEI = false;
			
			// The IK is put in front only when neither LANR nor BSNR is present, or when the IK
			// equals the patient id; otherwise the name starts with m_sPatientIdEX and
			// bKH_IK_DABEI stays false.
			if ( m_sKrankenhausIK != null )
			{
				// pruefen, ob Zeile "C" vorhanden ist (INSTITUTIONSKENNZEICHEN)
				if ( (m_sProviderIdLANR != null || m_sProviderIdBSNR != null)
				   && !m_sKrankenhausIK.equals( m_sPatientId ) )
				{ }
				else
				{ m_sFileName.append( m_sKrankenhausIK ); m_sFileName.append( "_" ); bKH_IK_DABEI = true; }
			}
			
			// The expected name takes the form [IK_]m_sPatientIdEX_yyyyMMdd, followed by a suffix
			// chosen from the follow-up flag and m_bASatz.
			m_sFileName.append( m_sPatientIdEX );
			m_sFileName.append( "_" );
			
			m_sFileName.append( m_sDokdatum.replaceAll("-", "") );
			
			// Suffix table: a follow-up record gives .EVAB and any other gives .EEAB, and m_bASatz
			// inserts _a before it, so a follow-up with m_bASatz ends in _a.EVAB.
			if ( m_bFolgeDoku )
			{
				if ( m_bASatz )
				{ m_sFileName.append( "_a.EVAB" ); }
				else { m_sFileName.append( ".EVAB" ); }
			}
			else
			{
				if ( m_bASatz )
				{ m_sFileName.append( "_a.EEAB" ); }
				else  { m_sFileName.append( ".EEAB" ); }
			}
			
			m_sValue = m_DatenPool.getString( "XPM_FILE" ); // aktuellen Dateinamen aus XML holen
			
			String sSOLL = m_sFileName.toString();
			// NAMENSSCHEMA is only the readable pattern shown in the message; the comparison
			// itself uses sSOLL.
			String NAMENSSCHEMA = "";
			if ( m_bFolgeDoku )
			{
				if ( m_bASatz )
				{ NAMENSSCHEMA = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVAB"; }
				else { NAMENSSCHEMA = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVAB"; }
			}
			else
			{
				if ( m_bASatz )
				{ NAMENSSCHEMA = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEAB"; }
				else  { NAMENSSCHEMA = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEAB"; }
			}
			
			// Pruefen, ob erste 10 Buchstaben mit _ endet ( also 9 + _ )
			String sZiffer = ( m_sValue != null && m_sValue.length() >= 10 ) ? m_sValue.substring( 0, 10 ) : null;
			// The first ten characters must end in an underscore with no earlier one: for
			// 123456789_rest indexOf gives 9 and the check passes, for 12_rest it gives 2 and
			// DMP-059 is added; names shorter than 10 characters also fail.
			if ( sZiffer != null && (sZiffer.length() >= 10) &&
				 ( sZiffer.indexOf( '_' ) == 9) )
			{
				// OK
				if ( bKH_IK_DABEI )
				{
					// With the IK prefix in sSOLL, the whole actual name must equal it, ignoring
					// case.
					if ( m_sValue.compareToIgnoreCase( sSOLL ) != 0 )
					{
						// Dateiname entspricht nicht der Namenskonvention
						// DMP-005;Falscher Namensaufbau bei [IST-Dateiname] (Namenskonvention [SOLL-Namenskonvention])
						m_MeldungPool.addMeldung( "DMP-005", m_sValue, NAMENSSCHEMA, sSOLL );
					}
				}
				else
				{
					// Without the IK prefix, the first ten characters of the actual name are
					// skipped and only the rest is compared, ignoring case; the message shows
					// those ten characters joined to sSOLL as the expected name.
					if ( m_sValue.substring( 10 ).compareToIgnoreCase( sSOLL ) != 0 )
					{
						// Dateiname entspricht nicht der Namenskonvention
						// 65;DMP-065;Der Dateiname innerhalb der ZIP-Datei stimmt nicht mit dem XML-Namen überein.
						// -> nicht den IST-Namen ausgeben, da dieser nur korrekt für ZIP ist
						//    [IST-Dateiname] (Namenskonvention [SOLL-Namenskonvention])
						m_MeldungPool.addMeldung( "DMP-065", m_sValue, NAMENSSCHEMA, m_sValue.substring( 0, 10 ) + sSOLL );
					}					
				}
			}
			else
			{
				// vorn ist keine 'Ziffer' vorhanden
				m_MeldungPool.addMeldung( "DMP-059" );
			}
			
			// ZIP-Name
			final String cZIP_FILE_XPATH = "XPM_ZIP_FILE";
			
			// ZIP-Verzeichnis pruefen: muss genau gleich sein wie in cZIP_DIR
			m_sValue = m_DatenPool.getString( "XPM_ZIP_DIR" );
			// A missing ZIP folder entry skips this check; a present one must equal cZIP_DIR
			// exactly, including case and the trailing slash.
			if ( m_sValue != null )
			{
				if ( !m_sValue.equals( cZIP_DIR ) )
				{ m_MeldungPool.addMeldung( "DMP-025", cZIP_DIR ); }
			}
			
			// ZIP-Datei pruefen
			m_sValue = m_DatenPool.getString( cZIP_FILE_XPATH );

			if ( m_sValue != null )
			{
				// Matching ignores case and needs at least one character before the ending; the
				// AB_442.zip and AB.zip endings add DMP-080W, and any other name adds DMP-080F.
				if ( !m_sValue.matches( "(?i:.+AB_443\\.zip)" ) )
				{
					// wenn nicht dann Ausgabe
					// AB_442.zip und AB.zip ergeben nur eine Warnung
					if ( m_sValue.matches( "(?i:.+AB_442\\.zip)" ) )
					{ m_MeldungPool.addMeldung( "DMP-080W", "AB_443.zip" ); }
					else if ( m_sValue.matches( "(?i:.+AB\\.zip)" ) )
					{ m_MeldungPool.addMeldung( "DMP-080W", "AB_443.zip" ); }
					else
					{ m_MeldungPool.addMeldung( "DMP-080F", "AB_443.zip" ); }
				}
			}			
			
			// --- report ----------------------------------------------------
			m_MeldungPool.reportMeldungen();
			
			// Content checks run last, after the header, schema and file-name groups have been
			// reported.
			pruefeDokumentation();
			
			m_MeldungPool.showLineNumber();
		}
		catch( Exception e )
		{
			catchException( e, "LeveloneHandler", "Prüfung" );
		}
	}

	// -------------------------------------------------------------------
 	// Aufgaben zu Beginn
 	// -------------------------------------------------------------------
	public void init() throws XPMException
	{
		// Every static field returns to its declared starting value, so this must run at element
		// start, before any child handler writes a value.
		m_nArztNr = -1;
		
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;
		
		// A fresh parser replaces the strict one that Origination_dttmHandler left behind for the
		// previous record.
		m_SciphoxFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.GERMAN );

		// A new buffer is required because elementEnde only appends to it; without this the
		// expected name would grow with every record.
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
		m_sParameter = "";
		
		m_bErgebnis = false;
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();
		
		m_bDiagnoseBekanntSeit = false;
		m_nDiagnoseBekanntSeit = 0;
		
		m_dKoerpergroesse = 0;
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
		
		m_nHaeufigkeitSymptome = 0;
		
		m_nPeakflow = -1;
		m_bPeakflowNichtDurchgefuehrt = false;
		
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;
		m_sStationaereBehandlungen = null;
		
		m_nInhalGluko = 0;
		m_nInhalLang = 0;
		m_nBeta2 = 0;	
		m_nSysGluko = 0;	
	
		m_nSonstMedikation = 0;
		
		m_nTechnikUeberprueft = 0;
		
		m_nSchulungWahrgenommen = 0;
		m_nSchulungEmpfohlen = 0;

		m_nBegleiterkrankungen = 0;
		
		m_nInformationsangebote = 0;
		
		m_nSelbstmanagement = 0;
		
		m_nWeisungVeranlasst = 0;
		
		m_nIntervall = 0;	
		m_sDokuGeplant = null;
		
		// Inhalte fuer Dateinamen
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
