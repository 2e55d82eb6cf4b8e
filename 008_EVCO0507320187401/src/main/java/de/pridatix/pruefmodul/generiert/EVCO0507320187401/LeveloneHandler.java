/*
 * Validates one COPD documentation record. Class-wide static fields hold the values that the
 * checks read, and each check adds coded messages to m_MeldungPool. elementStart calls init to
 * reset every field before a record is processed, so no value carries over from the previous one.
 * elementEnde checks the header identifiers, the schema name, the expected file name and the
 * archive, then calls pruefeDokumentation for the clinical sections. Each section opens a group
 * with FehlerListe.newGroup, adds its messages, and flushes them with reportMeldungen before the
 * next group opens, so every message lands under the right heading.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;


/**
 * Reads the inherited flags m_bFolgeDoku and m_bASatz. They choose between the two rule sets and
 * the file-name suffixes, and init here does not assign them.
 */
public class LeveloneHandler extends XPMEventHandler {

  /**
   * XPM_ZIP_DIR must equal this exactly, including case and the trailing slash, or DMP-025 is
   * raised.
   */
  protected static final String cZIP_DIR = "COPD/Dokumentation/";

  /**
   * All record state is static, so it is shared by every instance of this class and lives until
   * init resets it.
   */
  protected static int m_nArztNr = -1;

  protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";

  protected static String m_sServiceTmr = "";
  
  protected static Date m_dateUnterschrift = null;
  
  protected static Date m_dateKopf = null;

  protected static int m_nPatientenAlter = -1;

  protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

  protected static final String cV = "V";

  /**
   * elementEnde builds the expected file name here by appending. init replaces it with an empty
   * buffer, so one record's name is not appended to the previous one.
   */
  protected static StringBuffer m_sFileName = new StringBuffer();
  
  protected static String m_sDokdatum = new String();
  
  protected static String m_sParameter = "";

  protected static boolean m_bErgebnis = false;
  

  /**
   * The section numbers are declared, but this class uses only the matching labels below.
   */
  protected static int m_nAbschnitt = 0;
  protected static String m_sAbschnitt = new String();
  protected static final int cABSCHNITT_ADMINISTRATIVEDATEN  = 1;
  protected static final int cABSCHNITT_ANAMNESE             = 2;
  protected static final int cABSCHNITT_EREIGNISSE           = 4;
  protected static final int cABSCHNITT_MEDIKATION           = 5;
  protected static final int cABSCHNITT_SCHULUNGEN           = 6;
  protected static final int cABSCHNITT_BEHANDLUNGSPLAN      = 7;
  
  /**
   * Group titles passed to FehlerListe.newGroup, one per section of pruefeDokumentation.
   */
  protected static final String cADMINISTRATIVEDATEN  = "Administrative Daten";
  protected static final String cANAMNESE             = "Anamnese- und Befunddaten";
  protected static final String cEREIGNISSE           = "Relevante Ereignisse";
  protected static final String cMEDIKATION           = "Medikamente";
  protected static final String cSCHULUNGEN           = "Schulung";
  protected static final String cBEHANDLUNGSPLAN      = "Behandlungsplanung";
  

  protected static boolean m_bDiagnoseBekanntSeit = false;				
  protected static int m_nDiagnoseBekanntSeit = 0;

  protected static double  m_dKoerpergroesse = 0;
  protected static String  m_sKoerpergroesse = new String();
  /**
   * Each measurement has a value, a presence flag and, for some, the raw text. All three are
   * handed to allgemeineAnamnese unchanged.
   */
  protected static boolean m_bKoerpergroesse = false;
  protected static int     m_nKoerpergewicht = 0;			
  protected static boolean m_bKoerpergewicht = false;
  protected static int     m_nBlutdruckSystolisch = 0;
  protected static boolean m_bBlutdruckSystolisch = false;
  protected static String  m_sBlutdruckSystolisch = new String();
  protected static int     m_nBlutdruckDiastolisch = 0;
  protected static boolean m_bBlutdruckDiastolisch = false;
  protected static String  m_sBlutdruckDiastolisch = new String();
  protected static int     m_nRaucher = 0;
  protected static int     m_nModulTeilnahme = 0;
  protected static int     m_nEinschreibungWegen = 0;
  /**
   * -1.0 is the unset value that init restores. When m_bFEV1NichtDurchgefuehrt is true, any other
   * value raises COPD-002.
   */
  protected static double  m_dFEV1 = -1.0;
  /**
   * Raw FEV1 text. Null counts as missing and raises DMP-002 unless m_bFEV1NichtDurchgefuehrt is
   * true.
   */
  protected static String  m_sFEV1 = null;
  protected static boolean m_bFEV1NichtDurchgefuehrt = false;
  protected static int     m_nEinschaetzungOsteoporoserisiko = 0;

  protected static int 	   m_nHaeufigkeitExazerbationen = 0;
  protected static boolean m_bHaeufigkeitExazerbationen = false;
  protected static boolean m_bStationaereBehandlungen = false;
  protected static int     m_nStationaereBehandlungen = 0;
  
  /**
   * Medication and later answers are compared with bit masks and passed to countBits. Zero means
   * nothing was selected and is reported as missing.
   */
  protected static int     m_nAnticholinergika = 0;
  protected static int     m_nBetaLang = 0;
  protected static int     m_nBetaKurz = 0;
  protected static int	   m_nSonstMedikation = 0;
  protected static int     m_nTechnikUeberprueft = 0;
  
  protected static int     m_nSchulungWahrgenommen = 0;
  protected static int     m_nSchulungEmpfohlen = 0;
  protected static int     m_nSchulungVorDMPWahrgenommen = 0;
  
  protected static int 	   m_nBegleiterkrankungen = 0;
  protected static int 	   m_nInformationsangebote = 0;
  protected static int 	   m_nWeisungVeranlasst = 0;
  protected static int 	   m_nTabakverzichtEmpfohlen = 0;
  protected static int     m_nTabakentwoehnungsProgrammEmpfohlen = 0;
  protected static int 	   m_nKoerperlichesTrainingEmpfohlen = 0;
  protected static int     m_nTabakentwoehnungsProgrammTeilgenommen = 0;
  protected static int     m_nIntervall = 0;
  
  
  /**
   * Header identifiers, where null means absent. m_sPatientId is compared with m_sId, while
   * m_sPatientIdEX goes into the expected file name.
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

  
  protected LeveloneHandler( String sDocumentType ) throws XPMException {
	super(sDocumentType);
	m_bStartEvent = true;
  }
  
  /**
   * Runs the clinical checks in six groups in a fixed order, each ending with reportMeldungen.
   * Several checks switch rules on m_bFolgeDoku: some fields are required only in one mode and
   * must be empty in the other.
   */
  public void pruefeDokumentation() throws Exception  {

      try	  {       

	      FehlerListe.newGroup(cADMINISTRATIVEDATEN);
    	  
          // pruefeDokumentTyp is consulted only when a document type was recorded. A null type
          // skips the DMP-067 check entirely.
          if ( m_sDokumentTyp != null  &&  !pruefeDokumentTyp ( m_sDokumentTyp, m_nEinschreibungWegen ) ) 
        	  m_MeldungPool.addMeldung ( "DMP-067");		  
        	  
          if ( m_nEinschreibungWegen == 0 )		  
    		  m_MeldungPool.addMeldung ( "DMP-002", "'Einschreibung wegen'");
        		  
          // DMP-063 is raised once per clashing pair, 2 with 4 and 8 with 16, each with its own
          // two labels. Both messages can appear for the same value.
          if ( testBit (m_nEinschreibungWegen,  2)  &&  testBit (m_nEinschreibungWegen,  4) )		  
          	m_MeldungPool.addMeldung ( "DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
          	
	         if ( testBit (m_nEinschreibungWegen,  8) && testBit (m_nEinschreibungWegen,  16) )		  
	         	m_MeldungPool.addMeldung ( "DMP-063", "Asthma bronchiale", "COPD");

          // Flushes the queued messages into the current group; it must come before the next
          // newGroup call.
          m_MeldungPool.reportMeldungen();

      FehlerListe.newGroup(cANAMNESE);
        	    	              
    	  allgemeineAnamnese ("COPD", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch, m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch, m_nRaucher, m_nBegleiterkrankungen);
                
    	  // When no age was set, m_nPatientenAlter keeps its reset value -1, and -1 < 18 also
    	  // raises DMP-073.
    	  if (m_nPatientenAlter < 18)
		  {
    		  m_MeldungPool.addMeldung ("DMP-073"); 
		  }
    	  if ( m_bFEV1NichtDurchgefuehrt == false ) {
    		  // When FEV1 was measured, the text must be present, then match the pattern, then lie
    		  // in range. Each stage runs only if the previous one passed, so one bad value yields
    		  // one message. Pattern.matches needs the whole text to fit: five characters with a
    		  // dot at index 3, so "45.3" raises COPD-004 while "045.3" passes.
    		  if ( m_sFEV1 == null )
			  		m_MeldungPool.addMeldung ("DMP-002", "'Aktueller FEV1-Wert (alle 6 bis 12 Monate)'");
		  	  else  {    		 
		  		  // FEV1 must have the form NNN.N
		  		  if ( !Pattern.matches ("...\\..", m_sFEV1) )
		  			  m_MeldungPool.addMeldung ("COPD-004"); 
		  		  else  {
    		  		// The bounds are inclusive: m_dFEV1 = 1.0 passes, 299.99 passes, 0.5 raises
    		  		// COPD-001.
    		  		if ( m_dFEV1 < 1.0  ||  m_dFEV1 > 299.99 )
    		  			m_MeldungPool.addMeldung ("COPD-001"); 
		  		  }
    	  	  }
    	  } 
    	  else {
    		  // This works because init stores exactly -1. Any other value together with the
    		  // not-performed flag raises COPD-002.
    		  if ( m_dFEV1 != -1 )
    			m_MeldungPool.addMeldung ("COPD-002"); 
    	  }
    	  
    	  // A countBits result of 0 reports the field as missing, 1 passes, and any higher result
    	  // raises DMP-012.
    	  switch ( countBits ( m_nEinschaetzungOsteoporoserisiko ) ) 
    	  {
  		  	case 0: m_MeldungPool.addMeldung ("DMP-002", "'Klinische Einsch\u00e4tzung des Osteoporoserisikos durchgef\u00fchrt'");
	  							    	  		
  		  		break;			    	  	  
	  		case 1:
	  							
	  		  		break;
		    	  	  		  
			default:
						m_MeldungPool.addMeldung ("DMP-012", "'Klinische Einsch\u00e4tzung des Osteoporoserisikos durchgef\u00fchrt'");
						break;
    	  }
    	  
    	  m_MeldungPool.reportMeldungen();

      FehlerListe.newGroup(cEREIGNISSE);
          
    	  // The event questions apply only when m_bFolgeDoku is set. Otherwise the group is still
    	  // opened and reported, with no checks.
    	  if ( m_bFolgeDoku )
          {
    		  if ( m_bHaeufigkeitExazerbationen == false)
    			  m_MeldungPool.addMeldung ("DMP-002", "'H\u00e4ufigkeit von Exazerbationen seit der letzten Dokumentation'");
    		  
    		  // The range is 0 to 99 inclusive. The count is checked only when its presence flag
    		  // is set, so a missing answer yields DMP-002 alone.
    		  if ( m_bHaeufigkeitExazerbationen == true )
		  		if (  m_nHaeufigkeitExazerbationen < 0 || m_nHaeufigkeitExazerbationen > 99 )    
    				    m_MeldungPool.addMeldung ("DMP-055", "'H\u00e4ufigkeit von Exazerbationen seit der letzten Dokumentation'", "0", "99");	
		  	
		  	  if (m_bStationaereBehandlungen == false ) 
		  		 m_MeldungPool.addMeldung (  "DMP-002", "'Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen COPD seit der letzten Dokumentation'");
		  
		  	  if ( m_bStationaereBehandlungen == true )
		  		if ( m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99 )    		    	  
		    	  m_MeldungPool.addMeldung (  "DMP-055", "'Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen COPD seit der letzten Dokumentation'", "0", "99");	    		  
    	  }      	  	  
          
          
          m_MeldungPool.reportMeldungen();

	  	  FehlerListe.newGroup(cMEDIKATION);

              // bits 4 and 8 may not be combined with any other selection
              if ( m_nBetaKurz == 0 )
                m_MeldungPool.addMeldung ("DMP-002", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
              // Mask 0xF3 keeps every low-byte bit except 4 and 8. Example: 4|1 = 5, 5 & 0xF3 = 1,
              // so COPD-003 is raised. With 4|8 = 12, 12 & 0xF3 = 0, so no message. Bits above
              // 0xFF fall outside the mask.
              if ( testBit (m_nBetaKurz, 4) || testBit (m_nBetaKurz, 8) )
				  if ( (m_nBetaKurz & 0xF3) > 0 )
					  m_MeldungPool.addMeldung ("COPD-003", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
              
              if ( m_nBetaLang == 0 )
                  m_MeldungPool.addMeldung ("DMP-002", "'Lang wirksame Beta-2-Sympathomimetika'");
              // Same exclusivity test and mask as for the short-acting field.
              if ( testBit (m_nBetaLang, 4) || testBit (m_nBetaLang, 8) )
				  if ( (m_nBetaLang & 0xF3) > 0 )
					  m_MeldungPool.addMeldung ("COPD-003", "'Lang wirksame Beta-2-Sympathomimetika'");

              if ( m_nAnticholinergika == 0 )
                m_MeldungPool.addMeldung ("DMP-002", "'Lang wirksame Anticholinergika'");
              // Same test again, for the long-acting anticholinergics.
              if ( testBit (m_nAnticholinergika, 4) || testBit (m_nAnticholinergika, 8) )
				  if ( (m_nAnticholinergika & 0xF3) > 0 )
					  m_MeldungPool.addMeldung ("COPD-003", "'Lang wirksame Anticholinergika'");              

              if ( m_nSonstMedikation == 0 )
            	  m_MeldungPool.addMeldung ("DMP-002", "'Sonstige diagnosespezifische Medikation'");
              
              // DMP-019 needs testBit to report bit 1 and countBits to report more than one at the
              // same time.
              if ( testBit (m_nSonstMedikation, 1) )
                	if ( countBits (m_nSonstMedikation) > 1 )
    					  m_MeldungPool.addMeldung ("DMP-019", "'Sonstige diagnosespezifische Medikation'");
              
	// These are two independent checks: zero is reported as missing, and a countBits result above
	// 1 raises DMP-013.
	if ( m_nTechnikUeberprueft == 0 )
		m_MeldungPool.addMeldung ("DMP-002", "'Inhalationstechnik \u00fcberpr\u00fcft'");
                              
                              
	if (countBits(m_nTechnikUeberprueft) > 1)
		m_MeldungPool.addMeldung ("DMP-013", "'Inhalationstechnik \u00fcberpr\u00fcft'");    		  
	  
	  m_MeldungPool.reportMeldungen();
  	  
	  FehlerListe.newGroup(cSCHULUNGEN);
  		  
		  
	if (m_nSchulungEmpfohlen == 0)
		m_MeldungPool.addMeldung ("DMP-002", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");

	if (countBits(m_nSchulungEmpfohlen) > 1)
		  	m_MeldungPool.addMeldung ("DMP-012", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
		    	  	
    		  // Training before enrolment may be answered only on a first documentation. With
    		  // m_bFolgeDoku, any nonzero value raises DMP-076. Otherwise the answer is required,
    		  // and countBits must return exactly 1.
    		  if (m_bFolgeDoku == true) {
	      		if (m_nSchulungVorDMPWahrgenommen != 0) 
    				  m_MeldungPool.addMeldung ("DMP-076");
    		  }
    		  else {    				  		
	      		if (m_nSchulungVorDMPWahrgenommen == 0) 
    				  m_MeldungPool.addMeldung ("DMP-002",  "'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen'");
    				  else {
    					  // This branch is reached only with a nonzero value.
    					  if (countBits(m_nSchulungVorDMPWahrgenommen) != 1)
    						  m_MeldungPool.addMeldung ("DMP-012", "'Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen'");
    				  }
    		  	}
    		  
    		  // The reverse rule: in follow-up mode the answer is required and single-choice. On a
    		  // first documentation, any nonzero value raises DMP-074.
    		  if ( m_bFolgeDoku == true ) {
	      		if ( m_nSchulungWahrgenommen == 0 )
					m_MeldungPool.addMeldung ("DMP-002", "'Empfohlene Schulung wahrgenommen'");

	      		if ( countBits (m_nSchulungWahrgenommen) > 1 )
    					m_MeldungPool.addMeldung ("DMP-012", "'Empfohlene Schulung wahrgenommen'");
    		  }
	      	  else
    		  {
    			  if ( m_nSchulungWahrgenommen != 0 )
    					  m_MeldungPool.addMeldung ("DMP-074");
    		  }
    		  
	m_MeldungPool.reportMeldungen();

	FehlerListe.newGroup(cBEHANDLUNGSPLAN);
                
	if ( m_nIntervall == 0 )
		m_MeldungPool.addMeldung ("DMP-002", "'Dokumentationsintervall'");

	if ( countBits (m_nIntervall) > 1)
	  	m_MeldungPool.addMeldung ("DMP-012", "'Dokumentationsintervall'");
	
	if (m_nWeisungVeranlasst == 0)
	  	m_MeldungPool.addMeldung ("DMP-002", "'COPD-bezogene \u00dcber- bzw. Einweisung veranlasst'");	

	if (countBits(m_nWeisungVeranlasst) > 1)
	  	m_MeldungPool.addMeldung ("DMP-012", "'COPD-bezogene \u00dcber- bzw. Einweisung veranlasst'");	

		// Smoking-related answers are required only when m_nRaucher is exactly 1. Other values
		// skip the DMP-002 check but not the DMP-012 check.
		if (m_nTabakverzichtEmpfohlen == 0 && m_nRaucher == 1) 
	  		m_MeldungPool.addMeldung ("DMP-002", "'Empfehlung zum Tabakverzicht ausgesprochen'");			    	  	  	  

		if (countBits (m_nTabakverzichtEmpfohlen) > 1)
	  		m_MeldungPool.addMeldung ("DMP-012", "'Empfehlung zum Tabakverzicht ausgesprochen'");			    	  	  			    	  	  	  
  		  		 	  
		if (m_nTabakentwoehnungsProgrammEmpfohlen == 0 && m_nRaucher == 1)  
	  		m_MeldungPool.addMeldung ("DMP-002", "'Empfehlung zur Teilnahme an Tabakentw\u00f6hnungsprogramm ausgesprochen'");	

		if (countBits(m_nTabakentwoehnungsProgrammEmpfohlen) > 1)  
	  		m_MeldungPool.addMeldung ("DMP-012", "'Empfehlung zur Teilnahme an Tabakentw\u00f6hnungsprogramm ausgesprochen'");	

		// Programme participation is required in follow-up mode when m_nRaucher == 1. On a first
		// documentation, any nonzero value raises DMP-038.
		if ( m_bFolgeDoku )
	  	{
				if (m_nTabakentwoehnungsProgrammTeilgenommen == 0 && m_nRaucher == 1) 
		  			m_MeldungPool.addMeldung ("DMP-002", "'An einem Tabakentw\u00f6hnungsprogramm seit der letzten Empfehlung teilgenommen'");
			
				if (countBits(m_nTabakentwoehnungsProgrammTeilgenommen) > 1)  
	  					m_MeldungPool.addMeldung ("DMP-012", "'An einem Tabakentw\u00f6hnungsprogramm seit der letzten Empfehlung teilgenommen'");
	  	}
  		else
		{
	  		if (m_nTabakentwoehnungsProgrammTeilgenommen != 0) 
	  			   m_MeldungPool.addMeldung ("DMP-038",  "'An einem Tabakentw\u00f6hnungsprogramm seit der letzten Empfehlung teilgenommen'");
    	}

	if (m_nKoerperlichesTrainingEmpfohlen == 0) 
  		m_MeldungPool.addMeldung ("DMP-002", "'Empfehlung zum k\u00f6rperlichen Training ausgesprochen'");

	if (countBits(m_nKoerperlichesTrainingEmpfohlen) > 1)  
  			m_MeldungPool.addMeldung ("DMP-012", "'Empfehlung zum k\u00f6rperlichen Training ausgesprochen'");				

	m_MeldungPool.reportMeldungen();
   
      } catch ( Exception e ) {
    	 // Logged under its own context label, so an error in these checks is reported apart from
    	 // the header and file-name errors in elementEnde.
    	 catchException(e, "LeveloneHandler", "Pr\u00fcfung (pruefeDokumentation)");
      }
      
  }
  
  /**
   * Resets every record field before an element is processed. Because the fields are static, they
   * would otherwise still hold the last record's values.
   */
  @Override
  public void elementStart() throws XPMException {
	
	  init ();
	  
  }

  /**
   * Runs the checks in this order, each under its own FehlerListe group: header identifiers,
   * schema name, expected file name, archive directory and archive name, then pruefeDokumentation.
   */
  @Override
  public void elementEnde() throws XPMException {
	  
	  try	  {
		  
		  // Line numbers are hidden for these whole-record messages and shown again once every
		  // group has run.
		  m_MeldungPool.hideLineNumber();	  
		  FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
		  FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
		  
    	  FehlerListe.newGroup("Header");
      	
    	  
	    if (  m_sProviderIdLANR == null  &&  m_sProviderIdBSNR == null  &&  m_sKrankenhausIK == null )
    	  		m_MeldungPool.addMeldung ("DMP-061");
	    			  
	    // DMP-061 covers the case where no provider id is present at all. DMP-060 fires when
	    // exactly one of LANR and BSNR is present, because the condition is an exclusive-or of the
	    // two null tests.
	    if (  m_sProviderIdLANR != null  &&  m_sProviderIdBSNR == null  || 
	    			m_sProviderIdLANR == null  &&  m_sProviderIdBSNR != null )    	  		    	  		
	    		m_MeldungPool.addMeldung ("DMP-060");
	    
	    // ARZT_NR is added as a list parameter only when a LANR exists.
	    if ( m_sProviderIdLANR != null )
		{
    	  	    FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
		}    	  				
	    
	    if ( m_sPatientId == null )
	    	m_MeldungPool.addMeldung ("DMP-002", "clinical_document_header/patient/person/id");

	    if ( m_sId == null )
	    	m_MeldungPool.addMeldung ("DMP-002", "clinical_document_header/id");  	  				

	    if ( m_sSetId == null )
    	  m_MeldungPool.addMeldung ("DMP-002", "clinical_document_header/set_id");  	  				
	    	
	    // DMP-004 is raised when the patient id and the document id differ. Only when they are
	    // equal is the id matched against the BSNR and the hospital IK, with DMP-068 if it matches
	    // neither. nFehler counts matches, not errors.
	    if ( m_sPatientId != null  &&  m_sId != null ) {	    	
	    	if ( !m_sPatientId.equals(m_sId) )
	    		m_MeldungPool.addMeldung ( "DMP-004", m_sPatientId, m_sId);	    		  	  				
	    	else {	    		
	    		// the id must match either the BSNR or the hospital IK
	    		int nFehler = 0;
	    		if ( m_sProviderIdBSNR != null  &&  m_sId.equals (m_sProviderIdBSNR) )
	    			nFehler ++;
    	  				
	    		if ( m_sKrankenhausIK != null  &&  m_sId.equals (m_sKrankenhausIK) )
	    			nFehler ++; 

	    		if ( nFehler == 0 )
	    			m_MeldungPool.addMeldung ("DMP-068");
	    	}
		}
	    
	    // Only the length is checked: any nine-character value passes, whatever its characters.
	    if ( m_sProviderIdLANR != null  &&  m_sProviderIdLANR.length () != 9  ) 
    	  	m_MeldungPool.addMeldung ("DMP-006", "LANR");
	    
	    if ( m_sKrankenhausIK != null  &&  m_sKrankenhausIK.length () != 9 )
	    	m_MeldungPool.addMeldung ("DMP-006", "Krankenhaus-IK");
	    
	    if ( m_sProviderIdBSNR != null  &&  m_sProviderIdBSNR.length () != 9 )
	    	m_MeldungPool.addMeldung ("DMP-006", "BSNR");
	    		  	      
	    m_MeldungPool.reportMeldungen();
	    
    	  FehlerListe.newGroup("XML-Schemaname");
      	
	    pruefeXMLSchemaname();
 
	    m_MeldungPool.reportMeldungen();
	    
    	  FehlerListe.newGroup("Dateiname");
      	
	    
    	  // bIK records whether the hospital IK was put in front. It later decides whether the
    	  // whole file name is compared or only the part after its first ten characters.
    	  boolean bIK = false;
    	  
      	// The IK prefix is used when the IK is present and either LANR and BSNR are both absent or
      	// the IK equals the patient id. Example: IK "123456789", m_sPatientIdEX "P1", m_sDokdatum
      	// "yyyy-MM-dd", neither flag set, gives "123456789_P1_yyyyMMdd.EECO".
      	if ( m_sKrankenhausIK != null  &&
      			(
      			m_sProviderIdLANR == null && m_sProviderIdBSNR == null ||
				m_sKrankenhausIK.equals(m_sPatientId))
		  )
    	{
    		m_sFileName.append(m_sKrankenhausIK);
    		m_sFileName.append("_");
    		bIK = true;
    	}
    	
      	
    	m_sFileName.append (m_sPatientIdEX);
		m_sFileName.append ("_");
    	// Dashes are removed, so a date in the form yyyy-MM-dd contributes eight characters.
    	m_sFileName.append (m_sDokdatum.replaceAll("-", ""));
		// The suffix is .EVCO when m_bFolgeDoku is set and .EECO otherwise, with "_a" before it
		// when m_bASatz is set.
		if (m_bFolgeDoku)
		{
			if ( m_bASatz )
				m_sFileName.append ("_a.EVCO");
			else
				m_sFileName.append (".EVCO");    	  		
		}
		else
		{	
			if ( m_bASatz )
				m_sFileName.append ("_a.EECO");
			else
				m_sFileName.append (".EECO");    	  		
	    }

		// The actual file name, read from the data pool under XPM_FILE into the shared m_sValue.
		m_sValue = m_DatenPool.getString("XPM_FILE");
		
		
      	String sFileNameSoll = m_sFileName.toString();
    	  // Readable template of the expected name, shown in the message next to the concrete
    	  // expected name.
    	  String sFileNameSollAusgabe;
	    if (m_bFolgeDoku)
	    {
    	  if ( m_bASatz )
    	  	  sFileNameSollAusgabe = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVCO";
    	  else
      		  sFileNameSollAusgabe = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVCO";
      	  
	    }
    	else
    	{
      	  if ( m_bASatz )
      	  	  sFileNameSollAusgabe = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EECO"; 
      	  else
      		  sFileNameSollAusgabe = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EECO";
	    }
		
	      	      
		// the file name has to start with a 9-digit number followed by '_'
		String sDummy = m_sValue.length () >= 10 ? m_sValue.substring(0, 10) : m_sValue;
      	
      	// The name needs at least ten characters with '_' at index 9, as in "123456789_...".
      	// Otherwise DMP-059 is raised and the name comparison is skipped.
      	if ( sDummy == null  ||  sDummy.length () < 10  ||  sDummy.indexOf ( '_' ) != 9 )
      		m_MeldungPool.addMeldung ("DMP-059"); 
		else {
		    
	      	if ( bIK == true )
	      	{
		      	// With the IK prefix, the whole name must equal the expected name, ignoring case.
		      	if ( m_sValue.compareToIgnoreCase ( sFileNameSoll ) != 0 )
		      		m_MeldungPool.addMeldung ("DMP-005", m_sValue, sFileNameSollAusgabe, sFileNameSoll);	
	      		
	      	}
	      	else
	      	{
	        	// Without the IK, the first ten characters are accepted as given and only the rest
	        	// is compared. The reported expected name therefore reuses the actual prefix.
	        	if ( m_sValue.substring(10).compareToIgnoreCase ( sFileNameSoll ) != 0 )
		      		m_MeldungPool.addMeldung ("DMP-065", m_sValue, sFileNameSollAusgabe, m_sValue.substring(0, 10) + sFileNameSoll);
	      	}	      		
		}
       
	    // m_sValue is reused for each data-pool lookup. A null directory skips the DMP-025 check.
	    m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
	    
		if ( m_sValue != null  &&  !m_sValue.equals ( cZIP_DIR ) ) 			  		  
   			m_MeldungPool.addMeldung ("DMP-025", cZIP_DIR); 
	    
	    m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");

		    
		    // Case-insensitive tests, in order: a name ending in COPD_402.zip passes, one ending
		    // in COPD_401.zip or COPD.zip gets DMP-080W, and any other name gets DMP-080F. The
		    // ".+" requires at least one character before COPD. A null name is not checked.
		    if ( m_sValue != null )
		      if ( !m_sValue.matches ("(?i:.+" + "COPD"  + "_402\\.zip)"))
		    	  if ( m_sValue.matches ("(?i:.+" + "COPD"  + "_401\\.zip)"))
			    		m_MeldungPool.addMeldung ("DMP-080W", "COPD_402.zip"); 
		    	  else
			    		if ( m_sValue.matches ("(?i:.+" + "COPD\\.zip)"))
				    		m_MeldungPool.addMeldung ("DMP-080W", "COPD_402.zip"); 
			    	  else
				    	  m_MeldungPool.addMeldung ("DMP-080F", "COPD_402.zip"); 
	    
	    m_MeldungPool.reportMeldungen();
	    

	    // The clinical checks run last, after the header and file groups have been reported.
	    pruefeDokumentation();
	    
	    m_MeldungPool.showLineNumber();	  
	    
	  } catch ( Exception e ) {
		catchException(e, "LeveloneHandler", "Pr\u00fcfung");
	  }
  }


  /**
   * Restores every static field to its declared start value. The date format, the file-name buffer
   * and the string fields are replaced with new objects rather than cleared.
   */
  @Override
  public void init() throws XPMException  {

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
	    // This must stay -1, the marker pruefeDokumentation compares against for COPD-002.
	    m_dFEV1 = -1;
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


	    // Header ids go back to null, which the header checks in elementEnde read as absent.
	    m_sId = null;			
	    m_sSetId = null;	      
	    m_sKrankenhausIK = null;
	    m_sProviderIdLANR = null;
	    m_sProviderIdBSNR = null;
	    m_sPatientId = null;	      
	    m_sPatientIdEX = null;
	    m_sDokumentTyp = null;
	    
	    
	    m_sLastXPath="";       
	    m_sLastParameter="";
			
  }
}
