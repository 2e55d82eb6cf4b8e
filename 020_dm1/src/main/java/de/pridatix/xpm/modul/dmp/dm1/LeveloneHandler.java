/*
 * Validates one diabetes type 1 documentation against rules for missing fields, value ranges and
 * consistency, and reports the results grouped by section. elementStart resets the shared static
 * state through init, warns about an outdated Java runtime and compares the schema file names in
 * the root element with the configured check schema. Between the two calls the static fields hold
 * whatever values are written to them, and elementEnde reads them. For each section it opens a
 * FehlerListe group, adds messages to m_MeldungPool and calls reportMeldungen before the next
 * group. Unset values are -1 for measured numbers and 0 for bit masks, and init must run before
 * each document because all of this state is static.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.File;

/**
 * Each check result is sent as a message key with arguments; the String constants below serve as
 * section group names and as field labels in those messages.
 */
public class LeveloneHandler extends XPMEventHandler
{
  /**
   * Gender code that elementEnde compares with M, F, UN and X; init resets it to empty, which
   * matches none of them.
   */
  protected static String m_sGeschlecht_ = "";
  
  /**
   * Section numbers 1 to 6, which fit the indexes of the seven-element m_aAbschnitte array.
   */
  protected static final int cABSCHNITT_ADMIN_DATEN = 1;
  protected static final int cABSCHNITT_ANAMNESE = 2;
  protected static final int cABSCHNITT_REL_EREIGNISSE = 3;
  protected static final int cABSCHNITT_MEDIKAMENTE = 4;
  protected static final int cABSCHNITT_SCHULUNG = 5;
  protected static final int cABSCHNITT_BEHANDLUNG = 6;

  protected static final String cADMIN_DATEN = "Administrative Daten";
  protected static final String cANAMNESE = "Anamnese- und Befunddaten";
  protected static final String cREL_EREIGNISSE = "Relevante Ereignisse";
  protected static final String cMEDIKAMENTE = "Medikamente";
  protected static final String cSCHULUNG = "Schulung";
  protected static final String cBEHANDLUNG = "Behandlungsplanung";

  /**
   * Compared with XPM_ZIP_DIR by exact, case-sensitive equality, trailing slash included.
   */
  protected static final String cZIP_DIR = "Diabetes_Mellitus_Typ_1/Dokumentation/";

  protected static final String cEINSCHREIBUNG = "Einschreibung wegen";

  protected static final String cMODUL_TEILNAHME = "Modul-Teilnahme Chronische Herzinsuffizienz";
  protected static final String cRAUCHER = "Raucher";
  protected static final String cKOERPER_GROESSE = "K\u00f6rpergr\u00f6\u00dfe";
  protected static final String cKOERPER_GEWICHT = "K\u00f6rpergewicht";
  protected static final String cPULSSTATUS = "Pulsstatus";
  protected static final String cSENSIBILITAET = "Sensibilit\u00e4tspr\u00fcfung";
  protected static final String cFUSSSTATUS = "Fu\u00dfstatus";
  protected static final String cWEITERES_RISIKO_FUER_ULCUS = "Weiteres Risiko f\u00fcr Ulcus";
  protected static final String cULKUS = "Ulkus";
  protected static final String cWUNDINFEKTION = "(Wund)Infektion";
  protected static final String cINTERVALL_KUENFTIGE_FUSSINSPEKTION = "Intervall f\u00fcr k\u00fcnftige Fu\u00dfinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)";
  protected static final String cSCHULUNG_VOR_EINSCHREIBUNG = "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen";
  protected static final String cSPAETFOLGEN = "Sp\u00e4tfolgen";
  protected static final String cINJEKTIONSSTELLEN = "Injektionsstellen (bei Insulintherapie)";
  protected static final String cBLUTDRUCK_SYS = "Blutdruck systolisch";

  protected static final String cBLUTDRUCK_DIAS = "Blutdruck diastolisch";
  protected static final String cHBA1C = "HbA1c";

  protected static final String cBEGLEIT_ERKRANKUNGEN = "Begleiterkrankungen";

  protected static final String cAUSSCHEIDUNG = "Pathologische Albumin-Kreatinin-Ratio";

  protected static final String cHYPOGLYKAEMIEN = "Schwere Hypoglyk\u00e4mien seit der letzten Dokumentation";

  protected static final String cDIABETES_AUFENTHALTE = "Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";

  protected static final String cTA_HEMMER = "Thrombozytenaggregationshemmer";

  protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
  protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
  protected static final String cDIABETES_SCHULUNG = "Diabetes-Schulung";
  protected static final String cHYPERTONIE_SCHULUNG = "Hypertonie-Schulung";
  protected static final String cGEWUENSCHTE_INFO = "Vom Patienten gew\u00fcnschte Informationsangebote der Krankenkasse";

  protected static final String cNICHT_MOEGLICH = "War aktuell nicht m\u00f6glich";

  protected static final String cZIELWERT_HBA1C = "HbA1c-Zielwert";

  protected static final String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";

  protected static final String cNETZHAUT_UNTERSUCHUNG = "Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation";
  protected static final String cDIABETES_FUSSSYNDROM = "Behandlung/Mitbehandlung in einer f\u00fcr das Diabetische Fu\u00dfsyndrom qualifizierten Einrichtung";
  protected static final String cDIABETES_STAT_UEBERWEISUNG = "Diabetesbezogene station\u00e4re Einweisung";

  protected static final String cINTERVALL = "Dokumentationsintervall";
  protected static final String cEGFR = "eGFR";
  
  /**
   * All per-document state is static, so every instance shares it and it keeps its values from one
   * document to the next until init resets it.
   */
  protected static int nAbschnitt_ = 0;
  protected static java.util.Date dateDoku_ = null;
  protected static java.util.Date dateGeburt_ = null;
  protected static String m_sServiceTmr = null;
  protected static int m_nPatientenAlter = -1;
  protected static boolean[] m_aAbschnitte = new boolean[7];
  /**
   * Holds the expected file name tail; elementStart clears it, since init does not, and
   * elementEnde lowercases it and uses it inside a regular expression.
   */
  protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();
  protected static String sLANr_ = "";
  protected static String sBSNr_ = "";
  protected static String sKrankenhausIK_ = ""; 
  protected static String sPatientenIdRT_ = ""; 

  /**
   * In the answer fields below, 0 means nothing was recorded; elementEnde reports 0 as missing
   * and, for masks, reports more than one set bit as conflicting.
   */
  protected static int nBegleitErkrankungen_ = 0;
  protected static int nEinschreibung_ = 0;
  protected static int nModulTeilnahme_ = 0;

  protected static int nRaucher_ = 0;
  /**
   * -1 marks a measured value as not supplied; any other value, even another negative one, is
   * range-checked instead.
   */
  protected static float fKoerperGroesse_ = -1F;
  protected static int nKoerperGewicht_ = -1;
  protected static String m_sKoerpergewicht = new String();
  protected static boolean bVollJaehrig_ = true;
  protected static boolean b12JahreOderAelter_ = false;
  protected static int nPulsstatus_ = 0;
  protected static int nSensibilitaet_ = 0;
  protected static int nFussStatus_ = 0;
  protected static int nWeiteresRisikoUlcus_ = 0;
  protected static int nUlcus_ = 0;
  protected static int nWundinfektion_ = 0;
  protected static int nIntervallKuenftigeFussinspektion_ = 0;
  protected static int nSchulungVorEinschreibung_ = 0;
  protected static int nSpaetfolgen_ = 0;
  protected static int nInjektionsstellen_ = 0;

  protected static int nBlutdruckSys_ = -1;
  protected static int nBlutdruckDias_ = -1;
  protected static float fHbA1C_ = -1F;
  /**
   * hba1cCounter must be non-zero, and hba1cMmolCounter and hba1cProzentCounter must not both be
   * non-zero, or elementEnde reports HbA1c.
   */
  protected static int hba1cCounter = 0;
  protected static int hba1cMmolCounter = 0;
  protected static int hba1cProzentCounter = 0;

  protected static int nAusscheidung_ = 0;
 
  protected static int nTAHemmer_ = 0;
  /**
   * -1 means not supplied; whether a value is required or not allowed depends on bVerlaufsDoku_ in
   * elementEnde.
   */
  protected static int nHypoglykaemien_ = -1;
  protected static int nDiabetesAufenthalte_ = -1;
  protected static int nRelEreignisse_ = 0;
  protected static int nSchulungEmpfohlen_ = 0;
  protected static int nDiabetesSchulung_ = 0;
  protected static int nHypertonieSchulung_ = 0;
  protected static int nInfos_ = 0;
  protected static int nZielwertHbA_ = 0;
  protected static int nNetzhautUntersuchung_ = 0;
  protected static int nFusssyndrom_ = 0;
  protected static int nEinweisungStat_ = 0;
  protected static int nIntervall_ = 0;
  
  /**
   * egfr_count must end at exactly 1, and only then is n_eGFR range-checked.
   */
  protected static int n_eGFR = 0;
  protected static int egfr_count = 0;
  
  protected static String sFirstParameter_ = "";

  /**
   * Protected, so only subclasses or classes in this package create the handler; the XPath is
   * passed on to XPMEventHandler.
   */
  protected LeveloneHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    // Events bitte 'top-down' erzeugen !!
    m_bStartEvent = true;
  }
    
  /**
   * Counts the set bits in the lowest 16 bits of iValue by testing bit 0 and shifting right 16
   * times, so higher bits are ignored: 5 (binary 101) gives 2, while 65536 gives 0. elementEnde
   * uses a result above 1 to spot several answers in a single-choice mask.
   */
  public int countBits(int iValue) throws Exception
  {
    try
    {
      int iCount = 0;
      for (int x = 0; x < 16; x++)
      {
        if ((iValue & 1) != 0)
        {
          iCount ++;
        }
        iValue = iValue >> 1;
      }
      return iCount;
    }
    catch (Exception ex)
    {
      // On failure the error goes to catchException and the count falls back to 0, which
      // elementEnde reads as no conflict.
      catchException(ex, "LeveloneHandler", "Pr\u00fcfung (countBits)");
    }
    return 0;
  }
 
  public void elementStart() throws XPMException
  {
    init();
    try 
    {
      // Runtime.version().version().get(0) is the feature release number, for example 21 on Java
      // 21; below 17 a notice is reported in its own group before any other check.
      int javaVersion = Runtime.version().version().get(0);
      if( javaVersion < 17 ) 
      {
        FehlerListe.newGroup("Genereller Hinweis");
        m_MeldungPool.addMeldung("XPM-JAVA-VER");
        m_MeldungPool.reportMeldungen();
      }
      
      checkXMLFileEncoding();

      sciphoxFormat_.setLenient(false);

      // Emptied here because init does not reset it; an empty pattern makes elementEnde skip the
      // file name convention check.
      sFileName_.delete();
      ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
      if (config != null)
      {
        // Only the name part of each path is compared, case-insensitively, and the document's name
        // must end with the configured one: a/B.xsd against c/b.xsd passes, a/b_old.xsd against
        // c/b.xsd does not.
        File schemaConfig = new File(config.getPruefSchema());
        m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
        if (m_sValue.length() > 0)
        {
          File schemaXML = new File(m_sValue);
          // nur Namensteil bei xsi:noNamespaceSchemaLocation erlaubt
          
          if(!schemaXML.getName().toLowerCase().endsWith(schemaConfig.getName().toLowerCase())) 
              m_MeldungPool.addMeldung("DM1-XMLS", schemaXML.getName(), schemaConfig.getName());
        }
        // schemaLocation is checked the same way and independently, so each attribute can add its
        // own DM1-XMLS message.
        m_sValue = m_Element.getAttributeValue("schemaLocation");
        if (m_sValue.length() > 0)
        {
          File schemaXML = new File(m_sValue);
          // im Namensteil nur Namensteil erlaubt
          if(!schemaXML.getName().toLowerCase().endsWith(schemaConfig.getName().toLowerCase())) 
              m_MeldungPool.addMeldung("DM1-XMLS", schemaXML.getName(), schemaConfig.getName());
        }
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Initialisierung");
    }
  }

  /**
   * Runs all document-level checks when the element ends, with line numbers hidden while messages
   * are collected. Any exception stops the remaining checks and goes to catchException.
   */
  public void elementEnde() throws XPMException
  {
    try 
    {
      m_MeldungPool.hideLineNumber();
      FehlerListe.newGroup(cADMIN_DATEN);
      
      // These rules form one else-if chain, so at most one of them reports: a mask with bits 2, 4,
      // 8 and 16 yields only DM1-A10. DMP-063 is reached only when bit 2 is set, bit 4 is not,
      // bits 8 and 16 are not both set, and bits 1 and 64 are.
      if (nEinschreibung_ == 0)
        m_MeldungPool.addMeldung("DM1-FEHL", cEINSCHREIBUNG);
      else if ((nEinschreibung_ & 2) == 2  && (nEinschreibung_ & 4) == 4)
          m_MeldungPool.addMeldung("DM1-A10");
      else if ((nEinschreibung_ & 8) == 8  && (nEinschreibung_ & 16) == 16)
          m_MeldungPool.addMeldung("DM1-A10a");
      else if ((nEinschreibung_ & 2) != 2)
          m_MeldungPool.addMeldung("DM1-A10b");
      else if ((nEinschreibung_ & 1) == 1  && (nEinschreibung_ & 64) == 64)
        m_MeldungPool.addMeldung("DMP-063", "KHK", "Chronische Herzinsuffizienz");
      

      // The age rules that follow are independent of the chain above and skip an unknown age of
      // -1; for example bit 16 with age 17 reports DMP-112.
      if ((nEinschreibung_ & 8) == 8)
      {
        if (m_nPatientenAlter != -1 && m_nPatientenAlter < 1 )
          m_MeldungPool.addMeldung("DMP-071");
      }

      if ((nEinschreibung_ & 16) == 16)
      {
          if (m_nPatientenAlter != -1 && m_nPatientenAlter < 18 )
            m_MeldungPool.addMeldung("DMP-112");
      }
      
 
      // Patientin mind. 18. Lebensjahr?
      if ((nEinschreibung_ & 1024) == 1024)
      {
        if (m_nPatientenAlter != -1 && m_nPatientenAlter < 18 )
          m_MeldungPool.addMeldung("DMP-113");
      }

    // Altersgrenze 50 bzw. 60

     if ((nEinschreibung_ & 512) == 512)
      {
        // Gender values other than M, F, UN and X trigger neither age message.
        if (m_sGeschlecht_.equals("M") && m_nPatientenAlter < 60)
          m_MeldungPool.addMeldung("DMP-110");
        
        if ((m_sGeschlecht_.equals("F") || 
            m_sGeschlecht_.equals("UN") || 
            m_sGeschlecht_.equals("X")) && m_nPatientenAlter < 50)
          m_MeldungPool.addMeldung("DMP-111");        
      }
      
     // Flushes the administrative messages before the next group opens, so they appear under their
     // own heading.
     m_MeldungPool.reportMeldungen();

     // Height must lie within 0 to 2.5 and only exactly -1 counts as missing, so -2 gives a range
     // message rather than a missing one; the range text uses a decimal comma.
     FehlerListe.newGroup(cANAMNESE);
     
      // K\u00f6rpergr\u00f6\u00dfe
      if (fKoerperGroesse_ == -1)
        m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GROESSE);
      else if (fKoerperGroesse_ < 0 || fKoerperGroesse_ > 2.5)
        m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50");

      // K\u00f6rpergewicht
      if (nKoerperGewicht_ == -1)
        m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GEWICHT);
      // Wertebereich [0-300]
      else if (nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300)
        m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300");

      // Blutdruck systolisch
      if (nBlutdruckSys_ == -1)
      {
    	// A missing systolic value is only reported for patients older than 10, so it is not
    	// reported while the age is still -1.
    	if(this.m_nPatientenAlter > 10)  
    	  m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_SYS);
      }
      else if (nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300)
        m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300");

      // Blutdruck diastolisch
      if (nBlutdruckDias_ == -1)
      {
    	// Same age rule as above. The systolic/diastolic comparison after this block runs whenever
    	// both are given, regardless of the range checks: 80 over 90 reports DM1-A15, and 40 over
    	// 45 adds a systolic range message as well.
    	if(this.m_nPatientenAlter > 10)  
          m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_DIAS);
      }
      else if (nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180)
        m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180");
      // Systolisch muss h\u00f6her als Diastolisch sein, sonst fehlerhaft 
      if (nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_)
          m_MeldungPool.addMeldung("DM1-A15",(String.valueOf(nBlutdruckSys_)), (String.valueOf(nBlutdruckDias_)));
       

      // Rauchen => Bei Patienten ab 12 Jahren
      if (nRaucher_ == 0 && b12JahreOderAelter_)
    	  m_MeldungPool.addMeldung("DM1-FEHL", cRAUCHER);

      // Smoking status is required only from 12 years on, but more than one set bit is reported at
      // any age; mask 3 counts 2 bits. After this, a Begleiterkrankungen value above 2 gives
      // DM1-ERK.
      if (countBits(nRaucher_) > 1)
        m_MeldungPool.addMeldung("DM1-WDSP", cRAUCHER);

      // Begleiterkrankungen
      if (nBegleitErkrankungen_ == 0)
        m_MeldungPool.addMeldung("DM1-FEHL", cBEGLEIT_ERKRANKUNGEN);
      else if (nBegleitErkrankungen_ > 2)
        m_MeldungPool.addMeldung("DM1-ERK");

      
     if ((nEinschreibung_ & 512) == 512)
      {
        if (m_sGeschlecht_.equals("M") && m_nPatientenAlter != -1 && m_nPatientenAlter < 60)
          m_MeldungPool.addMeldung("DMP-110");
        
        if ((m_sGeschlecht_.equals("F") || 
            m_sGeschlecht_.equals("UN") || 
            m_sGeschlecht_.equals("X")) && m_nPatientenAlter != -1  && m_nPatientenAlter < 50)
          m_MeldungPool.addMeldung("DMP-111");        
      }
      
     
     // Both 0 and 2 eGFR entries give DMP-013, and only a single entry is checked against 0 to
     // 200. Injektionsstellen likewise needs exactly one entry, an interval above 1 is
     // contradictory, and HbA1c needs an entry but not in both units.
     if(egfr_count != 1)
         m_MeldungPool.addMeldung("DMP-013");
     else if(n_eGFR < 0 || n_eGFR > 200)
         m_MeldungPool.addMeldung("DM1-WERT", cEGFR, String.valueOf(n_eGFR), "0 - 200 ml/min/1,73m2KOF");
     
     // Injektionsstellen : nur ein vorkommen zul\u00e4ssig
     if(nInjektionsstellen_ != 1)
         m_MeldungPool.addMeldung("DMP-014", cINJEKTIONSSTELLEN);
     
     // Dokumentationsintervall
     if (nIntervall_ == 0)
         m_MeldungPool.addMeldung("DM1-FEHL", cINTERVALL);
       else if (nIntervall_ > 1)
         m_MeldungPool.addMeldung("DM1-WDSP", cINTERVALL);
      
     // hba1cCounter
     if(hba1cCounter == 0)
         m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C);
     
     // HbA1c gleichzeitig in mmol/mol und in Prozent angegeben
     if(hba1cMmolCounter > 0 && hba1cProzentCounter > 0)
         m_MeldungPool.addMeldung("DM1-HBW");
     
     
     
    // Any two of bits 1, 2 and 4 together are contradictory; && binds tighter than ||, so the test
    // reads (1 and (2 or 4)) or (2 and 4). Masks 5 and 6 are reported, 4 alone passes.
    if (nAusscheidung_ == 0)
        m_MeldungPool.addMeldung("DM1-FEHL", cAUSSCHEIDUNG);
      else if ((nAusscheidung_ & 1) == 1 && ((nAusscheidung_ & 2) == 2 || (nAusscheidung_ & 4) == 4) ||
              (nAusscheidung_ & 2) == 2 && (nAusscheidung_ & 4) == 4 )
          // widerspr\u00fcchliche Angaben werden gemeldet
        m_MeldungPool.addMeldung("DM1-WDSP", cAUSSCHEIDUNG);


      // bVollJaehrig_ starts true, so these foot findings are required unless it was set to false;
      // the multiple-answer checks after this block apply at every age.
      if (bVollJaehrig_)
      {
        if (nPulsstatus_ == 0)
          m_MeldungPool.addMeldung("DM1-FEHL", cPULSSTATUS);
        if (nSensibilitaet_ == 0)
          m_MeldungPool.addMeldung("DM1-FEHL", cSENSIBILITAET);
        if (nWeiteresRisikoUlcus_ == 0)
          m_MeldungPool.addMeldung("DM1-FEHL", cWEITERES_RISIKO_FUER_ULCUS);
        if (nUlcus_ == 0)
          m_MeldungPool.addMeldung("DM1-FEHL", cULKUS);
        if (nWundinfektion_ == 0)
          m_MeldungPool.addMeldung("DM1-FEHL", cWUNDINFEKTION);
        if (nIntervallKuenftigeFussinspektion_ == 0)
          m_MeldungPool.addMeldung("DM1-FEHL", cINTERVALL_KUENFTIGE_FUSSINSPEKTION);
      }
      
      if (countBits(nPulsstatus_) > 1)
        m_MeldungPool.addMeldung("DMP-015", cPULSSTATUS);
      if (countBits(nSensibilitaet_) > 1)
        m_MeldungPool.addMeldung("DMP-015", cSENSIBILITAET);
      if (countBits(nUlcus_) > 1)
        m_MeldungPool.addMeldung("DMP-015", cULKUS);
      if (countBits(nWundinfektion_) > 1)
        m_MeldungPool.addMeldung("DMP-015", cWUNDINFEKTION);
      // "Nein" bzw. "nicht untersucht" schlie\u00dfen jede weitere Angabe aus
      if ((nWeiteresRisikoUlcus_ & 32) == 32 || (nWeiteresRisikoUlcus_ & 64) == 64)
      {
          // Mask 31 keeps bits 1 to 16, so 33 (32 plus 1) is contradictory; 97 sets 32, 64 and 1
          // and therefore adds two DM1-WDSP messages.
          int allesAusserNeinUndNichtUntersucht=( nWeiteresRisikoUlcus_ & 31 );
          if ((allesAusserNeinUndNichtUntersucht) > 0)
              m_MeldungPool.addMeldung("DM1-WDSP", cWEITERES_RISIKO_FUER_ULCUS);
          
          if ((nWeiteresRisikoUlcus_ & 32) == 32 && (nWeiteresRisikoUlcus_ & 64) == 64)
              m_MeldungPool.addMeldung("DM1-WDSP", cWEITERES_RISIKO_FUER_ULCUS);
      }
      if (countBits(nIntervallKuenftigeFussinspektion_) > 1)
        m_MeldungPool.addMeldung("DMP-015", cINTERVALL_KUENFTIGE_FUSSINSPEKTION);

      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cREL_EREIGNISSE);

      // Ereignisse
      if (nRelEreignisse_ == 0)
        m_MeldungPool.addMeldung("DM1-FEHL", cREL_EREIGNISSE);
      else if (nRelEreignisse_ > 2)
        m_MeldungPool.addMeldung("DM1-005");

      // When bVerlaufsDoku_ is set, both counts are required and must lie within 0 to 99, so -5
      // gives a range message; otherwise any value other than -1 is reported with DM1-VD.
      if (bVerlaufsDoku_)
      {
        // Hypoglykaemien
        if (nHypoglykaemien_ == -1)
          m_MeldungPool.addMeldung("DM1-FEHL", cHYPOGLYKAEMIEN);
        else if (nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99)
            m_MeldungPool.addMeldung("DM1-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99");

        // Diabetes-Aufenthalte
        if (nDiabetesAufenthalte_ == -1)
          m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_AUFENTHALTE);
        else if (nDiabetesAufenthalte_ <0 || nDiabetesAufenthalte_ >99)
          m_MeldungPool.addMeldung("DM1-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99");
      }
      else
      {
        if (nHypoglykaemien_ != -1)
          m_MeldungPool.addMeldung("DM1-VD", cHYPOGLYKAEMIEN);
        if (nDiabetesAufenthalte_ != -1)
          m_MeldungPool.addMeldung("DM1-VD", cDIABETES_AUFENTHALTE);
      }
      m_MeldungPool.reportMeldungen();
      
      FehlerListe.newGroup(cMEDIKAMENTE);

      // The TA-Hemmer mask and its label go to pruefeJaNeinKontraAntiko, which holds the detailed
      // checks.
      pruefeJaNeinKontraAntiko(nTAHemmer_, cTA_HEMMER);

      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cSCHULUNG);
     
      // Schulung empfohlen
      if (nSchulungEmpfohlen_ == 0)
          m_MeldungPool.addMeldung("DM1-FEHL", cSCHULUNG_EMPFOHLEN);
        else if ((nSchulungEmpfohlen_ & 1) == 1  && (nSchulungEmpfohlen_ & 2) == 2)
          m_MeldungPool.addMeldung("DM1-WDSP", cSCHULUNG_EMPFOHLEN);

      // pruefeSchulung checks the two training masks only when bVerlaufsDoku_ is set; otherwise
      // their values are not examined here.
      if (bVerlaufsDoku_)
      {
        pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
        pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
      }
      
      // Without bVerlaufsDoku_ the pre-enrolment training answer must be given and may not combine
      // bits 1 and 2; with it, any non-zero value gives DMP-016.
      if (!bVerlaufsDoku_)
      {
        if (nSchulungVorEinschreibung_ == 0)
          m_MeldungPool.addMeldung("DM1-FEHL", cSCHULUNG_VOR_EINSCHREIBUNG);
        else if ((nSchulungVorEinschreibung_ & 1) == 1  && (nSchulungVorEinschreibung_ & 2) == 2)
          m_MeldungPool.addMeldung("DM1-WDSP", cSCHULUNG_VOR_EINSCHREIBUNG);
      }
      else
      {
        if (nSchulungVorEinschreibung_ != 0)
          m_MeldungPool.addMeldung("DMP-016", cSCHULUNG_VOR_EINSCHREIBUNG);
      }
      m_MeldungPool.reportMeldungen();      
      FehlerListe.newGroup(cBEHANDLUNG);

      // HbA1c-Zielwert
      if (nZielwertHbA_ == 0)
        m_MeldungPool.addMeldung("DM1-FEHL", cZIELWERT_HBA1C);
      else if (nZielwertHbA_ > 1)
      	m_MeldungPool.addMeldung("DM1-WDSP", cZIELWERT_HBA1C);
      
      // Both conditions require bVerlaufsDoku_, so an initial documentation gets no missing or
      // contradiction message here; instead any value there gives DM1-VD below.
      if(nNetzhautUntersuchung_ == 0 && bVerlaufsDoku_)
          m_MeldungPool.addMeldung("DM1-FEHL", cNETZHAUT_UNTERSUCHUNG);
      else if((nNetzhautUntersuchung_&1) == 1 && (nNetzhautUntersuchung_&2) == 2 && bVerlaufsDoku_)
          m_MeldungPool.addMeldung("DM1-WDSP", cNETZHAUT_UNTERSUCHUNG);
      
      // wenn Erstdokumentation
      if(nNetzhautUntersuchung_ != 0 && !bVerlaufsDoku_)  
          m_MeldungPool.addMeldung("DM1-VD", cNETZHAUT_UNTERSUCHUNG);
      
      // Only the exact value 3, bits 1 and 2 together, counts as contradictory; the inpatient
      // referral below follows the same rule.
      if(nFusssyndrom_ == 0)
          m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_FUSSSYNDROM);
      else if(nFusssyndrom_ == 3)
          m_MeldungPool.addMeldung("DM1-WDSP", cDIABETES_FUSSSYNDROM);

      if(nEinweisungStat_ == 0)
          m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_STAT_UEBERWEISUNG);
      else if (nEinweisungStat_ == 3)
          m_MeldungPool.addMeldung("DM1-WDSP",  cDIABETES_STAT_UEBERWEISUNG);
      
      m_MeldungPool.reportMeldungen();

      FehlerListe.newGroup("Dateiname");
     
      // The lowercased file name must match the whole expression of nine digits, an underscore and
      // the lowercased pattern, so pattern abc_e.xml accepts 123456789_abc_e.xml. The check is
      // skipped when the pattern has no underscore after its first character, an empty pattern
      // included.
      sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
      String sNamePattern = sFileName_.toString().toLowerCase();
      if (!java.util.regex.Pattern.matches("\\d{9}_" + sNamePattern, sValue_) &&
          sNamePattern.lastIndexOf('_') > 0)
      {
        // The second message argument is V when bVerlaufsDoku_ is set and E otherwise.
        if (bVerlaufsDoku_)
        {
          m_MeldungPool.addMeldung("DM1-KONV", sValue_, "V", sNamePattern);
        }
        else
        {
          m_MeldungPool.addMeldung("DM1-KONV", sValue_, "E", sNamePattern);
        }
      }

      // Konsistenz Namenskonvention, wenn IK Teil des Dateinamens
      if(sKrankenhausIK_.length() > 0)
      {
          // Without LANr and BSNr the file name must start with the hospital IK; if either is
          // present, it must do so only when the patient id equals the IK.
          if(sLANr_.length() == 0 && sBSNr_.length() == 0 && !sValue_.startsWith(sKrankenhausIK_))
              m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_);
          else if(sPatientenIdRT_.equals(sKrankenhausIK_) && !sValue_.startsWith(sKrankenhausIK_))
              m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_);
      }
      
      // The ZIP directory and ZIP file checks run only when the data pool supplies a non-null
      // value.
      sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
      if (sValue_ != null && !sValue_.equals(cZIP_DIR))
        m_MeldungPool.addMeldung("DM1-ZIP", cZIP_DIR);

      m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
      // Matches case-insensitively and needs at least one character before DM1_507.zip, so
      // x_dm1_507.ZIP passes but a name of exactly DM1_507.zip does not.
      if (m_sValue != null && 
         !m_sValue.matches("(?i:.+DM1_507\\.zip)")) 
        m_MeldungPool.addMeldung("DMP-080F", "DM1_507.zip");
   
      m_MeldungPool.reportMeldungen();
      
      // fillErrorReport runs after every group has been reported; line numbers are then shown
      // again.
      fillErrorReport();
      m_MeldungPool.showLineNumber();
    } 
    catch (Exception ex)
    {
      catchException(ex, "LeveloneHandler", "Pr\u00fcfung");
    }
  }
     
  /**
   * Resets all per-document state to its unset value: -1 for measured numbers, 0 for masks and
   * counters, empty strings for identifiers and a fresh seven-element section array. sFileName_ is
   * left alone here; elementStart clears it right after calling init.
   */
  public void init() throws XPMException
  {
    m_sGeschlecht_ = "";
    nAbschnitt_ = 0;
    dateDoku_ = null;
    m_sServiceTmr = null;
    m_nPatientenAlter = -1;
    dateGeburt_ = null;
    m_aAbschnitte = new boolean[7];
  
    sLANr_ = "";
    sBSNr_ = "";
    sKrankenhausIK_ = "";
    sPatientenIdRT_ = "";
    nBegleitErkrankungen_ = 0;
    nEinschreibung_ = 0;
    nModulTeilnahme_ = 0;

    nRaucher_ = 0;
    fKoerperGroesse_ = -1F;
    nKoerperGewicht_ = -1;
    m_sKoerpergewicht = new String();
    bVollJaehrig_ = true;
    b12JahreOderAelter_ = false;
    nPulsstatus_ = 0;
    nSensibilitaet_ = 0;
    nFussStatus_ = 0;
    nWeiteresRisikoUlcus_ = 0;
    nUlcus_ = 0;
    nWundinfektion_ = 0;
    nIntervallKuenftigeFussinspektion_ = 0;
    nSchulungVorEinschreibung_ = 0;
    nSpaetfolgen_ = 0;
    nInjektionsstellen_ = 0;

    // elementEnde treats these -1 values as missing, so changing them here means changing the
    // checks there too.
    nBlutdruckSys_ = -1;
    nBlutdruckDias_ = -1;
    fHbA1C_ = -1F;
    hba1cCounter = 0;
    hba1cMmolCounter = 0;
    hba1cProzentCounter = 0;
    
    nAusscheidung_ = 0;
 
    nTAHemmer_ = 0;
    nHypoglykaemien_ = -1;
    nDiabetesAufenthalte_ = -1;
    nRelEreignisse_ = 0;
    nSchulungEmpfohlen_ = 0;
    nDiabetesSchulung_ = 0;
    nHypertonieSchulung_ = 0;
    nInfos_ = 0;
    nZielwertHbA_ = 0;
    nNetzhautUntersuchung_ = 0;
    nFusssyndrom_ = 0;
    nEinweisungStat_ = 0;

    nIntervall_ = 0;

    // Both eGFR fields return to 0 so that entries from an earlier document do not count toward
    // the exactly-one rule.
    n_eGFR = 0;
    egfr_count = 0;

    sFirstParameter_ = "";
    
  }
}
