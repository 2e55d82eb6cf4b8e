/*
 * Holds the shared state and reusable checks of a record-by-record validator for billing data.
 * Every field is static, so all handler instances see the same current record, counters and lists.
 * init and elementStart reset and configure a run, and initSatz clears per-record values.
 * setValues then copies the current element's fields into those statics and resolves the cost
 * bearer, and the pruefeRegel methods read them and add coded messages to m_MeldungPool.
 * Statistics and a sorted case list are gathered along the way, and elementEnde emits summaries
 * and report parameters.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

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

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Subclasses drive these methods from their element events. Because the state is static rather
 * than per instance, the order of calls matters: initSatz first, then setValues, then the rule
 * checks, and the statistics and list methods last, once every field of the record is set.
 */
public class Scon0Handler extends XPMEventHandler
{   
    protected static final String cUUU = "UUU";
    /**
     * Element name that pruefe5000erKennung requires to have been seen before any other 5000er
     * element is accepted without a KVDT-FK5001 message.
     */
    protected static final String cF5001 = "f5001";
    /**
     * Two-digit prefixes accepted by pruefeRegel017 for the first two characters of a
     * five-character VKNR. Compared with m_aUKV_OKV it also contains 74, 89, 90 and 91, so a VKNR
     * starting with 74 passes here while an IK or doctor number starting with 74 fails
     * pruefeRegel162.
     */
    protected static final int[] m_aKV =
    { 1, 2, 3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,16,17,18,19,20,21,
    		24,25,27,28,31,37,38,39,
			40,41,42,43,44,45,46,47,48,49,50,51,
			52,53,54,55,56,57,58,59,60,61,62,63,
			64,65,66,67,68,69,70,71,72,73,74,
			78,79,80,81,83,85,86,87,88,89,90,91,
                        93,94,95,96,98,99 };  
    /**
     * Two-digit prefixes accepted by pruefeRegel162 for IK and doctor numbers. The search is a
     * linear scan, so the order of entries has no effect.
     */
    protected static final int[] m_aUKV_OKV =
    { 1, 2, 3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,16,17,18,19,20,21,
	24,25,27,28,31,37,38,39,
	40,41,42,43,44,45,46,47,48,49,50,51,
	52,53,54,55,56,57,58,59,60,61,62,63,
	64,65,66,67,68,69,70,71,72,73,
	78,79,80,81,83,85,86,87,88,
	93,94,95,96,98,99 };  
    // -----------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_12012 = new Quartal("12012");
    // -----------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_22013 = new Quartal("22013");
    // -----------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_32013 = new Quartal("32013");
    // -----------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_12014 = new Quartal("12014");
    // -----------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_32014 = new Quartal("32014");
    // -----------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_42014 = new Quartal("42014");
    // -----------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_12015 = new Quartal("12015");
    // ---------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_32015 = new Quartal("32015");
    // ---------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_12016 = new Quartal("12016");
    // ---------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_22016 = new Quartal("22016");
    // ---------------------------------------------------------------------------------------

    protected static final Quartal cQUARTAL_32016 = new Quartal("32016");
    // ---------------------------------------------------------------------------------------

    // ------------------------------------------------------------------------------------------
    // globale Daten

    protected static boolean m_bICDZusatzPruefung = false;
    /**
     * Set per record by callers; it is copied into the list entry by addListenFall, and both
     * initSatz and init reset it to false.
     */
    protected static boolean m_bDokuAbgabe = false;
    /**
     * Enables the Klammer grouping in addListenFall. While false, every record of satzart 1 to 4
     * gets Klammer id 0 and goes straight into the sort list.
     */
    protected static boolean m_bKlammern = false;
    /**
     * Becomes true once a primary ICD code is found, or when the ICD master data is not loaded. It
     * stays true until initSatz, so pruefePrimaerICD sees the result over all ICDs of one record.
     */
    protected static boolean m_bPrimaerICD = false;
    protected static boolean m_bUeScheinAbgabe = false;
    protected static boolean m_bUeScheinPlusAbgabe = false;
    /**
     * Birth date used by pruefeRegel489. While it is null, that age check returns without any
     * message.
     */
    protected static Date m_dateGeburt = null;    
    protected static Date m_dateLeistung = null;    
    protected static int m_nFaelleGesamt = 0;
    protected static int m_nFaelle = 0;
    /**
     * Left pointing at the GNRInfo that addGNRStatistik touched last, so code running after that
     * call can adjust the same entry.
     */
    protected static GNRInfo m_gnrInfo = null;
    /**
     * Count added per service in addGNRStatistik. setGNRMultiplikator keeps it at 1 or more, and
     * init resets it to 1.
     */
    protected static int m_nGNrMultiplikator = 1;
    /**
     * Next Klammer id to hand out. It starts at 1 because id 0 means "no Klammer" throughout
     * addListenFall.
     */
    protected static int m_nKlammerSchein = 1;
    protected static int m_nScheineGesamt = 0;
    protected static int m_nScheine = 0;
    /**
     * Selects the counter column in addGNRStatistik and the Ue-Schein and Schein-Abgabe flags in
     * addListenFall. It is also written to the PDT output through getSatzart.
     */
    protected static int m_nSatzart = 0;

    protected static HashSet<String> m_setBSNr = new HashSet<>();
    protected static HashSet<String> m_setLANr = new HashSet<>();
    protected static HashSet<String> m_setASVTeamNr = new HashSet<>();
    /**
     * Sorted list of case entries. It is null after init, is created in elementStart and is closed
     * in elementEnde; addListenFall and clearListen need it to exist.
     */
    protected static FileMap m_mapSortierListe = null;
    /**
     * Maps a Klammer key from m_kvx6 to the sort-list position of the first record that produced
     * the key.
     */
    protected static HashMap<String , Long> m_mapScheine = new HashMap<String , Long >();
    /**
     * Klammer table keyed by the Klammer id as a string. It holds the first record of each Klammer
     * and the copies of every later record.
     */
    protected static MultiMap m_mapKlammerScheine = new MultiMap();

    protected static Satzkvx4 m_kvx4 = null;
    protected static Satzkvx5 m_kvx5 = null;
    protected static Satzkvx6 m_kvx6 = null;
    protected static Satzkvx7 m_kvx7 = null;
    protected static SatzKTS m_KT = null;

    /**
     * Service statistics nested as LANR, then GNR, then GNRInfo. TreeMap keeps both levels sorted
     * by key when they are iterated.
     */
    protected static final TreeMap <String , TreeMap<String , GNRInfo>>  m_mapLANR = new TreeMap <String , TreeMap<String , GNRInfo>>();
    /**
     * Case statistics per KTAB plus VKNR for ambulant cases, filled by addFallAmbulant.
     */
    protected static final TreeMap <String , FallInfo>  m_mapFallAmbulant = new TreeMap <String , FallInfo>();
    /**
     * Same structure as the ambulant map, filled by addFallStationaer.
     */
    protected static final TreeMap <String , FallInfo>  m_mapFallStationaer = new TreeMap <String , FallInfo>();
    /**
     * One reused list entry that addListenFall overwrites for each record. Any field it does not
     * set keeps the value from the previous record.
     */
    protected static final ScheinInfo m_Schein = new ScheinInfo();

    protected static String m_sAbrA = new String();
    protected static String m_sAbrG = null;
    protected static String m_sGO = null;
    protected static int m_nGO = 0;
    protected static String m_sGeburt = null;
    protected static String m_sGeschlecht = null;
    protected static String m_sKTAB = null;
    protected static String m_sEinlesetag = new String();
    protected static String m_sKVBereich = new String();
    protected static String m_sMFR = new String();
    protected static Element m_eGK = null;
    protected static String m_sName = new String();
    protected static Quartal m_ScheinQuartal = new Quartal();
    protected static String m_sQuartal = new String();
    protected static String m_sSU = new String();
    protected static int m_nSU = 0;
    protected static int m_nSU27_4218 = 0;
    protected static int m_nSU27_4219 = 0;
    protected static int m_nUe_4218 = 0;
    protected static int m_nUe_4219 = 0;
    protected static String m_sVKNR = new String();
    protected static String m_sVorname = new String();
    protected static String m_s0105 = new String();
    protected static String m_s0201 = new String();
    protected static String m_s0203 = null;
    protected static String m_s3000 = new String();
    protected static String m_s3003 = new String();
    protected static String m_s3004 = new String();
    protected static String m_s4110 = new String();
    protected static String m_s4113 = null;
    /**
     * Date from field 4133, compared in pruefeRegel782. A null value switches that check off.
     */
    protected static Date m_date4133 = null;
    /**
     * GNR text read by pruefeGOFormat and pruefeGNR_EBM. It must be set before either of them is
     * called.
     */
    protected static String sGNr_ = null;
    /**
     * Counters shown in elementEnde. The two Value fields are summed in hundredths and printed
     * divided by 100; the plain fields are record counts, and each pair has a separate Nachzuegler
     * variant.
     */
    protected static long m_n5012 = 0;
    protected static long m_n5012Value = 0;
    protected static long m_n5012Nachzuegler = 0;
    protected static long m_n5012ValueNachzuegler = 0;
    /**
     * Billing quarter. It is compared with m_ScheinQuartal in pruefeQuartal and written as QUARTAL
     * in setReportParameter when valid.
     */
    protected static Quartal m_AbrQuartal = new Quartal();
    /**
     * True when the billing quarter lies after the record's quarter. pruefeQuartal sets it, and it
     * feeds the statistics, the sort key and the GO check in pruefeRegel201_202.
     */
    protected static boolean m_bVorQuartal = false;
    protected static String m_s4242 = null;
    /**
     * Messages held back while m_bWritePDT is false. writePDTMeldungen writes them out at the end
     * of the run.
     */
    protected static final ArrayList<Meldung> m_aPDTMeldungen = new ArrayList<Meldung>();

    /**
     * Chooses between writing each message to the PDT output at once and buffering it in
     * m_aPDTMeldungen.
     */
    protected static boolean m_bWritePDT = false;
    /**
     * Names of the 5000er elements seen so far. A failed add in pruefe5000erKennung marks a
     * duplicate.
     */
    protected static final HashSet<String> m_a5000er = new HashSet<String>(); 
    protected static String m_s5099 = null;
    /**
     * Count of 4242 values and how many of them were bad. elementEnde turns the pair into a
     * percentage only when the bad count is above zero.
     */
    protected static int m_nFK4242Count = 0;
    protected static int m_nFK4242Bad = 0;
    /**
     * Read by pruefeRegel743. When it is true, KVDT-R743 is suppressed whatever the package
     * status.
     */
    protected static boolean bRVSA_ = false;
    protected static final MultiMap mapRVZ_ = new MultiMap();
    protected static final HashMap<String, String> mapAnalytID_ = new HashMap<>();
    /**
     * Parser for eight-digit year-month-day dates used by getDate. Because the field is static,
     * one instance serves every handler.
     */
    protected static final SimpleDateFormat m_DateFormatNew = new SimpleDateFormat("yyyyMMdd", Locale.GERMAN);
    protected static String m_sTmp = null;
    /**
     * init sets it to true, but elementStart immediately replaces it with the data-pool setting. A
     * missing key therefore leaves it false.
     */
    protected static boolean leistungsDatumPruefung = true;
     
    // ------------------------------------------------------------------------------------------
    // Konstruktor 
    
    protected Scon0Handler(String name) throws XPMException
    {
        super(name);
        
        // Meldungen und Start-Ereignisse sollen verarbeitet werden.
        m_bMeldungHandler = true;
        m_bStartEvent = true;
    }

    // -----------------------------------------------------------------------------------------

    public final void addFallAmbulant() throws Exception
    {
        // Records the current case in the ambulant statistics. m_sKTAB, m_sVKNR, m_sMFR and
        // m_bVorQuartal must already hold the current record's values.
        try 
        {
            addFallStatistik(m_mapFallAmbulant);
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (addFallAmbulant)");
        }
    } // addFallAmbulant()

    // ------------------------------------------------------------------------------------------

    public final void addFallStationaer() throws Exception
    {
        // Records the current case in the stationary statistics under the same preconditions as
        // the ambulant variant.
        try 
        {
            addFallStatistik(m_mapFallStationaer);
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (addFallStationaer)");
        }
    } // addFallStationaer()

    // ------------------------------------------------------------------------------------------

    public final void addFallStatistik(TreeMap <String , FallInfo> map) throws Exception
    {
        try 
        {
            // Informationen statistisch pro Gruppe (Ambulant/Stationär) und Kasse erstellen: Anzahl Männer, Frauen und Rentner

            String s = m_sBuffer.replace(m_sKTAB).append(m_sVKNR).toString();

            // Statistik-Element abrufen oder anlegen und einhängen

            FallInfo info = map.get(s);
            // The key is KTAB and VKNR joined with no separator, so KTAB "00" and VKNR "12345"
            // give "0012345". The first case for a key creates the entry, and later cases only
            // raise its counters.
            if (info == null) 
            {
                info = new FallInfo();
                info.m_sVKNR = m_sVKNR;
                info.m_sKTAB = m_sKTAB;
                map.put(s, info);
            } // if

            // Zähler für Mitglieds-, Familienangehörige- und Rentnerstatus erhöhen

            if (m_sMFR.length() > 0) 
            {
                // Only the first character of the status is used. '1' counts a member, '3' a
                // family member and '5' a pensioner; an empty status or any other character counts
                // nothing here.
                switch (m_sMFR.charAt(0)) 
                {
                    case '1':
                        info.m_nMStatus += 1;
                        break;
                    case '3':
                        info.m_nFStatus += 1;
                        break;
                    case '5':
                        info.m_nRStatus += 1;
                        break;
                    default:
                        break;
                } // switch
            } // if

            // Zähler für Scheine aus Vorquartalen erhöhen: Scheinquartal liegt vor Abrechnungsquartal

            if (m_bVorQuartal) 
            {
                // The previous-quarter counter rises independently of the status switch, so one
                // case can raise both a status counter and this one.
                info.m_nVorQuartal += 1;
            }
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (addFallStatistik)");
        }
    } // addFallStatistik()

    // -----------------------------------------------------------------------------------------

    public final void setGNRMultiplikator() throws Exception
    {
        try
        {
            // Übernimmt den Inhalt des Elements als Multiplikator der Leistung.

            try 
            {
                // If the value is not an integer, the previous multiplier is kept; it is not set
                // back to 1. For example, a leftover 3 followed by "abc" stays 3, while "0" or
                // "-2" parse and are then raised to 1.
                m_nGNrMultiplikator = Integer.parseInt(m_Element.getValue());
            } 
            catch (NumberFormatException e) 
            {
                // Anzahl ist kein Integer; bisheriger Wert bleibt erhalten.
            } // try

            // Multiplikator ist mindestens 1

            if (m_nGNrMultiplikator < 1) 
            {
                m_nGNrMultiplikator = 1;
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (setGNRMultiplikator)");
        }
    } // setGNRMultiplikator()

    // -----------------------------------------------------------------------------------------

    public final void addGNRStatistik(String m_sLANR,String m_sGNR) throws Exception
    {
        try
        {
            // Füge Leistungen zur LANR-GNR Statistik hinzu

            TreeMap <String , GNRInfo> map = m_mapLANR.get(m_sLANR);
            // The inner map per LANR is created lazily, so an LANR appears in the statistics only
            // once it has a service.
            if (map == null) 
            {
                map = new TreeMap <String , GNRInfo>();
                m_mapLANR.put(m_sLANR, map);
            } // if

            // m_gnrInfo is the shared field, not a local variable, so the entry stays reachable
            // after the method returns.
            m_gnrInfo = map.get(m_sGNR);
            if (m_gnrInfo == null) 
            {
                m_gnrInfo = new GNRInfo();
                m_gnrInfo.m_sGNR = m_sGNR;
                m_gnrInfo.m_sLANR = m_sLANR;
                map.put(m_sGNR, m_gnrInfo);
            } // if

            // Addiere Multiplikator der GNR nach Satzarten einzeln

            switch (m_nSatzart) 
            {
                // Satzart 1, 9 and 11 count into column 0101, 2 and 12 into 0102, 3 and 13 into
                // 0103, and 4 into 0104. Any other satzart adds nothing to these columns but can
                // still raise the previous-quarter total. For example, multiplier 3 with satzart
                // 12 in a previous-quarter record adds 3 both to m_nSatz0102 and to m_nVorQuartal.
                case(1):
                case(9):
                case(11):
                    m_gnrInfo.m_nSatz0101 += m_nGNrMultiplikator;
                    break;
                case(2):
                case(12):
                    m_gnrInfo.m_nSatz0102 += m_nGNrMultiplikator;
                    break;
                case(3):
                case(13):
                    m_gnrInfo.m_nSatz0103 += m_nGNrMultiplikator;
                    break;
                case(4):
                    m_gnrInfo.m_nSatz0104 += m_nGNrMultiplikator;
                    break;
                default:
                    break;
            } // switch

            // Separate GNR-Zählung für Leistungen des Vorquartals
            if (m_bVorQuartal) 
            {
                // Summiere Multiplikatoren
                m_gnrInfo.m_nVorQuartal += m_nGNrMultiplikator;
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (addGNRStatistik)");
        }
    } // addGNRStatistik()

    // -------------------------------------------------------------------------------------------

    public final boolean addListenFall() throws Exception
    {
        // Builds the shared entry from the current record's fields, decides whether the record
        // joins a Klammer of matching records, and stores it in the sort list or the Klammer
        // table. Returns true only when it went into the sort list.
        try
        {
            // Berechne sortiertes Listenelement und hänge das Element in die Fehlerliste ein

            m_Schein.m_sSortKey = m_kvx4.getSortKey(m_sKTAB, m_sAbrA, m_sGO, m_sAbrG, m_sVKNR, m_sMFR, getSortName(m_sBuffer.replace(m_sName).append(' ').append(m_sVorname).toString()),m_sQuartal,m_bVorQuartal,m_sSU,m_nScheine);
            m_Schein.m_sVKNR = m_sVKNR;
            m_Schein.m_sKTAB = m_sKTAB;
            // m_sBuffer is reused here for the display form "Name, Vorname". This is safe only
            // because the sort key above has already been computed.
            m_Schein.m_sName = m_sBuffer.replace(m_sName).append(", ").append(m_sVorname).toString();
            if (m_s3000 == null)
            {
                m_Schein.m_sNr = "unbekannt";
            }
            else
            {
                m_Schein.m_sNr = m_s3000;
            }
            m_Schein.m_sGeburt = m_sGeburt;
            // An empty quarter string is copied as is, and a non-empty one is replaced by the
            // formatted m_ScheinQuartal. When m_sQuartal is null, the field keeps whatever the
            // reused entry held before.
            if (m_sQuartal != null)
            {
                if (m_sQuartal.length() == 0)
                {
                    m_Schein.m_sQuartal = m_sQuartal;
                }
                else
                {
                    m_Schein.m_sQuartal = m_ScheinQuartal.toString();
                }
            }
            m_Schein.m_sMFR = getStatus(m_sMFR);
            m_Schein.m_nSatzart = m_nSatzart;
            m_Schein.m_nSU = m_nSU;
            if (m_sEinlesetag.length() == 0)
            {
            	m_Schein.m_sEinlesetag = m_sEinlesetag;
            }
            else
            {
            	// The read date is converted from the Util.m_DateFormatEN8 form into the
            	// Util.m_DateFormat form for display. A parse failure jumps to the catch block,
            	// and the method then reaches the false return.
            	String s = Util.m_DateFormat.format(Util.m_DateFormatEN8.parse(m_sEinlesetag));
            	m_Schein.m_sEinlesetag = s;
            }
            m_Schein.m_sAbrG = m_sAbrG;
            // Only satzart 2 is flagged as an Ue-Schein.
            m_Schein.m_bUeSchein = m_nSatzart == 2;
            // Because of the short-circuit, scheinAbgabe is evaluated only for satzarten other
            // than 9, 11, 12 and 13; those four always get false.
            m_Schein.m_bScheinAbgabe = !( (m_nSatzart == 9) || (m_nSatzart == 11) || (m_nSatzart == 12) || (m_nSatzart == 13)) && scheinAbgabe();
            m_Schein.m_bDokuAbgabe = m_bDokuAbgabe;

            // Grouping is tried only for satzart 1 to 4 while m_bKlammern is on. Every other
            // record is treated as a single case.
            if ((m_nSatzart > 0) && (m_nSatzart < 5) && m_bKlammern)
            {
                // Prüfe Klammerschein

                String s = m_kvx6.getKlammerId(getSortName(m_sName), getSortName(m_sVorname), m_sGeburt,m_sVKNR,m_sKTAB,m_sQuartal,m_sAbrG,m_sMFR,m_sSU);

                // A null key from getKlammerId means the record cannot be linked and is listed on
                // its own.
                if (s == null) 
                {
                    m_Schein.m_nKlammerId = 0;
                }
                else
                {
                    // put returns the previously stored position. null means this is the first
                    // record with the key: it keeps Klammer id 0, and the position now stored is
                    // the one m_mapSortierListe reports before this record is added.
                    Long position = m_mapScheine.put(s, m_mapSortierListe.getPosition());
                    if (position == null) 
                    {
                        m_Schein.m_nKlammerId = 0;
                    }
                    else
                    {
                        // Schein mit der gleichen Klammer id wurde schon eingetragen

                        ScheinInfo info  = (ScheinInfo)m_mapSortierListe.get(position);

                        // Klammer bei der jeweiligen Information setzen

                        if (info.m_nKlammerId == 0)
                        {
                            // The first repeat of a key promotes the earlier entry. It takes the
                            // next counter value, is rewritten in the sort list and is copied into
                            // the Klammer table. For example, the first pair gets id 1 and the
                            // counter moves to 2; a third matching record finds id 1 already set
                            // and simply reuses it.
                            info.m_nKlammerId = (m_nKlammerSchein++);
                            m_mapSortierListe.replace(info.m_sSortKey, info);
                            // Füge in Klammerscheintabelle ein
                            m_mapKlammerScheine.put(String.valueOf(info.m_nKlammerId),info);
                        } // if

                        // Position des ersten Scheins der Klammer beibehalten

                        m_mapScheine.put(s, position);
                        // The put that looked up the previous position also overwrote it with the
                        // current one. Putting the old position back keeps every later match
                        // pointing at the first record of the Klammer.
                        m_Schein.m_nKlammerId = info.m_nKlammerId;
                    }
                }
            }
            else
            {
                m_Schein.m_nKlammerId = 0;
            }


            // Unlinked records go into the sort list. Linked ones go only into the Klammer table,
            // under their id and as the result of copy(), because m_Schein itself is overwritten
            // by the next record.
            if (m_Schein.m_nKlammerId == 0) 
            {
                // Kein Klammerschein: Schein kommt in die Sortierliste
                m_mapSortierListe.put(m_Schein.m_sSortKey, m_Schein);
            }
            else
            {
                // Füge in Klammerscheintabelle ein
                m_mapKlammerScheine.put(String.valueOf(m_Schein.m_nKlammerId), m_Schein.copy());
            } // if
            // true tells the caller that the record became its own line in the list; false means
            // it joined a Klammer.
            return m_Schein.m_nKlammerId == 0;
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (addListenFall)");
        }
        // Reached only after an exception was handled, so the caller then treats the record as not
        // listed.
        return false;
    } // addListenFall()

    // ----------------------------------------------------------------------------------------

    public void clearListen() throws Exception
    {
        // Empties all statistics and list structures between runs. m_mapSortierListe must already
        // exist, so this has to follow elementStart.
        try
        {
            // Löscht die Statistiklisten für Fälle, Leistungen und Scheine

            m_mapFallAmbulant.clear();
            m_mapFallStationaer.clear();
            m_mapLANR.clear();
            m_mapSortierListe.clear();
            m_mapScheine.clear();
            m_mapKlammerScheine.clear();
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (clearListen)");
        }
    } // clearListen()

    // -----------------------------------------------------------------------------------------

    public final String getAltersgruppe(float fUntereAlter, float fObereAlter) throws Exception
    {
        // Ages below 1 are days stored as hundredths, so 0.5 means 50 days, and 124 as the upper
        // value means no upper limit. For example, (18, 124) gives "ab einem Alter von 18 Jahren
        // (Erwachsene [ab Achtzehnjährige])", (0.5, 18) gives "in der Altersgruppe zwischen 50
        // Tage und unter 18 Jahren", and (0, 0) gives "zwischen 0 und 0 Tage (Neugeborene am Tage
        // der Geburt)".
        try
        {
            m_sBuffer.delete();
            if (fUntereAlter < 1)
            {
                m_sBuffer.append((int)(fUntereAlter*100));
            }
            else
            {
                m_sBuffer.append((int)fUntereAlter);
            }

            // The unit "Tage" follows the lower value only when the upper value is given in years;
            // with a day-valued upper limit, the unit is written once after the upper number.
            if ((fUntereAlter < 1) && ((fObereAlter >= 1) && (fObereAlter < 124)))
            {
                m_sBuffer.append(' ').append("Tage");
            } // if

            if (fObereAlter == 124)
            {
                // Es ist nur die untere Altersgrenze angegeben

                if (fUntereAlter < 1)
                {
                    m_sBuffer.append(' ').append("Tage");
                }
                else
                {
                    m_sBuffer.append(' ').append("Jahren");
                } // if

                if (fUntereAlter == 18)
                {
                    // Sonderfall: Erwachsene
                    m_sBuffer.append(" (Erwachsene [ab Achtzehnjährige])");
                } // if
                return "ab einem Alter von " + m_sBuffer.toString();
            }
            else
            {
                m_sBuffer.append(" und ");
                if (fObereAlter  < 1)
                {
                    m_sBuffer.append((int)(fObereAlter*100)).append(' ').append("Tage");

                    if ((fUntereAlter == 0) && (fObereAlter == 0))
                    {
                        // Altersbereich 0-0 Tage steht für den Tag der Geburt

                        m_sBuffer.append(" (Neugeborene am Tage der Geburt)");
                    } // if
                }
                else
                {
                    m_sBuffer.append("unter ").append((int)fObereAlter).append(' ').append("Jahren");
                } // if
                return "in der Altersgruppe zwischen " + m_sBuffer.toString();
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (getAltersgruppe)");
        }
        return null;
    } // getAltersgruppe()
    // ------------------------------------------------------------------------------------------
    
    @Override
    public final Date getDate(String sDate) throws Exception
    {
        // Returns null for null input, for strings of four characters or fewer and for unparsable
        // text. SimpleDateFormat is lenient by default, so an out-of-range day such as 30 in
        // February rolls over into the next month instead of failing, and trailing characters
        // after eight digits are ignored.
        try
        {
            if (sDate == null) return null;
            if (sDate.length() <= 4) return null;
            try
            {
                return m_DateFormatNew.parse(sDate);
            }
            catch (ParseException e)
            {
                return null;
            }
            
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (getDate)");
        }
        return null;
    } // getDate()
    
    // ----------------------------------------------------------------------------------------

    @Override
    public String formatDate(String sDate) throws Exception 
    {
        // Only an input of exactly eight characters is reformatted: "20150131" becomes
        // "2015.01.31". Every other length, and null, yields the fixed question-mark placeholder.
        try 
        {
            if (sDate == null) return "????.??.??";
            if (sDate.length() != 8) return "????.??.??";
          
            m_sBuffer.replace(sDate.substring(0, 4)).append('.').append(sDate.substring(4, 6)).append('.').append(sDate.substring(6));

            return m_sBuffer.toString();
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (formatDate)");
        }
        return null;
    } // formatDate()

    // ----------------------------------------------------------------------------------------

    public final String getSortName(String sName) throws Exception
    {
        // Lower-cases the name and spells out ü, ä, ö and ß so that names sort alike however they
        // are written; "Müller" and "MUELLER" both become "mueller". A null name fails in the
        // length call inside the try block.
        try
        {
            // Umwandlung für Sortierung nach Name

            m_sBuffer2.delete();
            int nSize = sName.length();
            for (int i=0;i<nSize;i++)
            {
                char c = sName.charAt(i);
                switch (Character.toLowerCase(c)) 
                {
                    case 'ü':
                        m_sBuffer2.append("ue");
                        break;
                    case 'ä':
                        m_sBuffer2.append("ae");
                        break;
                    case 'ö':
                        m_sBuffer2.append("oe");
                        break;
                    case 'ß':
                        m_sBuffer2.append("ss");
                        break;
                    default:
                        m_sBuffer2.append(Character.toLowerCase(c));
                        break;
                } // switch c
            } // i
            return m_sBuffer2.toString();
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (getSortName)");
        }
        return null;
    } // getSortName()
    
    // ----------------------------------------------------------------------------------------
    
	public void initSatz() throws Exception
	{
		// Runs once per record, before setValues. Fields whose checks call isEmpty or equals on
		// them, such as m_s3004, m_s4110 and m_sEinlesetag, are reset to "" rather than null.
		// Fields that setValues fills are set to null, and m_ScheinQuartal is reset in place, so
		// the same object stays in use.
		try 
		{
			progress_.step();
			m_bDokuAbgabe = false;
			m_bPrimaerICD = false;
			m_dateGeburt = null;
			m_sGeburt = null;
			m_dateLeistung = null;
			m_s3000 = null;
			m_s3003 = null;
			m_s3004 = "";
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
			m_date4133 = null;
		}	
		catch (Exception e) 
		{
			catchException(e,"Scon0Handler","Prüfung (initSatz)");
		}	
	} // initSatz()
    
    // -----------------------------------------------------------------------------------------
    
    public final int intValue(char c) throws Exception
    {
        // Returns the hexadecimal value of a character, so 'B' and 'b' both give 11. Any other
        // character gives 0, which makes a non-digit in pruefeRegel050 count as 0 in the
        // check-digit sum.
        try 
        {
            switch (c) 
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
                    return (c - '0');
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                    return (c - 'A' + 10);
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                    return (c - 'a' + 10);
                default:
                    return 0;
            } // switch 
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (intValue)");
        }
        return 0;
    } // intValue()
    
    // -----------------------------------------------------------------------------------------

    public final void pruefe5000erKennung() throws Exception
    {
        // A failed add means this element name already occurred. The message text is the
        // documentation name if one exists, or else the element name without its first character,
        // so "f5001" is shown as "5001".
        try 
        {
            // Doppelte Kennung innerhalb der 5000er Leistungen melden

            if (!m_a5000er.add(m_Element.getName())) 
            {
                String s = m_MeldungContainer.getDoku(m_Element.getName());
                if (s == null) 
                {
                    s = m_Element.getName().substring(1);
                } // if
                m_MeldungPool.addMeldung("KVDT-FFK", s,m_Element.getValue());
            } // if

            // Die 5001 muss immer in den Daten enthalten sein
            if (!m_a5000er.contains(cF5001)) 
            {
                // The check runs on every call, so f5001 must come before any other 5000er
                // element. Otherwise each earlier element raises KVDT-FK5001.
                String s = m_MeldungContainer.getDoku(m_Element.getName());
                if (s == null) 
                {
                    s = m_Element.getName().substring(1);
                } // if
                m_MeldungPool.addMeldung("KVDT-FK5001",s,m_Element.getValue());
            } // if
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (pruefe5000erKennung)");
        }
    } // pruefe5000erKennung()
    
    // -----------------------------------------------------------------------------------------
    
    public final void pruefeGOFormat() throws Exception
    {
        // GO values 0 to 2 use the fixed EBM format, 3 uses m_GNRPattern, and any other value
        // skips the format check.
        try
        {
            // Prüfe das GNR-Format abhängig von der Gebührenordnung
            switch (m_nGO)
            {
               // Fünfstellige GNR mit optionalem Großbuchstaben
               case(0):case(1):case(2):
                    if (!pruefeGNR_EBM())
                    {
                        m_MeldungPool.addMeldung("KVDT-R497",sGNr_);
                    }
                    break;
                // Prüfung gegen das GNR-Muster
                case(3):
                    if (!m_GNRPattern.matcher(sGNr_).matches())
                    {
                        m_MeldungPool.addMeldung("KVDT-R496",sGNr_);
                    }
                    break;
                default:
             } // switch
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeGOFormat)");
        }
    } // pruefeGOFormat()

    // -----------------------------------------------------------------------------------------

    public final boolean pruefeGNR_EBM() throws Exception
    {
        // Accepts exactly five digits, optionally followed by one uppercase letter. "01100" and
        // "01100A" pass, while "0110A", "01100a" and "011000" fail.
        try 
        {
            int n = sGNr_.length();
            if ((n != 5) && (n != 6)) return false;
            char c;

            for (int i=0;i<n;i++)
            {
                c = sGNr_.charAt(i);
                if (i == 5) 
                {
                    // Das 6. Zeichen ist optional und darf nur ein Großbuchstabe sein
                    if ((c <'A') || (c > 'Z')) return false;
                }
                else
                {
                    // Die ersten 5 Zeichen müssen Ziffern sein
                    if ((c <'0') || (c > '9')) return false;
                } // if
            } // i
            return true;
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeGNR_EBM)");
        }
        return false;
    } // pruefeGNR_EBM()

    // -----------------------------------------------------------------------------------------

    public final void pruefeICD(boolean bAltersPruefung, String sBezeichnung) throws Exception
    {
        // The format is checked first, and only a well-formed code is looked up. Quarters before
        // cQUARTAL_12016 use ICDStamm2015, later ones ICDStamm2016; which overload runs depends on
        // the declared types of those two fields.
        try 
        {
            if (pruefeICDFormat()) 
            {
                if (m_ScheinQuartal.before(cQUARTAL_12016))
                {
                    pruefeICD(bAltersPruefung,sBezeichnung, ICDStamm2015);
                }
                else
                {
                    pruefeICD(bAltersPruefung,sBezeichnung, ICDStamm2016);
                }

            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeICD)");
        }
    } // pruefeICD

    // -----------------------------------------------------------------------------------------

    public final void pruefeICD(boolean bAltersPruefung, String sBezeichnung, StammDaten ICDStamm) throws Exception
    {
        // If the master data is missing, the primary-code flag is set so that pruefePrimaerICD
        // does not complain about an unchecked record. An unknown code raises KVDT-R728 and skips
        // all further content checks.
        try 
        {
            if (!ICDStamm.isValid()) 
            {
                // Stammdaten für die ICD sind nicht geladen
                m_bPrimaerICD = true;
            }
            else
            {
                SatzICD satzICD = ICDStamm.getICDSatz(sValue_);
                if (satzICD == null) 
                {
                    m_MeldungPool.addMeldung("KVDT-R728", sValue_);
                } // if

                // Suche Primärcode aber prüfe andere ICD auf logische Fehler
                else
                {
                    // Once a primary code is found, later codes cannot clear the flag; only
                    // initSatz resets it.
                    if (!m_bPrimaerICD && satzICD.isPrimaerCode()) 
                    {
                        // Primärcode gefunden
                        m_bPrimaerICD = true;
                    } // if

                    // Prüfe, ob die ICD nicht zum Geschlecht passt

                    if (satzICD.getGeschlecht() != '\0') 
                    {
                        pruefeRegel817_491(satzICD.getGeschlecht(), satzICD.getGeschlechtFehlerArt(), sBezeichnung);
                    } // if

                    // Prüfe die Altersgrenzen dieser ICD

                    if (bAltersPruefung) 
                    {
                        if (satzICD.getUntereAltersGrenze() != null) 
                        {
                            pruefeRegel489(satzICD.getUntereAltersGrenze(), satzICD.getObereAltersGrenze(), satzICD.getAlterFehlerArt(), sBezeichnung);
                        } // if
                    } // if

                    // Prüfe, ob diese ICD selten ist
                    pruefeRegel490(satzICD.getSelten());

                    // Prüfe, ob dieser ICD-Code nicht benutzt werden darf
                    pruefeRegel492(satzICD.getMitInhalt());
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeICD)");
        }
    } // pruefeICD

    // -----------------------------------------------------------------------------------------

    public final void pruefeICD(boolean bAltersPruefung, String sBezeichnung, de.pridatix.xpm.core.stamm.ICD2005.StammDaten ICDStamm) throws Exception
    {
        // Same steps as the other overload, but on the older record layout. Field 6126 carries the
        // sex code in its first character and the error kind in its second, 6127 and 6128 carry
        // the age limits, 6129 the age error kind, 6130 the rarity flag and 6131 the usage flag.
        try 
        {
            if (!ICDStamm.isValid()) 
            {
                // Stammdaten für die ICD sind nicht geladen
                m_bPrimaerICD = true;
            }
            else
            {
                Satz2010 satz2010 = ICDStamm.getSatz2010(sValue_);
                if (satz2010 == null) 
                {
                    m_MeldungPool.addMeldung("KVDT-R728", sValue_);
                }
                else
                {
                    // Suche Primärcode aber prüfe andere ICD auf logische Fehler

                    if (!m_bPrimaerICD && satz2010.isPrimaerCode()) 
                    {
                        // Primärcode gefunden
                        m_bPrimaerICD = true;
                    } // if

                    // Prüfe, ob die ICD nicht zum Geschlecht passt
                    m_sTmp = satz2010.getFeld6126();
                    if (m_sTmp != null) 
                    {
                        // Both characters are read, so a non-null 6126 value must be at least two
                        // characters long.
                        pruefeRegel817_491(m_sTmp.charAt(0), m_sTmp.charAt(1), sBezeichnung);
                    } // if

                    // Prüfe die Altersgrenzen dieser ICD
                    if (bAltersPruefung) 
                    {
                        if (satz2010.getFeld6127() != null) 
                        {
                            pruefeRegel489(satz2010.getFeld6127(), satz2010.getFeld6128(), satz2010.getFeld6129(), sBezeichnung);
                        } // if
                    } // if

                    // Prüfe, ob diese ICD selten ist
                    pruefeRegel490(satz2010.getFeld6130());

                    // Prüfe, ob dieser ICD-Code nicht benutzt werden darf
                    pruefeRegel492(satz2010.getFeld6131());
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeICD)");
        }
    } // pruefeICD

    // ------------------------------------------------------------------------------------------

    public final boolean pruefeICDFormat() throws Exception
    {
        // Codes of 3 to 6 characters are checked with rule 043 when the element name ends in
        // "6001" and with rule 022 otherwise. A null value, or a shorter or longer one, returns
        // true unchecked, so the master-data lookup decides about it.
        try
        {
            // Format nur bei 3 bis 6 Zeichen prüfen:
            // in Feldern 6001 nach Regel 043, sonst nach Regel 022

            if (sValue_ != null) 
            {
                int l = sValue_.length();
                if ((l > 2) && (l < 7)) 
                {
                    if (m_Element.getName().endsWith("6001")) 
                    {
                        if (!pruefeRegel043(sValue_)) 
                        {
                            m_MeldungPool.addMeldung("KVDT-R043", sValue_);
                            return false;
                        }
                        else
                        {
                            return true;
                        } // if
                    }
                    else
                    {
                        if (pruefeRegel022(sValue_)) return true;
                        m_MeldungPool.addMeldung("KVDT-R022",sValue_);
                        return false;
                    } // if
                } // if
            } // if
            return true;
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeICDFormat)");
        }
        return false;
    } // pruefeICDFormat()

    // ------------------------------------------------------------------------------------------

    public final boolean pruefeKVSpezifika() throws Exception
    {
        try
        {
            // Without KV master data the rest of the checks cannot run; the abort message tells
            // the user to check the BSNR in field 0201, and false is returned to the caller.
            if (m_KVStamm == null) 
            {
                m_MeldungPool.addMeldung("XPM-Abbruch", "Die KV-Stammdatei wurde nicht geladen. Bitte überprüfen Sie das Feld 0201 im Betriebsstättensatz (besa) auf eine korrekte Betriebsstättennummer (BSNR)!");
                return false;
            }
            return true;
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeKVSpezifika)");
        }
        return false;
    } // pruefeKVSpezifika()

    // -----------------------------------------------------------------------------------------

    public final void pruefePrimaerICD() throws Exception
    {
        try 
        {
            // Meant to run after every ICD of a record has been checked, since the flag collects
            // over all of them.
            if (!m_bPrimaerICD) 
            {
                m_MeldungPool.addMeldung("KVDT-R729");
            }
        }
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (pruefePrimaerICD)");
        }
    } // pruefePrimaerICD()

    // -----------------------------------------------------------------------------------------

    public final void pruefeQuartal() throws Exception
    {
        // The Scheinquartal after the billing quarter raises KVDT-RQL1. m_bVorQuartal is set for
        // the statistics and later checks, and a diff below -8 between the two quarters raises
        // KVDT-RQL3 with both quarters as text.
        try 
        {
            // Scheinquartal liegt nach dem Abrechnungsquartal
            if (m_AbrQuartal.isValid() && m_ScheinQuartal.after(m_AbrQuartal))
            {
                m_MeldungPool.addMeldung("KVDT-RQL1");
            } // if

            // Bestimme den Flag für Leistungen des Vorquartals im Abrechnungsquartal
            // Scheinquartal liegt vor Abrechnungsquartal
            m_bVorQuartal = m_AbrQuartal.after(m_ScheinQuartal);

            // Scheinquartal liegt mehr als acht Quartale vor dem Abrechnungsquartal

            if (m_AbrQuartal.isValid() && m_ScheinQuartal.isValid() && m_ScheinQuartal.diff(m_AbrQuartal) < -8) 
            {
                m_MeldungPool.addMeldung("KVDT-RQL3",m_ScheinQuartal.toString(),m_AbrQuartal.toString());
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeQuartal)"); 
        }
    } // pruefeQuartal()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel017() throws Exception
    {
        try 
        {
            // Only five-character VKNRs are checked. The first two characters must parse to a
            // value in m_aKV: "12345" passes and "22345" raises KVDT-R017. Non-digit prefixes
            // throw inside the try and raise no message.
            if (m_sVKNR.length() != 5) return;

            int nVKNR = Integer.parseInt(m_sVKNR.substring(0,2));
            for (int i=0;i<m_aKV.length;i++) 
            {
                if (nVKNR == m_aKV[i]) return;
            } // i
            m_MeldungPool.addMeldung("KVDT-R017",m_sVKNR);
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel017)"); 
        }
    } // pruefeRegel017()

    // -------------------------------------------------------------------------------------------

    public final boolean pruefeRegel022(String sICD) throws Exception
    {
        // The layout is a letter, two digits, a dot, a digit and then a digit or dash, checked
        // only as far as the string reaches. "A09", "A09.9" and "A09.9-" pass, "a09" fails on the
        // lowercase letter, and lengths outside 3 to 6 fail.
        try
        {
            // Gültigkeit der diagnostischen ICD-Schlüssel

            char c;
            int nCount = sICD.length();

            if (nCount > 2 && nCount < 7) 
            {
                for (int i=0; i<nCount; i++)    
                {
                    c = sICD.charAt(i);

                    switch (i) 
                    {
                        case 0: 
                            // Wenn das erste Zeichen kein Buchstabe ist
                            if (c < 'A' || c > 'Z') return false;
                            break;
                        case 1:
                        case 2:
                        case 4:
                            // Wenn das Zeichen keine Ziffer ist
                            if (c < '0' || c > '9') return false;
                            break;
                        case 3:
                            if (c != '.') return false;
                            break;
                        case 5:
                            if (c == '-') break; // Bindestrich als Platzhalter
                            if (c < '0' || c > '9') return false; // oder Ziffer
                            break;
                        default:
                            break;
                    } // switch
                } // for i
            }
            else
            {
                return false;
            } // if
            return true;
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel022)"); 
        }
        return false;
    } // pruefeRegel022()

    // -----------------------------------------------------------------------------------------

    public final boolean pruefeRegel043(String sICD) throws Exception
    {
        // Lengths 4 to 6 follow the same layout as rule 022. A three-character code must be a
        // letter followed by either two digits or two letters: "U99" and "UAB" pass, "U9A" fails.
        try
        {
            int nCount = sICD.length();
            char c;
            if ((nCount > 3) && (nCount < 7)) 
            {
                for (int i=0; i<nCount; i++) 
                {
                    c = sICD.charAt(i);

                    // 1 Buchstabe, 2 Ziffern, Punkt, Ziffer, optional Ziffer oder "-"

                    switch (i) 
                    {
                        case 0:
                            if (c < 'A' || c > 'Z') return false;
                            break;
                        case 1:
                        case 2:
                        case 4:
                            if (c < '0' || c > '9') return false;
                            break;
                        case 3:
                            if (c != '.') return false;
                            break;
                        case 5:
                            if (c == '-') break;
                            if (c < '0' || c > '9') return false;
                            break;
                        default:
                            break;
                    } // switch
                } // for
                return true;
            }
            else
            {
                if (nCount == 3) 
                {
                    // Dreistelliger Kode: Buchstabe, dann zwei Ziffern oder zwei Buchstaben
                    boolean bZiffer = false;
                    for (int i=0; i<3; i++) 
                    {
                        c = sICD.charAt(i);
                        switch (i) 
                        {
                            case 0:
                                if (c < 'A' || c > 'Z') return false;
                                break;
                            case 1:
                                if ((c >= '0') && (c <= '9'))
                                {
                                    bZiffer = true;
                                }
                                else if ((c >= 'A') && (c <= 'Z'))
                                {
                                    bZiffer = false;
                                }
                                else
                                {
                                    return false;
                                }
                                break;
                            case 2:
                                if (bZiffer)
                                {
                                    if ((c < '0') || (c > '9'))
                                    {
                                        return false;
                                    }
                                    else
                                    {
                                        return true;
                                    }
                                }
                                else if (!bZiffer)
                                {
                                    if ((c < 'A') || (c > 'Z'))
                                    {
                                        return false;
                                    }
                                    else
                                    {
                                        return true;
                                    }
                                }
                                break;
                            default:
                                break;
                        } // switch
                    }  // for i
                    return true;
                }
                else
                {
                    return false;
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel043)");
        }
        return false;
    } // pruefeRegel043()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel049(String sArzNr) throws Exception
    {
        try 
        {
            // An empty doctor number is skipped; otherwise only its first two digits are checked
            // against the KV prefix list.
            if (sArzNr.length()==0) return;
            // Prüfe KV-Kennung der Arzt-Nr.
            pruefeRegel162(sArzNr);
        } 
        catch (Exception  e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel049)");
        }
    } // pruefeRegel049()

    // -----------------------------------------------------------------------------------------

    public final boolean pruefeRegel050(String sArztNr, String meldungsCode, String msgZusatz) throws Exception
    {
        // Numbers shorter than seven characters return false without any message. The first six
        // characters are weighted 4, 9, 4, 9, 4, 9, and the check digit is 10 minus the sum modulo
        // 10, with 0 kept as 0. For example, "123456" sums to 144, its remainder 4 gives check
        // digit 6, so "1234566" passes and "1234567" raises the given message.
        try
        {
            // Prüfe LANR nur, wenn mindestens 7-stellig
            if (sArztNr.length() < 7) return false;

            // Nicht bei 888888800, da keine korrekte Prüfziffer
            if (sArztNr.equals("888888800")) 
            {
                m_MeldungPool.addMeldung("KVDT-R762");
                return false;
            } // if

            long checksum = 0;
            char c;
            for (int i=0; i<6; i++) 
            {
                c = sArztNr.charAt(i);
                if ((i % 2) == 0) 
                {
                    checksum += 4 * intValue(c);
                }
                else
                {
                    checksum += 9 * intValue(c);
                } // if
            } // i

            checksum = checksum % 10;

            if (checksum != 0) 
            {
                checksum = 10 - checksum;
            } // if

            if (intValue(sArztNr.charAt(6)) != checksum) 
            {
                m_MeldungPool.addMeldung(meldungsCode,sArztNr,msgZusatz);
                return false;
            } // if
            return true;
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel050)");
        }
        return false;
    } // pruefeRegel050()

    // -----------------------------------------------------------------------------------------

    public final boolean pruefeRegel063_064(String sNummer,String meldungsCode, String msgZusatz) throws Exception
    {
        try 
        {      
            // String.matches has to match the whole string, so exactly nine digits are required
            // and "12345678" or "123456789X" raise the given message.
            if (sNummer.matches("\\d{9}")) 
            {
                // Neunstellige Nummer
                return true;
            }
            else
            {
                m_MeldungPool.addMeldung(meldungsCode,sNummer,msgZusatz);
                return false;
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel063_064)");
        }
        return false;
    } // pruefeRegel063_064()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel059(String sIK, String sFeldbez) throws Exception
    {
        // The first two characters must be "00". Every character but the last is then weighted
        // alternately 4 and 9, and the last character must equal 10 minus the sum modulo 10, with
        // 10 becoming 0. For example, "00123456" sums to 144, so only the ending '6' passes.
        // Strings shorter than two characters throw inside the try.
        try 
        {      
            // Stellen 1-2 der IK-Nummer müssen "00" sein
            char cKdo[] = sIK.toCharArray();

            if (cKdo[0] != '0' || cKdo[1] != '0') 
            {
                m_MeldungPool.addMeldung("KVDT-R059", sIK,sFeldbez);
                return;
            } // if

            // Prüfziffer prüfen

            int n = 0;
            int nSum = 0;
            int nPruefZiffer = 48;
            int nBerechnet = 0;

            for (int i=0; i<cKdo.length-1; i++) 
            {
                n = Character.getNumericValue(cKdo[i]);
                if ((i % 2) == 0) 
                {
                    n *= 4;
                }
                else
                {
                    n *= 9;
                } // if

                nSum += n;
            } // i

            // Prüfziffer
            nPruefZiffer = cKdo[cKdo.length-1];

            // Berechnete Prüfziffer Modulo 10
            nBerechnet = 10 - (nSum % 10);

            // Wenn das Berechnungsergebnis 10 ist, wird eine 0 als Prüfziffer verwendet
            if (nBerechnet == 10) 
            {
                nBerechnet = 0;
            } // if

            if (nBerechnet != (nPruefZiffer - '0'))
            {
                m_MeldungPool.addMeldung("KVDT-R059", sIK,sFeldbez);
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel059)");
        }
    } // pruefeRegel059()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel061(String sIK,String sFeldbez) throws Exception
    {
        try
        {
            // Empty IK numbers are skipped, and non-empty ones are checked for their KV prefix
            // only.
            if (sIK.length()==0) return;

            // Prüfe KV-Kennung der IK-Nummer
            pruefeRegel162(sIK);
        }
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel061)"); 
        }
    } // pruefeRegel061()
    
    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel062(String sIK,String sFeldbez) throws Exception
    {
        try 
        {  
            // For IKs of seven or more characters, characters 6 and 7 must be "63", and the KV
            // prefix is checked in every non-empty case, so both messages can appear for one IK.
            if (sIK.length()==0) return;
            if (sIK.length() >= 7) 
            {
                // Stellen 6-7 der IK-Nummer müssen "63" sein
                if (!sIK.substring(5,7).equals("63"))
                {
                    m_MeldungPool.addMeldung("KVDT-R062",sFeldbez);
                } // if
            } // if

            // Prüfe KV-Kennung der IK-Nummer
            pruefeRegel162(sIK);
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel062)");
        }
    } // pruefeRegel062()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel162(String sIK) throws Exception 
    {
        try
        {
            // Values of two characters or fewer are not checked. A non-numeric prefix returns
            // silently, and a numeric one missing from m_aUKV_OKV raises KVDT-R162.
            if (sIK.length() > 2)
            {
                // Die ersten zwei Stellen müssen eine gültige KV-Kennung sein
                int nKV = 0;
                try
                {
                    nKV = Integer.parseInt(sIK.substring(0,2));
                }
                catch (NumberFormatException ex) 
                {
                    return;
                } // try

                for (int i=0; i < m_aUKV_OKV.length; i++) 
                {
                    if (nKV == m_aUKV_OKV[i])
                    {
                        return;
                    } // if
                } // i
                m_MeldungPool.addMeldung("KVDT-R162",sIK);
            } // if
        }
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel162)"); 
        }
    } // pruefeRegel162()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel201_202() throws Exception
    {
        // Relies on setValues having set m_KT for the current VKNR. Without loaded cost-bearer
        // master data, none of these checks run.
        try
        {
            // Wenn die Stammdatei für Krankenkassen nicht geladen wurde, brechen diese Prüfungen ab 
            if (!KTStamm.isValid()) return;

            // Kostenträger zu Feld 4104 nicht gefunden

            if (m_KT == null) 
            {
                if (m_sVKNR.length() > 0) 
                {
                    m_MeldungPool.addMeldung("KVDT-R201",m_sVKNR + '/' + m_sKTAB);
                } // if
            }
            else
            {
                // Wenn Feld 4106 nicht belegt ist, ist die Kostenträgerabteilung unbekannt,
                // daher ist die Gültigkeit dieser Angabe nicht prüfbar

                if (m_sKTAB.length() > 0) 
                {
                    // An unknown KTAB name and an unknown IK from f4111 are reported independently
                    // of each other, but both only when a KTAB is given.
                    if (m_KT.getKTABName(m_sKTAB) == null)
                    {
                        m_MeldungPool.addMeldung("KVDT-R201",m_sVKNR + '/' + m_sKTAB);
                    } // if

                    if (!KTStamm.existIK(m_Element.getChildValue("f4111"))) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R202",m_Element.getChildValue("f4111"));
                    } // if
                } // if

                // Keine GO-Prüfung für Vorquartale und Abrechnungsgebiet 80

                if (!m_bVorQuartal && !m_sAbrG.equals("80")) 
                {
                    // GO muss, wenn angegeben, mit der GO des Kostenträgers übereinstimmen

                    if (m_sGO != null && !m_sGO.equals(m_KT.getGO()))
                    {
                        m_MeldungPool.addMeldung("KVDT-R210");
                    } // if
                }// if

                // Unzulässige KV-Bereiche
                if (m_KT.isUnzKVGBereich(m_sKVBereich)) 
                {
                    m_MeldungPool.addMeldung("KVDT-R763",m_sKVBereich,m_sVKNR);
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel201_202)"); 
        }
    } // pruefeRegel201_202()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel304(Date date , String sFeld) throws Exception
    {
        try
        {
            // A null date is skipped. Only dates strictly later than the run date m_dateJetzt
            // raise KVDT-R304, and the run date is shown as the limit.
            if (date != null)
            {
                // Wenn das Datum nach dem aktuellen Programmlaufdatum liegt
                if (date.after(m_dateJetzt))
                {
                    m_MeldungPool.addMeldung("KVDT-R304",sFeld,m_DateFormat10.format(m_dateJetzt));
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel304)");
        }
    } // pruefeRegel304()

    // ------------------------------------------------------------------------------------------

    public final void pruefeRegel306() throws Exception
    {
        // With an eGK and a read date: a TNAhd requires 3004 to be "0", and without one only "1"
        // to "3" are valid, plus "0" for SU 21, 27 and 28. With an eGK but no read date, 3004 must
        // be "0". Without an eGK nothing is checked. m_s3004 must not be null.
        try
        {
            // Teilnahmenachweis liegt vor, wenn Feld 4108 einen Wert hat

            boolean bTNAhd = false;

            if (m_Element.getChild("f4108") != null) 
            {
                if (m_Element.getChild("f4108").getValue() != null) 
                {
                    bTNAhd = true;
                } // if
            } // if

            if (!m_sEinlesetag.isEmpty() && m_eGK != null) 
            {
                // eGK liegt vor, Einlesetag existiert
                if (bTNAhd)
                {
                    // TNAhd liegt vor
                    if (!m_s3004.equals("0")) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R306b");
                    } // if
                }
                else
                {
                    // Bei SU 21, 27 und 28 ist zusätzlich der Wert 0 zulässig
                    switch (m_nSU) 
                    {
                        case(21):
                        case(27):
                        case(28):
                            if (!m_s3004.equals("0") && !m_s3004.equals("1") && !m_s3004.equals("2") && !m_s3004.equals("3")) 
                            {
                                m_MeldungPool.addMeldung("KVDT-R306d");
                            } // if
                        break;
                        default:
                            // Kein TNAhd; zulässige Werte in 3004 sind 1-3
                            if (!m_s3004.equals("1") && !m_s3004.equals("2") && !m_s3004.equals("3")) 
                            {
                                m_MeldungPool.addMeldung("KVDT-R306a");
                            } // if
                        break;
                    } // switch
                } // if
            }
            else if (m_sEinlesetag.isEmpty() && m_eGK != null)
            {
                // Ohne Einlesetag muss das Feld 3004 den Wert 0 haben
                if (!m_s3004.equals("0")) 
                {
                    m_MeldungPool.addMeldung("KVDT-R306c");
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel306)");
        }
    } // pruefeRegel306()

    // ------------------------------------------------------------------------------------------

    public final void pruefeRegel794() throws Exception
    {
        // Same decision tree as rule 306 but without the SU exception, and it raises the R794
        // messages instead.
        try 
        {
            // Teilnahmenachweis liegt vor, wenn Feld 4108 einen Wert hat

            boolean bTNAhd = false;

            if (m_Element.getChild("f4108") != null) 
            {
                if (m_Element.getChild("f4108").getValue() != null) 
                {
                    bTNAhd = true;
                } // if
            } // if

            if (!m_sEinlesetag.isEmpty() && m_eGK != null) 
            {
                // eGK liegt vor, Einlesetag existiert
                if (bTNAhd) 
                {
                    // TNAhd liegt vor
                     if (!m_s3004.equals("0")) 
                     {
                         m_MeldungPool.addMeldung("KVDT-R794b");
                     } // if
                }
                else
                {
                    // Kein TNAhd; zulässige Werte in 3004 sind 1-3
                    if (!m_s3004.equals("1") && !m_s3004.equals("2") && !m_s3004.equals("3")) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R794a");
                    } // if
                } // if
            }
            else if (m_sEinlesetag.isEmpty() && m_eGK != null)
            {
                // Ohne Einlesetag muss das Feld 3004 den Wert 0 haben
                if (!m_s3004.equals("0")) 
                {
                    m_MeldungPool.addMeldung("KVDT-R794c");
                } // if
            } // if
        }
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel794)");
        }
    } // pruefeRegel794()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel791() throws Exception
    {
        // Wenn das Einlesedatum nach dem 31.12.2014 liegt, müssen Feld 3004
        // und die Felder 3006, 3119, 4133 und 4134 vorhanden sein.

        try
        {
            // Date.after is strict, so a read date on the stated day itself does not trigger the
            // field-presence check; an unparsable read date skips the whole check.
            if (!m_sEinlesetag.isEmpty()) 
            {
                try
                {
                    Date date = Util.m_DateFormatEN8.parse(m_sEinlesetag);
                    if (date.after(Util.m_DateFormat.parse("31.12.2014"))) 
                    {
                        // Prüfe die eGK-Felder

                        if (m_s3004.isEmpty() || m_Element.getChild("f3006") == null || m_Element.getChild("f3119") == null || m_Element.getChild("f4133") == null || m_Element.getChild("f4134") == null) 
                        {
                            m_MeldungPool.addMeldung("KVDT-R791");
                        } // if
                    } // if
                }
                catch (ParseException e)
                {
                    // Ignoriere Fehler beim Parsen 

                }
            } //if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel791)");
        }
    } // pruefeRegel791()

    // -----------------------------------------------------------------------------------------

    public void pruefeRegel307() throws Exception
    {
        // Bei eGK mit Einlesedatum muss das Feld 3006 vorhanden sein

        try 
        {
            // Missing 3006 is tolerated for SU 21, 27 and 28, and only records with both an eGK
            // and a read date are checked.
            if (!m_sEinlesetag.isEmpty() && m_eGK != null) 
            {
                if (m_Element.getChild("f3006") == null) 
                {
                    switch (m_nSU)
                    {
                        // keine Prüfung bei SU 21, 27 und 28
                        case(21):case(27):case(28):
                            break;
                        default:
                            m_MeldungPool.addMeldung("KVDT-R307");
                            break;
                    } // switch
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel307)");
        }
    } // pruefeRegel307()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel313(Date dateStart, Date dateEnde, String sFeld) throws Exception
    {
        try
        {
            // A message appears only when the second date is strictly later than the first. Equal
            // dates pass, and a null on either side skips the check.
            if ((dateStart != null) && (dateEnde != null))
            {
                if (dateEnde.compareTo(dateStart) > 0)
                {
                    // Datum liegt nach dem Startdatum; löse Regel aus
                    m_MeldungPool.addMeldung("KVDT-R313",sFeld,m_DateFormat10.format(dateStart));
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel313)");
        }
    } // pruefeRegel313()

    // ------------------------------------------------------------------------------------------

    public final void pruefeRegel315() throws Exception
    {
        // Applies only to quarters after cQUARTAL_32014. Both dates go through getDate, so a short
        // or unparsable value on either side skips the comparison instead of raising a message.
        try 
        {
            // Nach Quartal 3/2014: Datum darf nicht nach dem Datum aus Feld 4110 liegen
            if (m_ScheinQuartal.after(cQUARTAL_32014)) 
            {
                Date date1 = null;
                Date date2 = null;

                // Daten parsen und bei Fehler keine Prüfung 
                date1 = getDate(sValue_);
                try 
                {
                    date2 = getDate(m_s4110);
                }
                catch (Exception ex) 
                {
                    // Nicht berücksichtigen 
                } // try

                if (date1 != null && date2 != null) 
                {
                    // Prüfe, ob das Datum1 nach Datum2 ist
                    if (date1.compareTo(date2) > 0) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R315");
                    } // if
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel315)");
        }
    } // pruefeRegel315()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel332()throws Exception
    {
    } // pruefeRegel332()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel341() throws Exception
    {
    } // pruefeRegel341()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel357() throws Exception
    {
    } // pruefeRegel357()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel478_479() throws Exception
    {
        try
        {
            String s = null;

            // Prüfe PLZ (Feld 3112) auf Existenz
            s = m_Element.getChildValue("f3112").trim();
            // The postcode is looked up only for KTAB "00", records without a read date and a
            // loaded PLZ master file.
            if (s.length() > 0) 
            {
                if (m_sKTAB.equals("00")) 
                {
                    if (m_sEinlesetag.isEmpty()) 
                    {
                        if (PLZStamm.isValid()) 
                        {
                            // PLZ-Stammdatei geladen
                            if (PLZStamm.getSatz2150(s) == null) 
                            {
                                m_MeldungPool.addMeldung("KVDT-R478",s);
                            } // if
                        } // if
                    } // if
                } // if
            } // if

            // Java binds && before ||, so the required-address check runs either when status and
            // country are both empty or "D", or when there is no read date. For example, country
            // "A" on a record with a read date is not checked.
            String sLand = m_Element.getChildValue("f3114").trim();
            String sStatus = m_Element.getChildValue("f3124").trim();
            String sAuslandKZ = m_Element.getChildValue("f3121").trim();

            // Bei inländischer Angabe in 3114/3124 oder ohne Einlesetag müssen Feld 3112 oder 3121 gefüllt sein
            if ((sStatus.isEmpty() || sStatus.equals("D")) && (sLand.isEmpty() || sLand.equals("D")) || m_sEinlesetag.isEmpty()) 
            {
                if (s.isEmpty() && sAuslandKZ.isEmpty()) 
                {
                    m_MeldungPool.addMeldung("KVDT-R479",s);
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel478_479)");
        }
    } // pruefeRegel478_479()

    // -------------------------------------------------------------------------------------------

    public final void pruefeRegel817_491(char cCode1, char cCode2, String sFeldbez) throws Exception
    {
        // Does nothing without a known sex. The error kind 'k' is checked only with the extra ICD
        // check switched on. A first code of 'M' or 'm' applies to women, and any other first code
        // is treated as the female-only case applied to men. R491 needs an empty, non-null label,
        // while R817 also accepts null.
        try 
        {  
            if (m_sGeschlecht == null) 
            {
                // Geschlecht vom Versicherten nicht angegeben
                return;
            } // if

            if (cCode2 == 'k') 
            {
                if (!m_bICDZusatzPruefung) 
                {
                    // gesonderte Zusatzprüfung nicht aktiviert, keine weitere Prüfung
                    return;
                } // if
            } // if

            if (cCode1 == 'M' || cCode1 == 'm') 
            {
                if (m_sGeschlecht.equals("W")) 
                {
                    if (cCode2 == 'm') 
                    {
                        if (sFeldbez != null && sFeldbez.isEmpty()) 
                        {
                            // R491 ausgeben (ICD und Geschlecht)
                            m_MeldungPool.addMeldung("KVDT-R491",sValue_,"männliche");
                        } // if
                    }
                    else if (cCode2 == 'k') 
                    {
                        if (sFeldbez == null || sFeldbez.isEmpty()) 
                        {
                            // R817 ausgeben (ICD und Geschlecht)
                            m_MeldungPool.addMeldung("KVDT-R817",sValue_,"männliche");
                        } // if
                    } // if
                } // if
            }
            else
            {
                if (m_sGeschlecht.equals("M")) 
                {
                    if (cCode2 == 'm') 
                    {
                        if (sFeldbez != null && sFeldbez.isEmpty()) 
                        {
                            // R491 ausgeben (ICD und Geschlecht)
                            m_MeldungPool.addMeldung("KVDT-R491",sValue_,"weibliche");
                        } // if
                    }
                    else if (cCode2 == 'k') 
                    {
                        if (sFeldbez == null || sFeldbez.isEmpty()) 
                        {
                            // R817 ausgeben (ICD und Geschlecht)
                            m_MeldungPool.addMeldung("KVDT-R817",sValue_,"weibliche");
                        } // if
                    } // if
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel817_491)");
        }
    } // pruefeRegel817_491()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel489(float fUnten, float fOben, char cFehler, String sFeldbez) throws Exception
    {
        // Kind 'k' runs only with the extra ICD check on, and a missing birth date skips
        // everything. Upper limits from 1 to 123 years are raised by one year so that the stated
        // age is still inside the range; an upper 17 becomes 18 and is shown as "unter 18 Jahren".
        // The lower limit is birth date plus days (hundredths) or years, and it must be reached by
        // the quarter's last day.
        try 
        {
            if (cFehler == 'k' && !m_bICDZusatzPruefung) 
            {
                // Gesonderte Zusatzprüfung nicht aktiviert
                return;
            } // if
            if (m_dateGeburt == null)
            {
                return;
            } // if

            // Obere Grenze in Jahren gilt einschließlich dieses Alters
            if (fOben >= 1 && fOben < 124) 
            {
                fOben += 1;
            } // if

            // Untere Altersgrenze muss spätestens zum Quartalsende erreicht sein

            m_Calendar.setTime(m_dateGeburt);

            if (fUnten < 1) 
            {
                m_Calendar.add(Calendar.DAY_OF_YEAR,(int)(fUnten*100));
            }
            else
            {
                m_Calendar.add(Calendar.YEAR,(int)fUnten);
            } // if

            Date untereGrenze = m_Calendar.getTime();

            if (m_sQuartal != null) 
            {
                if (untereGrenze.after(getQuartalEnde(m_sQuartal)))
                {
                    if (cFehler == 'm' && sFeldbez != null && sFeldbez.isEmpty()) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R489",sValue_,this.getAltersgruppe(fUnten,fOben));
                    }
                    else if (cFehler == 'k') 
                    {
                        // Ausgabe von R761
                        m_MeldungPool.addMeldung("KVDT-R761", sValue_, getAltersgruppe(fUnten,fOben));
                    } // if
                } // if
            } // if

            // Bei Wert "Z" in Feld 6003 keine Prüfung der oberen Altersgrenze;
            // sonst darf die obere Altersgrenze nicht vor Quartalsbeginn überschritten sein

            if (m_Element.getChildValue("f6003").equals("Z"))  return;
            // The calendar is set to the birth date again because adding the lower limit changed
            // it. The upper limit must not pass before the quarter's first day, and the value "Z"
            // in 6003 skips only this upper check.
            m_Calendar.setTime(m_dateGeburt);

            if (fOben < 1) 
            {
                m_Calendar.add(Calendar.DAY_OF_YEAR, (int)(fOben*100));
            }
            else
            {
                m_Calendar.add(Calendar.YEAR,(int)fOben);
            } // if

            Date obereGrenze = m_Calendar.getTime();

            if (m_sQuartal != null) 
            {
                if (obereGrenze.before(getQuartalBeginn(m_sQuartal)))
                {
                    if (cFehler == 'm' && sFeldbez != null && sFeldbez.isEmpty()) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R489",sValue_,this.getAltersgruppe(fUnten,fOben));
                    }
                    else if (cFehler == 'k') 
                    {
                        // Ausgabe von R761
                        m_MeldungPool.addMeldung("KVDT-R761", sValue_, getAltersgruppe(fUnten,fOben));
                    } // if
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel489)");
        }
    } // pruefeRegel489()


    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel490(String sWert) throws Exception
    {
        try 
        {
            // A null value and a switched-off extra check both skip the rule. The value is
            // upper-cased first, so "j" and "J" both raise KVDT-R490.
            if (sWert == null) 
            {
                return;
            } // if
            if (!m_bICDZusatzPruefung) 
            {
                // Gesonderte Zusatzprüfung nicht aktiviert 
                return;
            } // if

            sWert = sWert.toUpperCase();

            if (sWert.equals("J")) 
            {
                m_MeldungPool.addMeldung("KVDT-R490",sValue_);
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel490)");
        }
    } // pruefeRegel490()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel492(char cMitInhalt) throws Exception
    {
        try 
        {
            // Both 'N' and 'n' mark the code as not to be used, and any other character passes.
            if (cMitInhalt == 'N' || cMitInhalt == 'n') 
            {
                m_MeldungPool.addMeldung("KVDT-R492",sValue_);
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel492)");
        }
    } // pruefeRegel492()

    // -------------------------------------------------------------------------------------------

    public final void pruefeRegel710() throws Exception
    {
        // Negative numbers pass. A value too long for a long throws NumberFormatException and is
        // skipped like any other non-numeric value.
        try
        {
            // Der Wert darf nicht größer als 999999 sein

            long l = 0;
            try
            {
                l = Long.parseLong(sValue_);
                if (l > 999999) 
                {
                    m_MeldungPool.addMeldung("KVDT-R710",sValue_);
                } // if
            } catch(NumberFormatException e)
            {
                // Kein numerischer Wert: keine Prüfung 
            } // try

        } catch(Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel710)");
        }
    } // pruefeRegel710()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel743() throws Exception
    {
        // m_Datenpakete holds the highest message type reported per data package, as kept up by
        // init(Meldung). Any value other than -2 for package 1 raises the message unless bRVSA_ is
        // set.
        try
        {
            // Meldung, wenn Datenpaket 1 nicht den Status -2 hat und kein RVSA vorliegt

            if (m_Datenpakete[1] != -2 && !bRVSA_) 
            {
                m_MeldungPool.addMeldung("KVDT-R743");
            } // if

        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel743)");
        }
    } // pruefeRegel743()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel774() throws Exception
    {
        // Ab Wert 5.2.0 in Feld 3006 muss Feld 3116 vorhanden sein

        try 
        {
            // sValue_ is overwritten with the 3006 value as a side effect, so later code reading
            // sValue_ sees it. The dots are removed before comparing, so "5.2.0" becomes 520 and
            // needs f3116, while "5.1.4" becomes 514 and does not.
            sValue_ = m_Element.getChildValue("f3006");
            if ( sValue_.length() > 0) 
            {
                if (getInt(sValue_.replace(".", "")) >= 520) 
                {
                    if (m_Element.getChild("f3116") == null) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R774");
                    } // if
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel774)");
        }
    } // pruefeRegel774()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel775() throws Exception
    {
        // Wenn das Feld 3006 und das Feld 4109 belegt sind,
        // muss das Feld 4133 vorhanden sein

        try 
        {
            // Only for quarters after cQUARTAL_32014, and only when both 3006 and 4109 are
            // present.
            if (m_ScheinQuartal.after(cQUARTAL_32014)) 
            {
                if (m_Element.getChild("f3006") != null &&  m_Element.getChild("f4109") != null) 
                {
                    if (m_Element.getChild("f4133") == null) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R775");
                    } // if
                } // if
            } // if

        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel775)");
        }
    } // pruefeRegel775()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel776() throws Exception
    {
        try
        {
            // The two conditions are tested separately, so a record lacking 3105 and 3119 while
            // having 3004 gets KVDT-R776 twice.
            if (!m_sEinlesetag.isEmpty()) 
            {
                // Mit Einlesetag muss Feld 3105 oder 3119 vorhanden sein,
                // bei vorhandenem Feld 3004 immer das Feld 3119
                if (m_Element.getChild("f3105") == null && m_Element.getChild("f3119") == null) 
                {
                    m_MeldungPool.addMeldung("KVDT-R776");
                } // if

                if (m_Element.getChild("f3004") != null  && m_Element.getChild("f3119") == null) 
                {
                    m_MeldungPool.addMeldung("KVDT-R776");
                } // if
            } // if

        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel776)");
        }
    } // pruefeRegel776()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel795() throws Exception
    {
        try 
        {
            // Complements rule 791: read dates before the given day require 3105 or 3119, and 3119
            // whenever 3004 is present. An unparsable read date skips the rule.
            if (!m_sEinlesetag.isEmpty()) 
            {
                try 
                {
                    Date date = Util.m_DateFormatEN8.parse(m_sEinlesetag);
                    if (date.before(Util.m_DateFormat.parse("01.01.2015"))) 
                    {
                        // Einlesetag vor 2015: Feld 3105 oder 3119 muss vorhanden sein,
                        // bei vorhandenem Feld 3004 immer das Feld 3119
                        if (m_Element.getChild("f3105") == null && m_Element.getChild("f3119") == null) 
                        {
                            m_MeldungPool.addMeldung("KVDT-R795");
                        } // if

                        if (m_Element.getChild("f3004") != null && m_Element.getChild("f3119") == null) 
                        {
                            m_MeldungPool.addMeldung("KVDT-R795");
                        } // if
                    } // if
                }
                catch (ParseException ex)
                {
                    // Ungültiges Datum: keine Prüfung 
                } // try
            } // if 
        }
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel795)");
        }
    } // pruefeRegel795()

    // ------------------------------------------------------------------------------------------

    public final void pruefeRegel777() throws Exception
    {
        try
        {
            // Nach Quartal 3/2014 und mit Einlesetag muss Feld 4134 vorhanden sein,
            // außer bei SU 21, 27 und 28
            if (m_ScheinQuartal.after(cQUARTAL_32014)) 
            {
                // Applies to quarters after cQUARTAL_32014 with a read date; SU 21, 27 and 28 are
                // exempt from requiring 4134.
                if (!m_sEinlesetag.isEmpty()) 
                {
                    switch (m_nSU) 
                    {
                        case(21):
                        case(27):
                        case(28):
                            break;
                        default:
                            if (m_Element.getChild("f4134") == null) 
                            {
                                m_MeldungPool.addMeldung("KVDT-R777");
                            } // if
                    } // switch
                } // if
            } // if

        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel777)");
        }
    } // pruefeRegel777()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel778(int nSU) throws Exception
    {
        // Bei SU 7 oder 8 muss die Kostenträgerabteilung (Feld 4106) 01 sein
        try 
        {
            // SU 7 and 8 share one case and need no break because the switch ends right after it;
            // every other SU passes.
            switch (nSU) 
            {
                case(7):
                case(8):
                    if (!m_sKTAB.equals("01")) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R778");
                    } // if
            } // switch
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel778)");
        }
    } // pruefeRegel778()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel779(int nSU) throws Exception
    {
        // Bei SU 6 muss die Kostenträgerabteilung (Feld 4106) 02 sein

        try 
        {
            // Only SU 6 is checked, against KTAB "02".
            if (nSU == 6)
            {
                if (!m_sKTAB.equals("02")) 
                {
                    m_MeldungPool.addMeldung("KVDT-R779");
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel779)");
        }
    } // pruefeRegel779()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel780(int nSU) throws Exception
    {
        // Bei SU 4 muss die Kostenträgerabteilung (Feld 4106) 00 sein

        try 
        {
            // Only SU 4 is checked, against KTAB "00".
            if (nSU == 4) 
            {
                if (!m_sKTAB.equals("00")) 
                {
                    m_MeldungPool.addMeldung("KVDT-R780");
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel780)");
        }
    } // pruefeRegel780()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel827() throws Exception
    {
        // Mit Einlesetag und ohne Feld 4131 muss die Kostenträgerabteilung (Feld 4106) 00 sein

        try 
        {
            // Without 4131 on a record with a read date, KTAB must be "00".
            if (!m_sEinlesetag.isEmpty()) 
            {
                if (m_Element.getChild("f4131") == null) 
                {
                    if (!m_sKTAB.equals("00")) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R827");
                    } // if
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel827)");
        }
    } // pruefeRegel827()

    // ------------------------------------------------------------------------------------------

    public final void pruefeRegel782()throws Exception
    {
        // Nach Quartal 3/2014 darf das Datum nicht vor dem Datum aus Feld 4133 liegen

        try 
        {
            // The date is parsed before the quarter test, but the comparison runs only for
            // quarters after cQUARTAL_32014 and only when both dates exist; a date strictly
            // earlier than 4133 raises KVDT-R782.
            Date date = null;
            date = getDate(sValue_);
            if (m_ScheinQuartal.after(cQUARTAL_32014))
            {
                if (m_date4133 != null && date != null) 
                {
                    if (date.compareTo(m_date4133) < 0) 
                    {
                        m_MeldungPool.addMeldung("KVDT-R782");
                    } // if
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel782)");
        }
    } // pruefeRegel782()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel783() throws Exception
    {
        try 
        {
            // Prüfe Feld 3121 gegen die PLZ-Stammdatei
            String s = m_Element.getChildValue("f3121").trim();
            // Same gates as the postcode check of rule 478: KTAB "00", no read date and a loaded
            // PLZ master file.
            if (s.length() > 0) 
            {
                 if (m_sKTAB.equals("00")) 
                 {
                     if (m_sEinlesetag.isEmpty()) 
                     {
                         if (PLZStamm.isValid()) 
                         {
                             // PLZ-Stammdatei geladen
                             if (PLZStamm.getSatz2150(s) == null) 
                             {
                                 m_MeldungPool.addMeldung("KVDT-R783");
                             } // if
                         } // if
                     } // if
                 } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel783)");
        }
    } // pruefeRegel783()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel784() throws Exception
    {
        try 
        {
            // Wenn das Feld 3006 und das Feld 4109 angegeben sind, muss Feld 3114 oder Feld 3124 angegeben sein

            if (m_Element.getChild("f3006") != null && m_Element.getChild("f4109") != null) 
            {
                // Needs both 3006 and 4109 before it asks for 3114 or 3124.
                if (m_Element.getChild("f3114") == null && m_Element.getChild("f3124") == null) 
                {
                    m_MeldungPool.addMeldung("KVDT-R784");
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel784)");
        }
    } // pruefeRegel784()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel790() throws Exception
    {
        try 
        {
            // Nach Quartal 4/2014, mit Einlesetag, ohne Feld 3004 und VKNR-Stellen 3-5 unter 800

            if (m_ScheinQuartal.after(cQUARTAL_42014)) 
            {
                // Characters 3 to 5 of the VKNR are read as a number, so "12345" gives 345, which
                // is below 800. A VKNR shorter than five characters throws inside the try and
                // raises no message.
                if (!m_sEinlesetag.isEmpty() && m_s3004.isEmpty()  && m_sVKNR != null && !m_sVKNR.isEmpty() && getInt(m_sVKNR.substring(2, 5)) < 800) 
                {
                    m_MeldungPool.addMeldung("KVDT-R790");
                } // if
            } // if
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel790)");
        }
    } // pruefeRegel790()

    // -----------------------------------------------------------------------------------------

    public final void pruefeRegel818(int nSU) throws Exception
    {
        try
        {
            // Bei SU 9 muss die Kostenträgerabteilung (Feld 4106) 00 sein
            switch (nSU)
            {
                // Only SU 9 is checked, against KTAB "00".
                case(9):
                    if (!m_sKTAB.equals("00"))
                    {
                        m_MeldungPool.addMeldung("KVDT-R818");
                    } // if
                break;
            } // switch
        }
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (pruefeRegel818)");
        }
    } // pruefeRegel818()

    // -----------------------------------------------------------------------------------------

    public final boolean scheinAbgabe() throws Exception
    {
        // Decides whether the record's form must be handed in. Four sources are searched in order:
        // BSNR ranges, VKNR ranges, the KTAB entry and the AbrG entry. In each, the entry for the
        // SU returns true for value 1, or for value 2 when the record has no read date; any other
        // value does not stop the search.
        try 
        {
            if (!ScheinAbgabeListe.getValid()) 
            {
                // Einträge konnten nicht eingelesen werden
                return false;
            }
            else
            {
                // Ermittle, ob der Schein abgegeben werden muss

                // Wenn die BSNR keine Zahl ist, muss der Schein nicht abgegeben werden
                int nBSNR = 0;
                try 
                {
                    // A BSNR that does not parse as an integer ends the search at once with false,
                    // before any source is tried.
                    nBSNR = Integer.parseInt(m_s0201);
                }
                catch (NumberFormatException e) 
                {
                    return false;
                } // try

                Feld9460 feld;
                Satzkvx5.Feld4239 feld4239;

                Feld9460[] feld9460 = m_kvx5.getFeld9460();
                for (int m=0;m<feld9460.length;m++) 
                {
                    feld = feld9460[m];
                    if (feld.getFeld9460() <= nBSNR && nBSNR <= feld.getFeld9461()) 
                    {
                        // Eintrag für die Subgruppenkennzeichnung prüfen
                        feld4239 = feld.getFeld4239(m_sSU);
                        if (feld4239 != null) 
                        {
                            if (feld4239.getFeld9462() == 1 || (feld4239.getFeld9462() == 2 && m_sEinlesetag.isEmpty())) 
                            {
                                // Soll: 1 = Schein und Doku, 2 = Ohne Einlesung Schein und Doku
                                return true;
                            } // if
                        } // if
                    } // if
                } // m

                // Es wurde kein Eintrag für diese BSNR gefunden
                // Prüfe VKNR auf einen Eintrag

                if (m_sVKNR.length() > 2)
                {
                    // Only the VKNR part after the first two characters is matched against the
                    // ranges, so "12345" is looked up as 345; a non-numeric tail throws inside the
                    // try.
                    String sVKNR = m_sVKNR.substring(2);
                    Satzkvx5.Feld9470[] feld9470 = m_kvx5.getFeld9470();
                    int nVKNR = Integer.parseInt(sVKNR);

                    for (int i=0; i<feld9470.length;i++) 
                    {
                        Satzkvx5.Feld9470 feldVKNR = feld9470[i];
                        if (feldVKNR.getFeld9470() <= nVKNR && nVKNR <= feldVKNR.getFeld9471()) 
                        {
                            // Eintrag für die Subgruppenkennzeichnung prüfen

                            feld4239 = feldVKNR.getFeld4239(m_sSU);
                            if (feld4239 != null) 
                            {
                                if (feld4239.getFeld9462() == 1 || (feld4239.getFeld9462() == 2 && m_sEinlesetag.isEmpty())) 
                                {
                                    // Soll: 1 = Schein und Doku, 2 = Ohne Einlesung Schein und Doku
                                    return true;
                                } // if
                            } // if
                        } // if
                    } // i
                } // if

                // Es wurde kein Eintrag für diese VKNR gefunden
                // Prüfe Kostenträgerabteilung auf einen Eintrag

                Satzkvx5.Feld4106 feldKTAB = m_kvx5.getFeld4106(m_sKTAB);
                if (feldKTAB != null) 
                {
                    feld4239 = feldKTAB.getFeld4239(m_sSU);
                    if (feld4239 != null) 
                    {
                        if (feld4239.getFeld9462() == 1 || (feld4239.getFeld9462() == 2 && m_sEinlesetag.isEmpty())) 
                        {
                            // Soll: 1 = Schein und Doku, 2 = Ohne Einlesung Schein und Doku
                            return true;
                        } // if
                    } // if
                } // if

                // Prüfe Abrechnungsgebiet auf einen Eintrag
                Satzkvx5.Feld4122 feldAbr = m_kvx5.getFeld4122(m_sAbrG);
                if (feldAbr != null) 
                {
                    feld4239 = feldAbr.getFeld4239(m_sSU);
                    if (feld4239 != null) 
                    {
                        if (feld4239.getFeld9462() == 1 || (feld4239.getFeld9462() == 2 && m_sEinlesetag.length() == 0)) 
                        {
                            // Soll: 1 = Schein und Doku, 2 = Ohne Einlesung Schein und Doku
                            return true;
                        } // if
                    } // if
                } // if
            } // if
            return false;
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (scheinAbgabe)");
        }
        return false;
    } // scheinAbgabe()

    // --------------------------------------------------------------------------------------------

    public final void setReportParameter(AusgabeReport pListe) throws Exception
    {
        // Copies file, date, time, BSNR and the version into the report. QUARTAL is added only for
        // a valid billing quarter.
        try 
        {
            pListe.addParameter("DATEI",m_DatenPool.getString("XPM_FILE"));
            pListe.addParameter("DATUM",m_DatenPool.getString("XPM_DATE"));
            pListe.addParameter("ZEIT",m_DatenPool.getString("XPM_TIME"));
            pListe.addParameter("DATEI_DATUM",m_DatenPool.getString("XPM_FILE_DATE"));

            // Betriebsstätten-Nr. und Bezeichnung der Betriebsstätte zuweisen

            pListe.addParameter("BSNR",m_s0201);
            pListe.addParameter("BSNR_BEZ",m_s0203);
            pListe.addParameter("VERSION", cVERSION);

            // Abrechnungsquartal
            if (m_AbrQuartal.isValid()) 
            {
                pListe.addParameter("QUARTAL", m_AbrQuartal.toString());
            } // if
            pListe.addParameter("PRUEF_NR", m_s0105);
        } 
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (setReportParameter)");
        }
    } // setReportParameter()

    // -----------------------------------------------------------------------------------------

    public final void setReportParameter(AusgabeReport pListe,String sTitel) throws Exception
    {
        try 
        {
            // Sets the shared parameters first and then adds the title.
            setReportParameter(pListe);
            pListe.addParameter("TITEL",sTitel);
        }
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (setReportParameter)");
        }
    } // setReportParameter()

    // ------------------------------------------------------------------------------------------
    
    public void setValues() throws Exception
    {
        // Bindet die Werte für den speziellen Prüfungsbedarf
        try 
        {
            // Must follow initSatz and the code that sets m_ScheinQuartal, because the validity
            // check below compares against it. pruefeRegel017 runs here at once on the freshly
            // read VKNR.
            m_s3004 = m_Element.getChildValue("f3004");
            m_sName = m_Element.getChildValue("f3101");
            m_sVorname = m_Element.getChildValue("f3102");
            m_sMFR = m_Element.getChildValue("f3108");
            m_eGK = m_Element.getChild("f3119");
            m_sKTAB = m_Element.getChildValue("f4106");
            m_s4113 = m_Element.getChildValue("f4113");
            m_sAbrG = m_Element.getChildValue("f4122");
            m_sVKNR = m_Element.getChildValue("f4104");

            // Prüfe KV-Kennung der VKNR

            pruefeRegel017();
            // The loop follows getAufnehmenderKT until an entry has none, so a merged cost bearer
            // is replaced by the last one it was merged into. RQL2 messages still show the VKNR
            // from the record.
            m_KT = KTStamm.getKTSSatz(m_sVKNR);
            if (m_KT != null)
            {
                // Fusionierte Kasse ermitteln

                while (m_KT.getAufnehmenderKT() != null) 
                {
                    m_KT = m_KT.getAufnehmenderKT();
                } // while    

                // Prüfe den Gültigkeitszeitraum des Kostenträgers

                if (m_ScheinQuartal.isValid()) 
                {
                    // Wenn Quartal kleiner als Gültigkeit

                    Quartal qBeginn = m_KT.getGueltigkeitsBeginn();
                    // The start and the end of validity are tested separately, and each only when
                    // present and valid, so a record can raise RQL2 once for each side.
                    if (qBeginn != null && qBeginn.isValid()) 
                    {
                        if (m_ScheinQuartal.before(qBeginn)) 
                        {
                            m_MeldungPool.addMeldung("KVDT-RQL2",m_sVKNR + '/' +  m_sKTAB,m_ScheinQuartal.toString());
                        }// if
                    } // if

                    Quartal qEnde = m_KT.getGueltigkeitsEnde();
                    if (qEnde != null && qEnde.isValid()) 
                    {
                        if (m_ScheinQuartal.after(qEnde)) 
                        {
                            m_MeldungPool.addMeldung("KVDT-RQL2",m_sVKNR + '/' + m_sKTAB,m_ScheinQuartal.toString());
                        }// if
                    } // if
                } // if
            } // if
            // The billing type is looked up even when no cost bearer was found, so m_kvx7 must
            // have been set before this call.
            m_sAbrA = m_kvx7.getAbrechnungsart(m_sVKNR, m_sKTAB);
        }
        catch (Exception e)
        {
            catchException(e,"Scon0Handler","Prüfung (setValues)");
        }
    } // setValues()

    // ------------------------------------------------------------------------------------------

    public final void writePDTHeader() throws Exception
    {
        try
        {
            // Header block of the PDT output: type "pro0", the BSNR and its name, the file date
            // and the file name.
            PDTListe.write(getXDTLine("8000","pro0"));
            PDTListe.write(getXDTLine("0201",m_DatenPool.getString("BSNR")));
            PDTListe.write(getXDTLine("0203",m_DatenPool.getString("BSNR_BEZ")));
            m_sBuffer.replace(m_DatenPool.getString("XPM_FILE_DATE"));
            // After the first deletion the string is one character shorter, so the second removes
            // the character that was originally at index 5. A value shaped like DD.MM.YYYY thus
            // becomes DDMMYYYY.
            m_sBuffer.deleteCharAt(2);
            m_sBuffer.deleteCharAt(4);
            PDTListe.write(getXDTLine("9103",m_sBuffer.toString()));
            PDTListe.write(getXDTLine("9236",m_DatenPool.getString("XPM_FILE")));
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (writePDTHeader)");
        }
    } // writePDTHeader()

    // ------------------------------------------------------------------------------------------

    public final void writePDTMeldung(Meldung meldung) throws Exception
    {
        try
        {
            // One "prot" block per message. Line breaks in the text become spaces so that the
            // message stays on one xDT line.
            PDTListe.write(getXDTLine("8000","prot"));
            PDTListe.write(getXDTLine("9420",meldung.getNummer()));
            PDTListe.write(getXDTLine("9421",new String(String.valueOf(meldung.getTyp()))));
            PDTListe.write(getXDTLine("9423",meldung.getText().replace('\n', ' ')));
            PDTListe.write(getXDTLine("9424",getSatzart(m_nSatzart)));

            // Each record field is written only when not null, and the fields come from the record
            // being processed when the block is written.
            if (m_s3000 != null) 
            {
                PDTListe.write(getXDTLine("3000",m_s3000));
            } // if

            if (m_s3003 != null) 
            {
                PDTListe.write(getXDTLine("3003",m_s3003));
            } // if

            if (m_sName != null) 
            {
                PDTListe.write(getXDTLine("3101",m_sName));
            } // if

            if (m_sVorname != null) 
            {
                PDTListe.write(getXDTLine("3102",m_sVorname));
            } // if

            if (m_sGeburt != null) 
            {
                // The birth date is written with its dots removed.
                PDTListe.write(getXDTLine("3103",m_sGeburt.replaceAll("\\.","")));
            } // if

            if (m_sVKNR != null) 
            {
                PDTListe.write(getXDTLine("4104",m_sVKNR));
            } // if

            if (m_sKTAB != null) 
            {
                PDTListe.write(getXDTLine("4106",m_sKTAB));
            } // if

            if (m_sMFR != null) 
            {
                 PDTListe.write(getXDTLine("3108",m_sMFR));
            } // if

            if (m_sSU != null) 
            {
                PDTListe.write(getXDTLine("4239",m_sSU));
            } // if

            if (m_sAbrA != null) 
            {
                PDTListe.write(getXDTLine("4107",m_sAbrA));
            } // if

            if (m_sGO != null) 
            {
                PDTListe.write(getXDTLine("4121",m_sGO));
            } // if

            if (m_sAbrG != null) 
            {
                PDTListe.write(getXDTLine("4122",m_sAbrG));
            } // if

            if (m_sQuartal != null) 
            {
                PDTListe.write(getXDTLine("4101",m_sQuartal));
            } // if
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (writePDTMeldung)");
        }
    } // writePDTMeldung()

    // ------------------------------------------------------------------------------------------

    public final void writePDTMeldungen() throws Exception
    {
        try
        {
            // Writes every buffered message in order and empties the buffer, so a second call
            // writes nothing.
            if (m_aPDTMeldungen.isEmpty()) 
            {
                return;
            }  // if
            Meldung meldung;

            for (int i=0; i<m_aPDTMeldungen.size(); i++) 
            {
                meldung = m_aPDTMeldungen.get(i);
                writePDTMeldung(meldung);
            } // i

            // Liste wird danach nicht mehr gebraucht
            m_aPDTMeldungen.clear();
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung (writePDTMeldungen)");
        }
    } // writePDTMeldungen()

    // ------------------------------------------------------------------------------------------

    // Aufruf vor dem Start der Dateiprüfung
    @Override
    public void elementStart() throws XPMException
    {
        // init runs before the try block, so every static value is back at its start state before
        // this run is configured.
        init();

        try
        {
            // Im Fehlerdokument sollen die Sätze (Blöcke) innerhalb der Pakete gruppiert werden
  
            m_nSatzart = 0;

            if (m_s0105.length() > 0) 
            {
                m_sGruppe = FehlerListe.newGroup(getPaketBezeichnung(0));
                m_sGruppe.append(", Prüfnummer: ").append(m_s0105).append('|');
            } // if

            // PDT-Header für die zu prüfende Datei schreiben
            writePDTHeader();

            // A fresh sort list backed by a TreeMap is created for each run. It stays open until
            // elementEnde closes it.
            m_mapSortierListe = new FileMap(new TreeMap());

            // Two-digit years parsed with m_DateFormat4 fall into the 100-year window that starts
            // at the date parsed here.
            m_DateFormat4.set2DigitYearStart(m_DateFormat.parse("01011960"));

            // sValue_ serves as scratch space here. Only "ja", in any case, switches the extra ICD
            // checks on.
            sValue_= m_DatenPool.getString("icd_zusatz_pruefung");
            m_bICDZusatzPruefung = (sValue_ != null && sValue_.equalsIgnoreCase("ja"));
            mapAnalytID_.clear();
 
            // Die Leistungsdatumsprüfung erfolgt nur, wenn im Datenpool
            // 'leistungsDatumPruefung' den Wert 'ja' hat.
            
            sValue_= m_DatenPool.getString("leistungsDatumPruefung");
            leistungsDatumPruefung = (sValue_ != null && sValue_.equalsIgnoreCase("ja") );
        } catch(Exception e) 
        {
            catchException(e,"Scon0Handler","Initialisierung");
        } 
    } // elementStart()

    // ------------------------------------------------------------------------------------------

    // Aufruf nach dem Ende der Dateiprüfung
    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // The final checks and summaries run after the data package is switched by
            // setDatenpaket.
            setDatenpaket(7);

            pruefeRegel743();

            DecimalFormat df = new DecimalFormat("0.00");

            // The shares use integer division, so 3 and 1 give 75 and 25, while 1 and 2 give 33
            // and 66, which do not add up to 100.
            if (m_nSU27_4218 > 0 || m_nSU27_4219 > 0) 
            {
                // Prozentuale Verteilung der Scheine mit SU 27 auf 4218 und 4219
                m_MeldungPool.addMeldung("KVDT-STSU27", String.valueOf((m_nSU27_4218*100) / (m_nSU27_4218 + m_nSU27_4219)), String.valueOf((m_nSU27_4219*100) / (m_nSU27_4218 + m_nSU27_4219)));
            } // if

            // The value is divided by 100 and printed with two decimals, so 12345 is shown as
            // 123.45, with the decimal separator taken from the default locale.
            if (m_n5012 > 0) 
            {
                // m_n5012Value wird in Hundertsteln geführt, die Ausgabe erfolgt mit 2 Nachkommastellen

                m_MeldungPool.addMeldung("KVDT-STSM",df.format(m_n5012Value/100f),String.valueOf(m_n5012));
            } // if

            if (m_n5012Nachzuegler > 0) 
            {
                // m_n5012ValueNachzuegler wird in Hundertsteln geführt, die Ausgabe erfolgt mit 2 Nachkommastellen

                m_MeldungPool.addMeldung("KVDT-STSMNS",df.format(m_n5012ValueNachzuegler/100f),String.valueOf(m_n5012Nachzuegler));
            } // if

            // The share is computed in float, so 5 bad out of 200 is printed as 2.50.
            if (m_nFK4242Bad > 0) 
            {
                // Anzahl und fehlerhafter Anteil in Prozent zu Feld 4242

                m_MeldungPool.addMeldung("KVDT-ST4242", String.valueOf(m_nFK4242Count),df.format((m_nFK4242Bad*100f)/(float)m_nFK4242Count));
            }  // if

            // Gesammelte Meldungen in die PDT-Datei schreiben

            writePDTMeldungen();
            m_mapSortierListe.close();

            // Publishes the totals to the data pool, so code that runs after this handler can read
            // them.
            m_DatenPool.add("FAELLE", String.valueOf(m_nFaelleGesamt));
            m_DatenPool.add("SCHEINE", String.valueOf(m_nScheineGesamt));

            // Füge Parameter zum Fehlerreport hinzu

            setReportParameter(FehlerListe);
            // The report gets the counts as "cases/forms", such as "120/135".
            m_sBuffer.replace(String.valueOf(m_nFaelleGesamt)).append('/').append(String.valueOf(m_nScheineGesamt));
            FehlerListe.addParameter("ANZ_FALL_SCHEIN",m_sBuffer.toString());
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Prüfung");
        }
    } // elementEnde()

    // ------------------------------------------------------------------------------------------

    // Aufruf bei der Entdeckung einer neuen Meldung
    @Override
    public void init(Meldung meldung) throws XPMException
    {
        // Called for each new message. The highest type per current data package is kept for
        // pruefeRegel743. Messages of type below 1, or any message while the PDT list is not open,
        // are not written. The rest go out at once or into the buffer, depending on m_bWritePDT.
        try
        {
            // Die höchste gefundene Meldungsklasse wird pro Datenpaket gespeichert

            if (m_Datenpakete[m_nDatenpaket] < meldung.getTyp()) 
            {
                    m_Datenpakete[m_nDatenpaket] = meldung.getTyp();
            } // if

            // Meldungen mit Typ kleiner 1 nicht in die PDT-Datei schreiben
            if (meldung.getTyp() < 1) return;

            // Wenn PDTListe nicht geöffnet wurde, Meldungen nicht schreiben
            if (!PDTListe.getValid()) return;

            // Meldung direkt schreiben oder für späteres Schreiben sammeln

            if (m_bWritePDT == true)
            {
                writePDTMeldung(meldung);
            }
            else
            {
                m_aPDTMeldungen.add(meldung);
            } // if
        } 
        catch (Exception e) 
        {
            catchException(e,"Scon0Handler","Meldungsprüfung");
        }
    } // init(Meldung)

    // ------------------------------------------------------------------------------------------

    @Override
    public void init() throws XPMException
    {
        // Resets the static run state shared by all handler instances. Collections are replaced
        // with new objects rather than emptied, and the final maps m_mapLANR, m_mapFallAmbulant
        // and m_mapFallStationaer are not reassigned here; clearListen empties those.
        m_bICDZusatzPruefung = false;
        m_bDokuAbgabe = false;
        m_bKlammern = false;
        m_bPrimaerICD = false;
        m_bUeScheinAbgabe = false;
        m_bUeScheinPlusAbgabe = false;
        m_nFaelleGesamt = 0;
        m_nFaelle = 0;
        m_gnrInfo = null;
        m_nGNrMultiplikator = 1;
        m_nKlammerSchein = 1;
        m_nScheineGesamt = 0;
        m_nScheine = 0;
        m_nSatzart = 0;
        m_setBSNr = new HashSet<String>();
        m_setLANr = new HashSet<String>();
        m_setASVTeamNr = new HashSet<String>();
        // Left null until elementStart creates a new FileMap, so addListenFall and clearListen
        // must not run between the two.
        m_mapSortierListe = null;
        m_mapScheine = new HashMap<String , Long >();
        m_mapKlammerScheine = new MultiMap();
        m_kvx4 = null;
        m_kvx5 = null;
        m_kvx6 = null;
        m_kvx7 = null;
        m_KT = null;
        m_sAbrA = new String();
        m_nGO = 0;
        m_sEinlesetag = new String();
        m_sKVBereich = new String();
        m_sMFR = new String();
        m_eGK = null;
        m_sName = new String();
        // A new Quartal object is created per run, whereas initSatz only resets this same object
        // between records.
        m_ScheinQuartal = new Quartal();
        m_sQuartal = new String();
        m_sSU = new String();
        m_nSU = 0;
        m_nSU27_4218 = 0;
        m_nSU27_4219 = 0;
        m_nUe_4218 = 0;
        m_nUe_4219 = 0;
        m_sVorname = new String();
        m_s0105 = new String();
        m_s0201 = new String();
        m_s0203 = null;
        m_s3003 = new String();
        m_s3004 = new String();
        m_s4110 = new String();
        m_s4113 = null;
        m_date4133 = null;
        sGNr_ = null;
        m_n5012 = 0;
        m_n5012Value = 0;
        m_n5012Nachzuegler = 0;
        m_n5012ValueNachzuegler = 0;
        m_AbrQuartal = new Quartal();
        m_bVorQuartal = false;
        m_bWritePDT = false;
        m_s5099 = null;
        m_nFK4242Count = 0;
        m_nFK4242Bad = 0;
        bRVSA_ = false;
        // This default is overwritten by elementStart from the data pool right after init returns.
        leistungsDatumPruefung = true;
    } // init()    

} // Scon0Handler
