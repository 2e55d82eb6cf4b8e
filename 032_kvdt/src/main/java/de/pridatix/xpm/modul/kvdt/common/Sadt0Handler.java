/*
 * Checks the ADT data packages of a KVDT file and writes their result lists. At the start of a
 * package, elementStart resets the static state and reads the settings. For each 0101-0104 Satz,
 * initSatz and setValues prepare the field caches and the error group. The many pruefe methods
 * then add rule messages to m_MeldungPool, and several of them share static fields: one rule sets
 * a flag or cache that a later rule reads, as pruefeRegel770_828_829 does for
 * pruefeRegel828_829_830_843_854 and pruefeRegel749 does for rvzAusgabe. elementEnde issues the
 * deferred messages and then writes the GNR statistic, the sorted Schein lists and the case
 * statistic.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.stamm.EBM.Gnr;
import de.pridatix.xpm.core.stamm.KRW.pruefung.Fehler;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.stamm.OPS.Opscode;
import de.pridatix.xpm.core.stamm.keytab.Key;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Prüfung der ADT-Datenpakete.
 */
public class Sadt0Handler extends AbstractScon0Handler {

  /**
   * Matches OPS-shaped values such as "5-812.5": a digit, a dash, two digits, one letter or digit,
   * then an optional dot and up to two letters or digits. pruefeRegel700 applies it to field 5009.
   */
  protected final static Pattern opsPattern_ = Pattern.compile("[0-9]-[0-9]{2}[a-zA-Z0-9](\\.){0,1}[a-zA-Z0-9]{0,2}");
  /**
   * Parses the first six characters of field 4124 in pruefeRegel734. elementStart switches lenient
   * parsing off, so a day such as 32 in "320185" fails instead of rolling over into the next
   * month.
   */
  protected final static SimpleDateFormat f4124DateFormat_ = new SimpleDateFormat("ddMMyy");
  protected final static Pattern f4124Pattern_ = Pattern.compile("-[a-zA-Z0-9]-[0-9]{5}");
  /**
   * Checks the six characters that follow the date in field 4124: one letter or digit followed by
   * five digits, e.g. "A12345" in "150385A12345".
   */
  protected final static Pattern f4124Pattern2_ = Pattern.compile("[a-zA-Z0-9][0-9]{5}");

  /**
   * Scratch map reused by addKlammerData for sorting. It is cleared before each of its two
   * fillings, so no entry survives from one call to the next.
   */
  protected final static TreeMap<String,ScheinInfo> m_mapSortierteListe = new TreeMap<String,ScheinInfo>();
  /**
   * When true, the Schein and Doku lists show the patient number instead of the name. elementStart
   * derives it from the "adt_interne_patientennummer" setting.
   */
  protected static boolean m_bADTPatientenNr = false;
  protected static boolean m_bScheinNeu = true;

  /**
   * These caches are null after init and become empty strings in initSatz or get filled in
   * setValues. Rules such as pruefeRegel319, 328, 431, 720 and 746 call length() or isEmpty() on
   * them, so those two methods must run first.
   */
  protected static String m_s4125 = null;     // Feld 4125
  protected static String m_s4217 = null;     // Feld 4217
  protected static String m_s4218 = null;     // Feld 4218
  protected static String m_s4219 = null;     // Feld 4219
  protected static String m_s4241 = null;     // Feld 4241
  protected static String s4249 = null;       // Feld 4249
  protected static String s4226 = null;       // Feld 4226

  protected static Key m_key = null;
  /**
   * GNR, ICD and BAR sets passed to KRWStamm.pruefeRegelWerk in pruefeKRW. initSatz clears them
   * per Satz only while the KRW check is switched on.
   */
  protected final static HashSet<String> setGNR_ = new HashSet<String>();
  protected final static HashSet<ICD> setICD_ = new HashSet<ICD>();
  /**
   * ICD entries of field 6001 for the current Satz. initSatz clears this set every time,
   * regardless of the KRW switch, and checkICDSetForZ01_7 reads it.
   */
  protected final static HashSet<ICD> setICD6001_ = new HashSet<ICD>();
  protected final static HashSet<String> setBAR_ = new HashSet<String>();
  /**
   * Current diagnosis read by pruefeRegel022, 856 and 860. Each of them dereferences it, so it
   * must be set before those rules run.
   */
  protected static ICD icd_ = null;
  /**
   * Additional fields required for the current GNR, as field numbers such as "5034". While it is
   * null, pruefeRegel701 and 702 check nothing.
   */
  protected static HashSet<String> setZusatzangabe_ = null;

  /**
   * Deferred RVZ messages keyed by GNR, each holding the GNR, a material set and an analyte-id
   * set. Because it is a TreeMap, rvzAusgabe emits them in GNR order, and a second put for the
   * same GNR replaces the first.
   */
  protected static TreeMap<String,String[]> mapRVZMeldungen_ = new TreeMap<String,String[]>();

  protected static Gnr gnr_ = null;
  /**
   * pruefeRegel703 and 704 clear these flags when gnr_ confirms the OPS code or the GNR value.
   * pruefeOPSRegeln reports R703/R704 only while the flags are still true.
   */
  protected static boolean bPruefung703_ = false;
  protected static boolean bPruefung704_ = false;
  /**
   * Becomes true at the first 0101-0104 Satz. If it is still false, elementEnde reports
   * KVDT-FSATZ.
   */
  protected static boolean b010xSatz_ = false;
  /**
   * More than one entry here makes pruefeRegel770_828_829 raise R829 for GNR 19421, 19451 or
   * 19452. set5071erFK plays the same role for R847.
   */
  protected static HashSet<String> set5070erFK = new HashSet<String>();   // Feld 5070-Felder im Schein
  protected static HashSet<String> set5071erFK = new HashSet<String>();  // Feld 5071-Felder im Schein

  /**
   * pruefeRegel770_828_829 sets these flags when a GNR of the matching group passes its field
   * check. pruefeRegel828_829_830_843_854 then runs the ICD check for each flag that is set and
   * resets all five.
   */
  protected static boolean regel828 = false;
  protected static boolean regel843 = false;
  protected static boolean regel854 = false;
  protected static boolean regel829 = false;
  protected static boolean regel830 = false;

  protected static HashSet<String> setFK4253 = new HashSet<String>();
  protected static HashSet<String> setFK4256 = new HashSet<String>();
  /**
   * BSNR values that pruefeRegel869 looks up in m_BSN_KNV to find a connector version.
   */
  protected static HashSet<String> setFK5098 = new HashSet<String>();
  protected static String fk5075value;
  protected static String fk5074value;
  /**
   * Read by pruefeRegel840 when the package ends. init resets both to empty strings, so the regex
   * calls there never see null.
   */
  protected static String f9102 = "";
  protected static String f0132 = "";


  /**
   * Konstruktor.
   *
   * @param sXPath Ouput von PrefixXPath.
   */
  public Sadt0Handler(String sXPath) throws XPMException{
    super(sXPath);
    m_bStartEvent = true;
  }

  /**
   * Fallbezogene Daten in Listen ausgeben.
   *
   * @param schein    ScheinInfo-Objekt.
   * @param count     Falle nummer pro KTAB.
   * @param sVKNR_KTAB  VKNR/KTAB.
   * @param sKTName   Kostentraegername.
   */
  public final void addListData(ScheinInfo schein, Integer count, String sVKNR_KTAB, String sKTName) throws Exception {
    // Every Schein goes into SortierListe. The Schein and Doku lists take it only if its own flags
    // are set, and the two Ue lists also need the package switches set in elementStart.
    // m_bADTPatientenNr replaces the name with the patient number only in the Schein and Doku
    // lists.
    try {
      String sSatzart = getSatzBezeichnung(schein.m_nSatzart, schein.m_nSU);

      if (schein.m_bScheinAbgabe){
          if (m_bADTPatientenNr)
            ScheinAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sNr, schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag );
        else
            ScheinAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sName, schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag );
      }

      if (m_bUeScheinAbgabe && schein.m_bUeSchein)
          UeScheinAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sName, schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag );

      // A Schein flagged for both Schein and Ue delivery is added to the combined list only once,
      // because both flags share one condition.
      if (m_bUeScheinPlusAbgabe && (schein.m_bScheinAbgabe || schein.m_bUeSchein))
          UeScheinPlusAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sName, schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag );

      if (schein.m_bDokuAbgabe)
        if (m_bADTPatientenNr)
          DokuAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sNr, schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag );
        else
          DokuAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sName, schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag );

      SortierListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sName, schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag );
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (addListData)");
    }
  }

  /**
   * Klammerfälle in Listen ausgeben.
   *
   * @param schein    ScheinInfo-Objekt.
   * @param count     Falle nummer pro KTAB.
   * @param sVKNR_KTAB  VKNR/KTAB.
   * @param sKTName   Kostentraegername.
   */
  public final void addKlammerData(ScheinInfo schein, Integer count, String sVKNR_KTAB, String sKTName) throws Exception {
    // Handles every Schein stored under the bracket id of the given Schein in two stages. First it
    // orders them by bracket sequence for KlammerListe. Then it reorders them by sort key and
    // passes each to addListData, with the case number of the Schein that led here.
    try {
      int nKlammerCount = 0;
      Iterator<ScheinInfo> iter = m_mapKlammerScheine.getIterator(String.valueOf(schein.m_nKlammerId));

      m_mapSortierteListe.clear();
      while (iter.hasNext()) {
        schein = iter.next();
        // The key is the bracket sequence for the Scheinuntergruppe and billing group plus a
        // running counter. Two Scheine with the same sequence value therefore get distinct keys,
        // e.g. sequence "X" gives "X1" and "X2", instead of one overwriting the other.
        m_sBuffer.replace(m_kvx6.getKlammerFolge(String.valueOf(schein.m_nSU), schein.m_sAbrG)).append(++nKlammerCount);
        m_mapSortierteListe.put(m_sBuffer.toString(), schein);
      }

      // The group size is known only after the first loop, so every KlammerListe row carries the
      // total, e.g. "3" for three bracketed Scheine.
      String sKlammerCount = String.valueOf(nKlammerCount);
      iter = m_mapSortierteListe.values().iterator();
      while (iter.hasNext()) {
        schein = iter.next();
        KlammerListe.addData(String.valueOf(schein.m_nKlammerId), sVKNR_KTAB, sKTName, count, schein.m_sName,
                             schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR,
                             getSatzBezeichnung(schein.m_nSatzart, schein.m_nSU), sKlammerCount);
      }

      // The group is read again using the bracket id of the last Schein from the sorted map. This
      // time it is keyed by m_sSortKey, so addListData sees the same order as the main sort list.
      iter = m_mapKlammerScheine.getIterator(String.valueOf(schein.m_nKlammerId));
      m_mapSortierteListe.clear();
      while (iter.hasNext()) {
        schein = (ScheinInfo)iter.next();
        m_mapSortierteListe.put(schein.m_sSortKey, schein);
      }

      iter = m_mapSortierteListe.values().iterator();
      while (iter.hasNext()) {
        schein = iter.next();
        addListData(schein, count, sVKNR_KTAB, sKTName);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (addKlammerData)");
    }
  }

  /**
   * Statistik der Faelle je VKNR/KTAB in Liste ausgeben.
   *
   * @param faelle  Tabelle mit Faelle.
   * @param sFlag   Fallflag.
   */
  public final void fillFallStatistik(TreeMap<String,FallInfo> faelle, String sFlag) throws Exception {
    // Writes one FallListe row per VKNR/KTAB entry: the three status counters, their sum and the
    // previous-quarter count, tagged with sFlag, which writeFallStatistik passes as "Ambulant" or
    // "Stationär". For example, counters 5, 2 and 1 give a total of 8.
    try {
      if (faelle.isEmpty())
        return;

      Iterator<FallInfo> iter = faelle.values().iterator();
      while (iter.hasNext()) {
        FallInfo fall = iter.next();
        SatzKTS kt = KTStamm.getKTSSatz(fall.m_sVKNR);
        String sName;

        // The assignment inside the condition fetches the KTAB name after the merger of cost
        // carriers. A missing cost carrier record or a null name both fall back to the fixed error
        // text.
        if (kt != null && (sName = kt.getKTABNameNachFusion(fall.m_sKTAB)) != null)
          { }
        else
          sName = "Fehlerhafter Kostenträger";

        m_sBuffer.replace(fall.m_sVKNR).append('/').append(fall.m_sKTAB);

        FallListe.addData(m_sBuffer.toString(),
                          sName,
                          new Integer(fall.m_nMStatus),
                          new Integer(fall.m_nFStatus),
                          new Integer(fall.m_nRStatus),
                          new Integer(fall.m_nMStatus+fall.m_nFStatus+fall.m_nRStatus),
                          new Integer(fall.m_nVorQuartal),
                          sFlag);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (fillFallStatistik)");
    }
  }

  /**
   * 0101/0102/0103/0104: Feldliste zur&uuml;cksetzen.
   */
  public final void initSatz() throws Exception {
    // Runs at each 0101-0104 Satz. It resets the cached fields to empty strings so the rules can
    // call length() on them, opens a new error-list group, records that a 010x Satz was seen and
    // empties the per-Satz code sets.
    try {
      super.initSatz();

      s4226 = "";
      s4249 = "";
      // m_s4242 is inherited. pruefeRegel721 compares it with the LANR in field 5099.
      m_s4242 = "";
      m_s4241 = "";
      m_s4219 = "";
      m_s4218 = "";
      m_s4217 = "";
      m_s4125 = "";

      // With a check number from field 0105, the header reads "ADT-Datenpaket, Prüfnummer: " plus
      // that number and a '|' separator. setFehlerGruppe later appends the patient details.
      if (m_s0105.length() > 0) {
        m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket, Prüfnummer: ");
        m_sGruppe.append(m_s0105).append('|');
      }
      else
        m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket|");

      if (!b010xSatz_)
        b010xSatz_ = true;

      // The GNR, ICD and BAR sets are cleared only while the KRW check is active, whereas
      // setICD6001_ is cleared for every Satz.
      if (bKRWPruefung_)
      {
    	   setGNR_.clear();
    	   setICD_.clear();
    	   setBAR_.clear();
      }

      setICD6001_.clear();
    }
    catch(Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (initSatz)");
    }
  }

  /**
   * Prüfen ob die KBV-Regelungen für Abrechnung - Spezifikation erfüllt sind.
   */
  public final void pruefeKRW() throws Exception {
    try {
    	// Skipped for previous-quarter Scheine. The status of each rule violation selects the
    	// message variant: 0 gives R735I, 1 gives R735W and 2 gives R735. Any other status adds no
    	// message.
    	if(bKRWPruefung_ && !m_bVorQuartal)
    	{
    		ArrayList<Fehler> array = KRWStamm.pruefeRegelWerk(setGNR_, setICD_, setBAR_, m_sSU, m_nGO);
    		for (Fehler fehler : array) 
    		{
    			switch (fehler.getStatus()) 
        		{
        		case 0:
        			m_MeldungPool.addMeldung("KVDT-R735I", fehler.getText());
        			break;
        		case 1:
        			m_MeldungPool.addMeldung("KVDT-R735W", fehler.getText());
        			break;
        		case 2:
        			m_MeldungPool.addMeldung("KVDT-R735", fehler.getText());
        			break;
        		}
        	}        	
	    }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeKRW)");
    }
  }

  /**
   * Prüfen der OMIM-Schlüsselnummer (Satzarten 0101-0104)
   */
  public final void pruefeOMIM5070() throws Exception {
    try {
      // Reports a non-empty value that is missing from OMIMGTabelle as R220G and runs rule 772. It
      // then moves m_Element to its f5070 child, which stays current after the method returns.
      String s5070 = m_Element.getChildValue("f5070");

      if (s5070.length() > 0 && OMIMGTabelle.getKey(s5070) == null)
        m_MeldungPool.addMeldung("KVDT-R220G", s5070);

      pruefeRegel772(s5070);

      m_Element = m_Element.getChild("f5070");
      boolean doppelte5070erlaubt = true;

      // For quarters after 2/2016 and GNRs 11511, 11512, 11516, 11517, 11518 or 11521 (each with
      // an optional capital letter), field 5070 may occur only once. m_a5000er.add returns false
      // for a repeat, which triggers KVDT-FFK.
      if(m_ScheinQuartal.after(cQUARTAL_22016))
      {
          if(sGNr_.matches("11511[A-Z]?")||sGNr_.matches("11512[A-Z]?")||sGNr_.matches("11516[A-Z]?")||sGNr_.matches("11517[A-Z]?")||sGNr_.matches("11518[A-Z]?")||sGNr_.matches("11521[A-Z]?"))
          {
              doppelte5070erlaubt = false;
          }
      }

      if(!doppelte5070erlaubt)
      {
          if (!m_a5000er.add(m_Element.getName()))
          {
              String sFK = m_MeldungContainer.getDoku(m_Element.getName());
              // Without a documentation name, the field number is the element name without its
              // first character, e.g. "f5070" becomes "5070".
              if(sFK == null)
                  sFK = m_Element.getName().substring(1);
              m_MeldungPool.addMeldung("KVDT-FFK", sFK, m_Element.getValue());
              doppelte5070erlaubt = true;
          }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeOMIM5070)");
    }
  }

  /**
   * Prüfen der OMIM-Schlüsselnummer (Satzarten 0101-0104)
   */
  public final void pruefeOMIM5071() throws Exception {
    try {
      // Follows the same flow as pruefeOMIM5070, but uses OMIMPTabelle, field 5071, rule 773 and
      // message R220P. It also leaves m_Element on the f5071 child.
      String s5071 = m_Element.getChildValue("f5071");

      if (s5071.length() > 0 && OMIMPTabelle.getKey(s5071) == null)
        m_MeldungPool.addMeldung("KVDT-R220P", s5071);

      pruefeRegel773(s5071);

      m_Element = m_Element.getChild("f5071");
      boolean doppelte5071erlaubt = true;

      if(m_ScheinQuartal.after(cQUARTAL_22016))
      {
          if(sGNr_.matches("11511[A-Z]?")||sGNr_.matches("11512[A-Z]?")||sGNr_.matches("11516[A-Z]?")||sGNr_.matches("11517[A-Z]?")||sGNr_.matches("11518[A-Z]?")||sGNr_.matches("11521[A-Z]?"))
          {
              doppelte5071erlaubt = false;
          }
      }
      if(!doppelte5071erlaubt)
      {
          if (!m_a5000er.add(m_Element.getName()))
          {
              String sFK = m_MeldungContainer.getDoku(m_Element.getName());
              if(sFK == null)
                  sFK = m_Element.getName().substring(1);
              m_MeldungPool.addMeldung("KVDT-FFK", sFK, m_Element.getValue());
              doppelte5071erlaubt = false;
          }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeOMIM5071)");
    }
  }

  /**
   * Prüfen der OPS-Regeln.
   */
  public final void pruefeOPSRegeln() throws Exception {
    try {
      // Rules 700 to 704 apply only for GO 1 or 2, whereas rule 707 runs for every GO.
      if (m_nGO == 1 || m_nGO == 2) {
        pruefeRegel700();
        pruefeRegel701();
        pruefeRegel702();

        // Some field element names carry the Satzart, e.g. Satzart 2 yields "s0102f5035".
        m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();
        if (bPruefung703_ && sGNr_ != null && m_Element.getChild(m_sValue) != null)
          m_MeldungPool.addMeldung("KVDT-R703", sGNr_);

        if (bPruefung704_ && sGNr_ != null && m_Element.getChild("f5036") != null)
          m_MeldungPool.addMeldung("KVDT-R704", sGNr_);
      }

      pruefeRegel707();        // unabhängig von der GO
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler",  "Prüfung (pruefeOPSRegeln)");
    }
  }

  /**
   * Prüfen der Regel 308 (Satzarten 0101-0104)
   */
  public final void pruefeRegel308() throws Exception {
    try {
      // Applies only to quarters after 1/2012. Dots are removed before field 3006 is parsed, so
      // "5.10" becomes 510 and raises R308, while "5.20" becomes 520 and passes. A non-numeric
      // value is skipped without a message.
      if (m_ScheinQuartal.after(cQUARTAL_12012))
      {
        m_sTmp = m_Element.getChildValue("f3006");
        if (m_sTmp.length() > 0)
        {
          try {
            int iAlter = Integer.parseInt(m_sTmp.replace(".", ""));
            if (iAlter < 520){
              m_MeldungPool.addMeldung("KVDT-R308");
            }
          } catch(NumberFormatException e){ /* kein Zahlenwert, ignorieren */ }
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler",  "Prüfung (pruefeRegel308)");
    }
  }

  /**
   * Prüfen der Regel 319 (Satzarten 0101-0104)
   */
  public final void pruefeRegel319() throws Exception {
    try {
      // Fires when fields 4217 and 4218 both hold at least two characters and are equal.
      if (m_s4218.length() > 1 && m_s4217.length() > 1 && m_s4218.equals(m_s4217) & m_s4218.length() > 0)
        m_MeldungPool.addMeldung("KVDT-R319", m_s4217, m_s4218);
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel319)");
    }
  }

  /**
   * Prüfen der Regel 320 (Satzarten 0101-0104)
   */
  public final void pruefeRegel320() throws Exception {
    try {
      // Outside SU 27 and 28, a missing field 4220 raises R320.
      if (m_nSU != 27 && m_nSU != 28
          && m_Element.getChild("f4220") == null)
        m_MeldungPool.addMeldung("KVDT-R320");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler",  "Prüfung (pruefeRegel320)");
    }
  }

  /**
   * Prüfen der Regel 324 (Satzarten 0101-0104)
   */
  public final void pruefeRegel324() throws Exception {
    try {
      // Compares the value currently in sValue_ with the Schein quarter through imQuartal. If no
      // quarter is known, nothing is checked.
      if (m_sQuartal != null)
        if (!imQuartal(m_sQuartal, sValue_))
          m_MeldungPool.addMeldung("KVDT-R324");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel324)");
    }
  }

  /**
   * Prüfung der Regel 328 (Satzarten 0101-0104)
   */
  public final void pruefeRegel328() throws Exception {
    // Since == binds tighter than ^, the XOR is over three "absent" tests and is true when one or
    // all three fields are absent; the second clause catches all three present. Tracing the
    // counts: two present or three present raise R328, none present raises R328, and only exactly
    // one present passes.
    try {
      // genau eines der Felder F4218/F4219/F4226 ist zulässig
      if (m_s4218.isEmpty() ^ m_s4219.isEmpty() ^ m_Element.getChild("s0102f4226") == null
              || (!m_s4218.isEmpty() && !m_s4219.isEmpty() && m_Element.getChild("s0102f4226") != null))
        m_MeldungPool.addMeldung("KVDT-R328");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel328)");
    }
  }

  /**
   * Prüfung Regel 331 (Satzarten 0101-0104)
   */
  public final void pruefeRegel331() throws Exception {
    try {
      // Any Scheinuntergruppe other than 0 raises R331.
      if (m_nSU != 0)
        m_MeldungPool.addMeldung("KVDT-R331");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel331)");
    }
  }

  /**
   * Prüfen der Regel 354 (Satzarten 0101-0104)
   */
  public final void pruefeRegel354() throws Exception {
    try {
      Date dateVon = new Date();
      Date dateBis = new Date();

      // For SU 30, field 4233 must exist and setDates must split it into a valid from/to pair. The
      // two Date objects serve only as its output and are not read afterwards.
      if (m_nSU == 30) {
        if (m_Element.getChild("f4233") == null
            || !setDates(m_Element.getChildValue("f4233"), dateVon, dateBis))
          m_MeldungPool.addMeldung("KVDT-R354");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel354)");
    }
  }

  /**
   * Prüfen der Regel 356 (Satzarten 0101-0104)
   */
  public final void pruefeRegel356() throws Exception {
    try {
      // Any Scheinuntergruppe outside 20, 21, 23, 24, 26, 27 and 28 raises R356.
      switch (m_nSU) {
        case 20:
        case 21:
        case 23:
        case 24:
        case 26:
        case 27:
        case 28:
          break;
        default:
          m_MeldungPool.addMeldung("KVDT-R356");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel356)");
    }
  }

  /**
   * Prüfung der Regel 363 (Satzarten 0101-0104)
   */
  public final void pruefeRegel363() throws Exception {
    try {
      // An empty field 4125 is not checked. An unparsable range gives KVDT-FDATE and clears
      // m_s4125, so later uses treat it as absent. Otherwise the date from sValue_ must lie within
      // from and to inclusive, and a date before the start raises R363. A null date from getDate
      // skips the comparison.
      if (m_s4125.length() > 0) {
        Date date5000 = getDate(sValue_);
        Date dateVon = new Date();
        Date dateBis = new Date();

        if (!setDates(m_s4125, dateVon, dateBis)) {
          m_MeldungPool.addMeldung("KVDT-FDATE", m_s4125, "Gültigkeitszeitraum von ... bis ... (Feld 4125)");
          m_s4125 = "";
        }
        else
          if (date5000 != null && (date5000.compareTo(dateVon) < 0 || date5000.compareTo(dateBis) > 0))
            m_MeldungPool.addMeldung("KVDT-R363");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel363)");
    }
  }

  /**
   * Prüfen der Regel 404 (Satzarten 0101-0104)
   */
  public final void pruefeRegel404() throws Exception {
    try {
      // The XOR demands field 4221 exactly for SU 27 and 28: SU 27 without it, or SU 20 with it,
      // both raise R404.
      if (((m_nSU == 27 || m_nSU == 28) ^ m_Element.getChild("f4221") != null))
        m_MeldungPool.addMeldung("KVDT-R404");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel404)");
    }
  }

  /**
   * Prüfen der Regel 405 (Satzarten 0101-0104)
   */
  public final void pruefeRegel405() throws Exception {
    try {
      // For SU 27 and 28, field 4102 is mandatory.
      if ((m_nSU == 27 || m_nSU == 28) && m_Element.getChild("f4102") == null)
        m_MeldungPool.addMeldung("KVDT-R405");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel405)");
    }
  }

  /**
   * Prüfen der Regel 406 (Satzarten 0101-0104)
   */
  public final void pruefeRegel406() throws Exception {
    try {
      // f9103 is the inherited creation date, and field 4102 is parsed with Util.m_DateFormatEN8.
      // R406 fires when 4102 is present and later than the creation date, or when there is no
      // creation date. A parse failure of either value is only logged at debug level and adds no
      // message.
      String fk9103 = f9103;
      String fk4102 = m_Element.getChildValue("f4102");
      Date dateFk9103ErstelDat = null;

      try {
        if (fk9103 != null)
          dateFk9103ErstelDat = Util.m_DateFormat.parse(fk9103);
        Date datefk4102AusstelDat = null;
        if (fk4102 != null)
          datefk4102AusstelDat = Util.m_DateFormatEN8.parse(fk4102);
        if (datefk4102AusstelDat != null && !fk4102.isEmpty() && (dateFk9103ErstelDat == null || datefk4102AusstelDat.after(dateFk9103ErstelDat)))
          m_MeldungPool.addMeldung("KVDT-R406");
      }
      catch (ParseException e) {
        logger_.debug(e);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel406)");
    }
  }

  /**
   * Prüfen der Regel 426 (Satzarten 0101-0104)
   *
   */
  public final void pruefeRegel426() throws Exception {
    try {
      // Only Scheinuntergruppen 30, 31 and 32 pass this check; every other value raises R426.
      switch (m_nSU) {
        case 30:
        case 31:
        case 32:
          break;
        default:
          m_MeldungPool.addMeldung("KVDT-R426");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel426)");
    }
  }

  /**
   * Prüfen der Regel 427 (Satzarten 0101-0104)
   */
  public final void pruefeRegel427() throws Exception {
    try {
      // Only Scheinuntergruppen 41 to 46 pass; every other value raises R427.
      switch (m_nSU) {
        case 41:
        case 42:
        case 43:
        case 44:
        case 45:
        case 46:
          break;
        default:
          m_MeldungPool.addMeldung("KVDT-R427");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel427)");
    }
  }

  /**
   * Prüfen der Regel 431 (Satzarten 0101-0104)
   */
  public final void pruefeRegel431() throws Exception {
    try {
      // Outside SU 27, neither field 4217 nor field 4225 may appear. Within SU 27 they may not
      // appear together, so one of them alone passes.
      if (m_nSU != 27 && (m_s4217.length() > 0 || m_Element.getChild("s0102f4225") != null))
        m_MeldungPool.addMeldung("KVDT-R431");

      if (m_nSU == 27 && m_s4217.length() > 0 && m_Element.getChild("s0102f4225") != null)
        m_MeldungPool.addMeldung("KVDT-R431");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel431)");
    }
  }

  /**
   * Prüfung der Regel 432 (Satzarten 0101-0104)
   */
  public final void pruefeRegel432() throws Exception {
    try {
      // A non-empty field 4229 is allowed only in SU 27 and 28.
      if (m_nSU != 27 && m_nSU != 28)
        if (m_Element.getChildValue("f4229").length() > 0)
        m_MeldungPool.addMeldung("KVDT-R432");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel432)");
    }
  }

  /**
   * Prüfen der Regel 480 (Satzarten 0101-0104)
   */
  public final void pruefeRegel480() throws Exception {
    try {
      // An empty Einlesetag or an unknown quarter skips the check. Otherwise the Einlesetag must
      // fall inside the Schein quarter.
      if (m_sEinlesetag.length() > 0) {
        if (m_sQuartal != null)
          if (!imQuartal(m_sQuartal, m_sEinlesetag))
            m_MeldungPool.addMeldung("KVDT-R480");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel480)");
    }
  }

  /**
   * Prüfen der Regel 482 (Satzarten 0101-0104)
   */
  public final void pruefeRegel482() throws Exception {
    try {
      // Only a one-character value in field 4113 is examined. For the listed characters, the KTAB
      // must be "00", so "A" with KTAB "01" raises R482, while a two-character value is never
      // checked.
      if (m_sEinlesetag.length() > 0 && m_s4113.length() == 1)
        switch (m_s4113.charAt(0)) {
          case '1':
          case '4':
          case '9':
          case 'A':
          case 'C':
          case 'E':
          case 'K':
          case 'L':
          case 'M':
          case 'N':
          case 'X':
            if (!m_sKTAB.equals("00"))
              m_MeldungPool.addMeldung("KVDT-R482");
            break;
        }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel482)");
    }
  }

  /**
   * Pruefung Regel 486 (Satzarten 0101-0104)
   */
  public final void pruefeRegel486() throws Exception {
    try {
      // Each Satzart 1 to 4 needs field 6001 or 3673 under its own element name, e.g. "s0103f6001"
      // for Satzart 3. Other Satzarten are not checked.
      switch (m_nSatzart) {
        case 1:
          if (m_Element.getChild("s0101f6001") == null && m_Element.getChild("s0101f3673") == null)
            m_MeldungPool.addMeldung("KVDT-R486");
          break;
        case 2:
          if (m_Element.getChild("s0102f6001") == null && m_Element.getChild("s0102f3673") == null)
            m_MeldungPool.addMeldung("KVDT-R486");
          break;
        case 3:
          if (m_Element.getChild("s0103f6001") == null && m_Element.getChild("s0103f3673") == null)
            m_MeldungPool.addMeldung("KVDT-R486");
          break;
        case 4:
          if (m_Element.getChild("s0104f6001") == null && m_Element.getChild("s0104f3673") == null)
            m_MeldungPool.addMeldung("KVDT-R486");
          break;
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel486)");
    }
  }

  /**
   * Prüfung von Regel 840.
   *
   * Prüfung des Formats des Freitextes in Feld 0132.
   */
  public void pruefeRegel840() throws XPMException {
    try {
      // Applies only when field 9102 holds 93, 94, 95 or 96. Field 0132 must then be 1 to 23
      // characters, optionally followed by '|', four optional digits and three-character groups
      // made of a lower-case letter from a-k or u-x, a letter and a digit 1-9. "ABC" passes
      // through the first alternative.
      if (f9102.matches("93|94|95|96")
        && ! f0132.matches("(^.{1,23}$)|(^.{1,23}\\|([0-9][0-9][0-9][0-9])?([a-ku-x][a-z][1-9])*([a-ku-x][A-Z][1-9])*$)"))
        m_MeldungPool.addMeldung("KVDT-R840", f0132);
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel840)");
    }
  }

  /**
   * Prüfen der Regel 860 (Satzarten 0101-0104)
   */
  public void pruefeRegel860() throws Exception {
    try {
        // Raises R860 for code Z01.7 when the diagnosis certainty is anything other than "G",
        // including null.
        if ("Z01.7".equals(icd_.getCode()) && !"G".equals(icd_.getDiagnoseSicherheit()))
        {
            m_MeldungPool.addMeldung("KVDT-R860", icd_.getCode(), icd_.getDiagnoseSicherheit());
        }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel860)");
    }
  }

  /**
   * Prüfen der Regel 856 (Satzarten 0101-0104)
   */
  public void pruefeRegel856() throws Exception {
    try {
      // Raises R856 under the same condition, passing the code and the certainty value.
      if ("Z01.7".equals(icd_.getCode()) && !"G".equals(icd_.getDiagnoseSicherheit()))
        m_MeldungPool.addMeldung("KVDT-R856", icd_.getCode(), icd_.getDiagnoseSicherheit());
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel856)");
    }
  }

  /**
   * Prüfen Regel 022 (Satzarten 0101-0104)
   */
  public void pruefeRegel022() throws Exception {
    try {
      // Delegates to the one-argument overload with the current ICD code. The message names the
      // value in sValue_ and field 6001.
      if(!pruefeRegel022(icd_.getCode()))
          m_MeldungPool.addMeldung("KVDT-R022", this.sValue_, "6001");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel022)");
    }
  }

  /**
   * Prüfung OPS-Schlüssel (Satzarten 0101-0104)
   */
  public final void pruefeRegel700() throws Exception {
    try {
      // A 5009 value in OPS format requires field 5035 in the same Satz. Otherwise R700 is raised
      // with that value.
      m_sValue = m_Element.getChildValue("f5009");

      if (opsPattern_.matcher(m_sValue).matches()) {
        m_sTmp = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();
        if (m_Element.getChild(m_sTmp) == null)
          m_MeldungPool.addMeldung("KVDT-R700", m_sValue);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel700)");
    }
  }

  /**
   * Prüfen der GNR/OPS-Verschlüsselung anhand der Zusatzangaben (Satzarten 0101-0104).
   *
   * Ist in der GNS 5034 (Multiplikator) als notwendige Zusatzangabe vermerkt, so muss das Feld 5034
   * auch belegt sein.
   */
  public final void pruefeRegel701() throws Exception {
    try {
      // A null set, or one without "5034", passes without a check.
      if (setZusatzangabe_ != null && setZusatzangabe_.contains("5034") && m_Element.getChild("f5034") == null)
        m_MeldungPool.addMeldung("KVDT-R701", sGNr_);
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel701)");
    }
  }

  /**
   * Prüfung auf notwendige OPS-Schlüssel (Satzarten 0101-0104).
   *
   * Ist in der details-GNS als notwendige Zusatzangabe das Feld 5035 (OPS-Kode) und/oder 5036 (Freier Legende) vermerkt, so muss einer
   * dieser beiden Felder im Satz vorhanden sein.
   */
  public final void pruefeRegel702() throws Exception {
    try {
      if (setZusatzangabe_ != null) {
        // If both 5035 and 5036 are required, either one suffices. If only one is required, that
        // one must be present. The message text names what was missing.
        m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();
        if (setZusatzangabe_.contains("5035") && setZusatzangabe_.contains("5036")) {
          if (m_Element.getChild(m_sValue) == null && m_Element.getChild("f5036") == null)
            m_MeldungPool.addMeldung("KVDT-R702", sGNr_, "OP-Schlüssel im Feld 5035 oder GNR als Begründung im Feld 5036");
        }
        else if (setZusatzangabe_.contains("5035") && m_Element.getChild(m_sValue) == null)
          m_MeldungPool.addMeldung("KVDT-R702", sGNr_, "OP-Schlüssel im Feld 5035");
        else if (setZusatzangabe_.contains("5036") && m_Element.getChild("f5036") == null)
          m_MeldungPool.addMeldung("KVDT-R702", sGNr_, "GNR als Begründung im Feld 5036");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel702)");
    }
  }

  /**
   * Prüfung auf korrekte OPS-Schlüssel (Satzarten 0101-0104).
   */
  public final void pruefeRegel703() throws Exception {
    try {
      // A true result from getOpsCode clears the flag, so pruefeOPSRegeln no longer reports R703.
      if (gnr_.getOpsCode(m_Element.getChildValue("f5035")))
        bPruefung703_ = false;
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel703)");
    }
  }

  /**
   * Prüfung auf korrekte GNR-Begruendung (Satzarten 0101-0104).
   */
  public final void pruefeRegel704() throws Exception {
    try {
      // Checks the value of the current element against gnr_. A true result clears the flag that
      // pruefeOPSRegeln reads for R704.
      if (gnr_.getGNrCode(m_Element.getValue()))
        bPruefung704_ = false;
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel704)");
    }
  }

  /**
   * Prüfung d. OPS-Flags (Satzarten 0101-0104).
   */
  public final void pruefeRegel705() throws Exception {
    try {
      Opscode opsCode;

      // For GO 1 or 2, an OPS code from field 5035 whose Kzseite is "J" requires field 5041. Codes
      // unknown to OPSStamm are not checked.
      if (m_nGO == 1 || m_nGO == 2) {
        m_sValue = m_Element.getChildValue("f5035");

        if (m_sValue.length() > 0) {
          opsCode = OPSStamm.getOpsCode(m_sValue);
          if (opsCode != null && opsCode.getKzseite().equals("J"))
            if (m_Element.getChild("f5041") == null)
              m_MeldungPool.addMeldung("KVDT-R705", m_sValue);
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel705)");
    }
  }

  /**
   * Prüfen der Regel 707.
   *
   * Feld 5042 und Feld 5005 dürfen nicht gemeinsam auftreten.
   */
  public final void pruefeRegel707() throws Exception {
    try {
      // The 5042 element name depends on the Satzart, e.g. "s0101f5042", whereas 5005 is looked up
      // directly.
      m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5042").toString();

      if (m_Element.getChild(m_sValue) != null)
        if (m_Element.getChild("f5005") != null)
          m_MeldungPool.addMeldung("KVDT-R707");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel707)");
    }
  }

  /**
   * Prüfung, ob die LANR (Feld 5099) in der Stammdatei vorhanden ist.
   */
  public final void pruefeRegel715_723() throws Exception {
    try {
      // A LANR missing from m_setLANr, other than "999999900", raises R723 in SU 28 and R715
      // otherwise. R715 is not raised for previous-quarter Scheine.
      if (!m_setLANr.contains(m_s5099) && !m_s5099.equals("999999900"))
      {
        if (m_nSU == 28)
          m_MeldungPool.addMeldung("KVDT-R723", m_s5099);
        else
        {
          if (!m_bVorQuartal)
            m_MeldungPool.addMeldung("KVDT-R715", m_s5099);
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel715_723)");
    }
  }

  /**
   * Überprüfen der BSNR in Feld 5098.
   *
   * Prüfung, ob die (N)BSNR in der Stammdatei enthalten ist.
   */
  public final void pruefeRegel716_724() throws Exception {
    try {
      // The BSNR in sValue_ is checked only for a valid, non-previous quarter. If it is missing
      // from m_setBSNr, SU 28 gets R724 and every other SU gets R716.
      if (!m_setBSNr.contains(sValue_) && m_ScheinQuartal.isValid() && m_bVorQuartal == false)
      {
          if (m_nSU == 28)
            m_MeldungPool.addMeldung("KVDT-R724", sValue_);
          else
              if(!m_bVorQuartal)
                m_MeldungPool.addMeldung("KVDT-R716", sValue_);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel716_724)");
    }
  }

  /**
   * Überprüfung der ASV-Team-Nr.
   */
  public final void pruefeRegel789() throws Exception {
    try {
      // The ASV team number in sValue_ must be in m_setASVTeamNr, under the same quarter
      // conditions as the BSNR check.
      if(!m_setASVTeamNr.contains(sValue_) && m_ScheinQuartal.isValid() && m_bVorQuartal == false){
            m_MeldungPool.addMeldung("KVDT-R789", sValue_);

      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler","Prüfung (pruefeRegel789)");
    }
  }

  /**
   * Überprüfung der Pseudo-LANR in Feld 5101.
   */
  public final void pruefeRegel839() throws Exception {
    try {
      // A non-empty field 5101 that is missing from m_setPseudoLANR raises R839, again only for a
      // valid, non-previous quarter.
      String value5101 = m_Element.getChildValue("f5101");

      if ((value5101 != null) && !value5101.isEmpty() && !m_setPseudoLANR.contains(value5101) && m_ScheinQuartal.isValid() && m_bVorQuartal == false)
          m_MeldungPool.addMeldung("KVDT-R839", sValue_);
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler","Prüfung (pruefeRegel839)");
    }
  }

  /**
   * Prüfen der Regel 720 (Satzarten 0101-0104).
   *
   * Bei Scheinuntergruppe 28 muss ein Eintrag in Feld 4218 mit der BSNR (Feld 5098) identisch sein.
   */
  public final void pruefeRegel720() throws Exception {
    try {
      if (m_nSU == 28) {
        // An empty field 4218 passes. Otherwise it must equal the BSNR held in sValue_.
        if (!m_s4218.equals("") && !m_s4218.equals(sValue_))
          m_MeldungPool.addMeldung("KVDT-R720", m_s4218, sValue_);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel720)");
    }
  }

  /**
   * Prüfen der Regel 721 (Satzarten 0101-0104).
   *
   * Bei Scheinuntergruppe 28 muss ein Eintrag in Feld 4242 mit der LANR (Feld 5099) identisch sein.
   */
  public final void pruefeRegel721() throws Exception {
    try {
      if (m_nSU == 28) {
        // An empty m_s4242 passes. Otherwise it must equal the LANR in m_s5099.
        if (!m_s4242.isEmpty() && !m_s4242.equals(m_s5099))
          m_MeldungPool.addMeldung("KVDT-R721", m_s4242, m_s5099);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel721)");
    }
  }

  /**
   * Prüfung auf korrekte LANR in Feld 5099 (Satzarten 0101-0104).
   */
  public final void pruefeRegel725() throws Exception {
    try {
      // Runs the same LANR check through pruefeRegel050, with message R056 in SU 28 and R050
      // otherwise.
      if (m_nSU == 28)
        pruefeRegel050(m_s5099, "KVDT-R056", "LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
      else
        pruefeRegel050(m_s5099, "KVDT-R050", "LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel725)");
    }
  }

  /**
   * Prüfen der Regel 734 (Satzarten 0101-0104).
   *
   * Bei Kostenträgern der Gruppe 75 muss im Feld 4124 die Personenkennziffer nach dem Muster
   * TTMMJJannnnn angegeben sein.
   */
  public final void pruefeRegel734() throws Exception {
    try {
      // Applies only to cost carrier group "75". A value under eight characters raises R734 at
      // once. Otherwise the first six characters are parsed as ddMMyy and the rest must match
      // f4124Pattern2_: "150385A12345" passes, "150385A1234" fails the pattern and "320185A12345"
      // fails parsing. sValue_ is overwritten here and read by getRegel734Text.
      if (m_KT != null && m_KT.getKTGruppe().equals("75")) {
        sValue_ = m_Element.getChildValue("f4124");

        if (sValue_.length() > 7) {
          m_sTmp = sValue_.substring(6);
          try {
            if (f4124DateFormat_.parse(sValue_.substring(0, 6)) != null
                && f4124Pattern2_.matcher(m_sTmp).matches()) {
              }
            else
              m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
          }
          catch (ParseException pe) {
            m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
          }
        }
        else
          m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel734)");
    }
  }

  /**
   * Regel 734 - Fehlertext zusammensetzen.
   */
  public final String getRegel734Text() throws Exception {
    try {
      // Reads sValue_ as pruefeRegel734 left it: an empty value gives the "leer" text, otherwise
      // the value is quoted in a text built in the shared m_sBuffer. It returns null only after
      // catchException has handled a failure.
      if (sValue_.length() == 0)
        return "Die SKT-Zusatzangabe (Feld 4124) ist leer.";
      else {
        m_sBuffer.replace("Die Personenkennziffer '").append(sValue_);
        m_sBuffer.append("' entspricht nicht dem erwarterten Format 'TTMMJJannnnn'.");

        return m_sBuffer.toString();
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (getRegel734Text)");
    }
    return null;
  }

  /**
   * Prüfen der Regel 744 (Satzarten 0101-0104).
   *
   * Bei Scheinuntergruppe 21 muss Feld 4205 angegeben sein.
   */
  public final void pruefeRegel744() throws Exception {
    try {
      // In SU 21, a missing field 4205 raises R744.
      if (m_nSU == 21 && m_Element.getChild("f4205") == null)
        m_MeldungPool.addMeldung("KVDT-R744");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel744)");
    }
  }

  /**
   * Pruefung von Regel 754.
   *
   * Bei Scheinuntergruppe 28 darf Feld 4221 nicht den Wert 3 haben.
   */
  public final void pruefeRegel754() throws Exception {
    try {
      if (m_nSU == 28) {
        // sValue_ is overwritten with field 4221, and a value of exactly "3" raises R754.
        sValue_ = m_Element.getChildValue("f4221");
        if (sValue_ != null && sValue_.equals("3"))
          m_MeldungPool.addMeldung("KVDT-R754");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel754)");
    }
  }

  /**
   * Pruefung von Regel 755.
   *
   * Bei Scheinuntergruppe 27 muss Feld 4205 angegeben sein.
   */
  public final void pruefeRegel755() throws Exception {
    try {
      // In SU 27, a missing field 4205 raises R755.
      if (m_nSU == 27)
        if (m_Element.getChild("f4205") == null)
          m_MeldungPool.addMeldung("KVDT-R755");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel755)");
    }
  }

  /**
   * Pruefung von Regel 756.
   *
   * Feld 4209 ist nur bei Scheinuntergruppe 28 nach dem Quartal 3/2020 zulässig.
   */
  public final void pruefeRegel756() throws Exception {
    try {
      // Field 4209 passes only in SU 28 in a quarter after 3/2020. Any other SU, or SU 28 in
      // 3/2020 or earlier, raises R756 when the field is present.
      if ((m_nSU != 28 || !m_ScheinQuartal.after(cQUARTAL_32020)))
        if (m_Element.getChild("f4209") != null)
          m_MeldungPool.addMeldung("KVDT-R756");
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel756)");
    }
  }

  /**
   * Prüfen der Regel 746 (Satzart 0101-0104).
   *
   * Bei Scheinuntergruppe 31 muss Feld 4218 und eines der Felder 4205, 4207 oder 4208 angegeben sein.
   */
  public final void pruefeRegel746() throws Exception {
    try {
      // In SU 31, an empty field 4218 raises R746. Otherwise at least one of the fields 4205, 4207
      // or 4208 must exist.
      if (m_nSU == 31) {
        if (m_s4218.isEmpty())
          m_MeldungPool.addMeldung("KVDT-R746");
        else if (m_Element.getChild("f4205") == null && m_Element.getChild("f4207") == null && m_Element.getChild("f4208") == null)
          m_MeldungPool.addMeldung("KVDT-R746");
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler",  "Prüfung (pruefeRegel746)");
    }
  }

  /**
   * Prüfen der Regel 749 (Satzarten 0101-0104).
   *
   * RVZ
   */
  public final void pruefeRegel749() throws Exception {
    try {
      // Runs only when RVSA checking is on and the GNR still has RVZ keys. The GNR passes if any
      // key's id maps to "1" or "2" in mapAnalytID_. Otherwise the foreign values and values of
      // all keys are stored for rvzAusgabe, and the GNR is removed from mapRVZ_. containsKey then
      // fails on later occurrences, so each failing GNR is recorded once.
      if (bRVSA_ && mapRVZ_.containsKey(sGNr_)) {
        // Suche Key mit Analyt-Id 1 oder 2
        boolean bFound = false;
        Iterator<Key> iter = mapRVZ_.getIterator(sGNr_);
        HashSet<String> setMaterialien = new HashSet<String>();
        HashSet<String> setAnalytId = new HashSet<String>();

        while (iter.hasNext()) {
          Key key = iter.next();
          String s0305 = mapAnalytID_.get(key.getId());

          if (s0305 != null && (s0305.equals("1") || s0305.equals("2"))) {
            bFound = true;
            break;
          }
          else {
            setMaterialien.add(key.getForeignValue());
            setAnalytId.add(key.getValue());
          }
        }

        if (!bFound) {
          String[] param = new String[3];

          param[0] = sGNr_;
          param[1] = setMaterialien.toString();
          param[2] = setAnalytId.toString();
          mapRVZMeldungen_.put(sGNr_, param);
          mapRVZ_.remove(sGNr_);
        }
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel749)");
    }
  }

    /**
     * m_a5000er holds the element names already met. KVDT-FEHL is raised when neither 5099 nor
     * 5101 is present, and separately when neither 5098 nor 5102 is present.
     */
    public final void pruefe5098_5099() throws Exception
    {
        try{
            if (!m_a5000er.contains("f5099") && !m_a5000er.contains("f5101"))
            {
                m_MeldungPool.addMeldung("KVDT-FEHL", sGNr_,"Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099) bzw. Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des LE (Feld 5101)");
            }
            if (!m_a5000er.contains("f5098") && !m_a5000er.contains("f5102"))
            {
                m_MeldungPool.addMeldung("KVDT-FEHL", sGNr_,"(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
            }
        }
        catch(Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefe5098_5099)");
        }
    }

    public final void pruefeRegel770_828_829() throws Exception
    {
        try
        {
            // Looks for 5070 and 5071 under the element names of the Satzart. Each GNR group has
            // its own requirement: some need both fields, some forbid both and some need each
            // field separately. For rules 828, 829, 830, 843 and 854, a passing field check only
            // sets a flag. The ICD condition is judged later in pruefeRegel828_829_830_843_854. If
            // the field check already failed, the flag is cleared so the rule is not reported
            // twice.
            boolean feld5071Gefunden = true;
            boolean feld5070Gefunden = true;
            String feld5071 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5071").toString();
            String feld5070 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5070").toString();
            if(m_Element.getChild(feld5071) == null)
                feld5071Gefunden = false;
            if(m_Element.getChild(feld5070) == null)
                feld5070Gefunden = false;

            // GNRs 11511, 11512, 11516, 11517, 11518 and 11521 need both fields, otherwise R770 is
            // raised. The group at 11513 and after gets the same treatment with R834.
            if((sGNr_.matches("11511[A-Z]?")||sGNr_.matches("11512[A-Z]?")||sGNr_.matches("11516[A-Z]?")||sGNr_.matches("11517[A-Z]?")||sGNr_.matches("11518[A-Z]?")||sGNr_.matches("11521[A-Z]?"))&&(!feld5071Gefunden||!feld5070Gefunden))
            {
                m_MeldungPool.addMeldung("KVDT-R770");
            }
            if(sGNr_.matches("11302[A-Z]?")||sGNr_.matches("11303[A-Z]?")||sGNr_.matches("19402[A-Z]?"))
            {
                regel828 = true;
                if(feld5071Gefunden || feld5070Gefunden)
                {
                    m_MeldungPool.addMeldung("KVDT-R828");
                    regel828 = false;
                }
            }
            if((sGNr_.matches("11513[A-Z]?")||sGNr_.matches("11514[A-Z]?") ||sGNr_.matches("19422[A-Z]?")||sGNr_.matches("11449[A-Z]?"))&&(!feld5071Gefunden||!feld5070Gefunden))
            {
               m_MeldungPool.addMeldung("KVDT-R834");
            }
            if(sGNr_.matches("19424[A-Z]?")||sGNr_.matches("19425[A-Z]?")||sGNr_.matches("19453[A-Z]?")||sGNr_.matches("19454[A-Z]?")||sGNr_.matches("19456[A-Z]?"))
            {
                regel830 = true;
                // A missing 5070 raises R830 and clears the flag. A missing 5071 raises R848 but
                // leaves the flag set, so the ICD check still runs.
                if(!feld5070Gefunden){
                    m_MeldungPool.addMeldung("KVDT-R830");
                    regel830 = false;
                }
                if(!feld5071Gefunden)
                    m_MeldungPool.addMeldung("KVDT-R848");
            }
            if(sGNr_.matches("19421[A-Z]?")||sGNr_.matches("19451[A-Z]?")||sGNr_.matches("19452[A-Z]?"))
            {
                regel829 = true;
                // Field 5070 must exist and appear at most once according to set5070erFK. Field
                // 5071 is checked the same way against set5071erFK and gives R847.
                if(!feld5070Gefunden || set5070erFK.size()>1)
                {
                    m_MeldungPool.addMeldung("KVDT-R829");
                    regel829 = false;
                }
                if(!feld5071Gefunden || set5071erFK.size()>1)
                    m_MeldungPool.addMeldung("KVDT-R847");
            }
            if(sGNr_.matches("32901[A-Z]?") || sGNr_.matches("32902[A-Z]?") || sGNr_.matches("32904[A-Z]?") || sGNr_.matches("32906[A-Z]?") || sGNr_.matches("32908[A-Z]?") || sGNr_.matches("32910[A-Z]?") || sGNr_.matches("32911[A-Z]?"))
            {
                regel843 = true;
                if(feld5071Gefunden || feld5070Gefunden)
                {
                    m_MeldungPool.addMeldung("KVDT-R843");
                    regel843 = false;
                }
            }
            
            if(sGNr_.matches("32915[A-Z]?") || sGNr_.matches("32916[A-Z]?") || sGNr_.matches("32917[A-Z]?") || sGNr_.matches("32918[A-Z]?"))
            {
                regel854 = true;
                if(feld5071Gefunden || feld5070Gefunden)
                {
                    m_MeldungPool.addMeldung("KVDT-R854");
                    regel854 = false;
                }
            }

        }
        catch(Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel770_828_829)");
        }
    }

    public final void pruefeRegel772(String s5070) throws Exception
    {
        try
        {
            // The value "999999" in field 5070 requires field 5072.
            if(s5070.equals("999999") && m_Element.getChild("f5072") == null)
                m_MeldungPool.addMeldung("KVDT-R772");
        }
        catch(Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel772)");
        }
    }

    public final void pruefeRegel773(String s5071) throws Exception
    {
        try
        {
            // The value "999999" in field 5071 requires field 5073.
            if(s5071.equals("999999") && m_Element.getChild("f5073") == null)
                m_MeldungPool.addMeldung("KVDT-R773");
        }
        catch(Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel773)");
        }
    }
    public final void pruefeRegel816() throws Exception
    {
        try
        {
            // GNR 11233, with an optional capital letter, requires 5071 and forbids 5070 and 5072.
            if(sGNr_.matches("11233[A-Z]?"))
            {
                String sTemp5070 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5070").toString();
                String sTemp5071 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5071").toString();
                String sTemp5072 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5072").toString();
                if(m_Element.getChild(sTemp5071) == null||m_Element.getChild(sTemp5070) != null||m_Element.getChild(sTemp5072) != null)
                    m_MeldungPool.addMeldung("KVDT-R816");
            }
        }
        catch(Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel816)");
        }
    }
    public final void pruefeRegel865() throws Exception
    {
        try
        {
            // Applies only when f5010 is absent. R868 is raised for GNRs 88331 to 88340, with an
            // optional capital letter. R868-A is raised when GOStamm lists 5010 among the GNR's
            // additional fields. Both messages can fire for the same GNR.
            if(!m_a5000er.contains("f5010"))
            {
                if(sGNr_.matches("(8833[1-9][A-Z]?)|(88340[A-Z]?)"))
                {
                    m_MeldungPool.addMeldung("KVDT-R868");
                }
                if(GOStamm.getGnr(sGNr_)!=null && GOStamm.getGnr(sGNr_).getZusatzangabe()!=null && GOStamm.getGnr(sGNr_).getZusatzangabe().contains("5010"))
                {
                    m_MeldungPool.addMeldung("KVDT-R868-A");
                }

            }
        }
        catch(Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel865)");
        }
    }
    public final void pruefeRegel869()
    {
        try
        {
            // The path is e.g. "s0101f3010/f3010" for Satzart 1. If field 3010 is set and the
            // quarter is not a previous one, at least one BSNR in setFK5098 needs a connector
            // version that is non-empty and not "0". An empty set therefore raises R869.
            // Exceptions here add no message.
            String sf3010 = m_Element.findChildValue("s010"+m_nSatzart+"f3010/f3010");
            if(!sf3010.isEmpty() && !m_bVorQuartal)
            {
                boolean hasKonnektorVersion = false;
                for(String bsnr: setFK5098)
                {
                    String KNV = m_BSN_KNV.get(bsnr);
                    if(KNV != null && !KNV.isEmpty() && !"0".equals(KNV))
                        hasKonnektorVersion = true;
                }
                if(!hasKonnektorVersion)
                    m_MeldungPool.addMeldung("KVDT-R869");
            }
        }
        catch(Exception ex)
        {}
    }
    
    final public void checkICDSetForZ01_7(final String meldungNr) throws Exception
    {
        try
        {
            // The message fires when there is no 6001 diagnosis at all, or when every one of them
            // matches "Z01.7". A single other code, e.g. {Z01.7, J06.9}, suppresses it.
            if(!setICD6001_.isEmpty())
            {
                boolean icdOhneZ017gefunden = false;
                for (ICD icd : setICD6001_)
                {
                    if(!icd.getCode().matches("Z01.7"))
                    {
                        icdOhneZ017gefunden=true;
                        break;
                    }
                }
                if(!icdOhneZ017gefunden) {m_MeldungPool.addMeldung(meldungNr);}
            }
            else{
                m_MeldungPool.addMeldung(meldungNr);
            }            
        }
        catch(Exception ex)
        {
              catchException(ex, "Sadt0Handler", "Prüfung (checkICDSetForZ01_7)");
        }
    }
    
    final public void pruefeRegel828_829_830_843_854() throws Exception
    {
        try
        {
            // Each flag set by pruefeRegel770_828_829 triggers its ICD check. Afterwards all five
            // flags are reset, so the next GNR starts with none of them set.
            if(regel828) checkICDSetForZ01_7("KVDT-R828");
            if(regel829) checkICDSetForZ01_7("KVDT-R829");
            if(regel830) checkICDSetForZ01_7("KVDT-R830");
            if(regel843) checkICDSetForZ01_7("KVDT-R843");
            if(regel854) checkICDSetForZ01_7("KVDT-R854");
            regel828 = false;
            regel830 = false;
            regel829 = false;
            regel843 = false;
            regel854 = false;
        }
        catch(Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel828_829_830_843_854)");
        }
    }

  /**
   * Aufbereitete Meldungen für Ringversuchs-Zertifikate ausgeben.
   */
  public final void rvzAusgabe() throws Exception {
    try {
      // Adds nothing when no RVZ message was collected. Otherwise it opens its own error group for
      // the ring trial certificates and clears the inherited Schein and patient fields, because
      // these messages cover the whole package and not the last Schein. Each stored array of GNR,
      // materials and analyte ids becomes one R749 message.
      if (mapRVZMeldungen_.size() > 0) {
        if (m_s0105.length() > 0) {
          m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket, Prüfnummer: ");
          m_sGruppe.append(m_s0105).append('|');
        }
        else
          m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket|");

        m_sGruppe.append("Meldungen zu Ringversuchs-Zertifikaten");

        m_sGeburt = null;
        m_s3000 = null;
        m_s3003 = null;
        m_sAbrG = null;
        m_sGO = null;
        m_sKTAB = null;
        m_sMFR = null;
        m_sName = null;
        m_sVorname = null;
        m_sQuartal = null;
        m_sSU = null;
        m_sVKNR = null;
        m_sAbrA = null;

        Iterator<String[]> iter = mapRVZMeldungen_.values().iterator();
        while (iter.hasNext())
          m_MeldungPool.addMeldung("KVDT-R749", iter.next());
      }
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (rvzAusgabe)");
    }
  }

  /**
   * Fehlerliste-Gruppe setzen.
   */
  public final void setFehlerGruppe() throws Exception {
    try {
      // Appends to the group opened by initSatz: name, first name, birth date when known,
      // VKNR/KTAB, quarter, Satz designation and status, plus field 3000 when present.
      m_sGruppe.append(m_sName).append(", ").append(m_sVorname);

      if (m_sGeburt != null)
        m_sGruppe.append(", ").append(m_sGeburt);

      m_sGruppe.append(", VKNR/KTAB: ").append(m_sVKNR).append('/').append(m_sKTAB).
          append(", ").append(m_ScheinQuartal.toString()).
          append(", ").append(getSatzBezeichnung(m_nSatzart, m_nSU)).
          append(", Status: ").append(getStatus(m_sMFR));
      if (m_s3000 != null)
        m_sGruppe.append(", Int.: ").append(m_s3000);
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (setFehlerGruppe)");
    }
  }

  /**
   * GNR-Statistik schreiben.
   */
  public final void writeGNRStatistik() throws Exception {
    try {
      // Skipped when there is no LANR data or GNRListe is not valid. For each GNR the total is the
      // sum of the four Satzart counts, and the current-quarter figure is that total minus the
      // previous-quarter count: 3+1+0+2 = 6 with 2 previous gives 4. m_mapLANR is cleared after
      // writing, so a second call writes nothing.
      if (m_mapLANR.isEmpty() || !GNRListe.getValid())
        return;

      progress_.setText("Generiere GNR-Statistikliste...");
      setReportParameter(GNRListe, "KBV-Prüfmodul GNR-Statistik (KVDT/ADT, " + cVERSION + "-Version)");
      Iterator<TreeMap<String,GNRInfo>> iterLANR = m_mapLANR.values().iterator();
      while (iterLANR.hasNext()) {
        TreeMap<String,GNRInfo> map = iterLANR.next();
        Iterator<GNRInfo> iterGNR = map.values().iterator();
        while (iterGNR.hasNext()) {
          m_gnrInfo = iterGNR.next();

          int nSumme = m_gnrInfo.m_nSatz0101 +
                       m_gnrInfo.m_nSatz0102 +
                       m_gnrInfo.m_nSatz0103 +
                       m_gnrInfo.m_nSatz0104;

          GNRListe.addData(m_gnrInfo.m_sLANR, m_gnrInfo.m_sGNR,
                           new Integer(nSumme),
                           new Integer(nSumme - m_gnrInfo.m_nVorQuartal),
                           new Integer(m_gnrInfo.m_nVorQuartal),
                           new Integer(m_gnrInfo.m_nSatz0101),
                           new Integer(m_gnrInfo.m_nSatz0102),
                           new Integer(m_gnrInfo.m_nSatz0103),
                           new Integer(m_gnrInfo.m_nSatz0104));
        }
      }

      GNRListe.write();
      m_mapLANR.clear();
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (writeGNRStatistik)");
    }
  }

  /**
   * Feldwerte setzen.
   */
  public final void setValues() throws Exception {
    try {
      // Reads 4217 and 4218 through paths such as "s0102f4217/f4217" for Satzart 2, and 4219 as a
      // direct child. It then completes the error group header.
      super.setValues();

      // F4217
      m_sBuffer.replace("s010").append(m_nSatzart).append("f4217/f4217");
      m_s4217 = m_Element.findChildValue(m_sBuffer.toString());
      m_sBuffer.replace("s010").append(m_nSatzart).append("f4218/f4218");
      m_s4218 = m_Element.findChildValue(m_sBuffer.toString());
      m_s4219 = m_Element.getChildValue("f4219");

      setFehlerGruppe();

      // In both counters, 4218 takes precedence over 4219, so a Schein that holds both counts only
      // toward 4218.
      if (m_nSU == 27) {
        if (m_s4218.length() != 0)
          m_nSU27_4218++;
        else if (m_s4219.length() != 0)
          m_nSU27_4219++;
      }

      if (m_nSatzart == 2) {  // Überweisungsschein
        if (m_s4218.length() != 0)
          m_nUe_4218++;
        else if (m_s4219.length() != 0)
          m_nUe_4219++;
      }

      m_bScheinNeu = true;
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (setValues)");
    }
  }

  /**
   * Klammerliste schreiben.
   */
  public final void writeKlammerListe() throws Exception {
    try {
      if (m_mapKlammerScheine.isEmpty())
        return;

      progress_.setText("Generiere Klammerliste...");
      KlammerListe.write();
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (writeKlammerListe)");
    }
  }

  /**
   * Fallstatistik schreiben.
   */
  public final void writeFallStatistik() throws Exception {
    try {
      // && binds tighter than ||, so the method returns when the list is invalid, when the run was
      // interrupted or when both case maps are empty. One non-empty map is enough to write.
      if (!FallListe.getValid() || m_bInterrupt || m_mapFallAmbulant.isEmpty() && m_mapFallStationaer.isEmpty())
        return;

      progress_.setText("Generiere Fallstatistikliste...");
      setReportParameter(FallListe, "KBV-Prüfmodul Fallstatistik (KVDT, " + cVERSION + "-Version)");
      fillFallStatistik(m_mapFallAmbulant, "Ambulant");
      fillFallStatistik(m_mapFallStationaer, "Stationär");

      FallListe.write();

      m_mapFallAmbulant.clear();
      m_mapFallStationaer.clear();
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (writeFallStatistik)");
    }
  }

  /**
   * ADT Listen schreiben.
   */
  public final void writeListen() throws Exception {
    try {
      // Walks m_mapSortierListe in key order, numbers the cases within each sort group, sends
      // every Schein to the list methods and then writes each list that received data, unless the
      // run was interrupted. The swap map is closed only on this normal path.
      if (m_mapSortierListe.getMap().isEmpty() || m_bInterrupt)
        return;

      String sLastKey = "";
      int nCount = 0;
      // Case numbers restart whenever the first nGroupLength characters of the sort key change.
      // With length 3, the keys "AAA1", "AAA2" and "BBB1" get case numbers 1, 2 and 1.
      int nGroupLength = m_kvx4.getSortKeyGroupLength();    // Gruppenlänge im Schlüssel

      m_mapScheine.clear(); // Kontrollisten-Tabelle freigeben
      ScheinInfo schein;

      setReportParameter(ScheinAbgabeListe, "KBV-Prüfmodul Abgabe Behandlungsscheine (KVDT, " + cVERSION + "-Version)");
      setReportParameter(UeScheinAbgabeListe, "KBV-Prüfmodul Abgabe Überweisungsscheine (KVDT, " + cVERSION + "-Version)");
      setReportParameter(UeScheinPlusAbgabeListe, "KBV-Prüfmodul Abgabe Überweisung- und Behandlungs-Scheine (KVDT, " + cVERSION + "-Version)");
      setReportParameter(DokuAbgabeListe, "KBV-Prüfmodul Abgabe Dokumentationsbögen (KVDT, " + cVERSION + "-Version)");
      setReportParameter(SortierListe, "KBV-Prüfmodul Sortierliste (KVDT, " + cVERSION + "-Version)");
      if (m_bKlammern && KlammerListe.getValid())
        setReportParameter(KlammerListe);

      Iterator<Long> iter = m_mapSortierListe.values().iterator();
      while (iter.hasNext()) {
        // Datensatz ermitteln
        schein = (ScheinInfo) m_mapSortierListe.get(iter.next());

        // Kostenträgername ermitteln
        SatzKTS kt = KTStamm.getKTSSatz(schein.m_sVKNR);
        String sKTName;

        if (kt != null && (sKTName = kt.getKTABNameNachFusion(schein.m_sKTAB)) != null)
          { }
        else
          sKTName = "Fehlerhafter Kostenträger";

        // Fallnummer ermitteln
        if (sLastKey.equals(schein.m_sSortKey.substring(0, nGroupLength)))
          schein.m_nFallNr = ++nCount;
        else {
          schein.m_nFallNr = 1;
          nCount = 1;
          sLastKey = schein.m_sSortKey.substring(0, nGroupLength);
        }

        // Fall
        m_nFaelle++;

        String sVKNR_KTAB = m_sBuffer.replace(schein.m_sVKNR).append('/').append(schein.m_sKTAB).toString();
        // A Schein with a bracket id above 0 goes through addKlammerData, which lists the whole
        // bracket group and passes each member on to addListData.
        if (m_bKlammern && schein.m_nKlammerId > 0)    // Klammerfälle
          addKlammerData(schein, new Integer(schein.m_nFallNr), sVKNR_KTAB, sKTName);
        else                                          // alles andere
          addListData(schein, new Integer(schein.m_nFallNr), sVKNR_KTAB, sKTName);
      }

      iter = null;

      if (ScheinAbgabeListe.getDataSize() > 0 && !m_bInterrupt) {
        progress_.setText("Generiere Scheinabgabeliste...");
        ScheinAbgabeListe.write();
      }

      if (m_bUeScheinAbgabe && UeScheinAbgabeListe.getDataSize() > 0 && !m_bInterrupt) {
        progress_.setText("Generiere Ue-Scheinliste...");
        UeScheinAbgabeListe.write();
      }

      if (m_bUeScheinPlusAbgabe && UeScheinPlusAbgabeListe.getDataSize() > 0 && !m_bInterrupt) {
        progress_.setText("Generiere Ue-Schein- und Abgabeliste...");
        UeScheinPlusAbgabeListe.write();
      }

      if (DokuAbgabeListe.getDataSize() > 0 && !m_bInterrupt) {
        progress_.setText("Generiere Dokumentationsabgabeliste...");
        DokuAbgabeListe.write();
      }

      if (SortierListe.getDataSize() > 0 && !m_bInterrupt) {
        progress_.setText("Generiere Sortierliste...");
        SortierListe.write();
      }

      if (m_bKlammern && KlammerListe.getValid() && !m_bInterrupt)
        writeKlammerListe();

      m_mapSortierListe.close();  // Swapmap Ad Acta legen
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung (writeListen)");
    }
  }
  
  

  public void elementStart() throws XPMException {

    // Static fields would otherwise carry values over from an earlier package, so init runs before
    // anything else. If pruefeKVSpezifika fails, the lists and switches are not set up.
    init();

    try {
      if (!pruefeKVSpezifika())
        return;

      setDatenpaket(1);    // ADT-Daten

      // A value of "0" in field 9473 or 9474 of the KV master record disables the matching Ue
      // list. So does a list that is not valid.
      m_bUeScheinAbgabe = !m_KVStamm.getSatzkvx5().getFeld9473().equals("0") && UeScheinAbgabeListe.getValid();
      m_bUeScheinPlusAbgabe = !m_KVStamm.getSatzkvx5().getFeld9474().equals("0") && UeScheinPlusAbgabeListe.getValid();

      sValue_ = m_DatenPool.getString("adt_interne_patientennummer");
      m_bADTPatientenNr = sValue_ != null && sValue_.equalsIgnoreCase("ja");

      f4124DateFormat_.setLenient(false);

      m_nFaelle = 0;
      clearListen();
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException {

    try {
      // The deferred checks run first: rule 840 on the package fields and the RVZ messages
      // collected by pruefeRegel749. Only then are the statistic and result lists written.
      pruefeRegel840();
      rvzAusgabe();    // Regel 749
      progress_.setText("Generiere ADT Listen...");

      writeGNRStatistik();
      writeListen();
      writeFallStatistik();

      // No 0101-0104 Satz was seen in this package, so the missing Satzart is reported.
      if (!b010xSatz_)
        m_MeldungPool.addMeldung("KVDT-FSATZ", "ADT", "Ambulante Behandlung (Satzart 0101), Überweisung (Satzart 0102), Belegärztliche Behandlung (Satzart 0103) oder Notfalldienst/Vertretung/Notfall (Satzart 0104)");

      // Adds this package's case and Schein counts to the running totals.
      m_nFaelleGesamt += m_nFaelle;
      m_nScheineGesamt += m_nScheine;
    }
    catch (Exception ex) {
      catchException(ex, "Sadt0Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
    // Returns all static state to its starting values. Maps and sets are replaced by new objects,
    // not cleared. The field caches become null, so initSatz must run before any rule that calls
    // length() on them.
    m_bADTPatientenNr = false;
    m_bScheinNeu = true;

    m_s4125 = null;     // Feld 4125
    m_s4217 = null;     // Feld 4217
    m_s4218 = null;     // Feld 4218
    m_s4219 = null;     // Feld 4219
    m_s4241 = null;     // Feld 4241
    s4249 = null;       // Feld 4249
    s4226 = null;       // Feld 4226
    f0132 = "";
    f9102 = "";
    m_key = null;
    icd_ = null;
    setZusatzangabe_ = null;
    mapRVZMeldungen_ = new TreeMap<>();
    gnr_ = null;
    bPruefung703_ = false;
    bPruefung704_ = false;
    b010xSatz_ = false;

    set5070erFK = new HashSet<>();
    set5071erFK = new HashSet<>();
    setFK5098 = new HashSet<>();

    regel828 = false;
    regel843 = false;
    regel829 = false;
    regel830 = false;
    regel854 = false;

  }

}
