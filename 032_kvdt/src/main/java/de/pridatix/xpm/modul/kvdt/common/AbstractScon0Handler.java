/*
 * Base for the KVDT record-check handlers: it holds the per-run and per-record state in static
 * fields, runs rule checks against the current element (m_Element, sValue_), and reports results
 * to m_MeldungPool by rule id. It also builds the case, fee-number and sorted case-list
 * statistics. elementStart prepares a run and writes the PDT header. initSatz clears the
 * per-record fields, and setValues loads them from the element and resolves the cost-bearer
 * record. The checks, addListenFall and addGNRStatistik then read that state. init(Meldung) writes
 * each message to the PDT list at once or holds it until writePDTMeldungen. Nearly every method
 * hands exceptions to catchException with its own name.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.io.AusgabeReport;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.pruefung.Element;
import de.pridatix.xpm.core.stamm.ICD.SatzICD;
import de.pridatix.xpm.core.stamm.ICD.StammDaten;
import de.pridatix.xpm.core.stamm.ICD2005.Satz2010;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.stamm.KV.Feld9460;
import de.pridatix.xpm.core.stamm.KV.Satzkvx4;
import de.pridatix.xpm.core.stamm.KV.Satzkvx5;
import de.pridatix.xpm.core.stamm.KV.Satzkvx6;
import de.pridatix.xpm.core.stamm.KV.Satzkvx7;
import de.pridatix.xpm.core.util.FileMap;
import de.pridatix.xpm.core.util.MultiMap;
import de.pridatix.xpm.core.util.Quartal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

abstract public class AbstractScon0Handler  
  extends
    AbstractXdtdataHandler
{
  /**
   * Element names carry an 'f' before the field number, as in f5001 here and in the getChildValue
   * and getChild names used below.
   */
  protected final static String cZ017 = "Z01.7";
  protected final static String cF5001 = "f5001";
  
  /**
   * Two-digit VKNR prefixes accepted by pruefeRegel017. The check scans this array linearly, so
   * order does not matter.
   */
  protected final static int[] m_aKV = {1, 2, 3, 6, 7, 8, 9, 10, 11, 12, 13,
    14, 15, 16, 17, 18, 19, 20, 21, 24, 25, 27, 28, 31, 37, 38, 39, 40, 41,
    42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59,
    60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 78, 79, 80,
    81, 83, 85, 86, 87, 88, 89, 90, 91, 93, 94, 95, 96, 98, 99};
  
  /**
   * Two-digit prefixes accepted by pruefeRegel162. It matches m_aKV except that 74, 89, 90 and 91
   * are left out.
   */
  protected final static int[] m_aUKV_OKV = {1, 2, 3, 6, 7, 8, 9, 10, 11, 12,
    13, 14, 15, 16, 17, 18, 19, 20, 21, 24, 25, 27, 28, 31, 37, 38, 39, 40,
    41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58,
    59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 78, 79, 80,
    81, 83, 85, 86, 87, 88, 93, 94, 95, 96, 98, 99};
  
  // statische Variablen werden für alle Prüfungen verwendet
  protected final static Quartal cQUARTAL_12022 = new Quartal("12022");
  /**
   * Quarter strings are the quarter digit followed by the four-digit year, as the rule comments
   * read 32014 as 3/2014. Checks compare them through Quartal.before and after.
   */
  protected final static Quartal cQUARTAL_42021 = new Quartal("42021");
  protected final static Quartal cQUARTAL_32021 = new Quartal("32021");
  protected final static Quartal cQUARTAL_22021 = new Quartal("22021");
  protected final static Quartal cQUARTAL_12012 = new Quartal("12012");
  protected final static Quartal cQUARTAL_32014 = new Quartal("32014");
  protected final static Quartal cQUARTAL_22016 = new Quartal("22016");
  protected final static Quartal cQUARTAL_22017 = new Quartal("22017");
  protected final static Quartal cQUARTAL_32017 = new Quartal("32017");
  protected final static Quartal cQUARTAL_42017 = new Quartal("42017");
  protected final static Quartal cQUARTAL_12018 = new Quartal("12018");
  protected final static Quartal cQUARTAL_12019 = new Quartal("12019");
  protected final static Quartal cQUARTAL_12020 = new Quartal("12020");
  protected final static Quartal cQUARTAL_32020 = new Quartal("32020");
  
  /**
   * Set in elementStart from the configuration value icd_zusatz_pruefung. Checks whose error type
   * is 'k' in pruefeRegel817_491 and pruefeRegel489, and all of pruefeRegel490, only report when
   * it is true.
   */
  protected static boolean   m_bICDZusatzPruefung;
  /**
   * Cleared in initSatz and copied into the case-list entry by addListenFall.
   */
  protected static boolean   m_bDokuAbgabe;
  protected static boolean   m_bKlammern;
  /**
   * Reset in initSatz. pruefeICD sets it when a primary code is found or when the ICD table is
   * invalid; pruefePrimaerICD reports KVDT-R729 if it is still false.
   */
  protected static boolean   m_bPrimaerICD;
  protected static boolean   m_bUeScheinAbgabe;
  protected static boolean   m_bUeScheinPlusAbgabe;
  
  /**
   * Birth date used by pruefeRegel489; while it is null the age check is skipped.
   */
  protected static Date     m_dateGeburt;
  protected static Date     m_dateLeistung;
  
  protected static int      m_nFaelleGesamt;
  protected static int      m_nFaelle;
  
  /**
   * Points at the GNRInfo entry last touched by addGNRStatistik, so callers can read or extend it
   * after the call.
   */
  protected static GNRInfo  m_gnrInfo;
  /**
   * Weight added per fee number in addGNRStatistik. It starts at 1, and setGNRMultiplikator never
   * leaves it below 1.
   */
  protected static int      m_nGNrMultiplikator = 1;
  /**
   * Next bracket number to hand out. Starting at 1 leaves 0 free to mean that a case belongs to no
   * bracket.
   */
  protected static int      m_nKlammerSchein = 1;
  protected static int      m_nScheineGesamt;
  protected static int      m_nScheine;
  /**
   * Record type of the current record. elementStart resets it to 0; addGNRStatistik, addListenFall
   * and the field-path builders read it.
   */
  protected static int      m_nSatzart;
  
  protected static HashSet<String> m_setBSNr = new HashSet<>();
  protected static String          m_currentBSNr = new String();
  
  protected static HashSet<String> m_setIK = new HashSet<>();
  protected static String          m_currentIK = new String();
  
  protected static String    m_current0225 = new String();
  protected static HashMap<String,String> m_BSN_KNV = new HashMap<>();
  protected static HashMap<String,String> m_BSN_ePA0225 = new HashMap<>();
  protected static HashMap<String,String> m_BSN_ePA0226 = new HashMap<>();
  
  protected static HashSet<String> m_setLANr = new HashSet<>();
  protected static HashSet<String> m_setASVTeamNr = new HashSet<>();
  protected static HashSet<String> m_setPseudoLANR = new HashSet<>();
  /**
   * Created anew in elementStart. Until then it is null, so addListenFall and clearListen depend
   * on elementStart having run.
   */
  protected static FileMap   m_mapSortierListe = null;
  /**
   * Maps a bracket id from m_kvx6 to the sort-list position of the first case seen with that id.
   */
  protected static HashMap<String, Long> m_mapScheine = new HashMap<>();
  /**
   * Bracket number as a string, mapped to every case of that bracket, including the first case
   * once a second one joins it.
   */
  protected static MultiMap m_mapKlammerScheine = new MultiMap();
  /**
   * The four KV records are used in different places: m_kvx4 builds sort keys, m_kvx5 drives
   * scheinAbgabe, m_kvx6 yields bracket ids and m_kvx7 the billing type in setValues.
   */
  protected static Satzkvx4 m_kvx4 = null;
  protected static Satzkvx5 m_kvx5 = null;
  protected static Satzkvx6 m_kvx6 = null;
  protected static Satzkvx7 m_kvx7 = null;
  /**
   * Cost-bearer record for the current VKNR. setValues resolves it to the end of its chain of
   * receiving cost bearers.
   */
  protected static SatzKTS  m_KT = null;
  /**
   * LANR mapped to fee number mapped to counts. TreeMap keeps both levels in key order.
   */
  protected final static TreeMap<String, TreeMap<String, GNRInfo>> m_mapLANR =
    new TreeMap<>();
  /**
   * Keyed by KTAB followed by VKNR; see addFallStatistik.
   */
  protected final static TreeMap<String, FallInfo> m_mapFallAmbulant =
    new TreeMap<>();
  protected final static TreeMap<String, FallInfo> m_mapFallStationaer =
    new TreeMap<>();
  /**
   * One instance reused for every record. addListenFall refills it each time and stores a copy of
   * it when the case joins a bracket.
   */
  protected final static ScheinInfo m_Schein = new ScheinInfo();
  protected static String    m_sAbrA = new String();
  protected static String    m_sAbrG = null;
  protected static String    m_sGO = null;
  protected static int       m_nGO = 0;
  protected static String    m_sGeburt = null;
  protected static String    m_sGeschlecht = null;
  protected static String    m_sKTAB = null;
  protected static String    m_sEinlesetag = new String();
  protected static String    m_sKVBereich = new String();
  protected static String    m_sMFR = new String();
  protected static Element   m_eGK = null;
  protected static String    m_sName = new String();
  /**
   * Quarter of the current case, reset in initSatz. It is compared with m_AbrQuartal and with the
   * fixed quarter constants.
   */
  protected static Quartal   m_ScheinQuartal = new Quartal();
  protected static String    m_sQuartal = new String();
  protected static String    m_sSU = new String();
  protected static int       m_nSU = 0;
  protected static int       m_nSU27_4218 = 0;
  protected static int       m_nSU27_4219 = 0;
  protected static int       m_nUe_4218 = 0;
  protected static int       m_nUe_4219 = 0;
  protected static String    m_sVKNR = new String();
  protected static String    m_sVorname = new String();
  
  protected static String    m_s0105 = new String();
  protected static String    m_s0201 = new String();
  protected static String    kvNrFrom0201 = "";
  protected static String    m_s0203 = null;
  protected static String    m_s3000 = new String();
  protected static String    m_s3003 = new String();
  protected static String    m_s3006 = new String();
  protected static String    m_s4110 = new String();
  protected static String    m_s4113 = null;
  /**
   * Date from field 4133. pruefeRegel782 compares service dates against it; while it is null that
   * check is skipped.
   */
  protected static Date      m_date4133 = null;
  /**
   * Fee number read by pruefeGOFormat and pruefeGNR_EBM; it must be set before either runs.
   */
  protected static String    sGNr_ = null;
  protected static long      m_n5012 = 0;
  protected static long      m_n5012Value = 0;
  protected static long      m_n5012Nachzuegler = 0;
  protected static long      m_n5012ValueNachzuegler = 0;
  protected static long      m_n5012SummiertMitMultiplikator = 0;
  protected static long      m_n5012NachzueglerSummiertMitMultiplikator = 0;
  
  /**
   * Billing quarter of the whole file. pruefeQuartal and setReportParameter use it only where
   * isValid holds.
   */
  protected static Quartal   m_AbrQuartal = new Quartal();
  /**
   * Set by pruefeQuartal when the billing quarter lies after the case quarter. The statistics
   * count such cases and fee numbers separately, and pruefeRegel201_202 skips KVDT-R210 for them.
   */
  protected static boolean   m_bVorQuartal;
  protected static String    m_s4242 = null;
  
  /**
   * Messages held back while m_bWritePDT is false; writePDTMeldungen writes them out in order and
   * empties the list.
   */
  protected final static ArrayList<Meldung> m_aPDTMeldungen =
    new ArrayList<>();
  protected static boolean    m_bWritePDT;
  
  /**
   * Names of the 5000-group fields already seen. pruefe5000erKennung only ever adds to it.
   */
  protected final static HashSet<String> m_a5000er = new HashSet<>();
  protected static String  m_s5099 = null;
  
  protected static int m_nFK4242Count=0;

  protected static int m_nFK4242Bad=0;

  /** RVSA in Quartalsabrechnung vorhanden? */
  protected static boolean bRVSA_ = false;
  protected static final MultiMap mapRVZ_ = new de.pridatix.xpm.core.util.MultiMap();
  
  /**
   * Emptied at the start of each run in elementStart.
   */
  protected static final HashMap<String, String> mapAnalytID_ = new HashMap<String, String>();
 
  
  /**
   * Shared yyyyMMdd parser. SimpleDateFormat is lenient by default, so an out-of-range month or
   * day rolls over instead of failing.
   */
  protected final static SimpleDateFormat m_DateFormatNew =
    new SimpleDateFormat("yyyyMMdd",Locale.GERMAN);

  /**
   * Scratch value for the ICD2005 variant of pruefeICD.
   */
  protected static String  m_sTmp = null;
  
  /** Zur de-/aktivierung des Tests auf Leistungsdatum in Quartal.
   * Geschaltet durch DatenPool.getString("leistungsDatumPruefung")
   */
  protected static boolean leistungsDatumPruefung = true;
  
  protected static String m_sQuartalKonfig = null;
  
  protected static int vsdmPruefNwFK3010Counter = 0;
  /**
   * Reset for every record in initSatz.
   */
  protected static int vsdmPruefNwFK3010CounterProSatzart = 0;
  
  protected static String f9103="";
  
  protected static int m_nZaehler0201 = 0;
  protected static int m_nZaehler0213 = 0;
  
  
  public AbstractScon0Handler(String sXPath_)
    throws
      XPMException
  {
    super(sXPath_);
  }
  
  
  /**
   * Counts the current case into the outpatient statistics. It needs m_sKTAB, m_sVKNR, m_sMFR and
   * m_bVorQuartal to be set for the record.
   */
  public final void addFallAmbulant()
    throws
      Exception
  {
    try
    {
      addFallStatistik(m_mapFallAmbulant);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (addFallAmbulant)");
    }
  }
  
  
  /**
   * Same as addFallAmbulant but for the inpatient statistics map.
   */
  public final void addFallStationaer()
    throws
      Exception
  {
    try
    {
      addFallStatistik(m_mapFallStationaer);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (addFallStationaer)");
    }
  }
  
  
  /**
   * Finds or creates the FallInfo for the current cost bearer and raises its counters. A new entry
   * is created even when none of the status counters below applies.
   */
  public final void addFallStatistik(TreeMap<String,FallInfo> faelle_)
    throws
      Exception
  {
    try
    {
      // m_sBuffer is a shared scratch buffer, so the key is copied out with toString at once. KTAB
      // 00 with VKNR 12345 gives the key 0012345.
      String sKey = m_sBuffer.replace(m_sKTAB).append(m_sVKNR).toString();
      FallInfo fall = faelle_.get(sKey);
      
      if(fall == null)
      {
        fall = new FallInfo();
        fall.m_sVKNR = m_sVKNR;
        fall.m_sKTAB = m_sKTAB;
        
        faelle_.put(sKey, fall);
      }
      
      // Only the first character of the status counts: 1 raises M, 3 raises F and 5 raises R. An
      // empty status or any other first character adds nothing here.
      if(m_sMFR.length() > 0)
      {
        switch(m_sMFR.charAt(0))
        {
          case '1':
            ++fall.m_nMStatus;
            break;
          case '3':
            ++fall.m_nFStatus;
            break;
          case '5':
            ++fall.m_nRStatus;
            break;
        }
      }
      
      // Counted independently of the status, so a case from an earlier quarter can raise both
      // counters.
      if(m_bVorQuartal)
        ++fall.m_nVorQuartal;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (addFallStatistik)");
    }
  }
  
  
  /**
   * Reads the multiplier from the current element value, for example 3 gives 3 and 0 gives 1.
   */
  public final void setGNRMultiplikator()
    throws
      Exception
  {
    try
    {
      try
      {
        // A value that is not a number leaves the previous multiplier in place rather than
        // resetting it.
        m_nGNrMultiplikator = Integer.parseInt(m_Element.getValue());
      }
      catch(NumberFormatException ex)
      {
      }
      
      if(m_nGNrMultiplikator < 1)
        m_nGNrMultiplikator = 1;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (setGNRMultiplikator)");
    }
  }
  
  
  /**
   * Adds the current multiplier for one LANR and fee number, creating both map levels on first
   * use.
   */
  public final void addGNRStatistik(String sLANR_, String sGNR_)
    throws
     Exception
  {
    try
    {
      TreeMap<String, GNRInfo> map = m_mapLANR.get(sLANR_);
      
      if(map == null)
      {
        map = new TreeMap<>();
        m_mapLANR.put(sLANR_, map);
      }
      
      m_gnrInfo = map.get(sGNR_);
      
      if(m_gnrInfo == null)
      {
        m_gnrInfo = new GNRInfo();
        m_gnrInfo.m_sGNR = sGNR_;
        m_gnrInfo.m_sLANR = sLANR_;
        
        map.put(sGNR_, m_gnrInfo);
      }
      
      // The record type picks the column: 1, 9 and 11 go to 0101; 2 and 12 to 0102; 3 and 13 to
      // 0103; 4 to 0104. Other types count only toward the earlier-quarter total below.
      switch(m_nSatzart)
      {
        case 1:
        case 9:
        case 11:
          m_gnrInfo.m_nSatz0101 += m_nGNrMultiplikator;
          break;
        case 2:
        case 12:
          m_gnrInfo.m_nSatz0102 += m_nGNrMultiplikator;
          break;
        case 3:
        case 13:
          m_gnrInfo.m_nSatz0103 += m_nGNrMultiplikator;
          break;
        case 4:
          m_gnrInfo.m_nSatz0104 += m_nGNrMultiplikator;
          break;
      }
      
      // With multiplier 3, record type 12 and a case from an earlier quarter, both m_nSatz0102 and
      // m_nVorQuartal rise by 3.
      if(m_bVorQuartal)
        m_gnrInfo.m_nVorQuartal += m_nGNrMultiplikator;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (addGNRStatistik)");
    }
  }
  
  
  /**
   * Fills m_Schein from the record state, decides whether it joins a bracket, and stores it. It
   * returns true when the case was stored on its own, and false when it joined a bracket or an
   * exception occurred.
   */
  public final boolean addListenFall()
    throws
     Exception
  {
    try
    {
      // The name goes into the sort key in sort form, that is lowercased with umlauts and ß
      // spelled out, as lastname space firstname.
      m_Schein.m_sSortKey =
        m_kvx4.getSortKey(m_sKTAB, m_sAbrA, m_sGO, m_sAbrG, m_sVKNR, m_sMFR,
          getSortName(m_sBuffer.replace(m_sName).append(' ').append(m_sVorname).toString()),
          m_sQuartal, m_bVorQuartal, m_sSU, m_nScheine);
      m_Schein.m_sVKNR = m_sVKNR;
      m_Schein.m_sKTAB = m_sKTAB;
      m_Schein.m_sName = m_sBuffer.replace(m_sName).append(", ")
        .append(m_sVorname).toString();
      
      if(m_s3000 == null)
        m_Schein.m_sNr = "unbekannt";
      else
        m_Schein.m_sNr = m_s3000;
      
      m_Schein.m_sGeburt = m_sGeburt;
      
      // An empty quarter string is stored as is, otherwise the normalised m_ScheinQuartal text.
      // When m_sQuartal is null the field is not assigned, so the reused m_Schein keeps the value
      // of the previous record.
      if(m_sQuartal != null)
      {
        if(m_sQuartal.length() == 0)
          m_Schein.m_sQuartal = m_sQuartal;
        else
          m_Schein.m_sQuartal = m_ScheinQuartal.toString();
      }
      
      m_Schein.m_sMFR = getStatus(m_sMFR);
      m_Schein.m_nSatzart = m_nSatzart;
      m_Schein.m_nSU = m_nSU;
      
      if(m_sEinlesetag.isEmpty())
      {
        m_Schein.m_sEinlesetag = m_sEinlesetag;
      }
      else
      {
        // Converts the read-in date from Util.m_DateFormatEN8 into Util.m_DateFormat. A
        // ParseException ends in the catch block, and the method returns false.
        String datetmp = Util.m_DateFormat.format(Util.m_DateFormatEN8.parse(m_sEinlesetag));
        m_Schein.m_sEinlesetag = datetmp;
      }
      
      m_Schein.m_sAbrG = m_sAbrG;
      
      // True only for record type 2.
      m_Schein.m_bUeSchein = (m_nSatzart == 2);
      // Record types 9, 11, 12 and 13 are never marked for submission. Because of the
      // short-circuit, scheinAbgabe is not even called for them.
      m_Schein.m_bScheinAbgabe =
        (m_nSatzart != 9) && (m_nSatzart != 11) && (m_nSatzart != 12)
        && (m_nSatzart != 13) && scheinAbgabe();
      m_Schein.m_bDokuAbgabe = m_bDokuAbgabe;
      
      // Brackets are only formed for record types 1 to 4 and only when m_bKlammern is on.
      if((m_nSatzart > 0) && (m_nSatzart < 5) && m_bKlammern)
      {
        // Scheine in einer Klammer pruefen
        String sKlammerId = m_kvx6.getKlammerId(getSortName(m_sName),
          getSortName(m_sVorname), m_sGeburt, m_sVKNR, m_sKTAB, m_sQuartal,
          m_sAbrG, m_sMFR, m_sSU);
        Long   klammerPos;
        
        // put returns the position stored earlier for the same bracket id. A non-null result means
        // an earlier case shares the id, and a null id never forms a bracket.
        if((sKlammerId != null) && ((klammerPos = m_mapScheine.put(sKlammerId,
          m_mapSortierListe.getPosition())) != null))
        {
          ScheinInfo klammerFall =
            (ScheinInfo)m_mapSortierListe.get(klammerPos);
          
          // On the first match the earlier case gets the next bracket number, is rewritten in the
          // sort list and is also added to the bracket map.
          if(klammerFall.m_nKlammerId == 0)
          {
            klammerFall.m_nKlammerId = m_nKlammerSchein++;
            m_mapSortierListe.replace(klammerFall.m_sSortKey, klammerFall);
            m_mapKlammerScheine.put(String.valueOf(klammerFall.m_nKlammerId),
              klammerFall);
          }
          
          // Puts back the first case's position, which the put above had replaced with the current
          // one, so later matches still find the first case.
          m_mapScheine.put(sKlammerId, klammerPos);
          m_Schein.m_nKlammerId = klammerFall.m_nKlammerId;
        }
        else
        {
          m_Schein.m_nKlammerId = 0;
        }
      }
      else
      {
        m_Schein.m_nKlammerId = 0;
      }
      
      // Example: case A is stored alone. Case B with the same id makes A bracket 1 and is stored
      // as a copy under 1. Case C with that id also goes under 1 without a new number.
      if(m_Schein.m_nKlammerId == 0)
        m_mapSortierListe.put(m_Schein.m_sSortKey, m_Schein);
      else
        m_mapKlammerScheine.put(String.valueOf(m_Schein.m_nKlammerId),
          m_Schein.copy());
      
      return m_Schein.m_nKlammerId == 0;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (addListenFall)");
      return false;
    }
  }
  
  
  /**
   * Empties all statistics maps for a new run. If m_mapSortierListe is still null, the three maps
   * before it are cleared and the call stops there through catchException.
   */
  public void clearListen()
    throws
      Exception
  {
    try
    {
      m_mapFallAmbulant.clear();
      m_mapFallStationaer.clear();
      m_mapLANR.clear();
      m_mapSortierListe.clear();
      m_mapScheine.clear();
      m_mapKlammerScheine.clear();
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (clearListen)");
    }
  }
  
  
  /**
   * Builds the age-range text for the age messages. Values below 1 are days in hundredths (0.5 is
   * 50 days), and 124 as the upper bound means no upper limit. (18, 124) gives "ab einem Alter von
   * 18 Jahren (Erwachsene [ab Achtzehnjährige])".
   */
  public final String getAltersgruppe(float fVon_, float fBis_)
    throws
      Exception
  {
    try
    {
      m_sBuffer.delete();
      
      if(fVon_ < 1)
        m_sBuffer.append((int)(fVon_ * 100));
      else
        m_sBuffer.append((int)fVon_);
      
      // The day unit is added after the lower bound only when the upper bound is in years. With
      // both bounds in days the unit appears once, after the upper bound.
      if((fVon_ < 1) && (fBis_ >= 1) && (fBis_ < 124))
        m_sBuffer.append(' ').append("Tage");
      
      if(fBis_ == 124)
      {
        if(fVon_ < 1)
          m_sBuffer.append(' ').append("Tage");
        else
          m_sBuffer.append(' ').append("Jahren");
        
        if(fVon_ == 18)
          m_sBuffer.append(" (Erwachsene [ab Achtzehnjährige])");
        
        return "ab einem Alter von " + m_sBuffer.toString();
      }
      
      // (5, 16) gives "in der Altersgruppe zwischen 5 und unter 16 Jahren"; (0.5, 2) gives
      // "zwischen 50 Tage und unter 2 Jahren".
      m_sBuffer.append(" und ");
      
      if(fBis_ < 1)
      {
        m_sBuffer.append((int)(fBis_ * 100)).append(' ').append("Tage");
        
        // Only the pair (0, 0) gets the newborn note.
        if((fVon_ == 0) && (fBis_ == 0))
          m_sBuffer.append(" (Neugeborene am Tage der Geburt)");
      }
      else
      {
        m_sBuffer.append("unter ").append((int)fBis_).append(' ')
          .append("Jahren");
      }
      
      return "in der Altersgruppe zwischen " + m_sBuffer.toString();
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (getAltersgruppe)");
      return null;
    }
  }
  
  
  /**
   * Returns null for null, for four characters or fewer, and for text that does not parse as
   * yyyyMMdd. DateFormat.parse may stop before the end of the text, so trailing characters after a
   * valid date are ignored.
   */
  @Override
  public final Date getDate(String sDate_)
    throws
      Exception
  {
    try
    {
      if((sDate_ == null) || (sDate_.length() <= 4))
        return null;
      
      try
      {
        Date date = m_DateFormatNew.parse(sDate_);
        
        return date;
      }
      catch(ParseException ex)
      {
      }
      
      return null;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (getDate)");
      return null;
    }
  }
  
  
  /**
   * Inserts dots into an eight-character date, so 20220315 becomes 2022.03.15. The characters are
   * not checked to be digits; any other length gives the question-mark placeholder.
   */
  @Override
  public String formatDate(String sDate_)
    throws
      Exception
  {
    try
    {
      if((sDate_ == null) || (sDate_.length() != 8))
        return "????.??.??";
      
      m_sBuffer.replace(sDate_.substring(0,4)).append('.')
        .append(sDate_.substring(4, 6)).append('.').append(sDate_.substring(6));
      
      return m_sBuffer.toString();
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (formatDate)");
      return null;
    }
  }
  
  
  /**
   * Lowercases each character and spells out ä, ö, ü and ß, so Müller becomes mueller and an
   * upper-case Ä also becomes ae. It uses m_sBuffer2 so it can be called while m_sBuffer is being
   * built, as addListenFall does. A null name ends in catchException and null.
   */
  public final String getSortName(String sName_)
    throws
      Exception
  {
    try
    {
      m_sBuffer2.delete();
      
      int        nLen = sName_.length();
      char       ch;
      
      for(int  i = 0; i < nLen; ++i)
      {
        switch(ch = Character.toLowerCase(sName_.charAt(i)))
        {
          case '\u00e4':      // ä
            m_sBuffer2.append("ae");
            break;
          case '\u00f6':      // ö
            m_sBuffer2.append("oe");
            break;
          case '\u00fc':      // ü
            m_sBuffer2.append("ue");
            break;
          case '\u00df':      // ß
            m_sBuffer2.append("ss");
            break;
          default:
            m_sBuffer2.append(ch);
        }
      }
      
      return m_sBuffer2.toString();
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (getSortName)");
      return null;
    }
  }
  
  
  /**
   * Resets the per-record state before each record and advances the progress display.
   */
  public void initSatz()
    throws
      Exception
  {
    try
    {
      progress_.step();
      
      m_bDokuAbgabe = false;
      m_bPrimaerICD = false;
      
      m_dateGeburt = null;
      m_sGeburt = null;
      m_dateLeistung = null;
      // m_s3000 stays null until set. addListenFall then shows the number as unbekannt, and
      // writePDTMeldung leaves field 3000 out.
      m_s3000 = null;
      m_s3003 = null;
      // These are set to empty rather than null because the checks call isEmpty on them directly,
      // for example m_sEinlesetag in pruefeRegel791.
      m_s3006 = "";
      m_s4110 = "";
      m_s4113 = "";
      m_s4242 = "";
      m_sAbrG = null;
      m_sGO = null;
      m_nGO = 0;
      m_sGeschlecht = null;
      m_sKTAB = null;
      m_sEinlesetag = "";
      m_sMFR = null;
      m_eGK = null;
      m_sName = null;
      m_sVorname = null;
      m_sQuartal = null;
      m_ScheinQuartal.reset();
      m_sSU = null;
      m_nSU = 0;
      m_sVKNR = null;
      m_sAbrA = null;
      m_date4133= null;
      vsdmPruefNwFK3010CounterProSatzart = 0;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (initSatz)");
    }
  }
  
  
  /**
   * Returns the hex digit value of 0-9, a-f or A-F and 0 for any other character. In
   * pruefeRegel050 a letter therefore counts with its hex value and other characters as 0.
   */
  public final int intValue(char c_)
    throws
      Exception
  {
    try
    {
      switch(c_)
      {
        case '0':
        case '1':
        case '2':
        case '3':
        case '4':
        case '5':
        case '6':
        case '7':
        case '8':
        case '9':
          return c_ - '0';
        case 'a':
        case 'b':
        case 'c':
        case 'd':
        case 'e':
        case 'f':
          return c_ - 'a' + 10;
        case 'A':
        case 'B':
        case 'C':
        case 'D':
        case 'E':
        case 'F':
          return c_ - 'A' + 10;
      }
      
      return 0;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (intValue)");
      return 0;
    }
  }
  
  
  /**
   * Reports KVDT-FFK when a 5000-group field name is seen a second time. It uses the field's
   * documentation text, or the name without its leading letter when there is none.
   */
  public final void pruefe5000erKennung()
    throws
      Exception
  {
    try
    {
      // pruefe Mehrfachauftreten der Kennzeichen
      if(!m_a5000er.add(m_Element.getName()))
      {
        String sFK = m_MeldungContainer.getDoku(m_Element.getName());
        
        if(sFK == null)
          sFK = m_Element.getName().substring(1);
        
        m_MeldungPool.addMeldung("KVDT-FFK", sFK, m_Element.getValue());
      }
      
      // pruefe fehlendes Kennzeichen 5001
      if(!m_a5000er.contains("f5001"))
      {
        String sFK = m_MeldungContainer.getDoku(m_Element.getName());
        
        if(sFK == null)
          sFK = m_Element.getName().substring(1);
        
        m_MeldungPool.addMeldung("KVDT-FK5001", sFK, m_Element.getValue());
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefe5000erKennung)");
    }
  }
  
  
  /**
   * Chooses the fee-number format by m_nGO: 0 to 2 use the five or six character check, 3 uses
   * m_GNRPattern, and other values are not checked.
   */
  public final void pruefeGOFormat()
    throws
      Exception
  {
    try
    {
      switch(m_nGO)
      {
        case 0:
        case 1:
        case 2:
          if(!pruefeGNR_EBM())
            m_MeldungPool.addMeldung("KVDT-R497", sGNr_);
          break;
        case 3:
          if(!m_GNRPattern.matcher(sGNr_).matches())
            m_MeldungPool.addMeldung("KVDT-R496", sGNr_);
          break;
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeGOFormat)");
    }
  }
  
  
  /**
   * Accepts five digits, optionally followed by one upper-case letter A to Z. 01234 and 01234A
   * pass; 01234a and 1234 fail.
   */
  public final boolean pruefeGNR_EBM()
    throws
      Exception
  {
    try
    {
      int    nLen = sGNr_.length();
      
      if((nLen != 5) && (nLen != 6))
        return false;
      
      char  ch;
      
      for(int i = 0; i < nLen; ++i)
      {
        ch = sGNr_.charAt(i);
        
        if(i == 5)  // pos 6 der GNr -> Buchstabe A-Z
        {
          if((ch < 'A') || (ch > 'Z'))
            return false;
        }
        else
        {
          if((ch < '0') || (ch > '9'))
            return false;
        }
      }
      
      return true;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeGNR_EBM)");
      return false;
    }
  }
  
  
  public final void pruefeICD(boolean bPruefe489_, String sAusnahme_)
    throws 
      Exception
  {
    try
    {
      // The table lookup only runs when the format check passes. Quarters before 1/2022 use the
      // 2021 table, all others the 2022 table.
      if( pruefeICDFormat() )
      {
        if( m_ScheinQuartal.before(cQUARTAL_12022) )
        {
          pruefeICD(bPruefe489_, sAusnahme_, ICDStamm2021);
        }
        else
        {
          pruefeICD(bPruefe489_, sAusnahme_, ICDStamm2022);
        }
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeICD)");
    }
  }
  
  
  /**
   * Looks up sValue_ in the given ICD table and runs the sex, age, rarity and content checks on
   * the result. An unknown code gives KVDT-R728.
   */
  public final void pruefeICD(boolean bPruefe489_, String sAusnahme_, StammDaten icdStamm_)
    throws
      Exception
  {
    try
    {
      // Without a valid table the primary-code flag is set so that pruefePrimaerICD raises no
      // KVDT-R729 for this record.
      if( !icdStamm_.isValid() )
      {
        // Voraussetzungen für KVDT-R728 nicht gegeben
        m_bPrimaerICD = true;
        return;
      }

      SatzICD icd = icdStamm_.getICDSatz(sValue_);
      
      if( icd == null )
      {
        m_MeldungPool.addMeldung("KVDT-R728", sValue_);
      }
      else
      {
        if( !m_bPrimaerICD && icd.isPrimaerCode() )
          m_bPrimaerICD = true;
        
        if( icd.getGeschlecht() != '\0' )
          pruefeRegel817_491(icd.getGeschlecht(),
            icd.getGeschlechtFehlerArt(), sAusnahme_);
        
        // The age check only runs when the caller asks for it and the code has a lower age limit.
        if( bPruefe489_ && (icd.getUntereAltersGrenze() != null) )
          pruefeRegel489(icd.getUntereAltersGrenze(),
            icd.getObereAltersGrenze(), icd.getAlterFehlerArt(), sAusnahme_);
        
        pruefeRegel490( icd.getSelten() );
        pruefeRegel492( icd.getMitInhalt() );
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeICD)");
    }
  }
  /**
   * Same flow as the method above, but for the ICD2005 table: 6126 holds sex then error type, 6127
   * to 6129 the age bounds and error type, 6130 the rarity flag and 6131 the content flag.
   */
  public final void pruefeICD(boolean bPruefe489_, String sAusnahme_, de.pridatix.xpm.core.stamm.ICD2005.StammDaten icdStamm_)
      throws
        Exception
    {
      try
      {
        if( !icdStamm_.isValid() )
        {
          // Voraussetzungen für KVDT-R728 nicht gegeben
          m_bPrimaerICD = true;
          return;
        }

        Satz2010 icd = icdStamm_.getSatz2010(sValue_);
        
        if( icd == null )
        {
          m_MeldungPool.addMeldung("KVDT-R728", sValue_);
        }
        else
        {
          if( !m_bPrimaerICD && icd.isPrimaerCode() )
            m_bPrimaerICD = true;
          
          m_sTmp = icd.getFeld6126();
          if( m_sTmp != null )
            pruefeRegel817_491(m_sTmp.charAt(0),
                m_sTmp.charAt(1), sAusnahme_);
          
          if( bPruefe489_ && (icd.getFeld6127() != null) )
            pruefeRegel489(icd.getFeld6127(),
                icd.getFeld6128(), icd.getFeld6129(), sAusnahme_);
          
          pruefeRegel490( icd.getFeld6130());
          pruefeRegel492( icd.getFeld6131() );
        }
      }
      catch(Exception ex)
      {
        catchException(ex, "Scon0Handler", "Prüfung (pruefeICD)");
      }
    }

  public final boolean pruefeICDFormat()
    throws
      Exception
  {
    try
    {
      // Null values and values shorter than three or longer than six characters count as valid
      // here and still reach the table lookup.
      if( sValue_ == null || sValue_.length() <= 2 || sValue_.length() >= 7 )
      {
        // Werte mit weniger als 3 oder mindestens 7 Zeichen werden hier nicht geprueft
        return true;
      }
      else
      {
        // The message names field 6001 for diagnosis elements; any other element is reported as a
        // standing diagnosis (FK 3673).
        if( m_Element.getName().endsWith("6001") )
        {
          if( !pruefeRegel022(sValue_) )
          {
            m_MeldungPool.addMeldung("KVDT-R022", sValue_, "6001");
            return false;
          }
          return true;
        }
        
        if( pruefeRegel022(sValue_) )
          return true;
        
        m_MeldungPool.addMeldung("KVDT-R022", sValue_, "Dauerdiagnose (FK 3673)");
        return false;
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeICDFormat)");
      return false;
    }
  }
  
  
  public final boolean pruefeKVSpezifika()
    throws
    Exception
  {
    try
    {
      // Without the KV master file the caller gets false and an abort message pointing at the BSNR
      // in fields 0201 and 0214.
      if(m_KVStamm != null)
        return true;

      m_MeldungPool.addMeldung("XPM-Abbruch",
          "Die KV-Stammdatei wurde nicht geladen. " +
              "Bitte überprüfen Sie das Feld 0201 bzw. 0214 im Betriebsstättensatz (besa) auf eine korrekte Betriebsstättennummer (BSNR)!");
      return false;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeKVSpezifika)");
      return false;
    }
  }
  
  
  public final void pruefePrimaerICD()
    throws
      Exception
  {
    try
    {
      if( !m_bPrimaerICD )
        m_MeldungPool.addMeldung("KVDT-R729");
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefePrimaerICD)");
    }
  }
  
  
  public final void pruefeQuartal()
    throws
      Exception
  {
    try
    {
      // KVDT-RQL1 means the case quarter lies after the billing quarter; it is only checked when
      // the billing quarter is valid.
      if(m_AbrQuartal.isValid() && m_ScheinQuartal.after(m_AbrQuartal))
        m_MeldungPool.addMeldung("KVDT-RQL1");
      
      m_bVorQuartal = m_AbrQuartal.after(m_ScheinQuartal);
      
      // KVDT-RQL3 only when both quarters are valid and Quartal.diff returns less than -8; exactly
      // -8 passes.
      if(m_AbrQuartal.isValid() && m_ScheinQuartal.isValid()
        && (m_ScheinQuartal.diff(m_AbrQuartal) < -8))
      {
        m_MeldungPool.addMeldung("KVDT-RQL3", m_ScheinQuartal.toString(),
          m_AbrQuartal.toString());
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeQuartal)");
    }
  }
  
  
  /**
   * Only five-character VKNRs are checked: a prefix of 04 is not in m_aKV and gives KVDT-R017,
   * while 01 passes. A non-numeric prefix throws and goes to catchException.
   */
  public final void pruefeRegel017()
    throws
      Exception
  {
    try
    {
      int nLaenge = m_sVKNR.length();
      
      if(nLaenge != 5)
        return;
      
      int nNr = Integer.parseInt(m_sVKNR.substring(0, 2));
      
      for(int i = 0; i < m_aKV.length; ++i)
      {
        if(nNr == m_aKV[i])
          return;
      }
      
      m_MeldungPool.addMeldung("KVDT-R017", m_sVKNR);
    }
    catch(Exception ex)
    {
      catchException(ex, "AbstractScon0Handler", "Prüfung (pruefeRegel017)");
    }
  }
  
  
  public final void pruefeRegel212()
    throws
      Exception
  {
    try
    {
      // Reports KVDT-R212 when the VKNR equals this one fixed value.
      if("74799".equals(m_sVKNR))
        m_MeldungPool.addMeldung("KVDT-R212"); 
    }
    catch(Exception ex)
    {
      catchException(ex, "AbstractScon0Handler", "Prüfung (pruefeRegel212)");
    }
  }
  
  
  /**
   * Checks the ICD code shape by position for lengths 3 to 6; characters beyond the length are not
   * required. A01, A01.1 and A01.1- pass; a01 and A01.- fail.
   */
  public final boolean pruefeRegel022(String icd2_)
    throws
      Exception
  {
    try
    {
      int nLen = icd2_.length();
      
      if((nLen <= 2) || (nLen >= 7))
        return false;
      
      char cRegel022;
      
      for(int i = 0; i < nLen; ++i)
      {
        cRegel022 = icd2_.charAt(i);
        
        switch(i)
        {
          case 0:
          	// "1. Stelle muss A-Z enthalten ";
            if((cRegel022 < 'A') || (cRegel022 > 'Z'))
              return false;
            break;
          
          case 3:
          	// "4. Stelle muss ein Punkt sein";
            if(cRegel022 != '.')
              return false;
            break;
          
          // A dash at the sixth position is accepted; any other character falls through to the
          // digit check of the cases below.
          case 5:
          	// "6. Stelle muss - oder 0-9 sein";
            if(cRegel022 == '-')
              break;
          
          case 1:
          case 2:
          case 4:
          	// "2., 3. und 5. Stelle muss 0-9 enthalten";
            if((cRegel022 < '0') || (cRegel022 > '9'))
              return false;
            break;
          
          default:
            break;
        }
      }
      
      return true;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel022)");
      return false;
    }
  }
  
  
  public final void pruefeRegel049(String sNr_)
    throws
      Exception
  {
    try
    {
      // Empty numbers are skipped; otherwise only the prefix check of pruefeRegel162 runs.
      if( sNr_.isEmpty() )
        return;
      
      pruefeRegel162(sNr_);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel049)");
    }
  }
  
  
  /**
   * Check-digit test for a number of at least seven characters. Shorter input returns false
   * without a message. Two special forms are rejected before the checksum: the exact value
   * 888888800 gives KVDT-R762, and 555555 followed by three digits gives the caller's message.
   */
  public final boolean pruefeRegel050(String sNr_, String sMeldung_,
    String sFeld_)
    throws
      Exception
  {
    try
    {
      if( sNr_.length() < 7 )
        return false;
      
      if( sNr_.equals("888888800") )
      {
        m_MeldungPool.addMeldung("KVDT-R762");
        return false;
      }
      
      if( sNr_.matches("555555\\d{3}") )
      {
        m_MeldungPool.addMeldung(sMeldung_, sNr_, sFeld_);
        return false;
      }

      // Digits one to six are weighted 4, 9, 4, 9, 4, 9 and the sum is taken mod 10 and subtracted
      // from 10, with 0 staying 0. For 123456 the sum is 144, the remainder 4, so the seventh
      // digit must be 6.
      long summe = 0;
      for(int i=0; i<6; i++)
      {
        if( i%2 == 0 )
          summe += 4 *intValue( sNr_.charAt(i) );
        else
          summe += 9 *intValue( sNr_.charAt(i) );
      }
      summe = summe % 10;
      if( summe != 0 )
        summe = 10 - summe;
      
      if( intValue( sNr_.charAt(6) ) == summe )
        return true;
      
      m_MeldungPool.addMeldung(sMeldung_, sNr_, sFeld_);
      return false;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel050)");
      return false;
    }
  }
  
  
  public final boolean pruefeRegel063_064(String sNr_, String sMeldung_,
    String sFeld_)
    throws
      Exception
  {
    try
    {
      // Passes only exactly nine digits; anything else gives the caller's message with the value
      // and field.
      if( sNr_.matches("\\d{9}") )
        return true;
      
      m_MeldungPool.addMeldung(sMeldung_, sNr_, sFeld_);
      return false;
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel063_064)");
      return false;
    }
  }
  
 
  /**
   * Checks the 0225 value of one BSNR, or of one IK when the BSNR is empty; null skips everything.
   */
  public final void pruefeRegel858_862_863(String m_sWerte0225, String m_sBSNR, String m_sIK)
    throws
      Exception
  {
    try
    {
      if( m_sWerte0225 != null)	//Feld-Inhalt 0225 vorhanden?
      {
        // Runs when either :0 or :1 is missing. The counts below look at every 0 and 1 character
        // in the whole value, not only those after a colon.
        if( !m_sWerte0225.contains(":0")|| !m_sWerte0225.contains(":1") )	//fehlt ":0" oder ":1"?
        {
          int anzahl0 = zaehle(m_sWerte0225 , '0');	//Zaehle das Vorkommen von '0' in 0225
          int anzahl1 = zaehle(m_sWerte0225 , '1'); //Zaehle das Vorkommen von '1' in 0225
          String text0 = "nicht";
          String text1 = "nicht";
          
          if( anzahl0> 0)	//Vorkommen von '0' ?
            text0 = Integer.toString(anzahl0) + " mal";	//Text für Anzahl
        
          if( anzahl1> 0)	//Vorkommen von '1' ?
            text1 = Integer.toString(anzahl1) + " mal";	//Text für Anzahl
          
          if ("".equals(m_sBSNR))	//wenn keine BSNR sondern nur die IK bei der Prüfung übertragen wird
          {
        	  // KVDT-R858c is reported with the IK in both branches. For abc:1 with a BSNR the
        	  // counts are none and once, so KVDT-R858a is raised with "nicht" and "1 mal".
        	  if(text0.equals("nicht") && text1.equals("nicht"))	//Wenn keine 0 und keine 1 in 0225 ist
        	  {
        		  m_MeldungPool.addMeldung("KVDT-R858c", m_sIK);
        	  }
        	  else
        	  {
        		  m_MeldungPool.addMeldung("KVDT-R858b", m_sIK, text0, text1);	//anstatt der BSNR wird die IK ausgegeben
        	  }
          }
          else
          {
        	  if(text0.equals("nicht") && text1.equals("nicht"))	//Wenn keine 0 und keine 1 in 0225 ist
        	  {
        		  m_MeldungPool.addMeldung("KVDT-R858c", m_sIK);
        	  }
        	  else
        	  {
        		  m_MeldungPool.addMeldung("KVDT-R858a", m_sBSNR, text0, text1);
        	  }
          }
        }
        String m_sBSNR_IK = m_sBSNR;
        if ("".equals(m_sBSNR))	//wenn keine BSNR sondern nur die IK bei der Prüfung übertragen wird
        {	 
        	m_sBSNR_IK = m_sIK;	//dann wird hier die IK anstatt der BSNR genutzt
        }
        
        // For abc:1 this also raises KVDT-R863. No KVDT-R862 follows, since 0 occurs once at most
        // and 1 only once.
        if(!m_sWerte0225.contains(":0"))
        {
            m_MeldungPool.addMeldung("KVDT-R863", m_sBSNR_IK);
        }
        
        // At most one KVDT-R862 per call: the 1 count is only looked at when 0 occurs once or not
        // at all.
        if(zaehle(m_sWerte0225 , '0' ) > 1)
        {
            m_MeldungPool.addMeldung("KVDT-R862", m_sBSNR_IK);	//Vorkommen von '0' mehr als ein mal?
        }
        else if(zaehle(m_sWerte0225 , '1' ) > 1)	//Vorkommen von '1' mehr als ein mal?
        {
            m_MeldungPool.addMeldung("KVDT-R862", m_sBSNR_IK);
        }
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel858_862_863)");
    }
  }
  
 /**
  * Counts how often a character occurs. Both sides are lowercased first, which changes nothing for
  * the digits passed in here.
  */
 private int zaehle( String text, char zeichen )
  {
    text = text.toLowerCase();
    zeichen = Character.toLowerCase( zeichen );
    
    int zaehler = 0;
    for( int i = 0; i < text.length(); i ++ )
    {
      char buchstabe = text.charAt( i );
      
      if( buchstabe == zeichen )
      {
        zaehler ++;
      }
    }
    
    return zaehler;
  }
  
  public final void pruefeRegel059(String asvTeamValue_, String sFeld_)
    throws
    Exception
  {
    try
    {
      char[] asvTeamNrCharArray = asvTeamValue_.toCharArray();
      // The number must start with 00; a value shorter than two characters throws and ends in
      // catchException.
      if( asvTeamNrCharArray[0] != '0' || asvTeamNrCharArray[1] != '0')
      {
        m_MeldungPool.addMeldung("KVDT-R059", asvTeamValue_, sFeld_);
        return;
      }
      
      // All characters but the last are weighted 4, 9, 4, ... from the first on. The check digit
      // is 10 minus the sum mod 10, with 10 becoming 0. 0012340 passes, with sum 70 and check
      // digit 0, while 0012345 gives KVDT-R059.
      int summe = 0;
      for(int i=0; i< asvTeamNrCharArray.length - 1; i ++)
      {
        int asvTeamNrZiffer = Character.getNumericValue( asvTeamNrCharArray[ i ] );
        int ergebnisZiffer = 0;
        if( i%2 == 0 )
        {
          ergebnisZiffer = (4 * asvTeamNrZiffer);
        }
        else
        {
          ergebnisZiffer = (9 * asvTeamNrZiffer);
        }
        summe += ergebnisZiffer;
      }
      
      int pruefziffer = asvTeamNrCharArray[ asvTeamNrCharArray.length - 1] - '0';
      int ermitteltePruefziffer = 10 - (summe % 10);
      
      if( ermitteltePruefziffer == 10)
      {
        ermitteltePruefziffer = 0;
      }
      
      if( ermitteltePruefziffer != pruefziffer)
      {
        m_MeldungPool.addMeldung("KVDT-R059", asvTeamValue_, sFeld_);
      }
      
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel059)");
    }
  }
  
  public final void pruefeRegel061(String sNr_, String sFeld_)
    throws
      Exception
  {
    try
    {
      // Empty numbers are skipped; otherwise only the prefix check of pruefeRegel162 runs.
      if( sNr_.isEmpty() )
        return;
      
      pruefeRegel162(sNr_);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel061)");
    }
  }
  
  
  public final void pruefeRegel062(String sNr_, String sFeld_)
    throws
      Exception
  {
    try
    {
      if( sNr_.isEmpty() )
        return;
      
      // For numbers of seven or more characters, the sixth and seventh must be 63, as in 1234563.
      // The prefix check runs afterwards in either case.
      if( sNr_.length() >= 7 )
      {
        if( !sNr_.substring(5, 7).equals("63") )
          m_MeldungPool.addMeldung("KVDT-R062", sFeld_);
      }
      
      pruefeRegel162(sNr_);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel062)");
    }
  }
  
  
  public final void pruefeRegel162(String sNr_)
    throws
      Exception
  {
    try
    {
      // Only numbers longer than two characters are checked. A non-numeric prefix skips the check
      // silently, and a numeric prefix missing from m_aUKV_OKV gives KVDT-R162.
      if( sNr_.length() > 2 )
      {
        int nNr = 0;
        
        try
        {
          nNr = Integer.parseInt(sNr_.substring(0, 2));
        }
        catch(NumberFormatException e)
        {
          return; // keine Zahl, keine Pruefung
        }
        
        for(int i = 0; i < m_aUKV_OKV.length; ++i)
        {
          if(nNr == m_aUKV_OKV[i])
            return;
        }
        
        m_MeldungPool.addMeldung("KVDT-R162", sNr_);
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel162)");
    }
  }
  
  
  public final void pruefeRegel201_202()
    throws 
      Exception
  {
    try
    {
      // Nothing is checked without a valid cost-bearer table. m_KT must come from setValues for
      // the same record.
      if( !KTStamm.isValid() )
        return;
      
      if ( m_KT == null )
      {
        // kein KT-Satz zur VKNR gefunden
        if( m_sVKNR.length() > 0 )
          m_MeldungPool.addMeldung("KVDT-R201", m_sVKNR + "/" + m_sKTAB);
      }
      else
      {
        // With an empty KTAB neither the KTAB lookup nor the IK check of field 4111 runs.
        if( m_sKTAB.length() > 0 )
        {
          if(m_KT.getKTABName(m_sKTAB) == null)
          {
            m_MeldungPool.addMeldung("KVDT-R201", m_sVKNR + "/" + m_sKTAB);
          }
      
          // IK aus 4111 im KT-Stamm vorhanden?
          if(!KTStamm.existIK(m_Element.getChildValue("f4111")))
          {
            m_MeldungPool.addMeldung("KVDT-R202",
                m_Element.getChildValue("f4111"));
          }
        } 
        
        
  	// KVDT-R210 only for cases of the current quarter, billing group other than 80 and a fee
  	// schedule that differs from the cost bearer's.
  	if( !m_bVorQuartal &&
            !m_sAbrG.equals("80") && 
            m_sGO != null && !m_sGO.equals(m_KT.getGO()) )
        {
          m_MeldungPool.addMeldung("KVDT-R210");
        }
	  	
	  	// KV-Bereich fuer den Kostentraeger unzulaessig?
	  	if( m_KT.isUnzKVGBereich(m_sKVBereich) )
	    {
	  		m_MeldungPool.addMeldung("KVDT-R763", m_sKVBereich, m_sVKNR);
	    }
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel201_202)");
    }
  }
  
  
  public final void pruefeRegel304(Date datum_, String sFeld_)
    throws
      Exception
  {
    try
    {
      // Skipped when deactivateR304 is configured as ja in any letter case, or when the date is
      // null. The message shows the current date m_dateJetzt.
      if((m_DatenPool.getString("deactivateR304") == null || !m_DatenPool.getString("deactivateR304").equalsIgnoreCase("ja")) 
          && datum_ !=null 
          && datum_.after(m_dateJetzt))
      {
        m_MeldungPool.addMeldung("KVDT-R304",
            sFeld_, m_DateFormat10.format(m_dateJetzt));
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel304)");
    }
  }
  
  
  public final void pruefeRegel791()
    throws
      Exception
  {
    try
    {
      // Only for cases with a read-in date, which then need a 3006 value and the fields 3119, 4133
      // and 4134.
      if(!m_sEinlesetag.isEmpty())
      {
        if(m_s3006.isEmpty() || (m_Element.getChild("f3119") == null) ||
          (m_Element.getChild("f4133") == null) ||
          (m_Element.getChild("f4134") == null))
        {
          m_MeldungPool.addMeldung("KVDT-R791");
        }
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel791)");
    }
  }
  
  
  public void pruefeRegel307()
    throws
      Exception
  {
    try
    {
      // With a read-in date and field 3119 present but 3006 missing, KVDT-R307 is raised for every
      // SU except 21, 27 and 28. The method is not final, so subclasses may replace it.
      if(!m_sEinlesetag.isEmpty())
      {
        if((m_eGK != null) && (m_Element.getChild("f3006") == null))
        {
          // ausser bei SU 21, 27 und 28
          
          switch(m_nSU)
          {
            case 21:
            case 27:
            case 28:
              break;
            
            default:
              m_MeldungPool.addMeldung("KVDT-R307");
          }
        }
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel307)");
    }
  }
  
  
  public final void pruefeRegel313(Date leistung_, Date geburt_,
    String sBezeichnung_)
    throws
      Exception
  {
    try
    {
      // Only a birth date strictly after the service date is reported; equal dates pass, and a
      // null on either side skips the check.
      if((leistung_ != null) && (geburt_ != null) &&
        (geburt_.compareTo(leistung_) > 0))
      {
        m_MeldungPool.addMeldung("KVDT-R313", sBezeichnung_,
          m_DateFormat10.format(leistung_));
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel313)");
    }
  }
  
  
  public final void pruefeRegel315()
    throws
      Exception
  {
    try
    {
      // Compares the service date in sValue_ with the date from 4110; a service date later than
      // 4110 gives KVDT-R315. Unparsable values turn into null through getDate and skip the check.
      Date leistung = getDate(sValue_);
      Date gueltigkeit;
      
      try
      {
        gueltigkeit = getDate(m_s4110);
      }
      catch(Exception ex)
      {
        gueltigkeit = null;
      }
      
      if((leistung != null) && (gueltigkeit != null) &&
        (leistung.compareTo(gueltigkeit) > 0))
      {
        m_MeldungPool.addMeldung("KVDT-R315");
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel315)");
    }
  }
  
  
  public final void pruefeRegel332()
    throws
      Exception
  {
  }
  
  
  public final void pruefeRegel341()
    throws
      Exception
  {
  }
  
  
  public final void pruefeRegel357()
    throws
      Exception
  {
  }
  
  
  public final void pruefeRegel478_479()
    throws
      Exception
  {
    try
    {
      String    sPLZ = m_Element.getChildValue("f3112").trim();
      // KVDT-R478 needs KTAB 00, no read-in date, a valid postcode table and a postcode that the
      // table does not hold.
      if(sPLZ.length() > 0)
      {
        if( m_sKTAB.equals("00") && m_sEinlesetag.isEmpty() &&
          PLZStamm.isValid() && (PLZStamm.getSatz2150(sPLZ) == null) )
        {
          m_MeldungPool.addMeldung("KVDT-R478", sPLZ);
        }
      }

      String    sWOP = m_Element.getChildValue("f3114").trim();
      String pwl = m_Element.getChildValue("f3124").trim();
      String    sPostfachPLZ = m_Element.getChildValue("f3121").trim();
      
      // True when the country fields 3124 and 3114 are each empty or D.
      boolean	bWOP_ = (pwl.isEmpty() || pwl.equals("D")) 
    	        && (sWOP.isEmpty() || sWOP.equals("D"));
      
      // KVDT-R479 when both postcodes are empty and either the country is Germany or empty, or
      // there is no read-in date. With country A and a read-in date set, nothing is reported.
      if((bWOP_ || m_sEinlesetag.isEmpty()) && sPLZ.isEmpty() && sPostfachPLZ.isEmpty())
        m_MeldungPool.addMeldung("KVDT-R479", sPLZ);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel478_479)");
    }
  }
  
  
  /**
   * Checks the ICD's sex restriction against the patient's sex. An ICD marked M or m conflicts
   * with a patient W; any other ICD mark conflicts with a patient M. Patient values other than W
   * and M never report.
   */
  public final void pruefeRegel817_491(char geschlecht_, char fehlerArt_,
    String sAusnahme_)
    throws
      Exception
  {
    try
    {
      if(m_sGeschlecht == null)
        return;
      
      if((fehlerArt_ == 'k') && !m_bICDZusatzPruefung)
        return;
      
      if((geschlecht_ == 'M') || (geschlecht_ == 'm'))
      {
        if(m_sGeschlecht.equals("W"))
        {
          // Error type m reports KVDT-R491 only when the exception text is non-null and empty;
          // error type k reports KVDT-R817 when it is null or empty. Other error types report
          // nothing.
          if((fehlerArt_ == 'm') && (sAusnahme_ != null) &&
            sAusnahme_.isEmpty())
          {
            m_MeldungPool.addMeldung("KVDT-R491", sValue_, "männliche");
          }
          else if((fehlerArt_ == 'k') &&
            ((sAusnahme_ == null) || sAusnahme_.isEmpty()))
          {
            m_MeldungPool.addMeldung("KVDT-R817", sValue_, "männliche");
          }
        }
      }
      else
      {
        if(m_sGeschlecht.equals("M"))
        {
          if((fehlerArt_ == 'm') && (sAusnahme_ != null) &&
            sAusnahme_.isEmpty())
          {
            m_MeldungPool.addMeldung("KVDT-R491", sValue_, "weibliche");
          }
          else if((fehlerArt_ == 'k') &&
            ((sAusnahme_ == null) || sAusnahme_.isEmpty()))
          {
            m_MeldungPool.addMeldung("KVDT-R817", sValue_, "weibliche");
          }
        }
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel817_491)");
    }
  }
  
  
  public final void pruefeRegel489(float fUntereGrenze_, float fObereGrenze_,
    char fehlerArt_, String sAusnahme_)
    throws
      Exception
  {
    try
    {
      // Checks whether the patient's age in the case quarter fits the ICD's age range; bounds
      // below 1 are days in hundredths, other bounds years.
      if(((fehlerArt_ == 'k') && !m_bICDZusatzPruefung) ||
        (m_dateGeburt == null))
        return;
      
      // obere Altersgrenze in Jahren schliesst das ganze Lebensjahr ein
      if((fObereGrenze_ >= 1) && (fObereGrenze_ < 124))
        fObereGrenze_ += 1;
      
      // Lower limit: the patient reaches the lower bound only after the quarter ends, so the
      // patient is too young. getAltersgruppe receives the upper bound already raised by one.
      m_Calendar.setTime(m_dateGeburt);
      
      if(fUntereGrenze_ < 1)
        m_Calendar.add(Calendar.DAY_OF_YEAR, (int)(fUntereGrenze_ * 100));
      else
        m_Calendar.add(Calendar.YEAR, (int)fUntereGrenze_);
      
      Date dateGrenze = m_Calendar.getTime();
      
      if((m_sQuartal != null) && dateGrenze.after(getQuartalEnde(m_sQuartal)))
      {
        if((fehlerArt_ == 'm') && (sAusnahme_ != null) && sAusnahme_.isEmpty())
        {
          m_MeldungPool.addMeldung("KVDT-R489", sValue_,
            getAltersgruppe(fUntereGrenze_, fObereGrenze_));
        }
        else if(fehlerArt_ == 'k')
        {
          m_MeldungPool.addMeldung("KVDT-R761", sValue_,
            getAltersgruppe(fUntereGrenze_, fObereGrenze_));
        }
      }
      
      // For diagnoses with certainty Z the too-old check is skipped.
      if( m_Element.getChildValue("f6003").equals("Z") )
        return;
      
      // Upper limit: birth plus the raised upper bound lies before the quarter begins, so the
      // patient is too old. Bounds 0 to 12 become 0 to 13, and a child born 2010-05-10 fails in a
      // quarter beginning after 2023-05-10.
      m_Calendar.setTime(m_dateGeburt);
      
      if(fObereGrenze_ < 1)
        m_Calendar.add(Calendar.DAY_OF_YEAR, (int)(fObereGrenze_ * 100));
      else
        m_Calendar.add(Calendar.YEAR, (int)fObereGrenze_);
      
      dateGrenze = m_Calendar.getTime();
      
      if((m_sQuartal != null) && dateGrenze.before(getQuartalBeginn(m_sQuartal)))
      {
        if((fehlerArt_ == 'm') && (sAusnahme_ != null) && sAusnahme_.isEmpty())
        {
          m_MeldungPool.addMeldung("KVDT-R489", sValue_,
            getAltersgruppe(fUntereGrenze_, fObereGrenze_));
        }
        else if(fehlerArt_ == 'k')
        {
          m_MeldungPool.addMeldung("KVDT-R761", sValue_,
            getAltersgruppe(fUntereGrenze_, fObereGrenze_));
        }
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel489)");
    }
  }
  
  
  public final void pruefeRegel490(String sSelten_)
    throws
      Exception
  {
    try
    {
      // Only with the additional ICD checks on. A rarity flag of J or j gives KVDT-R490.
      if((sSelten_ == null) || !m_bICDZusatzPruefung)
        return;
      
      if(sSelten_.toUpperCase().equals("J"))
        m_MeldungPool.addMeldung("KVDT-R490", sValue_);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel490)");
    }
  }
  
  
  public final void pruefeRegel492(char inhalt_)
    throws
      Exception
  {
    try
    {
      // A content flag of N or n gives KVDT-R492; any other value passes.
      if((inhalt_ == 'N') || (inhalt_ == 'n'))
        m_MeldungPool.addMeldung("KVDT-R492", sValue_);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel492)");
    }
  }
  
  /**
   * Pruefung der Felder: f4131,f4132
   *
   */
  public void pruefeRegel174_534_530() throws XPMException
  {
	  try
	  {
		  // Every pattern ends in an empty alternative, so an empty 4131 or 4132 also passes. 4132
		  // accepts 00 to 11.
		  String strgF4131=m_Element.getChildValue("f4131");
		  String strgF4132=m_Element.getChildValue("f4132");
		  
		  if(!strgF4132.matches("00|01|02|03|04|05|06|07|08|09|10|11|"))
			  m_MeldungPool.addMeldung("KVDT-R536",strgF4132);
		  // Record type 9 accepts only 00 and 04 in 4131 and reports KVDT-R530; all other types
		  // also accept 06 to 09 and report KVDT-R534.
		  if(m_nSatzart==9)
		  {
			  if(!strgF4131.matches("00|04|"))
				  m_MeldungPool.addMeldung("KVDT-R530",strgF4131);
		  }
		  else
		  {
			  if(!strgF4131.matches("00|04|06|07|08|09|"))
				  m_MeldungPool.addMeldung("KVDT-R534",strgF4131);
		  }
	  }
	  catch(Exception ex)
	  {
		  catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel174_534_530)");
	  }

  }

  
 /**
  * Prüfungen von FK 3010 gegen FK 4264, 4265 und 4266
  * 
  */
  public void pruefeRegel865_866_867() throws XPMException
  {
	  try
	  {
		  // 3010 is read from the s0109 group as a date-time with seconds, while 4264 to 4266 are
		  // plain dates.
		  String sf3010 = m_Element.findChildValue("s0109f3010/f3010");
		  String sf4264 = m_Element.getChildValue("f4264");
		  String sf4265 = m_Element.getChildValue("f4265");
		  String sf4266 = m_Element.getChildValue("f4266");
		  
		  try 
		  {
			  // 4264 and 4265 are parsed without a time, giving midnight at the start of that day.
			  // The end dates are compared with the day of 3010 only, so the whole 4265 or 4266
			  // day still counts as valid.
			  Date f4264 = m_DateFormatNew.parse(sf4264);
			  Date f4265 = m_DateFormatNew.parse(sf4265);
			  // This parser uses the default time zone, unlike pruefeRegel864, which reads 3010 as
			  // UTC.
			  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			  Date f3010 = dateFormat.parse(sf3010);
			  Date f3010Tag = m_DateFormatNew.parse(m_DateFormatNew.format(f3010));
			  
			  // 4266 is optional. Because 4264, 4265 and 3010 are all parsed before any check, a
			  // parse failure in any of them leaves every message out.
			  if(!sf4266.isEmpty())
			  {
				  Date f4266 = m_DateFormatNew.parse(sf4266);
				  
				  if (f3010Tag.after(f4266))
					  m_MeldungPool.addMeldung("KVDT-R867");
			  }
			  
			  // The start is compared with the full 3010 timestamp. 4264 20220301 with 3010
			  // 20220301093000 passes, while 20220228235959 gives KVDT-R865.
			  if (f3010.before(f4264))
				  m_MeldungPool.addMeldung("KVDT-R865");
			  
			  if (f3010Tag.after(f4265))
				  m_MeldungPool.addMeldung("KVDT-R866");
		  }
		  catch (ParseException ex)
		  {
			  logger_.debug(ex.getLocalizedMessage(), ex);
		  }
	  }
	  catch(Exception ex)
	  {
		  catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel865_866_867)");
	  }
  }
  /**
   * Prüfung des Feldes 3010 gegen das Scheinquartal
  */
  public final void pruefeRegel864()
	    throws
	      XPMException
	{
	    try
	    {
			  // The path is built from the record type, so type 1 reads s0101f3010/f3010 and type
			  // 12 reads s01012f3010/f3010.
			  String sf3010 = m_Element.findChildValue("s010" + this.m_nSatzart + "f3010/f3010");	//f3010 im aktuellen Satz

			  try 
			  {
			  if( !sf3010.isEmpty() ) 
          {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // The timestamp is read as UTC before it is compared with the case quarter. An empty
            // value skips the check, and a malformed one is only logged at debug level.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date f3010 = dateFormat.parse(sf3010);
            if(m_ScheinQuartal.compareTo(f3010) != 0)
              m_MeldungPool.addMeldung("KVDT-R864");
          }
			  }
			  catch (ParseException ex)
			  {
				  logger_.debug(ex.getLocalizedMessage(), ex);
			  }
	    }
	    catch(Exception ex)
	    {
	      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel864)");
	    }
	}
  
/**
 * Wert muss eine Zahl bis höchstens 999999 sein
*/
public final void pruefeRegel710()
	    throws
	      Exception
	{
	    try
	    {
	      try
	      {
	        // Non-numbers, including empty and null text, and values above 999999 give KVDT-R710.
	        // Negative numbers pass.
	        if(Long.parseLong(sValue_) > 999999)
	        {
	          m_MeldungPool.addMeldung("KVDT-R710", sValue_);
	        }
	      }
	      catch(NumberFormatException e )
	      {
	        m_MeldungPool.addMeldung("KVDT-R710", sValue_);
	      }
	    }
	    catch(Exception ex)
	    {
	      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel710)");
	    }
	}
  
public final void pruefeRegel743() throws Exception
{
  try
  {
    // Reported only when entry 1 of m_Datenpakete is not -2, no RVSA is present in the billing and
    // field 0201 holds a BSNR.
    if(m_Datenpakete[1] != -2 )
    {
      if(!bRVSA_) 
      {
        if ((m_s0201 != null) && (!"".equals(m_s0201)))
        {
          m_MeldungPool.addMeldung("KVDT-R743");
        }
      }
    }
  }
  catch(Exception ex)
  {
    catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel743)");
  }
}
  
  
  /**
   * Prüfung des Feldes 3116 
   * 
   * Feld 3116 muss vorhanden sein, wenn 3006 ab 5.20 ist
  */
  public final void pruefeRegel774() throws Exception
  {
    try
    {
      // Overwrites sValue_ with the 3006 value, so checks run after this one see 3006 instead of
      // the previous field value.
      sValue_ = m_Element.getChildValue("f3006");
      
      if(sValue_.length() > 0)
      {
        // Dots are removed before the comparison, so 5.20 becomes 520 and needs 3116, while 5.2
        // becomes 52 and does not.
        int value = getInt(sValue_.replace(".", ""));
        if(value >= 520) 	//Feld 3006 ab 5.20 ?
        {
          if(m_Element.getChild("f3116") == null)
          {
            m_MeldungPool.addMeldung("KVDT-R774");
          }
        }
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel774)");
    }
  }
  
  /**
   * Prüfung des Feldes 4133 
   * 
   * Feld 4133 muss vorhanden sein, wenn 3006 und 4109 vorhanden
  */
  public final void pruefeRegel775() throws Exception
  {
    try
    {
      if((m_Element.getChild("f3006") != null) &&	//Feld 3006 vorhanden ?
        (m_Element.getChild("f4109") != null) && 	//Feld 4109 vorhanden ?
         (m_Element.getChild("f4133") == null))		//Feld 4133 NICHT vorhanden ?
        {
          m_MeldungPool.addMeldung("KVDT-R775");
        }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel775)");
    }
  }

  /**
   * Prüfung des Feldes 4104 
   * 
   * Feld 3119 muss vorhanden sein, wenn 4104 Pos. 3-5 < 800 und 0704 > 0
   * Feld 3105 muss vorhanden sein, wenn 4104 Pos. 3-5 >= 800 und 0704 > 0
  */
  public final void pruefeRegel776() throws Exception
  {
    try
    {
      int int4104Stelle3Bis5;
      boolean f4101Da=true;
      
      try {
        // Takes 4104 from its third character to the end, so 12345 gives 345, which needs 3119,
        // and 12850 gives 850, which needs 3105. A value too short for substring turns both checks
        // off.
        int4104Stelle3Bis5 = getInt(m_Element.getChildValue("f4104").substring(2));
      }
      catch (ArrayIndexOutOfBoundsException  | StringIndexOutOfBoundsException e)
      {
    	  logger_.debug(e);
    	  int4104Stelle3Bis5 = 0;
    	  f4101Da=false;
      }
      	  
	  if(f4101Da && !m_sEinlesetag.isEmpty())	//4104 und 0704 > 0 (nur dann gibt es Pflicht für die Überprüfungen)
	  {
          if(int4104Stelle3Bis5 < 800)
          {
              if(m_Element.getChild("f3119") == null)
              {
                  m_MeldungPool.addMeldung("KVDT-R776a");
              }
          }
          if(int4104Stelle3Bis5 >= 800)
          {
              if(m_Element.getChild("f3105") == null)
              {
                  m_MeldungPool.addMeldung("KVDT-R776b");
              }
          }
      }
      
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel776)");
    }
  }
  
  /**
   * Prüfung des Feldes 4134
   * 
   * Wenn 0704 > 0 dann muss 4134 vorhanden sein, ausser bei SU 21, 27 , 28
   */
  public final void pruefeRegel777() throws Exception
  {
    try
    {
      // m_nSU is compared as a number, so SU 21, 27 and 28 are exempt whatever their text form.
      if(!m_sEinlesetag.isEmpty())
      {
        switch(m_nSU)
        {
          case 21:
          case 27:
          case 28:
            break;
          
          default:
            if((m_Element.getChild("f4134") == null))
              m_MeldungPool.addMeldung("KVDT-R777");
        }
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel777)");
    }
  }
  
  /**
   * Wenn 4131 = 07 oder 08, muss 4106 = 01 oder 09 sein.
  */
   public final void pruefeRegel778(int value4131) throws Exception
    {
      try
      {
        // Only 4131 values 7 and 8 are checked; any other value passes without looking at KTAB.
        switch(value4131)
        {
          case 7: 
          case 8: 
              if(!m_sKTAB.matches("01|09"))
                m_MeldungPool.addMeldung("KVDT-R778");
            break;
          }
        }
        catch(Exception ex)
        {
          catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel778)");
        }
      }
  
  /**
   * Wenn 4131 = 06, muss 4106 = 02 oder 09 sein.
  */
   public final void pruefeRegel779(int value4131) throws Exception
    {
      try
      {
        switch(value4131)
        {
          case 6:
            if(!m_sKTAB.matches("02|09"))
              m_MeldungPool.addMeldung("KVDT-R779");
            break;
        }
      }
      catch(Exception ex)
      {
        catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel779)");
      }
    }
  
  /**
   * Wenn 4131 = 04, muss 4106 = 00 oder 09 sein.
  */
    public final void pruefeRegel780(int value4131) throws Exception
    {
      try
      {
        switch(value4131)
        {
          case 4: 
              if(!m_sKTAB.matches("00|09"))
                m_MeldungPool.addMeldung("KVDT-R780");  
              break;
        }
      }
      catch(Exception ex)
      {
        catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel780)");
      }
    }
  /**
   * Prüfung des Feldes 4131
   * 
   * Wenn 0704 > 0 und 4131 = 00, muss 4106 = 00 oder 09 sein.
  */
   public final void pruefeRegel827() throws Exception
    {
      try
      {
        if(!m_sEinlesetag.isEmpty())	//0704 >0?
        {
          if("00".equals(m_Element.getChildValue("f4131")))	//Feld 4131 = 00 ?
          {
            if(!m_sKTAB.matches("00|09"))	//Feld 4106 = 00 oder 09 ?
              m_MeldungPool.addMeldung("KVDT-R827"); 
          }
        }
      }
      catch(Exception ex)
      {
        catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel827)");
      }
    }
  /**
  * Nach Quartal 3/2014 darf das Leistungsdatum nicht vor dem Datum in 4133 liegen.
  */
  public final void pruefeRegel782() throws Exception
  {
    try
    {
      Date leistung = getDate(sValue_);
      // after is strict, so cases of 3/2014 itself are not checked. A service date equal to 4133
      // passes, and a missing date on either side skips the check.
      if( m_ScheinQuartal.after(cQUARTAL_32014) 		//Schalter: nach 3/2014?
          && m_date4133 != null									//Datum in 4133 vorhanden? 
          && leistung != null 									//Leistungsdatum?
          && leistung.compareTo(m_date4133) < 0)		// Leistungsdatum vor Datum in 4133 ?
      {
          m_MeldungPool.addMeldung("KVDT-R782");
      }

    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel782)");
    }
  }
  
  /**
  * Wenn KTAB = 00, Einlesedatum leer und Feld 3121 gesetzt, muss
  * die Postfach-PLZ im PLZ-Stamm vorhanden sein.
  */
  public final void pruefeRegel783() throws Exception
  {
    try
    {
      String postfachPLZ = m_Element.getChildValue("f3121").trim(); 
      // Skipped when the postcode table is not valid.
      if( m_sKTAB.equals("00") && m_sEinlesetag.isEmpty() && !postfachPLZ.isEmpty()  )
      {
        if(PLZStamm.isValid() && (PLZStamm.getSatz2150(postfachPLZ) == null) )
        {
          m_MeldungPool.addMeldung("KVDT-R783");
        }
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel783)");
    }
  }
  
  /**
   * Wenn 3006 und 4109 vorhanden sind, muss 3114 oder 3124 vorhanden sein.
  */
    public final void pruefeRegel784() throws Exception
    {
      try
      {
        // Both trigger fields must be present and both address fields missing for KVDT-R784.
        if((m_Element.getChild("f3006") != null) && 	//Feld 3006 vorhanden ?
          (m_Element.getChild("f4109") != null) && 		//Feld 4109 vorhanden ?
           (m_Element.getChild("f3114") == null) &&		//Feld 3114 NICHT vorhanden ?
              (m_Element.getChild("f3124") == null))	//Feld 3124 NICHT vorhanden ?
        {
            m_MeldungPool.addMeldung("KVDT-R784");
        }
      }
      catch(Exception ex)
      {
        catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel784)");
      }
    }
    
    /**
     * Prüfung von DMP-Kennzeichen und BesonderePersonengruppe 
     * 
     * DMP-Kennzeichen: erlaubte Inhalte 00,01,02,03,04,05,06
     * BesonderePersonengruppe: erlaubte Inhalte 00,04,06,07,08,09
    */
    public final void pruefeDMPKennzeichenUndBesonderePersonengruppe(String dmpKennz_, String besPersoGruppe_) throws Exception
    {
    	try
    	{
			// Für Quartale vor 32017
			//erlaubte Inhalte 4,6,7,8,9 bzw. 1-6
			if (m_ScheinQuartal.before(cQUARTAL_32017))
			{
				// Before 3/2017 only the old one-digit codes are allowed, and empty or null values
				// pass.
				if((dmpKennz_ != null) && !(dmpKennz_.isEmpty()) && !(dmpKennz_.matches("1|2|3|4|5|6")))
				{
					m_MeldungPool.addMeldung("KVDT-DK01");
				}
				
				if((besPersoGruppe_ != null) && !(besPersoGruppe_.isEmpty()) && !(besPersoGruppe_.matches("4|6|7|8|9")))
				{
					m_MeldungPool.addMeldung("KVDT-BP01");
				}
			}
			// Für Quartale nach 22017 und vor 12018
			else if (m_ScheinQuartal.after(cQUARTAL_22017) && m_ScheinQuartal.before(cQUARTAL_12018))
			{
				// Between 2/2017 and 1/2018, both excluded, a value that is missing or still in
				// the old one-digit form is reported.
				if((dmpKennz_ == null) || dmpKennz_.isEmpty() || (dmpKennz_.matches("1|2|3|4|5|6")))
				{
					m_MeldungPool.addMeldung("KVDT-DK02");
				}				
				if((besPersoGruppe_ == null) || besPersoGruppe_.isEmpty() || (besPersoGruppe_.matches("4|6|7|8|9")))
				{
					m_MeldungPool.addMeldung("KVDT-BP02");
				}
			}
			// Für Quartale nach 42017
			//erlaubte Inhalte 00,01,02,03,04,05,06 bzw. 00,04,06,07,08,09
			else if (m_ScheinQuartal.after(cQUARTAL_42017))
			{		
				// After 4/2017 the two-digit codes are required, and a missing value is reported
				// as well. A case exactly in 2/2017 or 1/2018 falls into none of the three
				// windows.
				if((dmpKennz_ == null) || dmpKennz_.isEmpty() || !(dmpKennz_.matches("00|01|02|03|04|05|06")))
				{
					m_MeldungPool.addMeldung("KVDT-DK03");
				}
				if((besPersoGruppe_ == null) || besPersoGruppe_.isEmpty() || !(besPersoGruppe_.matches("00|04|06|07|08|09")))
				{
					m_MeldungPool.addMeldung("KVDT-BP03");
				}
			}
    	}
    	 catch(Exception ex)
 	    {
 	      catchException(ex, "Scon0Handler", "Prüfung (pruefeDMPKennzeichenUndBesonderePersonengruppe)");
 	    }
    }
    
    /**
     * Prüfung des Feldes 3006: 
     * 
     * Wenn Einlesedatum nicht leer und VKNR Position 3-5 < 800, muss Feld 3006 vorhanden sein
    */
    public final void pruefeRegel790() throws Exception
    {
        try
        {
          // VKNR characters three to five, for example 345 from 12345, below 800 with a read-in
          // date and an empty 3006 give KVDT-R790. A shorter VKNR throws and ends in
          // catchException.
          if((!m_sEinlesetag.isEmpty()) && (m_s3006.isEmpty()) && (m_sVKNR != null) && (!m_sVKNR.isEmpty()))
          {
        	  int vknrInt = getInt(m_sVKNR.substring(2, 5));
        	  if(vknrInt < 800)
        	  {
        		  m_MeldungPool.addMeldung("KVDT-R790");
        	  }
          }
        }
        catch(Exception ex)
        {
          catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel790)");
        }
    }

    /**
     * Prüfung des Feldes 4103: 
     * 
     * Wenn Quartal < 1/19 darf Feld 4103 = Vermittlungskennzeichen in keinem Satz vorkommen
    */
    public final void pruefeRegel855() throws Exception
    {
        try
        {
          // Before 1/2019, any 4103 in the record-type group, such as s0101f4103 for type 1, gives
          // KVDT-R855.
          if(m_ScheinQuartal.before(cQUARTAL_12019))
          {
            if((m_Element.getChild("s010" + m_nSatzart + "f4103")) != null)
            {
            	m_MeldungPool.addMeldung("KVDT-R855");
            }
          }
        }
        catch(Exception ex)
        {
          catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel855)");
        }
    }
    
    /**
	 * Prüfung des Feldes 4131
	 * 
	 * Das Feld 4131 mit Inhalt 09 darf nur bei Kostenträgerabrechnungsbereichen 09 und 00 vorkommen
	*/
	public final void pruefeRegel818(int value4131) throws Exception
    {
      try
      {
        switch(value4131)
        {
          case 9: 
            // Only 4131 value 9 is checked; it needs KTAB 09 or 00.
            if(!m_sKTAB.matches("09|00"))
              m_MeldungPool.addMeldung("KVDT-R818");
            break;
        }
      }
      catch(Exception ex)
      {
        catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel818)");
      }
    }
    
    /**
     * Decides whether the case must be handed in, from the submission rules in m_kvx5. The lookups
     * are BSNR range, VKNR range, KTAB and billing group, in that order, and the first hit returns
     * true. A hit needs the entry for the case's SU to be 1, or 2 when there is no read-in date.
     */
    public final boolean scheinAbgabe()
      throws
        Exception
    {
      try
      {
        if(!ScheinAbgabeListe.getValid())
          return false;
        
        int nSuchNr = 0;
        
        try
        {
          // A BSNR that is not a number ends the check with false before any of the four lookups
          // runs.
          nSuchNr = Integer.parseInt(m_s0201);
        }
        catch(NumberFormatException ex)
        {
          return false;
        }
        
        Feld9460[]   array9460 = m_kvx5.getFeld9460();
        int          i;
        
        for(i = 0; i < array9460.length; ++i)
        {
          Feld9460    feld9460 = array9460[i];
          
          // Ranges include both ends. With value 2 and read-in date 20220110 nothing is found;
          // with an empty read-in date the same entry gives true.
          if((feld9460.getFeld9460() <= nSuchNr)
            && (nSuchNr <= feld9460.getFeld9461()))
          {
            Satzkvx5.Feld4239 feld4239 = feld9460.getFeld4239(m_sSU);
            
            if((feld4239 != null) && ((feld4239.getFeld9462() == 1)
              || ((feld4239.getFeld9462() == 2) && m_sEinlesetag.isEmpty())))
            {
              return true;
            }
          }
        }
        
        // The VKNR range is matched on the VKNR from its third character on, so 12345 is searched
        // as 345.
        if(m_sVKNR.length() > 2)
        {
          Satzkvx5.Feld9470[] array9470 = m_kvx5.getFeld9470();
          
          nSuchNr = Integer.parseInt(m_sVKNR.substring(2));
          
          for(i = 0; i < array9470.length; ++i)
          {
            Satzkvx5.Feld9470  feld9470 = array9470[i];
            
            if((feld9470.getFeld9470() <= nSuchNr)
              && (nSuchNr <= feld9470.getFeld9471()))
            {
              Satzkvx5.Feld4239  feld4239 = feld9470.getFeld4239(m_sSU);
              
              if((feld4239 != null) && ((feld4239.getFeld9462() == 1)
                || ((feld4239.getFeld9462() == 2) && m_sEinlesetag.isEmpty())))
              {
                return true;
              }
            }
          }
        }
        
        Satzkvx5.Feld4106 feld4106 = m_kvx5.getFeld4106(m_sKTAB);
        
        if(feld4106 != null)
        {
          Satzkvx5.Feld4239 feld4239 = feld4106.getFeld4239(m_sSU);
          
          if((feld4239 != null) && ((feld4239.getFeld9462() == 1)
            || ((feld4239.getFeld9462() == 2) && m_sEinlesetag.isEmpty())))
          {
            return true;
          }
        }
        
        Satzkvx5.Feld4122 feld4122 = m_kvx5.getFeld4122(m_sAbrG);
        
        if(feld4122 != null)
        {
          Satzkvx5.Feld4239 feld4239 = feld4122.getFeld4239(m_sSU);
          
          if((feld4239 != null) && ((feld4239.getFeld9462() == 1)
            || ((feld4239.getFeld9462() == 2) && (m_sEinlesetag.length() == 0))))
          {
            return true;
          }
        }
        
        return false;
      }
      catch(Exception ex)
      {
        catchException(ex, "Scon0Handler", "Prüfung (scheinAbgabe)");
        return false;
      }
    }
    
    public final void pruefeRegel849bis852()
    	throws
    	    Exception
	{
	  
	  try
	  {
		// 4244 rules out all of its follow fields. Some of these names carry the record-type
		// prefix, such as s0101f4250 for type 1, and others do not.
		if(m_Element.getChild("s010" + String.valueOf(m_nSatzart) + "f4244") != null &&		// Wenn 4244 vorhanden ist
			(m_Element.getChild("s010" + String.valueOf(m_nSatzart) + "f4250") != null ||		// dann darf keines der Folgefelder vorhanden sein
			m_Element.getChild("f4252") != null ||
			m_Element.getChild("s010" + String.valueOf(m_nSatzart) + "f4253") != null ||
			m_Element.getChild("f4255") != null ||
			m_Element.getChild("s010" + String.valueOf(m_nSatzart) + "f4256") != null))
		{
		  m_MeldungPool.addMeldung("KVDT-R849");
		}
		
		if(m_Element.getChild("f4255") != null && m_Element.getChild("f4252") == null) // Wenn 4255 vorhanden ist darf 4252 nicht fehlen
		{
		  m_MeldungPool.addMeldung("KVDT-R852");
		}
		
		// XOR: KVDT-R850 when exactly one of 4253 and 4252 is present. A lone 4253 next to 4244
		// gives both KVDT-R849 and KVDT-R850.
		if(    	  (m_Element.getChild("s010" + String.valueOf(m_nSatzart) + "f4253") != null)
		      ^	(m_Element.getChild("f4252") != null)      ) // 4253 und 4252 nur gemeinsam
		{
		  m_MeldungPool.addMeldung("KVDT-R850");
		}
		
		if(    (m_Element.getChild("f4255") != null) 
		      ^ (m_Element.getChild("s010" + String.valueOf(m_nSatzart) + "f4256") != null) ) // 4255 und 4256 nur gemeinsam
		{
		  m_MeldungPool.addMeldung("KVDT-R851");
		}
		
	  }
	  catch(Exception ex)
	  {
	    catchException(ex, "Scon0Handler", "Prüfung (pruefeRegel849bis852)");
	  }
	}
	
  
  public final void setReportParameter(AusgabeReport report_)
    throws
      Exception
  {
    try
    {
      // Report header fields are taken from the data pool and the BSNR state.
      report_.addParameter("DATEI",       m_DatenPool.getString("XPM_FILE"));
      report_.addParameter("DATUM",       m_DatenPool.getString("XPM_DATE"));
      report_.addParameter("ZEIT",        m_DatenPool.getString("XPM_TIME"));
      report_.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
      
      report_.addParameter("BSNR",        m_s0201);
      report_.addParameter("BSNR_BEZ",    m_s0203);
      report_.addParameter("VERSION",     cVERSION);
      
      // The quarter is only added when the billing quarter is valid.
      if(m_AbrQuartal.isValid())
        report_.addParameter("QUARTAL", m_AbrQuartal.toString());
      
      report_.addParameter("PRUEF_NR",    m_s0105);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (setReportParameter)");
    }
  }
  
  
  public final void setReportParameter(AusgabeReport report_, String sTitel_)
    throws
      Exception
  {
    try
    {
      // Sets the common parameters first, then adds the title.
      setReportParameter(report_);
      
      report_.addParameter("TITEL", sTitel_);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (setReportParameter)");
    }
  }
  
  
  /**
   * Loads the record fields from the current element. It should run after initSatz, and after the
   * case quarter is known, since the validity check below needs it.
   */
  public void setValues()
    throws
      Exception
  {
    try
    {
      m_s3006 = m_Element.getChildValue("f3006");
      
      m_sName = m_Element.getChildValue("f3101");
      m_sVorname = m_Element.getChildValue("f3102");
      m_sMFR = m_Element.getChildValue("f3108");
      m_eGK = m_Element.getChild("f3119");
      m_sKTAB = m_Element.getChildValue("f4106");
      m_s4113 = m_Element.getChildValue("f4113");
      
      m_sAbrG = m_Element.getChildValue("f4122");
      
      m_sVKNR = m_Element.getChildValue("f4104");
      // The VKNR checks run here, right after the VKNR is read.
      pruefeRegel017();
      pruefeRegel212();
      
        m_KT = KTStamm.getKTSSatz(m_sVKNR);
        
        if(m_KT != null)
        {
          // Follows the chain of receiving cost bearers to its end, so later checks see the final
          // cost bearer.
          while(m_KT.getAufnehmenderKT() != null)
          {
            m_KT = m_KT.getAufnehmenderKT();
          }
          
          // KVDT-RQL2 when the case quarter lies before the cost bearer's validity start or after
          // its end. Missing or invalid bounds are ignored.
          if(m_ScheinQuartal.isValid())
          {
            Quartal    quartal = m_KT.getGueltigkeitsBeginn();
            
            if((quartal != null) && quartal.isValid()
              && m_ScheinQuartal.before(quartal))
            {
              m_MeldungPool.addMeldung("KVDT-RQL2", m_sVKNR + "/" + m_sKTAB,
                m_ScheinQuartal.toString());
            }

            quartal = m_KT.getGueltigkeitsEnde();
            
            if((quartal != null) && quartal.isValid()
              && m_ScheinQuartal.after(quartal))
            {
              m_MeldungPool.addMeldung("KVDT-RQL2", m_sVKNR + "/" + m_sKTAB,
                m_ScheinQuartal.toString());
            }
          }
        }
      
        // The billing type comes from m_kvx7 using the VKNR and KTAB just read.
        m_sAbrA = m_kvx7.getAbrechnungsart(m_sVKNR, m_sKTAB);
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (setValues)");
    }
  }
  
  
  public final void writePDTHeader()
    throws
      Exception
  {
    try
    {
      // Header record of the PDT list, followed by BSNR, its label, the file date and the file
      // name.
      PDTListe.write(getXDTLine("8000", "pro0")); // Satzart
      PDTListe.write(getXDTLine("0201", m_DatenPool.getString("BSNR")));
      PDTListe.write(getXDTLine("0203", m_DatenPool.getString("BSNR_BEZ")));
      
      // Dateidatum ohne Trennzeichen
      m_sBuffer.replace(m_DatenPool.getString("XPM_FILE_DATE")).deleteCharAt(2)
        .deleteCharAt(4);
      
      // Removes the characters at index 2 and then at index 4 of the shortened text, so a date
      // like 15.03.2022 becomes 15032022.
      PDTListe.write(getXDTLine("9103", m_sBuffer.toString()));
      
      PDTListe.write(getXDTLine("9236", m_DatenPool.getString("XPM_FILE")));
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (writePDTHeader)");
    }
  }
  
  
  public final void writePDTMeldung(Meldung meldung_)
    throws
      Exception
  {
    try
    {
      // One protocol record per message: number, type, text with line breaks turned into spaces,
      // and record type.
      PDTListe.write(getXDTLine("8000", "prot")); // Satzart

      PDTListe.write(getXDTLine("9420", meldung_.getNummer()));
      PDTListe.write(getXDTLine("9421", String.valueOf(meldung_.getTyp())));
      PDTListe.write(getXDTLine("9423", meldung_.getText().replace('\n', ' ')));
      PDTListe.write(getXDTLine("9424", getSatzart(m_nSatzart)));
      
      // Case fields are written only when not null. Fields that initSatz reset and the record
      // never set are left out of the record.
      if(m_s3000 != null)
        PDTListe.write(getXDTLine("3000", m_s3000));
      
      if(m_s3003 != null)
        PDTListe.write(getXDTLine("3003", m_s3003));
      
      if(m_sName != null)
        PDTListe.write(getXDTLine("3101", m_sName));
      
      if(m_sVorname != null)
        PDTListe.write(getXDTLine("3102", m_sVorname));
      
      // Dots are stripped from the birth date before it is written.
      if(m_sGeburt != null)
        PDTListe.write(getXDTLine("3103", m_sGeburt.replaceAll("\\.", "")));
      
      if(m_sVKNR != null)
        PDTListe.write(getXDTLine("4104", m_sVKNR));
      
      if(m_sKTAB != null)
        PDTListe.write(getXDTLine("4106", m_sKTAB));
      
      if(m_sMFR != null)
        PDTListe.write(getXDTLine("3108", m_sMFR));
      
      if(m_sSU != null)
        PDTListe.write(getXDTLine("4239", m_sSU));
      
      if(m_sAbrA != null)
        PDTListe.write(getXDTLine("4114", m_sAbrA));
      
      if(m_sGO != null)
        PDTListe.write(getXDTLine("4121", m_sGO));
      
      if(m_sAbrG != null)
        PDTListe.write(getXDTLine("4122", m_sAbrG));
      
      if(m_sQuartal != null)
        PDTListe.write(getXDTLine("4101", m_sQuartal));
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (writePDTMeldung)");
    }
  }
  
  
  public final void writePDTMeldungen()
    throws
      Exception
  {
    try
    {
      // Writes the held messages in arrival order and then empties the list, so each one is
      // written once.
      if(m_aPDTMeldungen.isEmpty())
        return;
      
      for( int i=0; i<m_aPDTMeldungen.size(); i++ )
      {
        writePDTMeldung(m_aPDTMeldungen.get(i));  
      }
      m_aPDTMeldungen.clear();
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Prüfung (writePDTMeldungen)");
    }
  }
  
  
  public void elementStart()
    throws
      XPMException
  {
    // init runs outside the try block, so its exceptions reach the caller directly.
    init();
    
    try
    {
      m_nSatzart = 0;
      
      // A message group with the test number is opened only when 0105 is set.
      if(m_s0105.length() > 0)
      {
        m_sGruppe = FehlerListe.newGroup(getPaketBezeichnung(0));
        m_sGruppe.append(", Prüfnummer: ").append(m_s0105).append('|');
      }
      
      writePDTHeader();
      
      // Each run gets a fresh sort list, and case entries from a previous run are discarded.
      m_mapSortierListe = new FileMap(new TreeMap<>());
      // Two-digit years are read in the hundred years starting at this date. If m_DateFormat reads
      // it as 1 January 1960, then 59 means 2059 and 60 means 1960.
      m_DateFormat4.set2DigitYearStart(m_DateFormat.parse("01011960"));
      
      // sValue_ is used as scratch here; it holds the last configuration value read once this
      // method ends.
      sValue_ = m_DatenPool.getString("icd_zusatz_pruefung");
      m_bICDZusatzPruefung = (sValue_ != null)
        && sValue_.equalsIgnoreCase("ja");
      
      mapAnalytID_.clear();
      
      // Only ja, in any letter case, turns the check on. A missing setting turns it off, despite
      // the field's initial value of true.
      sValue_ = m_DatenPool.getString("leistungsDatumPruefung");
      leistungsDatumPruefung = (sValue_!=null) && sValue_.equalsIgnoreCase("ja");
      
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Initialisierung");
    }
  }
  
  
  @Override
  public void init(Meldung meldung_)
    throws
      XPMException
  {
    try
    {
      // Raises the highest message type seen for the current data package. This runs before the
      // filter below, so every message counts.
      if(m_Datenpakete[m_nDatenpaket] < meldung_.getTyp())
        m_Datenpakete[m_nDatenpaket] = meldung_.getTyp();
      
      // Messages of type below 1 are not written, and nothing is written without a valid PDT list.
      if((meldung_.getTyp() < 1) || !PDTListe.getValid())
        return;
      
      // While m_bWritePDT is false, messages are held in m_aPDTMeldungen until writePDTMeldungen
      // runs.
      if(m_bWritePDT)
      {
        // Warnungen und Fehler in PDT-Liste eintragen
        writePDTMeldung(meldung_);
      }
      else
      {
        // Warnungen und Fehler fuer die PDT-Liste zwischenspeichern
        m_aPDTMeldungen.add(meldung_);
      }
    }
    catch(Exception ex)
    {
      catchException(ex, "Scon0Handler", "Meldungsprüfung");
    }
  }
  
  public void pruefeR108() throws XPMException
  {
	  // There is no try block here, so exceptions go straight to the caller.
	  String vermittlungsart = m_Element.getChildValue("f4103");
	  // Field 4103 must be one digit from 1 to 6; an empty value fails, since the pattern has no
	  // empty alternative.
	  if( !vermittlungsart.matches("1|2|3|4|5|6") )
	  {
		  m_MeldungPool.addMeldung("KVDT-R108", vermittlungsart, "1|2|3|4|5|6");
	  }
  }

}
