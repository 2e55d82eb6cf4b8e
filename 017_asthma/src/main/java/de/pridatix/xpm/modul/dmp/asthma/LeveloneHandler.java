/*
 * Validates one asthma DMP documentation, covering its header, its file and ZIP naming and its
 * body sections, using values held in static fields. elementStart resets every field through init,
 * adds a general notice on Java runtimes below 17 and checks the XML encoding. elementEnde then
 * checks the header identifiers, the schema name, the expected file name and the ZIP directory and
 * file name, and calls pruefeDokumentation for the body groups. Findings are collected in
 * m_MeldungPool and reported group by group, each group opened with FehlerListe.newGroup. Because
 * every field is static, all instances share one document's state, so documents must be handled
 * one at a time, with init first.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler 
{
	protected LeveloneHandler (String sName) throws XPMException
	{
		super(sName);
		m_bStartEvent = true;
	}
	
	@Override
  public void elementStart () throws XPMException
	{
		// This must run first: the static fields still hold the previous document's values, and
		// m_sFileName would otherwise keep the old name and have the new one appended.
		init();
		
    // The first element of the version list is the feature release, for example 17 for a 17.0.x
    // runtime or 11 for 11.0.x.
    int javaVersion = Runtime.version().version().get(0);

    if (javaVersion < 17)
    {
    	FehlerListe.newGroup("Genereller Hinweis");
      m_MeldungPool.addMeldung("XPM-JAVA-VER");
      m_MeldungPool.reportMeldungen();
    }

    checkXMLFileEncoding();
	}

	@Override
	public void elementEnde () throws XPMException
	{
		try
		{
			// Fehler im Header erhalten keine Zeilennummer
			m_MeldungPool.hideLineNumber();
			
			// These parameters are registered before any group is opened, and the BSNR parameter
			// may be null at this point.
			FehlerListe.addParameter ("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter ("BSNR", m_sProviderIdBSNR);
			
			FehlerListe.newGroup("Header");

			// LANR, BSNR, IK prüfen
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
			{
				// DMP-061 is raised only when all three identifiers are missing; any one of them
				// present is enough for this check.
				m_MeldungPool.addMeldung ("DMP-061");
			}
			// The condition is true exactly when one of LANR and BSNR is set without the other, an
			// exclusive or; the hospital IK plays no part in it.
			if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
			{
				// Es muss immer LANR und BSNR beides angegeben werden oder beides nicht.
				m_MeldungPool.addMeldung ("DMP-060");
			}
			if (m_sProviderIdLANR != null)
			{
				FehlerListe.addParameter ("ARZT_NR", m_sProviderIdLANR);
			}
			
			// Element id muss vorhanden sein
			if (m_sPatientId == null)
			{
				m_MeldungPool.addMeldung ("DMP-002","clinical_document_header/patient/person/id"); 
			}
			if (m_sId == null)
			{
				m_MeldungPool.addMeldung ("DMP-002","clinical_document_header/id"); 
			}
			if (m_sSetId == null)
			{
				m_MeldungPool.addMeldung ("DMP-002","clinical_document_header/set_id"); 				
			}

			// Patienten-ID und Dokument-ID müssen identisch sein,
			// die ID muss der BSNR oder dem Krankenhaus-IK entsprechen
			if (m_sPatientId != null && m_sId != null)
			{
				// For example, patient id and document id both "123456789" pass here and go on to
				// the BSNR/IK comparison, while differing ids report both values in DMP-004 and
				// skip that comparison.
				if (!m_sPatientId.equals(m_sId))
					m_MeldungPool.addMeldung ("DMP-004", m_sPatientId, m_sId);
				else
				{
					// bIdentisch becomes true if the shared id equals either the BSNR or the
					// hospital IK; a null BSNR or IK is skipped rather than compared, and if both
					// are null the result is DMP-068.
					boolean bIdentisch = false;
					if (m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR))
						bIdentisch = true;
					if (m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK))
						bIdentisch = true;
					if (!bIdentisch)
						m_MeldungPool.addMeldung ("DMP-068");
				}
			}

			// Only present identifiers are length-checked, each independently, so an
			// eight-character BSNR adds DMP-006 with "BSNR", and a short LANR and a short IK each
			// add their own message.
			if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9)
			{
				m_MeldungPool.addMeldung ("DMP-006","LANR");					
			}
			if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9)
			{
				m_MeldungPool.addMeldung ("DMP-006","Krankenhaus-IK");
			}
			if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9)
			{
				m_MeldungPool.addMeldung ("DMP-006","BSNR");					
			}
			
			// The header messages are reported before the schema-name group is opened, so they
			// stay under the "Header" group.
			m_MeldungPool.reportMeldungen();
			
			FehlerListe.newGroup("XML-Schemaname");
			// XML-Schema-Name muss der Vorgabe entsprechen
			pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();
			
			FehlerListe.newGroup("Dateiname");
			// This records whether the expected name starts with the IK, and it chooses between
			// the full and the partial comparison below.
			boolean bPruefeLang = false;
			
			// The IK prefix is used when an IK is present and either neither LANR nor BSNR is
			// given or the IK equals the patient id. A practice with LANR and BSNR whose patient
			// id differs from the IK gets no prefix.
			if (m_sKrankenhausIK != null && 
					((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) ||
					m_sKrankenhausIK.equals(m_sPatientId)))
			{
				// Eine reine Krankenhausdokumentation hat an erster Stelle die IK-Nr.
				m_sFileName.append(m_sKrankenhausIK);
        m_sFileName.append("_");
        bPruefeLang = true;
			}
			// Example: with the prefix chosen, IK 123456789, m_sPatientIdEX "A123456" and
			// m_sDokdatum "JJJJ-MM-TT", a first documentation without A-Satz yields
			// "123456789_A123456_JJJJMMTT.EEAB", because the hyphens are removed from the date.
			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
			// A follow-up documentation gets .EVAB and a first one gets .EEAB; when m_bASatz is
			// set, "_a" is placed before the extension.
			if (m_bFolgeDoku)
			{
				if (m_bASatz)
				  m_sFileName.append("_a.EVAB");
				else
					m_sFileName.append(".EVAB");
			}
			else
			{
				if (m_bASatz)
					m_sFileName.append("_a.EEAB");
				else
					m_sFileName.append(".EEAB");
			}
			
			// This is the actual file name to check against the expected one, and it may be null.
			m_sValue = m_DatenPool.getString("XPM_FILE");
			String	sErwarteterName = m_sFileName.toString();
			// The pattern is used only as the display template in DMP-005 and DMP-065; the
			// comparisons use sErwarteterName.
			String	sPattern;
			
			if (m_bFolgeDoku)
			{
				if (m_bASatz)
				  sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVAB";
				else
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVAB";
			}
			else
			{
				if (m_bASatz)
				  sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEAB";
				else
					sPattern = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEAB";
			}

			// Prüfung: Ein Dateiname muss aus kombiniertem Format sein (IK_KVK_Datum ...).
			// Ist nur KVK_Datum angegeben, wird angenommen, dass keine IK-Nr. vorhanden ist (Fehlerfall)
			String sTemp = m_sValue != null && m_sValue.length() >= 10 ? m_sValue.substring(0, 10) : m_sValue;
			
			// The first ten characters were taken above only when the name had at least ten. A
			// name such as "123456789_A..." has '_' at index 9 and passes, while "A123456_..." has
			// it at index 7 and gives DMP-059, as does a null name or one shorter than ten.
			if (sTemp == null || sTemp.length() < 10 || sTemp.indexOf('_') != 9)
			{
				// Kein IK in Dateinamen
				m_MeldungPool.addMeldung ("DMP-059");			
			}
			else
			{
				if (bPruefeLang)
				{
					// compareToIgnoreCase makes ".eeab" and ".EEAB" equal, so only the case of the
					// letters may differ from the expected name.
					if (m_sValue.compareToIgnoreCase(sErwarteterName) != 0)
					{
						m_MeldungPool.addMeldung ("DMP-005", m_sValue, sPattern, sErwarteterName);			
					}
				}
				else
				{
					// Ohne IK-Präfix im erwarteten Namen wird nur der Teil nach dem IK verglichen
					String sSubValue = m_sValue.substring(10);
					// This branch runs only when the name has at least ten characters. Those ten,
					// a nine-character prefix and '_', are dropped and the rest is compared with
					// the expected name without IK; DMP-065 shows the actual prefix joined to that
					// expected name.
					if (sSubValue.compareToIgnoreCase(sErwarteterName) != 0)
					{
						m_MeldungPool.addMeldung ("DMP-065", m_sValue, sPattern, m_sValue.substring(0, 10)+sErwarteterName);
					}
				}
			}
			
			// A null directory skips the check; otherwise the match must be exact and
			// case-sensitive, trailing slash included. The literal has the same text as cZIP_DIR.
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			
			if (m_sValue != null && !m_sValue.equals("Asthma_bronchiale/Dokumentation/"))
			{
				m_MeldungPool.addMeldung("DMP-025", "Asthma_bronchiale/Dokumentation/");
			}
				
			m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");

			// (?i:...) makes the match case-insensitive, and String.matches must cover the whole
			// name, so at least one character has to come before "AB_446.zip": "X_AB_446.ZIP"
			// passes, "AB_446.zip" alone fails.
			if (m_sValue != null && !m_sValue.matches("(?i:.+AB_446\\.zip)"))
			{
				m_MeldungPool.addMeldung("DMP-080F", "AB_446.zip");
			}
			
			// Header sind jetzt geprüft. Der Body des XML-Dokuments wird jetzt geprüft
			m_MeldungPool.reportMeldungen();
			// The body checks start only after the file and ZIP messages have been reported under
			// the "Dateiname" group.
			pruefeDokumentation ();
			
			// Zeilennummern wieder anzeigen
			m_MeldungPool.showLineNumber();
		}
		catch (Exception ex)
		{
			// An exception in any check goes to catchException, and the remaining checks of this
			// try block are skipped.
			catchException (ex,"LeveloneHandler", "Prüfung");
		}
	}

	/**
	 * This is compared with the codes "M", "F", "UN" and "X" in DMP-110/111; any other code
	 * triggers neither rule.
	 */
	protected static String m_sGeschlecht_ = "";
	
	protected static int m_nArztNr = -1;
	protected final static String cVERTRAGSARZTNUMMER	= "Vertragsarztnummer";
	
	protected static String m_sServiceTmr = "";
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;
	/**
	 * -1 means no age is known; DMP-071, DMP-112 and DMP-113 test for it and stay silent until an
	 * age is set.
	 */
	protected static int m_nPatientenAlter = -1;
		
	/**
	 * init replaces this formatter with a new instance for each document.
	 */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	
	/**
	 * This has the same text as the literal in elementEnde's ZIP directory check, which compares
	 * the literal and not this constant.
	 */
	protected final static String		cZIP_DIR	= "Asthma_bronchiale/Dokumentation/";
	protected final static String		cV				= "V";

	/**
	 * elementEnde appends to this buffer and init replaces it, so its content is one document's
	 * expected name only when init ran in between.
	 */
	protected static StringBuffer		 m_sFileName		= new StringBuffer();
	/**
	 * Hyphens in this value are removed when it becomes the date part of the expected file name.
	 */
	protected static String					 m_sDokdatum 	= new String();
	protected static String					 m_sParameter		= "";
	protected static boolean				 m_bErgebnis		= false;
	protected static int						 m_nAbschnitt		= 0;
	protected static String					 m_sAbschnitt		= new String();
	protected final static int			 cABSCHNITT_ADMINISTRATIVEDATEN  	= 1;
	protected final static int			 cABSCHNITT_ANAMNESE		          = 2;
	protected final static int			 cABSCHNITT_EREIGNISSE		        = 4;
	protected final static int			 cABSCHNITT_MEDIKATION		        = 5;
	protected final static int			 cABSCHNITT_SCHULUNGEN	          = 6;
	protected final static int			 cABSCHNITT_BEHANDLUNGSPLAN	      = 7;

	protected final static String		 cADMINISTRATIVEDATEN							  = "Administrative Daten";
	protected final static String		 cANAMNESE		                          = "Anamnese- und Befunddaten";
	protected final static String		 cEREIGNISSE		                        = "Relevante Ereignisse";
	protected final static String		 cMEDIKATION		                        = "Medikamente";
	protected final static String		 cSCHULUNGEN		                        = "Schulung";
	protected final static String		 cBEHANDLUNGSPLAN	                      = "Behandlungsplanung";

	protected final static String		 cKOERPERGROESSE							    = "Körpergröße";
	protected final static String		 cKOERPERGEWICHT							    = "Körpergewicht";
	protected final static String		 cBLUTDRUCK_SYSTOLISCH								    = "Blutdruck systolisch";
	protected final static String		 cBLUTDRUCK_DIASTOLISCH								    = "Blutdruck diastolisch";

	/**
	 * The same texts are repeated as literals in the DMP-002 and DMP-012 messages of
	 * pruefeDokumentation.
	 */
	protected final static String		 cSYMPTOMETAGS			              = "In den letzten 4 Wochen: Häufigkeit von Asthma-Symptomen tagsüber";
	protected final static String		 cSYMPTOMEMEDIKATION			        = "In den letzten 4 Wochen: Häufigkeit des Einsatzes der Bedarfsmedikation";
	protected final static String		 cSYMPTOMEALLTAG			            = "In den letzten 4 Wochen: Einschränkung von Aktivitäten im Alltag wegen Asthma bronchiale";
	protected final static String		 cSYMPTOMENACHTS			            = "In den letzten 4 Wochen: Asthmabedingte Störung des Nachtschlafes";

	protected static boolean				 m_bDiagnoseBekanntSeit		= false;
	protected static int						 m_nDiagnoseBekanntSeit		= 0;

	protected static double				   m_dKoerpergroesse = 0.0;
	protected static String					 m_sKoerpergroesse = new String();
	protected static boolean				 m_bKoerpergroesse = false;

	protected static int						 m_nKoerpergewicht = 0;
	protected static boolean				 m_bKoerpergewicht = false;
	protected static String					 m_sKoerpergewicht = new String();

	protected static int						 m_nBlutdruckSystolisch = 0;
	protected static boolean				 m_bBlutdruckSystolisch = false;
	protected static String					 m_sBlutdruckSystolisch = new String();

	protected static int						 m_nBlutdruckDiastolisch = 0;
	protected static boolean				 m_bBlutdruckDiastolisch = false;
	protected static String					 m_sBlutdruckDiastolisch = new String();

	/**
	 * The integer fields from here on hold answers as combined bit values (1, 2, 4, 8, ...); zero
	 * means no answer, which the body checks report as DMP-002.
	 */
	protected static int						 m_nRaucher = 0;
	
	protected static int						 m_nModulTeilnahme = 0;
	protected static int						 m_nEinschreibungWegen = 0;
	
	protected static int						 m_nSymptomeTags = 0;
	protected static int						 m_nSymptomeMedikation = 0;
	protected static int						 m_nSymptomeAlltag = 0;
	protected static int						 m_nSymptomeNachts = 0;

	/**
	 * -1.0 marks "no value". When the "nicht durchgeführt" flag is set, any other value gives
	 * AB-002.
	 */
	protected static double				   m_dFEV1 = -1.0d;
	/**
	 * This starts as an empty string, but init sets it to null, and the mandatory check in
	 * pruefeDokumentation relies on that null. Before init an empty value would reach the format
	 * check instead.
	 */
	protected static String					 m_sFEV1 = new String();
	protected static boolean				 m_bFEV1NichtDurchgefuehrt = false;

	/**
	 * The flag records that a count was given; only then is m_nStationaereBehandlungen
	 * range-checked against 0 to 99.
	 */
	protected static boolean				 m_bStationaereBehandlungen = false;
	protected static int						 m_nStationaereBehandlungen = 0;
	protected static String					 m_sStationaereBehandlungen = null;
		
	/**
	 * The five medication masks are each checked for a missing answer, and AB-003 or DMP-019 check
	 * their bit combinations.
	 */
	protected static int						 m_nInhalGluko = 0;
	protected static int						 m_nInhalLang = 0;
	protected static int						 m_nInhalKurz = 0;
	protected static int						 m_nSysGluko = 0;
	protected static int						 m_nSonstMedikation = 0;
	
	protected static int						 m_nTechnikUeberprueft = 0;
	
	protected static int						 m_nSchulungEmpfohlen = 0;
	protected static int						 m_nSchulungBereitsWahrgenommen = 0;
	protected static int						 m_nSchulungEmpfohlenWahrgenommen = 0;

	protected static int						 m_nBegleiterkrankungen = 0;
	
	protected static int						 m_nInformationsangebote = 0;
	
	protected static int						 m_nSelbstmanagement = 0;
	
	protected static int						 m_nTherapieanpassung = 0;
	
	protected static int						 m_nIntervall = 0;
	/**
	 * This is passed with m_sServiceTmr to datumBevor for DMP-051; after init it is null and
	 * m_sServiceTmr is "".
	 */
	protected static String					 m_sDokuGeplant = null;

	/**
	 * These ids must match each other and the BSNR or IK in the header checks of elementEnde.
	 */
	protected static String					 m_sId = null;
	protected static String					 m_sSetId = null;
	
	protected static String					 m_sKrankenhausIK = null;
	protected static String					 m_sProviderIdLANR = null;
	protected static String					 m_sProviderIdBSNR = null;
	protected static String					 m_sPatientId = null;
	/**
	 * This id forms the middle part of the expected file name, while m_sPatientId is the one
	 * compared with the document id.
	 */
	protected static String					 m_sPatientIdEX = null;
	protected static String					 m_sDokumentTyp = null;
	
	protected static String					 m_sLastXPath = "";
	protected static String					 m_sLastParameter = "";
	
	public void pruefeDokumentation ()	throws Exception	
	{
		try
		{			
			// Gruppe Administrative Daten:
			// ====================
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);

			// This receives the document type together with the full enrolment mask before the
			// single enrolment rules below.
			pruefeDokumentTyp (m_sDokumentTyp, m_nEinschreibungWegen);
			
			// A zero mask means no enrolment reason was given.
			if (m_nEinschreibungWegen == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
			}

			// DMP-063
  		if (testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4))
			{
  			// Diabetes mellitus Typ 1 und Typ 2 schließen sich aus.
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
			}

  		// Each excluded pair reports its own DMP-063, so a mask holding 2 and 4 as well as 8 and
  		// 16 yields two messages.
  		if (testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16))
			{
  			// Asthma bronchiale und COPD schließen sich aus.
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
			}
  		
  		// Bit 1 together with bit 64 gives the third exclusion message.
  		if (testBit(m_nEinschreibungWegen, 1) && testBit(m_nEinschreibungWegen, 64))
			{
  			// KHK und Chronische Herzinsuffizienz schließen sich aus.
				m_MeldungPool.addMeldung("DMP-063", "KHK", "Chronische Herzinsuffizienz");
			}

  		// DMP-071
			if (testBit(m_nEinschreibungWegen, 8) && m_nPatientenAlter != -1 && m_nPatientenAlter < 1)
			{
  			// Das Schema erlaubt die Einschreibung nicht vor dem 1. Lebensjahr
				m_MeldungPool.addMeldung("DMP-071");
			}

  		// Example: age 17 with bit 16 set gives DMP-112; with age -1 the check is skipped.
  		if (testBit(m_nEinschreibungWegen, 16) && m_nPatientenAlter != -1 && m_nPatientenAlter < 18)
			{
  			// Das Schema erlaubt die Einschreibung bei COPD erst ab dem 18. Lebensjahr
				m_MeldungPool.addMeldung("DMP-112");
			}

  		// Bit 1024 follows the same rule as bit 16 with the age limit of 18, but reports DMP-113.
  		if (testBit(m_nEinschreibungWegen, 1024) && m_nPatientenAlter != -1 && m_nPatientenAlter < 18)
			{
    		// Einschreibung erst ab dem 18. Lebensjahr
    		m_MeldungPool.addMeldung("DMP-113");
			}

			// The administrative messages are reported before the anamnesis group opens.
			m_MeldungPool.reportMeldungen();
			
			// Gruppe Anamnese- und Befunddaten:
			// =================================
			FehlerListe.newGroup(cANAMNESE);

			// The raw values, their text forms and their "present" flags are all handed over, so
			// allgemeineAnamnese can tell a missing value from a zero.
			allgemeineAnamnese ("ASTHMA",
					m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse,
					m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch, m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch,
					m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch, m_nRaucher, m_nBegleiterkrankungen);

			// DMP-110 / DMP-111
			// Männer mit 60 Jahren
			// Frauen mit 50 Jahren
			if (testBit(m_nEinschreibungWegen, 512))
			{
				// This applies only with bit 512 set. Example: "M" aged 59 gives DMP-110, and "F"
				// aged 49 gives DMP-111; a woman aged 55 passes.
				if (m_sGeschlecht_.equals("M") && m_nPatientenAlter < 60)
				{
					m_MeldungPool.addMeldung("DMP-110");
				}
				if ((m_sGeschlecht_.equals("F") ||  m_sGeschlecht_.equals("UN") || m_sGeschlecht_.equals("X")) && m_nPatientenAlter < 50)
				{
					m_MeldungPool.addMeldung("DMP-111");
				}
			}
			
			// DMP-070
  		if (
  				(testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen, 4)) &&
  				m_nPatientenAlter < 18 && (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch))
  		{         
  			// SBP und DBP müssen angegeben sein
  			m_MeldungPool.addMeldung("DMP-070");
  		}

  		// DMP-072
  		if (testBit(m_nEinschreibungWegen, 1) && m_nPatientenAlter < 18 &&
  				(!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch))
  		{         
  			// SBP und DBP müssen angegeben sein
  			m_MeldungPool.addMeldung("DMP-072");
  		}

		  // DMP-073
			// Bei chronischer Herzinsuffizienz müssen Blutdruckangaben vorhanden sein
			if (testBit(m_nEinschreibungWegen, 64) && (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch))
			{         
				// SBP und DBP müssen angegeben sein
				m_MeldungPool.addMeldung("DMP-073");
			}

		  // DMP-002
			// Es wird nur ein Symptom der letzten 4 Wochen erlaubt.
  		if (m_nSymptomeTags == 0)
			{
				// Each of the four symptom questions is mandatory (mask not zero) and, by the
				// following DMP-012 check, may have at most one answer counted by countBits.
				m_MeldungPool.addMeldung("DMP-002", "'In den letzten 4 Wochen: Häufigkeit von Asthma-Symptomen tagsüber'");
			}
  		
  		// DMP-012
			if (countBits(m_nSymptomeTags) > 1)
			{
				// More than one answer for the same question adds DMP-012, which names the
				// question without the quotes used in DMP-002.
				m_MeldungPool.addMeldung("DMP-012", "In den letzten 4 Wochen: Häufigkeit von Asthma-Symptomen tagsüber");
			}
  		
		  // DMP-002
  		if (m_nSymptomeMedikation == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'In den letzten 4 Wochen: Häufigkeit des Einsatzes der Bedarfsmedikation'");
			}
  		
  		// DMP-012
			if (countBits(m_nSymptomeMedikation) > 1)
			{
				m_MeldungPool.addMeldung("DMP-012", "In den letzten 4 Wochen: Häufigkeit des Einsatzes der Bedarfsmedikation");
			}
  		
  		// DMP-002
			if (m_nSymptomeAlltag == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'In den letzten 4 Wochen: Einschränkung von Aktivitäten im Alltag wegen Asthma bronchiale'");
			}
  		
  		// DMP-012
			if (countBits(m_nSymptomeAlltag) > 1)
			{
				m_MeldungPool.addMeldung("DMP-012", "In den letzten 4 Wochen: Einschränkung von Aktivitäten im Alltag wegen Asthma bronchiale");
			}
  		
  		// DMP-002
			if (m_nSymptomeNachts == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'In den letzten 4 Wochen: Asthmabedingte Störung des Nachtschlafes'");
			}
  		
  		// DMP-012
			if (countBits(m_nSymptomeNachts) > 1)
			{
				m_MeldungPool.addMeldung("DMP-012", "In den letzten 4 Wochen: Asthmabedingte Störung des Nachtschlafes");
			}
  		
			// DMP-002
			// Bei gesetztem Flag "nicht durchgeführt" darf kein FEV1-Wert angegeben sein
			if (!m_bFEV1NichtDurchgefuehrt)
			{
				// The format check applies only when the test was not marked as not performed.
				// Pattern.matches needs the whole text to match: three arbitrary characters, a
				// literal dot, one character, so "085.5" passes and "85.5" gives AB-007. Only then
				// is the number checked against 10.0 to 299.9, so 009.9 gives AB-001.
				if (m_sFEV1 == null)
				{
					m_MeldungPool.addMeldung("DMP-002", "'Aktueller FEV1-Wert (mindestens alle 12 Monate)'");
				}
				else if (!Pattern.matches("...\\..", m_sFEV1))
				{
					// AB-007, Prüfung des Formats: drei Vorkommastellen und eine Nachkommastelle
					m_MeldungPool.addMeldung("AB-007");
				}
				else if (m_dFEV1 < 10.0d || m_dFEV1 > 299.9d)
				{
					// Die Prüfung des Wertebereichs ist erst sinnvoll, wenn aus der Prüfung des
					// Datentyps nicht ein Fehler resultiert
					m_MeldungPool.addMeldung("AB-001");
				}
			}
			else if (m_dFEV1 != -1.0d)
			{
				// The test was marked as not performed, yet m_dFEV1 differs from its -1.0 default.
				m_MeldungPool.addMeldung("AB-002");
			}
  		
			m_MeldungPool.reportMeldungen();

			// Gruppe relevante Ereignisse:
			// ============================
			FehlerListe.newGroup(cEREIGNISSE);

			// The events group is checked only for a follow-up documentation; for a first
			// documentation it stays empty.
			if (m_bFolgeDoku)
			{
				// DMP-002
				if (!m_bStationaereBehandlungen)
				{
					// The count is mandatory here. A count outside 0 to 99, for example 100, adds
					// DMP-055, but only when the count flag is set.
					m_MeldungPool.addMeldung("DMP-002", "'Ungeplante, auch notfallmäßige (ambulant und stationär) ärztliche Behandlung wegen Asthma bronchiale seit der letzten Dokumentation'");
				}
		    	
				// DMP-055
		    // gültiger Wertebereich der Anzahl: 0-99
				if (m_bStationaereBehandlungen && (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99))
					m_MeldungPool.addMeldung("DMP-055", "Ungeplante, auch notfallmäßige (ambulant und stationär) ärztliche Behandlung wegen Asthma bronchiale seit der letzten Dokumentation", "0", "99");
			}

			// The events messages are reported before the medication group opens.
			m_MeldungPool.reportMeldungen();

			// Gruppe Medikamente:
			// ===================
			FehlerListe.newGroup(cMEDIKATION);

			// DMP-002
			if (m_nInhalGluko == 0)
			{
				// AB-003 fires when a bit from the pair 4/8 is combined with one from the pair
				// 1/2. For example 5 (4 and 1) triggers it, while 12 (4 and 8) or 3 (1 and 2) do
				// not.
				m_MeldungPool.addMeldung("DMP-002", "'Inhalative Glukokortikosteroide'");
			}
  		// AB-003
			// Es wird nur genau eine Angabe erlaubt
  		if ((testBit (m_nInhalGluko, 4) || testBit (m_nInhalGluko, 8)) &&
  				(testBit (m_nInhalGluko, 1) || testBit (m_nInhalGluko, 2)))
			{
  			// Bitte nur eine Medikamentendokumentation durchführen oder Einschränkungen dokumentieren.
  			m_MeldungPool.addMeldung("AB-003", "'Inhalative Glukokortikosteroide'");
			}
			
  		// DMP-002
			if (m_nInhalLang == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Inhalative lang wirksame Beta-2-Sympathomimetika'");
			}
  		// AB-003
			// Es wird nur genau eine Angabe erlaubt
  		if ((testBit (m_nInhalLang, 4) || testBit (m_nInhalLang, 8)) &&
  				(testBit (m_nInhalLang, 1) || testBit (m_nInhalLang, 2)))
			{
  			// Bitte nur eine Medikamentendokumentation durchführen oder Einschränkungen dokumentieren.
  			m_MeldungPool.addMeldung("AB-003", "'Inhalative lang wirksame Beta-2-Sympathomimetika'");
			}
			
  		// DMP-002
			if (m_nInhalKurz == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Kurz wirksame inhalative Beta-2-Sympathomimetika'");
			}
  		// AB-003
			// Es wird nur genau eine Angabe erlaubt
  		if ((testBit (m_nInhalKurz, 4) || testBit (m_nInhalKurz, 8)) &&
  				(testBit (m_nInhalKurz, 1) | testBit (m_nInhalKurz, 2)))
  		{
  			// Bitte nur eine Medikamentendokumentation durchführen oder Einschränkungen dokumentieren.
  			m_MeldungPool.addMeldung("AB-003", "'Kurz wirksame inhalative Beta-2-Sympathomimetika'");
  		}
			
  		// DMP-002
			if (m_nSysGluko == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Systemische Glukokortikosteroide'");
			}
  		// AB-003
			// Es wird nur genau eine Angabe erlaubt
  		if ((testBit (m_nSysGluko, 4) || testBit (m_nSysGluko, 8)) &&
  				(testBit (m_nSysGluko, 1) || testBit (m_nSysGluko, 2)))
			{
  			// Bitte nur eine Medikamentendokumentation durchführen oder Einschränkungen dokumentieren.
  			m_MeldungPool.addMeldung("AB-003", "'Systemische Glukokortikosteroide'");
			}
			
  		// DMP-002
			if (m_nSonstMedikation == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Sonstige asthmaspezifische Medikation'");
			}
  		// DMP-019
  		// Die Angabe "Primäre Einschränkung, keine medikamentöse Therapie" 
  		// ist exklusiv
  		if (testBit(m_nSonstMedikation, 1) && countBits(m_nSonstMedikation) > 1)
  		{
    		// Bit 1 may not be combined with any other bit, so 3 (1 and 2) gives DMP-019, while 6
    		// (2 and 4) passes.
    		m_MeldungPool.addMeldung("DMP-019", "'Sonstige asthmaspezifische Medikation'");
  		}	
			
  		// DMP-002
			if (m_nTechnikUeberprueft == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Inhalationstechnik überprüft'");
			}
  		
			// DMP-013
			if (countBits(m_nTechnikUeberprueft) > 1)
			{
				// This question reports more than one answer as DMP-013, unlike the DMP-012 used
				// for the other single-answer questions.
				m_MeldungPool.addMeldung("DMP-013", "'Inhalationstechnik überprüft'");
			}
			
			m_MeldungPool.reportMeldungen();

			// Gruppe Schulung:
			// ================
			FehlerListe.newGroup(cSCHULUNGEN);

			// DMP-002
			if (m_nSchulungEmpfohlen == 0)
			{
	  		m_MeldungPool.addMeldung("DMP-002", "'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");
			}
  		
  		// DMP-012
			if (countBits(m_nSchulungEmpfohlen) > 1)
			{
				// Asthma-Schulung empfohlen (bei aktueller Dokumentation)
				m_MeldungPool.addMeldung("DMP-012", "Asthma-Schulung empfohlen (bei aktueller Dokumentation)");
			}
  		
			// Whether a training was already attended before enrolment may be answered only in a
			// first documentation; any answer in a follow-up gives DMP-074a.
			if (m_bFolgeDoku)
			{
				// DMP-074a
				if (m_nSchulungBereitsWahrgenommen > 0)
					m_MeldungPool.addMeldung("DMP-074a");
			}
			// Bei einer Erstdokumentation
			else
			{
				// DMP-002
				if (m_nSchulungBereitsWahrgenommen == 0)
				{
					// Asthma-Schulung schon vor Einschreibung in DMP bereits wahrgenommen
					m_MeldungPool.addMeldung("DMP-002", "'Asthma-Schulung schon vor Einschreibung in DMP bereits wahrgenommen'");
				}
	  		// In a first documentation this answer is mandatory, and more than one counted answer
	  		// gives DMP-012.
	  		if (countBits(m_nSchulungBereitsWahrgenommen) > 1)
				{
					// Asthma-Schulung schon vor Einschreibung in DMP bereits wahrgenommen
					m_MeldungPool.addMeldung("DMP-012", "Asthma-Schulung schon vor Einschreibung in DMP bereits wahrgenommen");
				}
			}
			
			// Bei einer Erstdokumentation
			if (!m_bFolgeDoku)
			{
				// DMP-074b, 
				// Frage mit "Bereits wahrgenommen" zu beantworten
				if (m_nSchulungEmpfohlenWahrgenommen > 0)
					m_MeldungPool.addMeldung("DMP-074b");
			}
			else
			{
				// DMP-002
				if (m_nSchulungEmpfohlenWahrgenommen == 0)
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Asthma-Schulung wahrgenommen'");
	  		
				// DMP-012
				if (countBits(m_nSchulungEmpfohlenWahrgenommen) > 1)
					m_MeldungPool.addMeldung("DMP-012", "Empfohlene Asthma-Schulung wahrgenommen");
			}

			// The training messages are reported before the treatment-planning group opens.
			m_MeldungPool.reportMeldungen();

			// Gruppe Behandlungsplanung:
			// ==========================
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);

			// DMP-002
			if (m_nSelbstmanagement == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Schriftlicher Selbstmanagementplan'");
  		// DMP-012
			if (countBits(m_nSelbstmanagement) > 1)
				m_MeldungPool.addMeldung("DMP-012", "Schriftlicher Selbstmanagementplan");
				
  		// DMP-002
			if (m_nIntervall == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
			}
  		
  		// DMP-012
			if (countBits(m_nIntervall) > 1)
			{
				m_MeldungPool.addMeldung("DMP-012", "Dokumentationsintervall");
			}
  		
  		// DMP-002
			if (m_nTherapieanpassung == 0)
			{
				// Bit 1 with any other bit gives AB-004, and bits 2 and 8 together give AB-006, so
				// a mask of 11 (1, 2 and 8) produces both messages.
				m_MeldungPool.addMeldung("DMP-002", "'Therapieanpassung'");
			}
  		// AB-004
			// Es wird nur genau eine Angabe erlaubt
  		if (testBit (m_nTherapieanpassung, 1) && countBits(m_nTherapieanpassung) > 1)
  		{
  			// Therapieanpassung
  			m_MeldungPool.addMeldung("AB-004", "'Therapieanpassung'");
  		}
  		// AB-006
  		if (testBit (m_nTherapieanpassung, 2) && testBit (m_nTherapieanpassung, 8))
  		{
  			// Steigerung und Reduktion der Medikation schließen sich aus
  			m_MeldungPool.addMeldung("AB-006", "Therapieanpassung", "Steigerung der Medikation", "Reduktion der Medikation");
  		}
				
			// DMP-051 is raised whenever datumBevor returns true for the planned documentation
			// value against m_sServiceTmr.
			if (datumBevor (m_sDokuGeplant, m_sServiceTmr))
	    	m_MeldungPool.addMeldung("DMP-051");

			// The last group is reported here; the catch below handles only exceptions thrown
			// inside this method.
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			// An exception skips the checks that remain after it, and the messages for the current
			// group may then stay unreported.
			catchException (ex,"LeveloneHandler", "Prüfung (pruefeDokumentation)");
		}
	}

	/**
	 * Setzt alle Felder des Dokuments zurueck; elementStart ruft es vor jedem Dokument auf.
	 */
	@Override
	public void init() throws XPMException
	{
		m_sGeschlecht_ = "";
		m_nArztNr = -1;
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;
		// A new formatter is created for each document instead of reusing the static instance.
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		// A new buffer makes the expected file name start empty for each document.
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
		m_nModulTeilnahme = 0;
		m_nEinschreibungWegen = 0;
		m_nSymptomeTags = 0;
		m_nSymptomeMedikation = 0;
		m_nSymptomeAlltag = 0;
		m_nSymptomeNachts = 0;
		// This restores the -1.0 marker that the AB-002 check compares against.
		m_dFEV1 = -1.0d;
		// null: kein FEV1-Wert angegeben (Pflichtfeld, DMP-002 in pruefeDokumentation)
		m_sFEV1 = null;
		m_bFEV1NichtDurchgefuehrt = false;
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;
		m_sStationaereBehandlungen = null;
		m_nInhalGluko = 0;
		m_nInhalLang = 0;
		m_nInhalKurz = 0;
		m_nSysGluko = 0;
		m_nSonstMedikation = 0;
		m_nTechnikUeberprueft = 0;
		m_nSchulungEmpfohlen = 0;
		m_nSchulungBereitsWahrgenommen = 0;
		m_nSchulungEmpfohlenWahrgenommen = 0;
		m_nBegleiterkrankungen = 0;
		m_nInformationsangebote = 0;
		m_nSelbstmanagement = 0;
		m_nTherapieanpassung = 0;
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
