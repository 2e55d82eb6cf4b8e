/*
 * Validates one coronary heart disease (KHK) documentation once it has been read. init clears the
 * class-wide state at the start element, the static fields hold the values gathered from the
 * document, and elementEnde runs all checks once at the end element. elementEnde first checks the
 * header identifiers, the XML schema name, the expected file name, and the ZIP directory and ZIP
 * file name, then calls pruefeDokumentation for the content sections. Every block opens a group in
 * FehlerListe, queues message codes in m_MeldungPool and calls reportMeldungen before the next
 * group opens. All fields are static, so every instance shares one set of values and init must run
 * before each file.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Prüft KHK-Dokumentationen: Header, XML-Schemaname, Dateiname und Inhalte.
 */
public class LeveloneHandler extends XPMEventHandler
{ protected static final String cZIP_DIR = "Koronare_Herzkrankheit/Dokumentation/";
  /**
   * The state from here on is class-wide, and init sets it back to the same starting values it
   * gets here: counters go to zero or -1, and strings go to empty or null.
   */
  protected static int m_nArztNr = -1;
  protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
  protected static String m_sServiceTmr = "";
  protected static Date m_dateUnterschrift = null;
  protected static Date m_dateKopf = null;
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
   * Starts at -1 and is reset to -1. Because -1 is below both 5 and 18, the age checks in
   * pruefeDokumentation fire for an unset age whenever the matching enrolment bits are set.
   */
  protected static int m_nPatientenAlter = -1;
  protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
  protected static final String cV = "V";
  /**
   * elementEnde builds this name by appending to it. init replaces it with a new buffer so that
   * the expected name of one file does not carry over into the next.
   */
  protected static StringBuffer m_sFileName = new StringBuffer();
  protected static String m_sDokdatum = new String();
  protected static String m_sParameter = "";
  protected static boolean m_bErgebnis = false;
  protected static int m_nAbschnitt = 0;
  protected static String m_sAbschnitt = new String();
  /**
   * Section numbers paired with the section titles declared below; the numbering skips 3.
   */
  protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
  protected static final int cABSCHNITT_ANAMNESE = 2;
  protected static final int cABSCHNITT_EREIGNISSE = 4;
  protected static final int cABSCHNITT_MEDIKATION = 5;
  protected static final int cABSCHNITT_SCHULUNGEN = 6;
  protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 7;
  protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
  protected static final String cANAMNESE = "Anamnese- und Befunddaten";
  protected static final String cEREIGNISSE = "Relevante Ereignisse";
  protected static final String cMEDIKATION = "Medikamente";
  protected static final String cSCHULUNGEN = "Schulung";
  protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
  protected static boolean m_bDiagnoseBekanntSeit = false;
  protected static int m_nDiagnoseBekanntSeit = 0;
  protected static double m_dKoerpergroesse = 0.0;
  protected static String m_sKoerpergroesse = new String();
  protected static boolean m_bKoerpergroesse = false;
  protected static int m_nKoerpergewicht = 0;
  protected static boolean m_bKoerpergewicht = false;
  protected static int m_nBlutdruckSystolisch = 0;
  protected static boolean m_bBlutdruckSystolisch = false;
  protected static String m_sBlutdruckSystolisch = new String();
  protected static int m_nBlutdruckDiastolisch = 0;
  protected static boolean m_bBlutdruckDiastolisch = false;
  protected static String m_sBlutdruckDiastolisch = new String();
  /**
   * Many of the m_n fields from here on hold answer sets as bit masks. pruefeDokumentation treats
   * 0 as no answer, uses testBit to look at single options and uses countBits to find more than
   * one chosen option.
   */
  protected static int m_nRaucher = 0;
  protected static int m_nModulTeilnahme = 0;
  protected static int m_nEinschreibungWegen = 0;
  protected static int m_nAnginaPectoris = 0;
  protected static int m_nSerumElektrolyte = 0;
  protected static int m_nLDLCholesterin = 0;
  protected static int m_nRelevanteEreignisse = 0;
  protected static int m_nIntervention = 0;
  protected static boolean m_bStationaereBehandlungen = false;
  protected static int m_nStationaereBehandlungen = 0;
  protected static int m_nThromboHemmer = 0;
  protected static int m_nBetablocker = 0;
  protected static int m_nACEHemmer = 0;
  protected static int m_nReduktaseHemmer = 0;
  protected static int m_nSonstMedikation = 0;
  protected static int m_nDiabetesSchulungWahrgenommen = 0;
  protected static int m_nHypertonieSchulungWahrgenommen = 0;
  protected static int m_nSchulungEmpfohlen = 0;
  protected static int m_nBegleiterkrankungen = 0;
  protected static int m_nInformationsangebote = 0;
  protected static int m_nGewichtskontrolle = 0;
  protected static int m_nWeisungVeranlasst = 0;
  protected static int m_nUeberweisungVeranlasst = 0;
  protected static int m_nIntervall = 0;
  /**
   * Header identifiers stay null until a value is stored. elementEnde reads null as absent when it
   * decides which provider ids are present.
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
  protected static String sFirstParameter_ = "";

  protected LeveloneHandler(String sXMLProlog) throws XPMException
  { super(sXMLProlog);
    m_bStartEvent = true;
  }

/**
 * Prüft die Inhalte (ab <i>documentation</i>) aufgrund der aktuellen Paketvorgaben
 */
public void pruefeDokumentation() throws Exception
{ try
  { FehlerListe.newGroup("Administrative Daten");

    // doktyp
    if(m_sDokumentTyp!=null)
      if(!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen))
        m_MeldungPool.addMeldung("DMP-067");

    // einschreibung_wegen
    if(m_nEinschreibungWegen==0)
      m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
    // Bits 0x0002 and 0x0004 together give DMP-063 with both type names. For example, 0x0006
    // triggers it, while 0x0002 alone does not; bits 0x0008 and 0x0010 are paired the same way
    // below.
    if(testBit(m_nEinschreibungWegen,0x0002) && testBit(m_nEinschreibungWegen,0x0004))
      m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
    if(testBit(m_nEinschreibungWegen,0x0008) && testBit(m_nEinschreibungWegen,0x0010))
      m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
    // Fires when 0x0008 is set without 0x0010 and the age is under 5. The single & evaluates both
    // sides, which gives the same result as && here.
    if(testBit(m_nEinschreibungWegen,0x0010)==false && testBit(m_nEinschreibungWegen,0x0008) & m_nPatientenAlter<5)
      m_MeldungPool.addMeldung("DMP-071");
    m_MeldungPool.reportMeldungen();

    FehlerListe.newGroup("Anamnese- und Befunddaten");
    // Body measurements, blood pressure, smoking and accompanying diseases go to the shared
    // anamnesis check under the label KHK. The check also receives the flags that tell which of
    // those values were present.
    allgemeineAnamnese("KHK", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch, m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch, m_nRaucher, m_nBegleiterkrankungen);

    // modul_khk
    if(testBit(m_nEinschreibungWegen,0x0010) && m_nPatientenAlter<18)
      m_MeldungPool.addMeldung("DMP-073");

    // angina_pectoris
    if(m_nAnginaPectoris==0)
      m_MeldungPool.addMeldung("DMP-002", "'Angina pectoris'");
    // Bit 0x0004 together with any of 0x0001, 0x0002, 0x0008 or 0x0010 gives DMP-WDSP. Otherwise,
    // two or more bits with at least one of those four also give it; for example 0x0003 fails,
    // while 0x0024 passes because none of the four is set.
    if(testBit(m_nAnginaPectoris,0x0004) && (testBit(m_nAnginaPectoris,0x0001) ||
        testBit(m_nAnginaPectoris,0x0002) || testBit(m_nAnginaPectoris,0x0008) || testBit(m_nAnginaPectoris,0x0010)))
      m_MeldungPool.addMeldung("DMP-WDSP", "'Angina pectoris'");
    else
    if(countBits(m_nAnginaPectoris)>1 && (testBit(m_nAnginaPectoris,0x0001) ||
        testBit(m_nAnginaPectoris,0x0002) || testBit(m_nAnginaPectoris,0x0008) || testBit(m_nAnginaPectoris,0x0010)))
      m_MeldungPool.addMeldung("DMP-WDSP", "'Angina pectoris'");

    // lab_ldl_chol
    if(countBits(m_nLDLCholesterin)>1)
      m_MeldungPool.addMeldung("DMP-012", "'LDL-Cholesterin'");
    // More than one LDL choice gives DMP-012 and none gives DMP-002. The two checks are
    // independent and cannot both fire.
    if(m_nLDLCholesterin==0)
      m_MeldungPool.addMeldung("DMP-002", "'LDL-Cholesterin'");

    // serum_elektrolyte
    if(m_nModulTeilnahme == 1 && m_nSerumElektrolyte == 0)
      m_MeldungPool.addMeldung("DMP-002", "'Serum-Elektrolyte'");
    // Serum electrolytes are required only when m_nModulTeilnahme equals 1, but more than one
    // choice is flagged in every case.
    if(countBits(m_nSerumElektrolyte)>1)
      m_MeldungPool.addMeldung("DMP-012", "'Serum-Elektrolyte'");

    m_MeldungPool.reportMeldungen();

    FehlerListe.newGroup("Relevante Ereignisse");
    // Zero means no answer. Any value above 8 gets DMP-WDSP: for example, 8 alone passes, while 9
    // (0x0008 plus 0x0001) fails.
    if(m_nRelevanteEreignisse==0)
      m_MeldungPool.addMeldung("DMP-002", "'Relevante Ereignisse'");
    else
    if(m_nRelevanteEreignisse>8)
      m_MeldungPool.addMeldung("DMP-WDSP", "'Relevante Ereignisse'");

    if(m_nIntervention==0)
      m_MeldungPool.addMeldung("DMP-002", "'Diagnostische und/oder koronartherapeutische Intervention'");
    // The interventions field uses the same threshold of 8 but reports DMP-042 instead, and its
    // zero check is separate from it.
    if(m_nIntervention>8)
      m_MeldungPool.addMeldung("DMP-042", "'Diagnostische und/oder koronartherapeutische Intervention'");

    // stationaere_behandlung_notfaellig
    if(m_bFolgeDoku)
    { if(m_bStationaereBehandlungen==false)
      m_MeldungPool.addMeldung("DMP-002", "'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'");
      // Checked only in a follow-up documentation. When a count was given, it must lie between 0
      // and 0x63, which is 99, the same bounds that the message names.
      if(m_bStationaereBehandlungen && (m_nStationaereBehandlungen<0x0 || m_nStationaereBehandlungen>0x63))
        m_MeldungPool.addMeldung("DMP-055","'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation'","0","99");
    }
    m_MeldungPool.reportMeldungen();

    FehlerListe.newGroup("Medikamente");
    // thrombo_aggregation
    if(m_nThromboHemmer==0)
      m_MeldungPool.addMeldung("DMP-002", "'Thrombozytenaggregationshemmer'");
    // 0x0001 combined with 0x0002 or 0x0004 is reported with DMP-WDSP; other bit pairs are not
    // checked here. The ACE inhibitor answer below follows the same rule.
    if(testBit(m_nThromboHemmer,0x0001) && (testBit(m_nThromboHemmer,0x0002) || testBit(m_nThromboHemmer,0x0004)))
      m_MeldungPool.addMeldung("DMP-WDSP", "'Thrombozytenaggregationshemmer'");

    // betablocker
    if(m_nBetablocker==0)
      m_MeldungPool.addMeldung("DMP-002", "'Betablocker'");
    // 0x0001 together with any further bit gives DMP-041. For example, 0x0003 has two bits set and
    // fails. The statin answer below uses the same rule.
    if(testBit(m_nBetablocker,0x0001) && countBits(m_nBetablocker)>1)
      m_MeldungPool.addMeldung("DMP-041", "'Betablocker'");

    // ace-hemmer
    if(m_nACEHemmer==0)
      m_MeldungPool.addMeldung("DMP-002", "'ACE-Hemmer'");
    if(testBit(m_nACEHemmer,0x0001) && (testBit(m_nACEHemmer,0x0002) || testBit(m_nACEHemmer,0x0004)))
      m_MeldungPool.addMeldung("DMP-WDSP", "'ACE-Hemmer'");

    // hmg-coa-reduktase-hemmer
    if(m_nReduktaseHemmer==0)
      m_MeldungPool.addMeldung("DMP-002", "'HMG-CoA-Reduktase-Hemmer'");
    if(testBit(m_nReduktaseHemmer,0x0001) && countBits(m_nReduktaseHemmer)>1)
      m_MeldungPool.addMeldung("DMP-041", "'HMG-CoA-Reduktase-Hemmer'");

    if(m_nSonstMedikation==0)
      m_MeldungPool.addMeldung("DMP-002", "'Sonstige Medikation'");
    // Other medication allows only one choice; two or more bits give DMP-013.
    if(countBits(m_nSonstMedikation)>1)
      m_MeldungPool.addMeldung("DMP-013", "'Sonstige Medikation'");
    m_MeldungPool.reportMeldungen();

    FehlerListe.newGroup("Schulung");
    if( m_nSchulungEmpfohlen==0)
      m_MeldungPool.addMeldung("DMP-002", "'Schulung empfohlen (bei aktueller Dokumentation)'");
    // 0x0004 together with any other bit gives DMP-042.
    if(testBit(m_nSchulungEmpfohlen,0x0004) && countBits(m_nSchulungEmpfohlen)>1)
      m_MeldungPool.addMeldung("DMP-042", "'Schulung empfohlen (bei aktueller Dokumentation)'");

    // In a follow-up documentation, both attended-training answers are required and limited to one
    // choice. In a first documentation, any nonzero value gets DMP-074, once for each of the two
    // fields.
    if(m_bFolgeDoku)
    { // diabetes
      if(m_nDiabetesSchulungWahrgenommen==0)
        m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");
      if(countBits(m_nDiabetesSchulungWahrgenommen)>1)
        m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");

      // hypertonie
      if(m_nHypertonieSchulungWahrgenommen==0)
        m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");
      if(countBits(m_nHypertonieSchulungWahrgenommen)>1)
        m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");
    }
    else // Schulungen dürfen nur in der Folgedokumentation angegeben werde
    { // diabetes
      if(m_nDiabetesSchulungWahrgenommen!=0)
        m_MeldungPool.addMeldung("DMP-074");
      // hypertonie
      if(m_nHypertonieSchulungWahrgenommen!=0)
        m_MeldungPool.addMeldung("DMP-074");
    }
    m_MeldungPool.reportMeldungen();

    FehlerListe.newGroup("Behandlungsplanung");
    // gewichtskontrolle
    if( m_nGewichtskontrolle==0 && m_nModulTeilnahme == 1)
      m_MeldungPool.addMeldung("DMP-002", "'Regelmäßige Gewichtskontrolle empfohlen?'");
    // The weight-control answer is required only when m_nModulTeilnahme equals 1. 0x0001 combined
    // with any other bit gives DMP-041.
    if(testBit(m_nGewichtskontrolle,0x0001) && countBits(m_nGewichtskontrolle)>1)
      m_MeldungPool.addMeldung("DMP-041", "'Regelmäßige Gewichtskontrolle empfohlen?'");

    // The interval and the two referral answers each need exactly one choice: 0 gives DMP-002, and
    // two or more bits give DMP-012.
    if(m_nIntervall==0)
      m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
    if(countBits(m_nIntervall)>1)
      m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");

    if(m_nWeisungVeranlasst==0)
      m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene Einweisung veranlasst'");
    if(countBits(m_nWeisungVeranlasst)>1)
      m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene Einweisung veranlasst'");

    if(m_nUeberweisungVeranlasst==0)
      m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene Überweisung veranlasst'");
    if(countBits(m_nUeberweisungVeranlasst)>1)
      m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene Überweisung veranlasst'");
    // The last group is flushed here. An exception anywhere above goes to catchException with this
    // class and stage label, and it skips the groups that follow it.
    m_MeldungPool.reportMeldungen();

  }catch(Exception e){catchException(e, "LeveloneHandler", "Prüfung (pruefeDokumentation)");}
}

/**
 * Beginn des Dokuments: Zustand zurücksetzen
 */
    @Override
    public void elementStart() throws XPMException
  { init();
  }

  /**
   * Ende des Dokuments: Header, XML-Schemaname, Dateiname und Inhalte prüfen
   */
  @Override
  public void elementEnde() throws XPMException
  { try
    { m_MeldungPool.hideLineNumber();

      // Line numbers are hidden just before this and shown again at the end. The package version
      // and the BSNR are attached as parameters before the Header group opens.
      FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
      FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
      FehlerListe.newGroup("Header");
      // DMP-061 needs all three provider ids to be absent. DMP-060 fires when exactly one of LANR
      // and BSNR is present, for example LANR without BSNR.
      if(m_sProviderIdLANR==null && m_sProviderIdBSNR==null && m_sKrankenhausIK==null)
        m_MeldungPool.addMeldung("DMP-061");
      if((m_sProviderIdLANR!=null && m_sProviderIdBSNR==null) ||
         (m_sProviderIdLANR==null && m_sProviderIdBSNR!=null))
        m_MeldungPool.addMeldung("DMP-060");

      // ARZT_NR is attached only when a LANR exists.
      if(m_sProviderIdLANR!=null)
        FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);

      if(m_sPatientId==null)
        m_MeldungPool.addMeldung("DMP-002","clinical_document_header/patient/person/id");
      if(m_sId==null)
        m_MeldungPool.addMeldung("DMP-002","clinical_document_header/id");
      if(m_sSetId==null)
        m_MeldungPool.addMeldung("DMP-002","clinical_document_header/set_id");

      // When both are present, the patient id must equal the document id. Only when they match is
      // that id compared with the own BSNR and the hospital IK, and matching either one avoids
      // DMP-068.
      if(m_sPatientId!=null && m_sId!=null)
      { if(m_sPatientId.equals(m_sId)==false)
        m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
      else
      { // id muss der eigenen BSNR entsprechen
        int nGefunden = 0;
        if(m_sProviderIdBSNR!=null && m_sId.equals(m_sProviderIdBSNR))
          nGefunden = 1;
        // oder der eigenen Krankenhaus-IK
        if(m_sKrankenhausIK!=null && m_sId.equals(m_sKrankenhausIK))
          nGefunden = 1;
        if(nGefunden==0)
          m_MeldungPool.addMeldung("DMP-068");
      }
      }

      // Each provider id that is present must be exactly 9 characters long; absent ids are
      // skipped.
      if(m_sProviderIdLANR!=null)
      { if(m_sProviderIdLANR.length()!=9)
        m_MeldungPool.addMeldung("DMP-006", "LANR");
      }
      if(m_sKrankenhausIK!=null)
      { if(m_sKrankenhausIK.length()!=9)
        m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
      }
      if(m_sProviderIdBSNR!=null)
      { if(m_sProviderIdBSNR.length()!=9)
        m_MeldungPool.addMeldung("DMP-006", "BSNR");
      }
      m_MeldungPool.reportMeldungen();

      FehlerListe.newGroup("XML-Schemaname");
      // The schema name check gets its own group and is reported before the file name is built.
      pruefeXMLSchemaname();
      m_MeldungPool.reportMeldungen();

      int nKrankenhaus = 0;
      FehlerListe.newGroup("Dateiname");
      // Because && binds tighter than ||, the IK prefix is used either when neither LANR nor BSNR
      // exists or when the IK equals the patient id. nKrankenhaus records that choice for the
      // comparison below.
      if(m_sKrankenhausIK!=null)
      { if(m_sProviderIdLANR==null && m_sProviderIdBSNR==null ||
           m_sKrankenhausIK.equals(m_sPatientId))// Krankenhaus-IK als Patienten-ID
        { m_sFileName.append(m_sKrankenhausIK);
          m_sFileName.append("_");
          nKrankenhaus = 1;
        }
      }
      // The rest of the expected name is the extended patient id, an underscore, and the document
      // date with its dashes removed, so a yyyy-MM-dd date becomes eight digits. The suffix is
      // chosen by follow-up versus first documentation and by m_bASatz.
      m_sFileName.append(m_sPatientIdEX);
      m_sFileName.append("_");
      m_sFileName.append(m_sDokdatum.replaceAll("-",""));
      if(m_bFolgeDoku)
      { if(m_bASatz)
        m_sFileName.append("_a.EVKHK");
        else
        m_sFileName.append(".EVKHK");
      }
      else
      { if(m_bASatz)
        m_sFileName.append("_a.EEKHK");
        else
        m_sFileName.append(".EEKHK");
      }

      // The actual file name from the data pool is compared with sSoll. sDMP holds the pattern
      // text for the same case and is passed into the messages.
      m_sValue = m_DatenPool.getString("XPM_FILE");
      String sSoll = m_sFileName.toString();
      // Krankenhaus: IKIKIKIKI, behandelnde BSNR:BSNRBSNR,
      String sDMP = "";
      if(m_bFolgeDoku)
      { if(m_bASatz)
        sDMP = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVKHK";
        else
        sDMP = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVKHK";
      }
      else
      { if(m_bASatz)
        sDMP = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEKHK";
        else
        sDMP = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEKHK";
      }

      // A usable name has at least 10 characters with '_' at index 9, that is, a nine-character
      // prefix; any other name gets DMP-059. With the IK prefix the whole name is compared.
      // Otherwise the first 10 characters are cut off before comparing, and the proposed name
      // keeps the actual prefix. Both comparisons ignore case.
      String sName = m_sValue.length()>=10 ? m_sValue.substring(0, 10) : m_sValue;
      if(sName!=null && sName.length()>=10 && sName.indexOf('_')==0x9)
      { if(nKrankenhaus == 1)
        { if(m_sValue.compareToIgnoreCase(sSoll)!=0)
          { m_MeldungPool.addMeldung("DMP-005", m_sValue, sDMP, sSoll);
          }
        }
        else
        { if(m_sValue.substring(10).compareToIgnoreCase(sSoll)!=0)// BSNR
          { m_MeldungPool.addMeldung("DMP-065", m_sValue, sDMP, m_sValue.substring(0, 10) + sSoll);
          }
        }
      }
      else
        m_MeldungPool.addMeldung("DMP-059");

      // Verzeichnis in der ZIP-Datei
      m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
      // The ZIP directory, when given, must equal cZIP_DIR exactly, including its case and the
      // trailing slash.
      if(m_sValue!=null)
      if(m_sValue.equals(cZIP_DIR) ==false)
        m_MeldungPool.addMeldung("DMP-025", cZIP_DIR );

      // ZIP-Datei
      m_sValue = m_DatenPool.getString("XPM_ZIP_FILE");
      // A ZIP name ending in KHK_413.zip, in any case, passes. Names ending in KHK_412.zip or
      // KHK.zip get DMP-080W, and any other name gets DMP-080F; each message names KHK_413.zip.
      if(m_sValue!=null)
      {  if(m_sValue.matches("(?i:.+KHK_413\\.zip)") == false)
           if(m_sValue.matches("(?i:.+KHK_412\\.zip)"))
             m_MeldungPool.addMeldung("DMP-080W", "KHK_413.zip");
           else if(m_sValue.matches("(?i:.+KHK\\.zip)"))
             m_MeldungPool.addMeldung("DMP-080W", "KHK_413.zip");
           else
             m_MeldungPool.addMeldung("DMP-080F", "KHK_413.zip");
      }
      m_MeldungPool.reportMeldungen();

     // The content checks run last and catch their own exceptions, so showLineNumber below is
     // still reached when one of them fails.
     pruefeDokumentation();

     m_MeldungPool.showLineNumber();
    }catch(Exception e){catchException(e, "LeveloneHandler", "Prüfung");}
  }

  /**
   * vor dem Einlesen einer neuen Datei
   */
  @Override
  public void init() throws XPMException
  {
    // Restores every class-wide field to its declared starting value. elementStart calls this, so
    // values from the previous file cannot leak into the checks of the next one.
    m_nArztNr = -1;
    m_sServiceTmr = "";
    m_dateUnterschrift = null;
    m_dateKopf = null;
    m_nPatientenAlter = -1;
    // The date format and the file name buffer are replaced by new objects rather than cleared, so
    // appending in elementEnde starts from an empty name.
    m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
    m_sFileName = new StringBuffer();
    m_sDokdatum = new String();
    m_sParameter = "";
    m_bErgebnis = false;
    m_nAbschnitt = 0;
    m_sAbschnitt = new String();
    // globale_variablendeklaration
    // Felder für Datenbank bzw. Formularfelder
    m_bDiagnoseBekanntSeit = false;
    m_nDiagnoseBekanntSeit = 0;
    m_dKoerpergroesse = 0.0;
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
    m_nAnginaPectoris = 0;
    m_nSerumElektrolyte = 0;
    m_nLDLCholesterin = 0;
    m_nRelevanteEreignisse = 0;
    m_nIntervention = 0;
    m_bStationaereBehandlungen = false;
    m_nStationaereBehandlungen = 0;
    m_nThromboHemmer = 0;
    m_nBetablocker = 0;
    m_nACEHemmer = 0;
    m_nReduktaseHemmer = 0;
    m_nSonstMedikation = 0;
    m_nDiabetesSchulungWahrgenommen = 0;
    m_nHypertonieSchulungWahrgenommen = 0;
    m_nSchulungEmpfohlen = 0;
    m_nBegleiterkrankungen = 0;
    m_nInformationsangebote = 0;
    m_nGewichtskontrolle = 0;
    m_nWeisungVeranlasst = 0;
    m_nUeberweisungVeranlasst = 0;
    m_nIntervall = 0;
    // für speziele_id_prüfungen
    m_sId = null;
    m_sSetId = null;
    m_sKrankenhausIK = null;
    m_sProviderIdLANR = null;
    m_sProviderIdBSNR = null;
    m_sPatientId = null;
    m_sPatientIdEX = null;
    m_sDokumentTyp = null;
    // für doppelte
    m_sLastXPath = "";
    m_sLastParameter = "";
    sFirstParameter_ = "";
  }
}
