/*
 * Validates a parsed XML document at its root element. elementStart first resets all shared state
 * through init, then compares the declared schema file names with the configured test schema.
 * elementEnde evaluates the values collected in the static fields and reports messages. Those
 * fields hold counters, bit masks and -1 markers that this class only resets and reads, so the
 * checks see whatever was set between the two events. elementEnde opens one FehlerListe group per
 * section, adds messages to m_MeldungPool and calls reportMeldungen before opening the next group.
 * It then checks the file name, the ZIP directory and the ZIP file name, and ends with
 * fillErrorReport.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler
{
  /**
   * Section numbers 1 to 6; m_aAbschnitte has seven slots, so each of these can index it directly
   * without subtracting one.
   */
  protected static final int cABSCHNITT_ADMIN_DATEN      = 1;
  protected static final int cABSCHNITT_ANAMNESE         = 2;
  protected static final int cABSCHNITT_REL_EREIGNISSE   = 3;
  protected static final int cABSCHNITT_MEDIKAMENTE      = 4;
  protected static final int cABSCHNITT_SCHULUNG         = 5;
  protected static final int cABSCHNITT_BEHANDLUNG       = 6;

  /**
   * Section titles; elementEnde passes them to FehlerListe.newGroup, so every message added
   * afterwards lands under that heading until the next group opens.
   */
  protected static final String cADMIN_DATEN             = "Administrative Daten";
  protected static final String cANAMNESE                = "Anamnese- und Befunddaten";
  protected static final String cREL_EREIGNISSE          = "Relevante Ereignisse";
  protected static final String cMEDIKAMENTE             = "Medikamente";
  protected static final String cSCHULUNG                = "Schulung";
  protected static final String cBEHANDLUNG              = "Behandlungsplanung";
  /**
   * Expected directory inside the ZIP archive; it is compared with XPM_ZIP_DIR exactly, case
   * included, and the trailing slash is part of the required value.
   */
  protected static final String cZIP_DIR                 = "Diabetes_Mellitus_Typ_2/Dokumentation/";

  // Administrative Daten
  protected static final String cEINSCHREIBUNG           = "Einschreibung wegen";
  protected static final String cMODUL_TEILNAHME         = "Modul-Teilnahme Chronische Herzinsuffizienz";
  // Medikamente
  protected static final String cINSULIN_ANALOGA         = "Insulin oder Insulin-Analoga";
  protected static final String cGLIBENCLAMID            = "Glibenclamid";
  protected static final String cMETFORMIN               = "Metformin";
  // Anamnese- und Befunddaten
  protected static final String cRAUCHER                 = "Raucher";
  protected static final String cKOERPER_GROESSE         = "Körpergröße";
  protected static final String cKOERPER_GEWICHT         = "Körpergewicht";
  protected static final String cPULSSTATUS              = "Pulsstatus";
  protected static final String cSENSIBILITAET           = "Sensibilitätsprüfung";
  protected static final String cWRULCUS                 = "Weiteres Risiko für Ulcus";
  protected static final String cULKUS                   = "Ulkus";
  protected static final String cWUNDINFEKTION           = "(Wund)Infektion";
  protected static final String cINTERVALLFUSSINSPEKTION = "Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)";
  protected static final String cSPAETFOLGEN             = "Spätfolgen";
  protected static final String cINJEKTIONSSTELLEN       = "Injektionsstellen (bei Insulintherapie)";
  protected static final String cBLUTDRUCK_SYS           = "Blutdruck systolisch";
  protected static final String cBLUTDRUCK_DIAS          = "Blutdruck diastolisch";
  protected static final String cHBA1C                   = "HbA1c";
  protected static final String cBEGLEIT_ERKRANKUNGEN    = "Begleiterkrankungen";
  protected static final String cAUSSCHEIDUNG            = "Pathologische Urin-Albumin-Ausscheidung";
  protected static final String cHYPOGLYKAEMIEN          = "Schwere Hypoglykämien seit der letzten Dokumentation";
  protected static final String cOAD_MEDIKATION          = "Sonstige antidiabetische Medikation";
  protected static final String cDIABETES_AUFENTHALTE    = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
  protected static final String cBETA_BLOCKER            = "Betablocker";
  protected static final String cACE_HEMMER              = "ACE-Hemmer";
  protected static final String cHMG_HEMMER              = "HMG-CoA-Reduktase-Hemmer";
  protected static final String cTC_MEDIKATION           = "Thiaziddiuretika, einschließlich Chlorthalidon";
  protected static final String cTA_HEMMER               = "Thrombozytenaggregationshemmer";
  // Schulung
  protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
  protected static final String cSCHULUNG_EMPFOHLEN    = "Schulung empfohlen (bei aktueller Dokumentation)";
  protected static final String cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN = "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen";
  protected static final String cDIABETES_SCHULUNG      = "Diabetes-Schulung";
  protected static final String cHYPERTONIE_SCHULUNG    = "Hypertonie-Schulung";
  protected static final String cGEWUENSCHTE_INFO       = "Vom Patienten gewünschte Informationsangebote der Krankenkasse";
  protected static final String cNICHT_MOEGLICH         = "War aktuell nicht möglich";

  // Behandlungsplanung
  protected static final String cZIELWERT_HBA1C        = "HbA1c-Zielwert";
  protected static final String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";
  protected static final String cNETZHAUT_UNTERSUCHUNG = "Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation";
  protected static final String cDIABETES_FUSSSYNDROM  = "Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung";
  protected static final String cDIABETES_STAT_UEBERWEISUNG = "Diabetesbezogene stationäre Einweisung";
  protected static final String cINTERVALL             = "Dokumentationsintervall";
  
  // eGFR
  protected static final String cEGFR                  = "eGFR";
  
  /**
   * All state below is static, so it is shared by every instance; init resets each field and
   * elementEnde reads them, so a new document must pass through elementStart before its values are
   * collected.
   */
  protected static int        nAbschnitt_              = 0;
  protected static Date       dateDoku_                = null;
  protected static Date       dateGeburt_              = null;
  protected static String     m_sServiceTmr            = null;       // Modul-Teilnahme-Beendigungs-Daten
  /**
   * -1 means the age is unknown; every age rule in elementEnde skips its check in that case
   * instead of treating -1 as too young.
   */
  protected static int        m_nPatientenAlter        = -1;         // Patientenalter (Einschreibedatum)
  /**
   * Compared with "M", "F", "UN" and "X" in the rules for enrolment bit 512; the empty default
   * matches none of them, so neither age rule fires when no sex was set.
   */
  protected static String     m_sGeschlecht_           = "";
  protected static boolean[]  m_aAbschnitte            = new boolean[7];
  /**
   * Final, so init cannot replace it; elementStart empties it with delete instead, and elementEnde
   * lowercases its text and uses it inside a regular expression for the file name.
   */
  protected final static XPMStringBuffer
                              sFileName_               = new XPMStringBuffer();
  protected static String     sLANr_                   = "";
  protected static String     sBSNr_                   = "";
  protected static String     sKrankenhausIK_          = "";
  protected static String     sPatientenIdRT_          = "";
  
  /**
   * Compared as a number, not as bits: 0 means nothing was given, 1 or 2 pass, and 3 or more is
   * reported with DM2-ERK.
   */
  protected static int        nBegleitErkrankungen_    = 0;
  /**
   * Bit mask of enrolment reasons; elementEnde tests bits 1, 2, 4, 8, 16, 64 and 512, and 0 means
   * none was given at all.
   */
  protected static int        nEinschreibung_          = 0;
  protected static int        nModulTeilnahme_         = 0;

  //Anemnese- und Befunddaten
  protected static int        nRaucher_                = 0;
  /**
   * -1 marks "not given" and is restored by init; elementEnde tests for -1.0 exactly, so any other
   * negative value gets the range message instead of the missing message.
   */
  protected static float      fKoerperGroesse_         = -1;
  protected static int        nKoerperGewicht_         = -1;
  protected static String     m_sKoerpergewicht        = new String();
  /**
   * Decides whether elementEnde demands the foot-related values; it defaults to true, so a record
   * without age data gets the adult checks.
   */
  protected static boolean    bVollJaehrig_            = true;
  /**
   * A missing smoker status is only reported while this flag is true.
   */
  protected static boolean    b12JahreOderAelter_      = false;
  protected static int        nPulsstatus_             = 0;
  protected static int        nSensibilitaet_          = 0;
  protected static int        nWRUlcus                 = 0;
  protected static int        nUlkus                   = 0;
  protected static int        nWInfekt                 = 0;
  protected static int        nIntervallFußinspektion  = 0;
  /**
   * The counters here count occurrences of an element; a count above one gives DM2-WDSP, while the
   * matching value fields decide whether an entry is missing.
   */
  protected static int        nIntervallFußinspektionCounter = 0;
  protected static int        nSpaetfolgen_            = 0;
  protected static int        nBlutdruckSys_           = -1;
  protected static int        nBlutdruckDias_          = -1;
  protected static float      fHbA1C_                  = -1;
  protected static int        hba1cCounter             = 0;     // Zur Anzahlermittlung des Elements HbA1C für Warneinträge
  /**
   * Unit counters for HbA1c; both being above zero at the same time gives DM2-HBW.
   */
  protected static int        hba1cMmolCounter         = 0;
  protected static int        hba1cProzentCounter      = 0;
  protected static int        pulsstatusCounter        = 0;
  protected static int        sensibilitaetspruefungCounter = 0;
  protected static int        ulkusCounter             = 0;
  protected static int        wInfektionCounter        = 0;
  protected static int        wrUlcusCounter           = 0;
  protected static int        nAusscheidung_           = 0;
  protected static int        nTAHemmer_               = 0;
  protected static int        nBetaBlocker_            = 0;
  protected static int        nACEHemmer_              = 0;
  protected static int        nHMGHemmer_              = 0;
  protected static int        nTCMedikation_           = 0;
  /**
   * -1 means "not given" so that 0 stays a valid count; when bVerlaufsDoku_ is set the value must
   * lie in 0 to 99, otherwise it must stay -1.
   */
  protected static int        nHypoglykaemien_         = -1;
  protected static int        nHbA1CAufenthalte_       = -1;
  protected static int        nDiabetesAufenthalte_    = -1;

  protected static int        nRelEreignisse_          = 0;
  protected static int        nInsulinAnaloga_         = 0;
  protected static int        nGlibenclamid_           = 0;
  protected static int        nMetformin_              = 0;
  protected static int        nOADMedikation_          = 0;
  protected static int        nSchulungEmpfohlen_      = 0;
  protected static int        nSchulungVorherWahrgenommen = 0;
  protected static int        nDiabetesSchulung_       = 0;
  protected static int        nHypertonieSchulung_     = 0;
  protected static int        nInfos_                  = 0;
  protected static int        nZielwertHbA_            = 0;
  protected static int        nNetzhautUntersuchung_   = 0;
  protected static int        nFusssyndrom_            = 0;
  protected static int        nEinweisungStat_         = 0;
  protected static int        nIntervall_              = 0;

  // eGFR
  protected static int        n_eGFR                   = 0;
  protected static int        egfr_count               = 0;
  
  protected static String     sFirstParameter_         = "";
  /**
   * Checked together with nInsulinAnaloga_ in elementEnde; which value is required here depends on
   * whether that field equals 1.
   */
  protected static int        nInjektionsstellen_      = 0;



  protected LeveloneHandler( final String sXPath )
    throws XPMException
  {
    // Hands the XPath to the base class and then sets the inherited m_bStartEvent flag.
    super( sXPath );
    m_bStartEvent = true;
  }


	// Zählt die gesetzten Bits in den unteren 16 Bit des Werts
  public int countBits( int counter ) throws Exception
  {
  		// Shifts right sixteen times and adds the lowest bit each round: 11 (binary 1011) gives 3,
  		// and bits above the sixteenth are never looked at, so 0x10001 gives 1.
  		try
  		{
  			int bits = 0;
  			for( int index = 0; index < 16; index++ )
  			{
  				if( (counter & 0x01) != 0 )
  					bits++;
  				counter >>= 1;
  			}
  			return bits;
  		}
  		catch( Exception e )
  		{
  			catchException( e, "LeveloneHandler", "Prüfung (countBits)" );
  		}
  		// Reached only after catchException has handled an exception from the loop.
  		return 0;
  }



  ///////////////////////////////////////////////////////////////////////////////
  // Ereignis START:
  //   XML Root-Element, Anfang
  //
  ///////////////////////////////////////////////////////////////////////////////
  @Override
  public void elementStart()
    throws XPMException
  {
    // init must run first: it resets the static fields, so values from a previous document cannot
    // leak into this document's checks.
    init();

    try
    {
      // Turns off lenient parsing on the inherited sciphoxFormat_, so out-of-range parts are
      // rejected instead of being rolled over into the next unit.
      sciphoxFormat_.setLenient( false );
      // sFileName_ is final and init skips it, so it is emptied here before the new document fills
      // it.
      sFileName_.delete();
      // Without a configuration object in the data pool, the schema comparison is skipped
      // entirely.
      final ConfigFile config = (ConfigFile)m_DatenPool.getObject( "XPM_CONFIG_FILE" );
      if( config != null )
      {
        // Only the last path part is compared, case-insensitively and with endsWith: "/x/DM2.XSD"
        // matches a configured "dm2.xsd", and so does "old_dm2.xsd".
        final File schemaConfig = new File( config.getPruefSchema() );
        m_sValue = m_Element.getAttributeValue( "noNamespaceSchemaLocation" );
        if( m_sValue.length() > 0 )
        {
          final File schemaXML = new File( m_sValue );
          if( !schemaXML.getName().toLowerCase().endsWith( schemaConfig.getName().toLowerCase() ) )
            m_MeldungPool.addMeldung( "DM2-XMLS", schemaXML.getName(), schemaConfig.getName() );
        }
        // The two attributes are checked independently, so a document naming a wrong schema in
        // both gets two DM2-XMLS messages.
        m_sValue = m_Element.getAttributeValue( "schemaLocation" );
        if( m_sValue.length() > 0 )
        {
          final File schemaXML = new File( m_sValue );
          if( !schemaXML.getName().toLowerCase().endsWith( schemaConfig.getName().toLowerCase() ) )
            m_MeldungPool.addMeldung( "DM2-XMLS", schemaXML.getName(), schemaConfig.getName() );
        }
      }
    }
    catch( Exception ex )
    {
      catchException( ex, "LeveloneHandler", "Initialisierung" );
    }
  }



  ///////////////////////////////////////////////////////////////////////////////
  // Ereignis ENDE:
  //   XML Root-Element, Ende
  //
  ///////////////////////////////////////////////////////////////////////////////
  @Override
  public void elementEnde()
    throws XPMException
  {
    try
    {
      // hideLineNumber here and showLineNumber at the end of the try block bracket all checks of
      // this method.
      m_MeldungPool.hideLineNumber();

      // Each section follows the same order: newGroup, then addMeldung calls, then
      // reportMeldungen; moving a check past a reportMeldungen call moves its message into another
      // group.
      FehlerListe.newGroup( cADMIN_DATEN );

      //--------------------------------------------------
      // Prüfungen Administrative Daten
      //--------------------------------------------------
      if( nEinschreibung_ == 0 )
      {
        // The five enrolment rules form one else-if chain, so at most one of them reports. For 6
        // (bits 2 and 4) only DM2-A10 appears. Any value without bit 4 stops at DM2-A10b. DMP-063
        // is only reached with bit 4 set, e.g. 69 = 1 + 4 + 64.
        m_MeldungPool.addMeldung( "DM2-FEHL", cEINSCHREIBUNG );
      }
      else if( ((nEinschreibung_ & 2) == 2) && ((nEinschreibung_ & 4) == 4) )
      {
        m_MeldungPool.addMeldung( "DM2-A10" );
      }
      else if( ((nEinschreibung_ & 8) == 8) && ((nEinschreibung_ & 16) == 16) )
      {
        m_MeldungPool.addMeldung( "DM2-A10a" );
      }
      else if( (nEinschreibung_ & 4) != 4 )
      {
      	m_MeldungPool.addMeldung( "DM2-A10b");
      }
      else if( ((nEinschreibung_ & 1) == 1) && ((nEinschreibung_ & 64) == 64) )
      {  //DMP-063 Wenn Einschreibung wegen Koronare Herzkrankheit Sekundärpräventionals angekreuzt ist und 
      	 //"Einschreibung wegen" - "Vorliegen/Nachweis eines Risiko- oder Hochrisikopatienten für Chronische 
      	 //Herzinsuffizienz " angekreuzt ist
        m_MeldungPool.addMeldung( "DMP-063", "KHK", "Chronische Herzinsuffizienz" );
      }

      // The age rules sit outside the chain and run only when the age is known; bit 8 with an age
      // of 0 reports DMP-071.
      if( ((nEinschreibung_ & 8) == 8) && (m_nPatientenAlter != -1) && (m_nPatientenAlter < 1) )
      {
      	m_MeldungPool.addMeldung( "DMP-071" ); //Prüfung, ob das Patientenalter bei Angabe von
      	//"Chronische obstruktive Lungenerkrankung (Schweregrad I-IV nach GOLD)" mindestens 1 Jahr beträgt.
      }

   		if( ((nEinschreibung_ & 16) == 16) && (m_nPatientenAlter != -1) && (m_nPatientenAlter < 18) )
     	{
   			m_MeldungPool.addMeldung( "DMP-112" ); //Prüfung, ob das Patientenalter bei Angabe von
   			//"Nachweis eines vollständigen dermatologischen Fußscreenings für das Diabetische Fußsyndrom" 
   			//mindestens 18 Jahre beträgt.
   		}
      // Flushes the enrolment messages into the administrative group before the next group opens.
      m_MeldungPool.reportMeldungen();


      FehlerListe.newGroup( cANAMNESE );

      //--------------------------------------------------
      // Prüfungen Anamnese- & Befunddaten
      //--------------------------------------------------
      if( fKoerperGroesse_ == -1.0 )
      {
        // -1.0 exactly is the unset marker from init.
        m_MeldungPool.addMeldung( "DM2-FEHL", cKOERPER_GROESSE );
      }
      else if( (fKoerperGroesse_ < 0) || (fKoerperGroesse_ > 2.50) )
      {
        // A value of 180 exceeds the upper bound 2.50 and is reported together with the range text
        // "0 - 2,50".
        m_MeldungPool.addMeldung( "DM2-WERT", cKOERPER_GROESSE, String.valueOf( fKoerperGroesse_ ), "0 - 2,50" );
      }

      if( nKoerperGewicht_ == -1 )
      {
        // Same -1 marker as the height; present values outside 0 to 300 are reported with their
        // number.
        m_MeldungPool.addMeldung( "DM2-FEHL", cKOERPER_GEWICHT );
      }
      else if( (nKoerperGewicht_ < 0) || (nKoerperGewicht_ > 300) )
      {
        m_MeldungPool.addMeldung( "DM2-WERT", cKOERPER_GEWICHT, String.valueOf( nKoerperGewicht_ ), "0 - 300" );
      }


      if( nBlutdruckSys_ == -1 )
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cBLUTDRUCK_SYS );
      }
      else if( (nBlutdruckSys_ < 50) || (nBlutdruckSys_ > 300) )
      {
        m_MeldungPool.addMeldung( "DM2-WERT", cBLUTDRUCK_SYS, String.valueOf( nBlutdruckSys_ ), "50 - 300" );
      }

      if( nBlutdruckDias_ == -1 )
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cBLUTDRUCK_DIAS );
      }
      else if( (nBlutdruckDias_ < 30) || (nBlutdruckDias_ > 180) )
      {
        m_MeldungPool.addMeldung( "DM2-WERT", cBLUTDRUCK_DIAS, String.valueOf( nBlutdruckDias_ ), "30 - 180" );
      }

      // Checked even when a value failed its own range test; systolic 80 with diastolic 90 passes
      // both ranges but still gives DM2-A15, and equal values such as 80/80 do too.
      if( (nBlutdruckSys_ != -1) && (nBlutdruckDias_ != -1) )
      {
        if( nBlutdruckSys_ <= nBlutdruckDias_ )
        {
          m_MeldungPool.addMeldung( "DM2-A15", String.valueOf( nBlutdruckSys_ ), String.valueOf( nBlutdruckDias_ ) );
        }
      }

      // A missing smoker status only counts from b12JahreOderAelter_ on, but the multiple-answer
      // check below runs for every age: nRaucher_ = 3 has two bits and gives DM2-WDSP.
      if( (nRaucher_ == 0) && b12JahreOderAelter_ )
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cRAUCHER );
      }
      if(countBits(nRaucher_) > 1)
      {
       	  m_MeldungPool.addMeldung( "DM2-WDSP", cRAUCHER );
      }

      if( nBegleitErkrankungen_ == 0 )
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cBEGLEIT_ERKRANKUNGEN );
      }
      else if( nBegleitErkrankungen_ > 2 )
      {
        m_MeldungPool.addMeldung( "DM2-ERK" );
      }
      
      // Bit 512 adds minimum ages by sex. Male under 60 gives DMP-110, and F, UN or X under 50
      // give DMP-111. An unknown age or any other sex value gives nothing.
      if((nEinschreibung_ & 512) == 512){
      	if( m_sGeschlecht_.equals( "M" ) && ( (m_nPatientenAlter != -1) && (m_nPatientenAlter < 60) ) )
   			{
    			m_MeldungPool.addMeldung( "DMP-110" ); // Wenn Einschreibung Grund "Niereninsuffizienz eGFR < 50 ml/min/1,73m2kOF" 
					// und Geschlecht männlich , so Patient darf nicht <60 Jahre sein.
      	}
      	if( ( m_sGeschlecht_.equals( "F" ) || m_sGeschlecht_.equals( "UN" ) || m_sGeschlecht_.equals( "X" ) ) 
      				&& ( (m_nPatientenAlter != -1) && (m_nPatientenAlter < 50) ) )
      	{
      		m_MeldungPool.addMeldung( "DMP-111" ); //Wenn Einschreibung Grund "Niereninsuffizienz eGFR < 50 ml/min/1,73m2kOF" 
					// und Geschlecht weiblich/divers/unbekannt, so Patient darf nicht <50 Jahre sein.
		}
      }
      // egfr_count must be exactly one: 0 and 2 both give DMP-013, and only a single value is
      // range-checked, so 250 gives DM2-WERT.
      if(egfr_count != 1){
      	m_MeldungPool.addMeldung("DMP-013"); // ein eGFR muss angegeben werden, mehrere nicht erlaubt
      }else{
      	if( (n_eGFR < 0) || (n_eGFR > 200) )
      	{
      		m_MeldungPool.addMeldung( "DM2-WERT", "eGFR", String.valueOf( n_eGFR ), "0 - 200 ml/min/1,73m2KOF" );
      	}
      }
      
      // Injektionsstellen abhängig von "Insulin oder Insulin-Analoga" prüfen
      if(nInsulinAnaloga_ == 1){
      	// Only the value 1 counts here: then nInjektionsstellen_ must be 0, or DMP-015 follows.
      	// For every other value, including 0, nInjektionsstellen_ must be exactly 1, or DMP-014
      	// follows.
      	if(nInjektionsstellen_ != 0){
      		m_MeldungPool.addMeldung("DMP-015");
      	}
      }else{
      	if(nInjektionsstellen_ != 1){
      		m_MeldungPool.addMeldung("DMP-014", cINJEKTIONSSTELLEN);
      	}
      }
      
      // Compared as a number: 0 is reported as missing, and any value above 1 gets DM2-WDSP.
      if(nIntervall_ == 0){
      	m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALL);
      }else{
      	if(nIntervall_>1){
      		m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALL);
      	}
      }
      
      // Presence is judged by hba1cCounter alone; the value in fHbA1C_ is not range-checked in
      // this method.
      if( hba1cCounter == 0 )
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cHBA1C );
      }

      if( (hba1cMmolCounter > 0) && (hba1cProzentCounter > 0) )
      {
        m_MeldungPool.addMeldung( "DM2-HBW" );
      }

      // Any two of bits 1, 2 and 4 together give DM2-WDSP, e.g. 5 or 6; a single bit such as 2
      // passes.
      if( nAusscheidung_ == 0 )
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cAUSSCHEIDUNG );
      }
      else if( (((nAusscheidung_ & 1) == 1) && (((nAusscheidung_ & 2) == 2) || ((nAusscheidung_ & 4) == 4)))
               || (((nAusscheidung_ & 2) == 2) && ((nAusscheidung_ & 4) == 4)) )
      {
        m_MeldungPool.addMeldung( "DM2-WDSP", cAUSSCHEIDUNG );
      }


      //--------------------------------------------------
      // Prüfungen eines VOLLJÄHRIGEN Patienten
      //--------------------------------------------------
      if( bVollJaehrig_ )
      {
        // The counter checks appear in both branches, so a repeated foot-related entry is reported
        // for every patient; only adults are also required to give each value through the == 0
        // checks below.
        if( pulsstatusCounter > 1 )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cPULSSTATUS );
        }
        if( sensibilitaetspruefungCounter > 1 )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cSENSIBILITAET );
        }
        if( ulkusCounter > 1 )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cULKUS );
        }
        if( wInfektionCounter > 1 )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cWUNDINFEKTION );
        }
        if( nIntervallFußinspektionCounter > 1 )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cINTERVALLFUSSINSPEKTION );
        }

        if( nPulsstatus_ == 0 )
        {
          m_MeldungPool.addMeldung( "DM2-FEHL", cPULSSTATUS );
        }
        if( nSensibilitaet_ == 0 )
        {
          m_MeldungPool.addMeldung( "DM2-FEHL", cSENSIBILITAET );
        }
        if( nUlkus == 0 )
        {
          m_MeldungPool.addMeldung( "DM2-FEHL", cULKUS );
        }
        if( nWInfekt == 0 )
        {
          m_MeldungPool.addMeldung( "DM2-FEHL", cWUNDINFEKTION );
        }
        if( nIntervallFußinspektion == 0 )
        {
          m_MeldungPool.addMeldung( "DM2-FEHL", cINTERVALLFUSSINSPEKTION );
        }

        if( nWRUlcus == 0 )
        {
          m_MeldungPool.addMeldung( "DM2-FEHL", cWRULCUS );
        }
      }

      //--------------------------------------------------
      // Prüfungen eines MINDERJÄHRIGEN Patienten
      //--------------------------------------------------
      else
      {
        // Same duplicate checks as for adults; for minors an absent foot-related value is not
        // reported.
        if( pulsstatusCounter > 1 )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cPULSSTATUS );
        }
        if( sensibilitaetspruefungCounter > 1 )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cSENSIBILITAET );
        }
        if( ulkusCounter > 1 )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cULKUS );
        }
        if( wInfektionCounter > 1 )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cWUNDINFEKTION );
        }
        if( nIntervallFußinspektionCounter > 1 )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cINTERVALLFUSSINSPEKTION );
        }
      }

      // Because && binds tighter than ||, this reads (32 or 64) together with any of bits 1 to 16,
      // or 32 together with 64: 33 and 96 give DM2-WDSP, 3 does not. It runs for every patient,
      // after the age branch.
      if( (((nWRUlcus & 32) == 32) || ((nWRUlcus & 64) == 64))
          && (((nWRUlcus & 1) == 1) || ((nWRUlcus & 2) == 2) || ((nWRUlcus & 4) == 4)
              || ((nWRUlcus & 8) == 8) || ((nWRUlcus & 16) == 16)) 
          || (((nWRUlcus & 64) == 64) && ((nWRUlcus & 32) == 32)) 
          )
      {
          m_MeldungPool.addMeldung( "DM2-WDSP", cWRULCUS );
      }

      m_MeldungPool.reportMeldungen();


      FehlerListe.newGroup( cREL_EREIGNISSE );

      //--------------------------------------------------
      // Prüfungen Relevante Ereignisse
      //--------------------------------------------------
      if( nRelEreignisse_ == 0 )
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cREL_EREIGNISSE );
      }
      else if( nRelEreignisse_ > 2 )
      {
        m_MeldungPool.addMeldung( "DM2-005" );
      }
      
      // bVerlaufsDoku_ comes from the base class. When it is set, both counts are required and
      // must lie in 0 to 99. When it is not, any value other than the -1 default gives DM2-VD.
      if( bVerlaufsDoku_ )
      {
      	if( nHypoglykaemien_ == -1 )
      	{
      		m_MeldungPool.addMeldung( "DM2-FEHL", cHYPOGLYKAEMIEN );
      	}
      	else if( (nHypoglykaemien_ < 0) || (nHypoglykaemien_ > 99) )
      	{
      		m_MeldungPool.addMeldung( "DM2-WERT", cHYPOGLYKAEMIEN, String.valueOf( nHypoglykaemien_ ), "0 - 99" );
      	}

        if( nDiabetesAufenthalte_ == -1 )
        {
	        m_MeldungPool.addMeldung( "DM2-FEHL", cDIABETES_AUFENTHALTE );
        }
        else if( (nDiabetesAufenthalte_ < 0) || (nDiabetesAufenthalte_ > 99) )
        {
          m_MeldungPool.addMeldung( "DM2-WERT", cDIABETES_AUFENTHALTE, String.valueOf( nDiabetesAufenthalte_ ), "0 - 99" );
        }            
      }
      else // !bVerlaufsDoku_
      {
      	if( nHypoglykaemien_ != -1 )
      	{
      		m_MeldungPool.addMeldung( "DM2-VD", cHYPOGLYKAEMIEN );
      	}
      	
      	if( nDiabetesAufenthalte_ != -1 )
      	{
      		m_MeldungPool.addMeldung( "DM2-VD", cDIABETES_AUFENTHALTE );
      	}
      }
      
      m_MeldungPool.reportMeldungen();


      // Each drug field is handed with its label to one of three base-class helpers; the helper
      // chosen for a drug is the only difference between these calls.
      FehlerListe.newGroup( cMEDIKAMENTE );

      //--------------------------------------------------
      // Prüfungen Medikamente
      //--------------------------------------------------
      pruefeJaNein( nInsulinAnaloga_, cINSULIN_ANALOGA );
      pruefeJaNeinKontra( nGlibenclamid_, cGLIBENCLAMID );
      pruefeJaNeinKontra( nMetformin_, cMETFORMIN );
      pruefeJaNein( nOADMedikation_, cOAD_MEDIKATION );
      pruefeJaNeinKontraAntiko( nTAHemmer_, cTA_HEMMER );
      pruefeJaNeinKontra( nBetaBlocker_, cBETA_BLOCKER );
      pruefeJaNeinKontraAntiko( nACEHemmer_, cACE_HEMMER );
      pruefeJaNeinKontra( nHMGHemmer_, cHMG_HEMMER );
      pruefeJaNeinKontra( nTCMedikation_, cTC_MEDIKATION );


      m_MeldungPool.reportMeldungen();


      FehlerListe.newGroup( cSCHULUNG );

      //--------------------------------------------------
      // Prüfungen Schulung
      //--------------------------------------------------
      if( nSchulungEmpfohlen_ == 0 )
      {
        // Bits 1 and 2 are two exclusive answers; 0 means none was given, and 3 (both) gives
        // DM2-WDSP.
        m_MeldungPool.addMeldung( "DM2-FEHL", cSCHULUNG_EMPFOHLEN );
      }
      else if( ((nSchulungEmpfohlen_ & 1) == 1) && ((nSchulungEmpfohlen_ & 2) == 2) )
      {
        m_MeldungPool.addMeldung( "DM2-WDSP", cSCHULUNG_EMPFOHLEN );
      }


      if( bVerlaufsDoku_ )
      {
        pruefeSchulung( nDiabetesSchulung_, cDIABETES_SCHULUNG );
        pruefeSchulung( nHypertonieSchulung_, cHYPERTONIE_SCHULUNG );
        
        // When bVerlaufsDoku_ is set, any answer to the before-enrolment question is itself
        // reported with DM2-ED. Otherwise the answer is required, and bits 1 and 2 together give
        // DM2-WDSP.
        if( nSchulungVorherWahrgenommen != 0 )
        {
	        m_MeldungPool.addMeldung( "DM2-ED", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN );
        }
      }
      else  // !bVerlaufsDoku_
      {
        if( nSchulungVorherWahrgenommen == 0 )
        {
	        m_MeldungPool.addMeldung( "DM2-FEHL", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN );
        }
        else if( ((nSchulungVorherWahrgenommen & 1) == 1) && ((nSchulungVorherWahrgenommen & 2) == 2) )
        {
          m_MeldungPool.addMeldung( "DM2-WDSP", cSCHULUNG_VOR_EINSCHREIBUNG_WAHRGENOMMEN );
        }
      }

      m_MeldungPool.reportMeldungen();


      FehlerListe.newGroup( cBEHANDLUNG );

      //--------------------------------------------------
      // Prüfungen Behandlungsplanung
      //--------------------------------------------------
      if( nZielwertHbA_ == 0 )
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cZIELWERT_HBA1C );
      }
      else if( nZielwertHbA_ > 1 )
      {
        m_MeldungPool.addMeldung( "DM2-WDSP", cZIELWERT_HBA1C );
      }

      // The missing and both-bits checks only apply when bVerlaufsDoku_ is set; without it, any
      // value at all gives DM2-VD below.
      if( (nNetzhautUntersuchung_ == 0) && bVerlaufsDoku_ )
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cNETZHAUT_UNTERSUCHUNG );
      }
      else if( ((nNetzhautUntersuchung_ & 1) == 1) && ((nNetzhautUntersuchung_ & 2) == 2) && bVerlaufsDoku_ )
      {
        m_MeldungPool.addMeldung( "DM2-WDSP", cNETZHAUT_UNTERSUCHUNG );
      }
      
      // nicht VerlaufsDoku
      if( nNetzhautUntersuchung_ != 0 && !bVerlaufsDoku_ )
      {
      	m_MeldungPool.addMeldung("DM2-VD", cNETZHAUT_UNTERSUCHUNG );
      }

      // Compared as a whole number: 1 and 2 pass, exactly 3 gives DM2-WDSP, and a value such as 4
      // passes unreported.
      if( nFusssyndrom_ == 0 )
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cDIABETES_FUSSSYNDROM );
      }
      else if( nFusssyndrom_ == 3 )
      {
        m_MeldungPool.addMeldung( "DM2-WDSP", cDIABETES_FUSSSYNDROM );
      }

      // Same scheme as the foot syndrome field: 0 missing, exactly 3 reported as both answers.
      if( nEinweisungStat_ == 0 )  
      {
        m_MeldungPool.addMeldung( "DM2-FEHL", cDIABETES_STAT_UEBERWEISUNG );
      }
      else if( nEinweisungStat_ == 3 )
      {
        m_MeldungPool.addMeldung( "DM2-WDSP", cDIABETES_STAT_UEBERWEISUNG );
      }

      m_MeldungPool.reportMeldungen();


      //--------------------------------------------------
      // Prüfungen Dateiname
      //--------------------------------------------------
      FehlerListe.newGroup( "Dateiname" );

      // sValue_ is reused: here it holds the lowercased file name, and later the ZIP directory.
      sValue_ = m_DatenPool.getString( "XPM_FILE" ).toLowerCase();
      // The buffer text becomes part of the regular expression as is, so characters such as '.'
      // act as wildcards. A name matches when it is nine digits, an underscore, then this pattern,
      // e.g. "123456789_abc" for "abc".
      final String sNamePattern = sFileName_.toString().toLowerCase();
      if( !Pattern.matches( "\\d{9}_" + sNamePattern, sValue_ ) )  // 9 ziffern am anfang und _
      {
        // lastIndexOf > 0 skips the message when the pattern is empty (-1) or its only underscore
        // is its first character (0).
        if( sNamePattern.lastIndexOf( '_' ) > 0 ) // nur wenn _ nicht an 1. Stelle
        {
          // The middle argument is "V" when bVerlaufsDoku_ is set and "E" otherwise.
          if( bVerlaufsDoku_ )
          {
            m_MeldungPool.addMeldung( "DM2-KONV", sValue_, "V", sNamePattern );
          }
          else
          {
            m_MeldungPool.addMeldung( "DM2-KONV", sValue_, "E", sNamePattern );
          }
        }
      }

      // Nachträgliche Prüfung: wenn Krankenhaus-IK vorhanden, muss diese im Dateinamen sein.
      if( sKrankenhausIK_.length() > 0 )
      {
        // LaNr/BSNr leer , aber sKrankenhausIK_ nicht im Dateinamen
        if( (sLANr_.length() == 0) && (sBSNr_.length() == 0) && !sValue_.startsWith( sKrankenhausIK_ ) )
        {
          // startsWith runs on the lowercased name while sKrankenhausIK_ is used as stored. The
          // else branch can only report when sLANr_ or sBSNr_ is non-empty, because otherwise the
          // first branch already handled a missing prefix.
          m_MeldungPool.addMeldung( "DM2-KONV2", sKrankenhausIK_, sValue_ );
        }
        // sPatientenIdRT_ Eintrag, sKrankenhausIK_ eintrag und sValue_ beginnt nicht mit Krankenhausiknr
        else if( sPatientenIdRT_.equals( sKrankenhausIK_ ) && !sValue_.startsWith( sKrankenhausIK_ ) )
        {
          m_MeldungPool.addMeldung( "DM2-KONV2", sKrankenhausIK_, sValue_ );
        }
      }
      //--------------------------------------------------
      // Prüfungen ZIP-Verzeichnis
      //--------------------------------------------------
      sValue_ = m_DatenPool.getString( "XPM_ZIP_DIR" );
      // A null value means no ZIP directory is known, and the check is skipped.
      if( sValue_ != null )
      {
        // Prüfungen des best. ZIP-Verzeichnisses
        if( !sValue_.equals( cZIP_DIR ) )
        {
          m_MeldungPool.addMeldung( "DM2-ZIP", cZIP_DIR );
        }
      }


      //--------------------------------------------------
      // Prüfungen auf best. Namen der ZIP-Datei
      //--------------------------------------------------
      m_sValue = m_DatenPool.getString( "XPM_ZIP_FILE" );
      // (?i:) makes the match case-insensitive, and .+ requires at least one character before the
      // expected name. Names ending in DM2_604.zip or DM2.zip only get the warning DMP-080W, and
      // every other name gets DMP-080F.
      if( m_sValue != null )
      {
        if( !m_sValue.matches( "(?i:.+DM2_605\\.zip)" ) ) // immer nur "DM2_605.zip",
        {
          if( m_sValue.matches( "(?i:.+DM2_604\\.zip)" ) )
          {
            m_MeldungPool.addMeldung( "DMP-080W", "DM2_605.zip" );  // Namensänderung
          }
          else if( m_sValue.matches( "(?i:.+DM2\\.zip)" ) )     
          {
            m_MeldungPool.addMeldung( "DMP-080W", "DM2_605.zip" );  // Namensänderung
          }
          else
          {
            m_MeldungPool.addMeldung( "DMP-080F", "DM2_605.zip" );  // ansonsten auf jeden Fall Fehler
          }
        }
      }

      m_MeldungPool.reportMeldungen();
      // fillErrorReport runs after the last reportMeldungen, so it sees all groups; showLineNumber
      // then undoes hideLineNumber from the start.
      fillErrorReport();
      m_MeldungPool.showLineNumber();
    }
    catch( Exception ex )
    {
      catchException( ex, "LeveloneHandler", "Prüfung" );
    }
  }


  /**
   * Puts every static field back to its declared start value. Fields for which 0 is a valid value
   * go back to -1, and masks and counters go back to 0, meaning nothing seen. elementStart calls
   * it first; a field left out here would carry its value from one document into the next.
   * sFileName_ is emptied in elementStart instead.
   */
  @Override
  public void init()
    throws XPMException
  {
    nAbschnitt_              = 0;
    dateDoku_                = null;
    dateGeburt_              = null;
    m_sServiceTmr            = null;     // Modul-Teilnahme-Beendigungs-Daten
    m_nPatientenAlter        = -1;       // Patientenalter (Einschreibedatum)
    m_sGeschlecht_           = "";
    // A new array is created rather than the old one being cleared, so a reference still held to
    // the previous array keeps its old values.
    m_aAbschnitte            = new boolean[7];
    sLANr_                   = "";
    sBSNr_                   = "";
    sKrankenhausIK_          = "";
    sPatientenIdRT_          = "";
    nBegleitErkrankungen_    = 0;
    nEinschreibung_          = 0;
    nModulTeilnahme_         = 0;


    // Anemnese- und Befunddaten
    nRaucher_                = 0;
    fKoerperGroesse_         = -1;
    nKoerperGewicht_         = -1;
    m_sKoerpergewicht        = new String();
    bVollJaehrig_            = true;
    b12JahreOderAelter_      = false;
    nPulsstatus_             = 0;
    nSensibilitaet_          = 0;
    nWRUlcus                 = 0;
    nUlkus                   = 0;
    nWInfekt                 = 0;
    nIntervallFußinspektion  = 0;
		nIntervallFußinspektionCounter	= 0;
    nSpaetfolgen_            = 0;
    nBlutdruckSys_           = -1;
    nBlutdruckDias_          = -1;
    fHbA1C_                  = -1;
    hba1cCounter             = 0;
    hba1cMmolCounter         = 0;
    hba1cProzentCounter      = 0;
    pulsstatusCounter        = 0;
    sensibilitaetspruefungCounter = 0;
    ulkusCounter             = 0;
    wInfektionCounter        = 0;
    wrUlcusCounter           = 0;
    nAusscheidung_           = 0;
    nTAHemmer_               = 0;
    nBetaBlocker_            = 0;
    nACEHemmer_              = 0;
    nHMGHemmer_              = 0;
    nTCMedikation_           = 0;
    nHypoglykaemien_         = -1;
    nHbA1CAufenthalte_       = -1;
    nDiabetesAufenthalte_    = -1;

    // REL Ereignisse
    nRelEreignisse_          = 0;
    nInsulinAnaloga_         = 0;
    nGlibenclamid_           = 0;
    nMetformin_              = 0;
    nOADMedikation_          = 0;
    nSchulungEmpfohlen_      = 0;
    nSchulungVorherWahrgenommen = 0;
    nDiabetesSchulung_       = 0;
    nHypertonieSchulung_     = 0;
    nInfos_                  = 0;
    nZielwertHbA_            = 0;
    nNetzhautUntersuchung_   = 0;
    nFusssyndrom_            = 0;
    nEinweisungStat_         = 0;
    nIntervall_   					 = 0;
    
    //eGFR
    n_eGFR                   = 0;
    egfr_count               = 0;
    
    sFirstParameter_         = "";
    nInjektionsstellen_      = 0;
  }
}
