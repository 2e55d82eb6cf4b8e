/*
 * Checks the records of an ADT data package and turns rule violations into keyed messages in
 * m_MeldungPool; at the end of the package it writes the schein lists, the GNR statistics and the
 * case statistics. elementStart resets the static state through init and reads settings. Then, for
 * each record, initSatz clears the per-record fields, setValues reads the record header, and the
 * pruefe methods check the current element m_Element. elementEnde emits the collected ring-trial
 * messages and writes the reports. Most state lives in static fields shared between calls, so many
 * checks depend on values set by an earlier call. Each method routes any exception to
 * catchException with its own name, so one failing check does not stop the run.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.EBM.Gnr;
import de.pridatix.xpm.core.stamm.KRW.pruefung.Fehler;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.stamm.keytab.Key;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class Sadt0Handler extends Scon0Handler {
  protected static final Pattern opsPattern_;
  protected static final SimpleDateFormat f4124DateFormat_;
  protected static final Pattern f4124Pattern_;
  protected static final Pattern f4124Pattern2_;
  /**
   * Scratch map used only by addKlammerData; it is cleared before each of its two sorting passes,
   * so its content is only valid inside one call.
   */
  protected static final TreeMap<String,ScheinInfo> m_mapSortierteListe;
  protected static boolean m_bADTPatientenNr;
  /**
   * Set to true in setValues and in init; none of the methods here reads it.
   */
  protected static boolean m_bScheinNeu;
  protected static String m_s4125;
  protected static String m_s4217;
  protected static String m_s4218;
  protected static String m_s4219;
  protected static Key m_key;
  /**
   * GNR, ICD and BAR sets collected for the KRW rule check; initSatz clears them per record, but
   * only while bKRWPruefung_ is on.
   */
  protected static final HashSet<String> setGNR_;
  protected static final HashSet<ICD> setICD_;
  /**
   * ICD codes of the current record that checkICDSetForUUU inspects; initSatz clears this set for
   * every record.
   */
  protected static final HashSet<ICD> setICD6001_;
  protected static final HashSet<String> setBAR_;
  protected static ICD icd_;
  protected static HashSet<String> setZusatzangabe_;
  /**
   * Ring-trial findings keyed by GNR, each value holding the GNR, its foreign values and its
   * values; filled by pruefeRegel749 and emitted by rvzAusgabe.
   */
  protected static TreeMap<String,String[]> mapRVZMeldungen_;
  protected static Gnr gnr_;
  /**
   * The 703 and 704 messages in pruefeOPSRegeln fire only while these flags are true;
   * pruefeRegel703 and pruefeRegel704 clear them.
   */
  protected static boolean bPruefung703_;
  protected static boolean bPruefung704_;
  /**
   * Becomes true once initSatz has run for any record; elementEnde reports a missing record type
   * when it is still false.
   */
  protected static boolean b010xSatz_;
  protected static HashSet<String> set5070erFK;
  protected static HashSet<String> set5071erFK;
  /**
   * Set by pruefeRegel770_828_829 for the current GNR and read afterwards by
   * pruefeRegel828_829_830, so the two calls must be made in that order.
   */
  protected static boolean regel828;
  protected static boolean regel829;
  protected static boolean regel830;
  
  protected Sadt0Handler(String name) throws XPMException {
    super(name);
    this.m_bStartEvent = true;
  }
  
  /**
   * Sends one schein to every report list whose condition holds; SortierListe receives every
   * entry. When the internal patient number option is on, the schein and doku lists get m_sNr
   * instead of the name, while both transfer lists always get the name.
   */
  public final void addListData(ScheinInfo info, Integer fallNr, String vknrKtab, String ktabName) throws Exception {
    try {
      String satzBezeichnung = getSatzBezeichnung(info.m_nSatzart, info.m_nSU);
      if(info.m_bScheinAbgabe) {
        if(m_bADTPatientenNr) ScheinAbgabeListe.addData(vknrKtab, ktabName, fallNr, info.m_sNr, info.m_sGeburt, info.m_sQuartal, info.m_sMFR, satzBezeichnung, info.m_sEinlesetag);
        else ScheinAbgabeListe.addData(vknrKtab, ktabName, fallNr, info.m_sName, info.m_sGeburt, info.m_sQuartal, info.m_sMFR, satzBezeichnung, info.m_sEinlesetag);
       }
      if(m_bUeScheinAbgabe && info.m_bUeSchein) UeScheinAbgabeListe.addData(vknrKtab, ktabName, fallNr, info.m_sName, info.m_sGeburt, info.m_sQuartal, info.m_sMFR, satzBezeichnung, info.m_sEinlesetag);
      // The combined transfer-plus-treatment list takes a schein if either of the two flags is
      // set, so a schein with both flags still gives only one row.
      if(m_bUeScheinPlusAbgabe && (info.m_bScheinAbgabe || info.m_bUeSchein)) UeScheinPlusAbgabeListe.addData(vknrKtab, ktabName, fallNr, info.m_sName, info.m_sGeburt, info.m_sQuartal, info.m_sMFR, satzBezeichnung, info.m_sEinlesetag);
      if(info.m_bDokuAbgabe) {
        if(m_bADTPatientenNr) DokuAbgabeListe.addData(vknrKtab, ktabName, fallNr, info.m_sNr, info.m_sGeburt, info.m_sQuartal, info.m_sMFR, satzBezeichnung, info.m_sEinlesetag);
        else DokuAbgabeListe.addData(vknrKtab, ktabName, fallNr, info.m_sName, info.m_sGeburt, info.m_sQuartal, info.m_sMFR, satzBezeichnung, info.m_sEinlesetag);
       }
      SortierListe.addData(vknrKtab, ktabName, fallNr, info.m_sName, info.m_sGeburt, info.m_sQuartal, info.m_sMFR, satzBezeichnung, info.m_sEinlesetag);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (addListData)");
     }
   }
  
  /**
   * Writes every schein sharing info's bracket id to KlammerListe in bracket order, then to the
   * normal lists in sort-key order. The info parameter is reused as the loop variable.
   */
  public final void addKlammerData(ScheinInfo info, Integer fallNr, String vknrKtab, String ktabName) throws Exception {
    try {
      int anzahl = 0;
      String anzahlText;
      Iterator iterator = m_mapKlammerScheine.getIterator(String.valueOf(info.m_nKlammerId));
      m_mapSortierteListe.clear();
      while(iterator.hasNext()) {
        info = (ScheinInfo)iterator.next();
        // Key is the bracket order for the schein's SU and AbrG plus a running counter. For
        // example, two scheine with the same order "A" get the keys "A1" and "A2", so equal orders
        // never overwrite each other in the map.
        m_sBuffer.replace(m_kvx6.getKlammerFolge(String.valueOf(info.m_nSU), info.m_sAbrG)).append(++anzahl);
        m_mapSortierteListe.put(m_sBuffer.toString(),info);
       }
      // The final counter value is the number of scheine in the bracket, and it is written on
      // every KlammerListe row of this bracket.
      anzahlText = String.valueOf(anzahl);
      iterator = m_mapSortierteListe.values().iterator();
      while(iterator.hasNext()) {
        info = (ScheinInfo)iterator.next();
        KlammerListe.addData(String.valueOf(info.m_nKlammerId), vknrKtab, ktabName, fallNr, info.m_sName, info.m_sGeburt, info.m_sQuartal, info.m_sMFR, getSatzBezeichnung(info.m_nSatzart, info.m_nSU), anzahlText);
       }
      // info now holds the last schein of the previous loop; since it belongs to the same bracket,
      // its id fetches the same group again.
      iterator = m_mapKlammerScheine.getIterator(String.valueOf(info.m_nKlammerId));
      m_mapSortierteListe.clear();
      while(iterator.hasNext()) {
        info = (ScheinInfo)iterator.next();
        // Second pass re-sorts the same scheine by their general sort key, so the normal lists get
        // them in the same order as unbracketed scheine.
        m_mapSortierteListe.put(info.m_sSortKey,info);
       }
      iterator = m_mapSortierteListe.values().iterator();
      while(iterator.hasNext()) {
        info = (ScheinInfo)iterator.next();
        addListData(info, fallNr, vknrKtab, ktabName);
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (addKlammerData)");
     }
   }
  
  /**
   * Adds one FallListe row per cost-carrier entry of the map; art labels the rows. An empty map
   * adds nothing.
   */
  public final void fillFallStatistik(TreeMap<String,FallInfo> map, String art) throws Exception {
    try {
      if(map.isEmpty()) return;
      Iterator iterator = map.values().iterator();
      while(iterator.hasNext()) {
        FallInfo info = (FallInfo)iterator.next();
        SatzKTS ktsSatz = KTStamm.getKTSSatz(info.m_sVKNR);
        String ktabName;
        // When no KTS record exists for the VKNR, or no KTAB name is found after the merge lookup,
        // the row gets a fixed placeholder name instead of failing.
        if(ktsSatz == null || (ktabName = ktsSatz.getKTABNameNachFusion(info.m_sKTAB)) == null) ktabName = "Fehlerhafter Kostenträger";
        m_sBuffer.replace(info.m_sVKNR).append('/').append(info.m_sKTAB);
        // Fourth count is the sum of the three status counts; for example M=2, F=1, R=0 gives 3.
        FallListe.addData(m_sBuffer.toString(),ktabName,new Integer(info.m_nMStatus),new Integer(info.m_nFStatus),new Integer(info.m_nRStatus),new Integer(info.m_nMStatus + info.m_nFStatus + info.m_nRStatus),new Integer(info.m_nVorQuartal),art);
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (fillFallStatistik)");
     }
   }
  
  /**
   * Resets the per-record state and opens a new error group whose header includes the check number
   * from field 0105 when that field is present.
   */
  public final void initSatz() throws Exception {
    try {
      super.initSatz();
      m_s4219 = "";
      m_s4218 = "";
      m_s4217 = "";
      m_s4125 = "";
      if(m_s0105.length() > 0) {
        m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket, Prüfnummer: ");
        m_sGruppe.append(m_s0105).append('|');
       }
      else m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket|");
      // Records that at least one record reached initSatz; elementEnde reads this flag.
      if(!b010xSatz_) b010xSatz_ = true;
      if(bKRWPruefung_) {
        setGNR_.clear();
        setICD_.clear();
        setBAR_.clear();
       }
      setICD6001_.clear();
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (initSatz)");
     }
   }
  
  /**
   * Runs the KRW rule set over the collected GNR, ICD and BAR sets, but skips records of a
   * previous quarter. Status 0, 1 and 2 map to the message keys with suffix I, W and none; any
   * other status adds no message.
   */
  public final void pruefeKRW() throws Exception {
    try {
      if(bKRWPruefung_ && !m_bVorQuartal) {
        Iterator iterator = KRWStamm.pruefeRegelWerk(setGNR_,setICD_,setBAR_,m_sSU,m_nGO).iterator();
        while(iterator.hasNext()) {
          Fehler fehler = (Fehler)iterator.next();
          switch(fehler.getStatus()) {
            case 0:
            m_MeldungPool.addMeldung("KVDT-R735I",fehler.getText());
            break;
            case 1:
            m_MeldungPool.addMeldung("KVDT-R735W",fehler.getText());
            break;
            case 2:
            m_MeldungPool.addMeldung("KVDT-R735",fehler.getText());
           }
         }
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeKRW)");
     }
   }
  
  /**
   * Checks the value of f5070 against the OMIM-G table and rule 772, then moves m_Element to the
   * f5070 child, so code run later sees that child.
   */
  public final void pruefeOMIM5070() throws Exception {
    try {
      String wert = m_Element.getChildValue("f5070");
      if(wert.length() > 0) if(OMIMGTabelle.getKey(wert) == null) m_MeldungPool.addMeldung("KVDT-R220G",wert);
      pruefeRegel772(wert);
      m_Element = m_Element.getChild("f5070");
      // Repeat detection: the message is added only when m_a5000er already holds the field name.
      // From quarter 3/2016 on, the listed GNRs (with an optional single capital letter suffix)
      // are exempt from this check.
      if(m_ScheinQuartal.before(cQUARTAL_32016) || (!sGNr_.matches("11513[A-Z]?") && !sGNr_.matches("11514[A-Z]?") && !sGNr_.matches("11522[A-Z]?") && !sGNr_.matches("19424[A-Z]?") && !sGNr_.matches("19425[A-Z]?") && !sGNr_.matches("19453[A-Z]?") && !sGNr_.matches("19454[A-Z]?") && !sGNr_.matches("19456[A-Z]?"))) if(!m_a5000er.add(m_Element.getName())) {
        String doku = m_MeldungContainer.getDoku(m_Element.getName());
        // Without a documentation name, the element name minus its first character is used, e.g.
        // "f5070" becomes "5070".
        if(doku == null) doku = m_Element.getName().substring(1);
        m_MeldungPool.addMeldung("KVDT-FFKW",doku,m_Element.getValue());
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeOMIM5070)");
     }
   }
  
  /**
   * Same steps as pruefeOMIM5070, for f5071 with the OMIM-P table and rule 773; m_Element moves to
   * the f5071 child.
   */
  public final void pruefeOMIM5071() throws Exception {
    try {
      String wert = m_Element.getChildValue("f5071");
      if(wert.length() > 0) if(OMIMPTabelle.getKey(wert) == null) m_MeldungPool.addMeldung("KVDT-R220P",wert);
      pruefeRegel773(wert);
      m_Element = m_Element.getChild("f5071");
      if(m_ScheinQuartal.before(cQUARTAL_32016) || (!sGNr_.matches("11513[A-Z]?") && !sGNr_.matches("11514[A-Z]?") && !sGNr_.matches("11522[A-Z]?") && !sGNr_.matches("19424[A-Z]?") && !sGNr_.matches("19425[A-Z]?") && !sGNr_.matches("19453[A-Z]?") && !sGNr_.matches("19454[A-Z]?") && !sGNr_.matches("19456[A-Z]?"))) if(!m_a5000er.add(m_Element.getName())) {
        String doku = m_MeldungContainer.getDoku(m_Element.getName());
        if(doku == null) doku = m_Element.getName().substring(1);
        m_MeldungPool.addMeldung("KVDT-FFKW",doku,m_Element.getValue());
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeOMIM5071)");
     }
   }
  
  /**
   * Rules 700 to 704 apply only when m_nGO is 1 or 2; rule 707 runs for every GO.
   */
  public final void pruefeOPSRegeln() throws Exception {
    try {
      if(m_nGO == 1 || m_nGO == 2) {
        pruefeRegel700();
        pruefeRegel701();
        pruefeRegel702();
        // Child name depends on the record type, e.g. Satzart 2 gives "s0102f5035".
        this.m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();
        if(bPruefung703_ && sGNr_ != null) if(m_Element.getChild(this.m_sValue) != null) m_MeldungPool.addMeldung("KVDT-R703",sGNr_);
        if(bPruefung704_ && sGNr_ != null) if(m_Element.getChild("f5036") != null) m_MeldungPool.addMeldung("KVDT-R704",sGNr_);
       }
      pruefeRegel707();
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeOPSRegeln)");
     }
   }
  
  /**
   * Applies only to quarters after cQUARTAL_12012. Dots are removed before parsing, so "4.00"
   * becomes 400 and is flagged, while "5.10" becomes 510 and passes; a value that does not parse
   * is ignored.
   */
  public final void pruefeRegel308() throws Exception {
    try {
      if(m_ScheinQuartal.after(cQUARTAL_12012)) {
        m_sTmp = m_Element.getChildValue("f3006");
        if(m_sTmp.length() > 0) try {
          if(Integer.parseInt(m_sTmp.replace(".","")) < 510) m_MeldungPool.addMeldung("KVDT-R308");
         }
        catch(NumberFormatException e) { }
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel308)");
     }
   }
  
  public final void pruefeRegel319() throws Exception {
    try {
      // Flags when 4218 and 4217 hold the same non-empty value; two empty values pass.
      if(m_s4218.equals(m_s4217) && m_s4218.length() > 0) m_MeldungPool.addMeldung("KVDT-R319");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel319)");
     }
   }
  
  public final void pruefeRegel320() throws Exception {
    try {
      // Every SU except 27 and 28 requires field 4220.
      if(m_nSU != 27 && m_nSU != 28 && m_Element.getChild("f4220") == null) m_MeldungPool.addMeldung("KVDT-R320");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel320)");
     }
   }
  
  public final void pruefeRegel324() throws Exception {
    try {
      // sValue_ must already hold the date to check; no check is done while the quarter is
      // unknown.
      if(m_sQuartal != null) if(!imQuartal(m_sQuartal,sValue_)) m_MeldungPool.addMeldung("KVDT-R324");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel324)");
     }
   }
  
  public final void pruefeRegel328() throws Exception {
    try {
      // Exclusive or: the record passes only when exactly one of 4218 and 4219 is filled; both
      // empty or both filled are flagged.
      if(!(m_s4218.isEmpty() ^ m_s4219.isEmpty())) m_MeldungPool.addMeldung("KVDT-R328");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel328)");
     }
   }
  
  public final void pruefeRegel331() throws Exception {
    try {
      // Flags every record whose SU is not 0.
      if(m_nSU != 0) m_MeldungPool.addMeldung("KVDT-R331");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel331)");
     }
   }
  
  public final void pruefeRegel354() throws Exception {
    try {
      if(m_nSU == 30 && m_Element.getChild("f4233") == null) m_MeldungPool.addMeldung("KVDT-R354");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel354)");
     }
   }
  
  public final void pruefeRegel356() throws Exception {
    try {
      // Only the listed SU values pass; every other SU, including 0, is flagged.
      switch(m_nSU) {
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
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel356)");
     }
   }
  
  /**
   * Checks that the date in sValue_ lies within the validity range in field 4125; both ends of the
   * range count as inside.
   */
  public final void pruefeRegel363() throws Exception {
    try {
      if(this.m_s4125.length() > 0) {
        Date datum = getDate(this.sValue_);
        Date gueltigVon = new Date();
        Date gueltigBis = new Date();
        // If 4125 cannot be split into two dates, a format message is added and 4125 is cleared,
        // so later calls for the same record skip this check.
        if(!setDates(m_s4125,gueltigVon,gueltigBis)) {
          m_MeldungPool.addMeldung("KVDT-FDATE",m_s4125,"Gültigkeitszeitraum von ... bis ... (Feld 4125)");
          m_s4125 = "";
         }
        else if(datum != null) if(datum.compareTo(gueltigVon) < 0 || datum.compareTo(gueltigBis) > 0) m_MeldungPool.addMeldung("KVDT-R363");
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel363)");
     }
   }
  
  public final void pruefeRegel404() throws Exception {
    try {
      // Exclusive or: SU 27 and 28 must carry field 4221 and all other SUs must not; either
      // mismatch is flagged.
      if(((m_nSU == 27 || m_nSU == 28)) ^ ((m_Element.getChild("f4221") != null))) m_MeldungPool.addMeldung("KVDT-R404");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel404)");
     }
   }
  
  public final void pruefeRegel426() throws Exception {
    try {
      // Only SU 30, 31 and 32 pass.
      switch(m_nSU) {
        case 30:
        case 31:
        case 32:
        break;
        default:
        m_MeldungPool.addMeldung("KVDT-R426");
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel426)");
     }
   }
  
  public final void pruefeRegel427() throws Exception {
    try {
      // Only SU 41 to 46 pass.
      switch(m_nSU) {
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
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel427)");
     }
   }
  
  public final void pruefeRegel431() throws Exception {
    try {
      // Field 4217 is allowed only with SU 27.
      if(m_nSU != 27 && m_s4217.length() > 0) m_MeldungPool.addMeldung("KVDT-R431");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel431)");
     }
   }
  
  public final void pruefeRegel432() throws Exception {
    try {
      // Field 4229 is allowed only with SU 27 or 28.
      if(m_nSU != 27 && m_nSU != 28 && m_Element.getChildValue("f4229").length() > 0) m_MeldungPool.addMeldung("KVDT-R432");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel432)");
     }
   }
  
  public final void pruefeRegel480() throws Exception {
    try {
      // The read-in day must lie in the record's quarter; it is checked only when both the day and
      // the quarter are known.
      if(m_sEinlesetag.length() > 0 && m_sQuartal != null) if(!imQuartal(m_sQuartal,m_sEinlesetag)) m_MeldungPool.addMeldung("KVDT-R480");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel480)");
     }
   }
  
  public final void pruefeRegel482() throws Exception {
    try {
      // Applies only when a read-in day is set and 4113 is a single character from the listed set;
      // then the KTAB must be "00".
      if(m_sEinlesetag.length() > 0 && m_s4113.length() == 1) switch(m_s4113.charAt(0)) {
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
        if(!m_sKTAB.equals("00")) m_MeldungPool.addMeldung("KVDT-R482");
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel482)");
     }
   }
  
  public final void pruefeRegel484() throws Exception {
    try {
      // icd_ must be set before the call. A diagnosis without certainty is flagged unless its code
      // is "UUU".
      if(icd_.getDiagnoseSicherheit().isEmpty() && !sValue_.equals("UUU")) m_MeldungPool.addMeldung("KVDT-R484",sValue_);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel484)");
     }
   }
  
  public final void pruefeRegel484a() throws Exception {
    try {
      // Same condition as pruefeRegel484, reported under its own message key.
      if(icd_.getDiagnoseSicherheit().isEmpty() && !sValue_.equals("UUU")) m_MeldungPool.addMeldung("KVDT-R484a",sValue_);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel484a)");
     }
   }
  
  public final void pruefeRegel485() throws Exception {
    try {
      // A set read-in day requires both f3107 and f3113 to be non-empty.
      if(m_sEinlesetag.length() > 0) if(m_Element.getChildValue("f3107").length() == 0 || m_Element.getChildValue("f3113").length() == 0) m_MeldungPool.addMeldung("KVDT-R485");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel485)");
     }
   }
  
  public final void pruefeRegel486() throws Exception {
    try {
      // Record types 1 to 4 need either field 6001 or field 3673 under their own record prefix;
      // other record types are not checked.
      switch(m_nSatzart) {
        case 1:
        if(m_Element.getChild("s0101f6001") == null && m_Element.getChild("s0101f3673") == null) m_MeldungPool.addMeldung("KVDT-R486");
        break;
        case 2:
        if(m_Element.getChild("s0102f6001") == null && m_Element.getChild("s0102f3673") == null) m_MeldungPool.addMeldung("KVDT-R486");
        break;
        case 3:
        if(m_Element.getChild("s0103f6001") == null && m_Element.getChild("s0103f3673") == null) m_MeldungPool.addMeldung("KVDT-R486");
        break;
        case 4:
        if(m_Element.getChild("s0104f6001") == null && m_Element.getChild("s0104f3673") == null) m_MeldungPool.addMeldung("KVDT-R486");
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel486)");
     }
   }
  
  public final void pruefeRegel700() throws Exception {
    try {
      // Overwrites the shared m_sValue; callers that need its earlier content must read it before
      // this call.
      this.m_sValue = m_Element.getChildValue("f5009");
      // Matches OPS-like codes such as "5-123.4a": a digit, a hyphen, two digits, one letter or
      // digit, an optional dot, then up to two letters or digits.
      if(opsPattern_.matcher(m_sValue).matches()) {
        this.m_sTmp = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();
        if(m_Element.getChild(this.m_sTmp) == null) m_MeldungPool.addMeldung("KVDT-R700",m_sValue);
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel700)");
     }
   }
  
  public final void pruefeRegel701() throws Exception {
    try {
      // Without a set of required extra fields for the current GNR, the check is skipped.
      if(setZusatzangabe_ != null) if(setZusatzangabe_.contains("5034")) if(m_Element.getChild("f5034") == null) m_MeldungPool.addMeldung("KVDT-R701",sGNr_);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel701)");
     }
   }
  
  public final void pruefeRegel702() throws Exception {
    try {
      if(setZusatzangabe_ != null) {
        this.m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();
        // When both 5035 and 5036 are required, either field is enough; when only one is required,
        // that field must be present.
        if(setZusatzangabe_.contains("5035") && setZusatzangabe_.contains("5036")) {
          if(m_Element.getChild(this.m_sValue) == null && m_Element.getChild("f5036") == null) m_MeldungPool.addMeldung("KVDT-R702",sGNr_,"OP-Schlüssel im Feld 5035 oder GNR als Begründung im Feld 5036");
         }
        else if(setZusatzangabe_.contains("5035")) {
          if(m_Element.getChild(this.m_sValue) == null) m_MeldungPool.addMeldung("KVDT-R702",sGNr_,"OP-Schlüssel im Feld 5035");
         }
        else if(setZusatzangabe_.contains("5036")) if(m_Element.getChild("f5036") == null) m_MeldungPool.addMeldung("KVDT-R702",sGNr_,"GNR als Begründung im Feld 5036");
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel702)");
     }
   }
  
  public final void pruefeRegel703() throws Exception {
    try {
      // Clears the 703 flag when gnr_ reports the OPS code of f5035, so pruefeOPSRegeln no longer
      // adds that message.
      if(gnr_.getOpsCode(m_Element.getChildValue("f5035"))) bPruefung703_ = false;
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel703)");
     }
   }
  
  public final void pruefeRegel704() throws Exception {
    try {
      // Clears the 704 flag when gnr_ reports the current element value as a GNR code.
      if(gnr_.getGNrCode(m_Element.getValue())) bPruefung704_ = false;
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel704)");
     }
   }
  
  public final void pruefeRegel705() throws Exception {
    try {
      // For GO 1 or 2, an OPS code whose table entry has the extra marker "J" requires field
      // f5041.
      if(m_nGO == 1 || m_nGO == 2) {
        this.m_sValue = m_Element.getChildValue("f5035");
        if(this.m_sValue.length() > 0) {
          m_key = OPSTabelle.getKey(this.m_sValue);
          if(m_key != null) if(m_key.getZusatz().equals("J")) if(m_Element.getChild("f5041") == null) m_MeldungPool.addMeldung("KVDT-R705",this.m_sValue);
         }
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel705)");
     }
   }
  
  public final void pruefeRegel707() throws Exception {
    try {
      // Flags when the record-specific 5042 field and f5005 are both present.
      this.m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5042").toString();
      if(m_Element.getChild(this.m_sValue) != null) if(m_Element.getChild("f5005") != null) m_MeldungPool.addMeldung("KVDT-R707");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel707)");
     }
   }
  
  public final void pruefeRegel715_723() throws Exception {
    try {
      // The else belongs to the inner SU check. An unknown LANR other than the listed special
      // value gives R723 for SU 28; otherwise it gives R715, but only outside the previous
      // quarter.
      if(!this.m_setLANr.contains(this.m_s5099) && !this.m_s5099.equals("999999900")) if(m_nSU == 28) m_MeldungPool.addMeldung("KVDT-R723",this.m_s5099);
      else if(!m_bVorQuartal) m_MeldungPool.addMeldung("KVDT-R715",this.m_s5099);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel715_723)");
     }
   }
  
  public final void pruefeRegel716_724() throws Exception {
    try {
      // Applies only for a valid quarter that is not a previous quarter; SU 28 reports R724 and
      // all other SUs report R716.
      if(!this.m_setBSNr.contains(sValue_) && m_ScheinQuartal.isValid() && !m_bVorQuartal) if(m_nSU == 28) m_MeldungPool.addMeldung("KVDT-R724",sValue_);
      else if(!m_bVorQuartal) m_MeldungPool.addMeldung("KVDT-R716",sValue_);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel716_724)");
     }
   }
  
  public final void pruefeRegel789() throws Exception {
    try {
      // Flags an ASV team number in sValue_ that is not in the known set, for valid
      // current-quarter records only.
      if(!this.m_setASVTeamNr.contains(sValue_) && m_ScheinQuartal.isValid() && !m_bVorQuartal) m_MeldungPool.addMeldung("KVDT-R789",sValue_);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel789)");
     }
   }
  
  public final void pruefeRegel720() throws Exception {
    try {
      // For SU 28, a filled 4218 that does not start with "00" must equal sValue_; both values
      // appear in the message.
      if(m_nSU == 28) if(!this.m_s4218.equals("") && !this.m_s4218.substring(0,2).equals("00") && !this.m_s4218.equals(sValue_)) m_MeldungPool.addMeldung("KVDT-R720",this.m_s4218,sValue_);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel720)");
     }
   }
  
  public final void pruefeRegel721() throws Exception {
    try {
      // For SU 28, a filled 4242 must equal the LANR from 5099.
      if(m_nSU == 28 && !this.m_s4242.isEmpty() && !this.m_s4242.equals(this.m_s5099)) m_MeldungPool.addMeldung("KVDT-R721",this.m_s4242,this.m_s5099);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel721)");
     }
   }
  
  public final void pruefeRegel722() throws Exception {
    try {
      // f3116 equal to "00" requires field f3004.
      if(m_Element.getChildValue("f3116").equals("00") && m_Element.getChild("f3004") == null) m_MeldungPool.addMeldung("KVDT-R722");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel722)");
     }
   }
  
  public final void pruefeRegel725() throws Exception {
    try {
      // Nested ifs with elses: SU 28 checks a LANR starting with "555555" under R064 and any other
      // LANR under R056. SU 30 to 32 always use R050. Every other SU checks "555555" LANRs under
      // R063 and the rest under R050.
      if(m_nSU == 28) if(this.m_s5099.matches("555555.{3}")) pruefeRegel063_064(this.m_s5099,"KVDT-R064","LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
      else pruefeRegel050(this.m_s5099,"KVDT-R056","LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
      else if(m_nSU != 30 && m_nSU != 31 && m_nSU != 32) if(this.m_s5099.matches("555555.{3}")) pruefeRegel063_064(this.m_s5099,"KVDT-R063","LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
      else pruefeRegel050(this.m_s5099,"KVDT-R050","LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
      else pruefeRegel050(this.m_s5099,"KVDT-R050","LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel725)");
     }
   }
  
  public final void pruefeRegel734() throws Exception {
    try {
      // Applies only to cost carriers of group "75". Sets sValue_ to field 4124, which
      // getRegel734Text then reads for the message.
      if(m_KT != null) if(this.m_KT.getKTGruppe().equals("75")) {
        sValue_ = m_Element.getChildValue("f4124");
        // The value must be longer than 7 characters. The first six must be a real ddMMyy date,
        // and the rest must be one letter or digit followed by five digits. For example
        // "010190A12345" passes, while "320190A12345" fails the date parse.
        if(this.sValue_.length() > 7) {
          this.m_sTmp = this.sValue_.substring(6);
          try {
            if(f4124DateFormat_.parse(this.sValue_.substring(0,6)) == null || !f4124Pattern2_.matcher(this.m_sTmp).matches()) m_MeldungPool.addMeldung("KVDT-R734",getRegel734Text());
           }
          catch(ParseException e) {
            m_MeldungPool.addMeldung("KVDT-R734",getRegel734Text());
           }
         }
        else m_MeldungPool.addMeldung("KVDT-R734",getRegel734Text());
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel734)");
     }
   }
  
  /**
   * Builds the R734 text from sValue_, so it must run after pruefeRegel734 has set that field; it
   * returns null only when building the text fails.
   */
  public final String getRegel734Text() throws Exception {
    try {
      if(sValue_.isEmpty()) return "Die SKT-Zusatzangabe (Feld 4124) ist leer.";
      m_sBuffer.replace("Die Personenkennziffer \'").append(sValue_);
      m_sBuffer.append("\' entspricht nicht dem erwarterten Format 'TTMMJJannnnn'.");
      return m_sBuffer.toString();
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (getRegel734Text)");
     }
    return null;
   }
  
  public final void pruefeRegel744() throws Exception {
    try {
      // SU 21 requires field 4205.
      if(m_nSU == 21) if(m_Element.getChild("f4205") == null) m_MeldungPool.addMeldung("KVDT-R744");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel744)");
     }
   }
  
  public final void pruefeRegel754() throws Exception {
    try {
      if(m_nSU == 28) {
        sValue_ = m_Element.getChildValue("f4221");
        // Flags SU 28 records whose field 4221 is exactly "3".
        if(sValue_ != null) if(sValue_.equals("3")) m_MeldungPool.addMeldung("KVDT-R754");
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel754)");
     }
   }
  
  public final void pruefeRegel755() throws Exception {
    try {
      // SU 27 requires field 4205.
      if(m_nSU == 27) if(m_Element.getChild("f4205") == null) m_MeldungPool.addMeldung("KVDT-R755");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel755)");
     }
   }
  
  public final void pruefeRegel746() throws Exception {
    try {
      // The && binds first: SU 31 is flagged when 4218 is empty, or when none of 4205, 4207 and
      // 4208 is present.
      if(m_nSU == 31) if(this.m_s4218.isEmpty() || m_Element.getChild("f4205") == null && m_Element.getChild("f4207") == null && m_Element.getChild("f4208") == null) m_MeldungPool.addMeldung("KVDT-R746");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel746)");
     }
   }
  
  public final void pruefeRegel749() throws Exception {
    try {
      // Runs only when RVSA checking is on and the GNR still has ring-trial entries; if any
      // entry's analyte maps to "1" or "2", the GNR passes.
      if(bRVSA_ && mapRVZ_.containsKey(sGNr_)) {
        Iterator iterator = mapRVZ_.getIterator(sGNr_);
        HashSet foreignValues = new HashSet();
        HashSet values = new HashSet();
        boolean gefunden = false;
        while(iterator.hasNext()) {
          Key key = (Key)iterator.next();
          String analyt = mapAnalytID_.get(key.getId());
          if(analyt != null) if(analyt.equals("1") || analyt.equals("2")) {
            gefunden = true;
            break;
           }
          // Values are collected only up to a match, but they are used only when no entry matched,
          // so the message lists every entry.
          foreignValues.add(key.getForeignValue());
          values.add(key.getValue());
         }
        if(!gefunden) {
          String[] meldung = {sGNr_, foreignValues.toString(), values.toString()};
          mapRVZMeldungen_.put(sGNr_,meldung);
          // Removing the GNR makes containsKey false, so later records with the same GNR add no
          // second message.
          mapRVZ_.remove(sGNr_);
         }
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel749)");
     }
   }
  
  public final void pruefe5098_5099() throws Exception {
    try {
      // Relies on m_a5000er holding the names of the 5000-series fields already seen for this GNR;
      // each missing field adds its own message.
      if(!m_a5000er.contains("f5099")) m_MeldungPool.addMeldung("KVDT-FEHL",sGNr_,"Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
      if(!m_a5000er.contains("f5098")) m_MeldungPool.addMeldung("KVDT-FEHL",sGNr_,"(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefe5098_5099)");
     }
   }
  
  public final void pruefeRegel770_828_829() throws Exception {
    try {
      // Both names are built in the shared buffer and copied to strings right away, since the
      // second replace overwrites the buffer.
      String feld5071 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5071").toString();
      String feld5070 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5070").toString();
      // The three flags are reset on every call, so pruefeRegel828_829_830 only sees results for
      // the current GNR.
      regel829 = false;
      regel828 = false;
      regel830 = false;
      boolean has5071 = true;
      boolean has5070 = true;
      if(m_Element.getChild(feld5071) == null) has5071 = false;
      if(m_Element.getChild(feld5070) == null) has5070 = false;
      if(m_ScheinQuartal.before(cQUARTAL_32016)) {
        // Before quarter 3/2016, only the older GNR group needs both 5070 and 5071. Each pattern
        // allows one optional capital letter suffix, e.g. "11320" and "11320B" match but "11320BB"
        // does not.
        if((sGNr_.matches("11320[A-Z]?") || sGNr_.matches("11321[A-Z]?") || sGNr_.matches("11322[A-Z]?")) && (!has5071 || !has5070)) m_MeldungPool.addMeldung("KVDT-R770");
       }
      else {
        if((sGNr_.matches("11511[A-Z]?") || sGNr_.matches("11512[A-Z]?") || sGNr_.matches("11516[A-Z]?") || sGNr_.matches("11517[A-Z]?") || sGNr_.matches("11518[A-Z]?") || sGNr_.matches("11521[A-Z]?")) && (!has5071 || !has5070)) m_MeldungPool.addMeldung("KVDT-R770");
        if(sGNr_.matches("11302[A-Z]?") || sGNr_.matches("11303[A-Z]?") || sGNr_.matches("19402[A-Z]?")) {
          // Rule 828 forbids both fields, unlike the other rules here, which require both.
          regel828 = true;
          if(has5071 || has5070) m_MeldungPool.addMeldung("KVDT-R828");
         }
        if(sGNr_.matches("19421[A-Z]?") || sGNr_.matches("19451[A-Z]?") || sGNr_.matches("19452[A-Z]?")) {
          regel829 = true;
          if(!has5071 || !has5070) m_MeldungPool.addMeldung("KVDT-R829");
         }
        // Rule 834 sets no flag, so no UUU follow-up check is made for it.
        if(sGNr_.matches("11513[A-Z]?") || sGNr_.matches("11514[A-Z]?") || sGNr_.matches("19422[A-Z]?")) if(!has5071 || !has5070) m_MeldungPool.addMeldung("KVDT-R834");
        if((sGNr_.matches("19424[A-Z]?") || sGNr_.matches("19425[A-Z]?") || sGNr_.matches("19453[A-Z]?") || sGNr_.matches("19454[A-Z]?") || sGNr_.matches("19456[A-Z]?"))) {
          regel830 = true;
          if(!has5071 || !has5070) m_MeldungPool.addMeldung("KVDT-R830");
         }
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel770_828_829)");
     }
   }
  
  public final void pruefeRegel772(String wert) throws Exception {
    try {
      // The placeholder value "999999" requires the related text field f5072.
      if(wert.equals("999999") && m_Element.getChild("f5072") == null) m_MeldungPool.addMeldung("KVDT-R772");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel772)");
     }
   }
  
  public final void pruefeRegel773(String wert) throws Exception {
    try {
      // Same rule for f5071, with the related field f5073.
      if(wert.equals("999999") && m_Element.getChild("f5073") == null) m_MeldungPool.addMeldung("KVDT-R773");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel773)");
     }
   }
  
  public final void pruefeRegel816() throws Exception {
    try {
      // From quarter 3/2015 on, GNR 11233 (optionally with a letter suffix) needs 5071 and must
      // carry neither 5070 nor 5072.
      if(m_ScheinQuartal.after(cQUARTAL_32015)) if(sGNr_.matches("11233[A-Z]?")) {
        String feld5070 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5070").toString();
        String feld5071 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5071").toString();
        String feld5072 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5072").toString();
        if(m_Element.getChild(feld5071) == null || m_Element.getChild(feld5070) != null || m_Element.getChild(feld5072) != null) m_MeldungPool.addMeldung("KVDT-R816");
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel816)");
     }
   }
  
  /**
   * Adds the message when the ICD set of the record is empty or holds only "UUU" codes; a single
   * other code prevents it.
   */
  public final void checkICDSetForUUU(String meldung) throws Exception {
    try {
      if(!setICD6001_.isEmpty()) {
        boolean andererCode = false;
        Iterator iterator = setICD6001_.iterator();
        while(iterator.hasNext()) {
          ICD icd = (ICD)iterator.next();
          if(!icd.getCode().matches("UUU")) {
            andererCode = true;
            break;
           }
         }
        if(!andererCode) m_MeldungPool.addMeldung(meldung);
       }
      else m_MeldungPool.addMeldung(meldung);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (checkICDSetForUUU)");
     }
   }
  
  public final void pruefeRegel828_829_830() throws Exception {
    try {
      // Uses the flags left by pruefeRegel770_828_829, so the message key is added again only when
      // the record has no diagnosis other than "UUU".
      if(regel828) checkICDSetForUUU("KVDT-R828");
      if(regel829) checkICDSetForUUU("KVDT-R829");
      if(regel830) checkICDSetForUUU("KVDT-R830");
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (pruefeRegel828_829_830)");
     }
   }
  
  /**
   * Emits the collected ring-trial findings after the last record, one message per GNR, in the
   * sort order of the GNR keys, under a group of its own.
   */
  public final void rvzAusgabe() throws Exception {
    try {
      if(mapRVZMeldungen_.size() > 0) {
        if(m_s0105.length() > 0) {
          m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket, Prüfnummer: ");
          m_sGruppe.append(m_s0105).append('|');
         }
        else m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket|");
        m_sGruppe.append("Meldungen zu Ringversuchs-Zertifikaten");
        // Per-record fields left over from the last record are cleared before the ring-trial
        // messages are added.
        this.m_sGeburt = null;
        this.m_s3000 = null;
        this.m_s3003 = null;
        this.m_sAbrG = null;
        this.m_sGO = null;
        this.m_sKTAB = null;
        this.m_sMFR = null;
        this.m_sName = null;
        this.m_sVorname = null;
        this.m_sQuartal = null;
        this.m_sSU = null;
        this.m_sVKNR = null;
        m_sAbrA = null;
        Iterator iterator = mapRVZMeldungen_.values().iterator();
        while(iterator.hasNext()) m_MeldungPool.addMeldung("KVDT-R749",(String[])iterator.next());
       }
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (rvzAusgabe)");
     }
   }
  
  /**
   * Adds patient, cost carrier, quarter, record type and status to the group opened in initSatz,
   * so it must run after initSatz for the same record.
   */
  public final void setFehlerGruppe() throws Exception {
    try {
      m_sGruppe.append(m_sName).append(", ").append(m_sVorname);
      if(m_sGeburt != null) m_sGruppe.append(", ").append(m_sGeburt);
      m_sGruppe.append(", VKNR/KTAB: ").append(m_sVKNR).append('/').append(m_sKTAB).append(", ").append(m_ScheinQuartal.toString()).append(", ").append(getSatzBezeichnung(m_nSatzart,m_nSU)).append(", Status: ").append(getStatus(m_sMFR));
      if(m_s3000 != null) m_sGruppe.append(", Int.: ").append(m_s3000);
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (setFehlerGruppe)");
     }
   }
  
  public final void writeGNRStatistik() throws Exception {
    try {
      // Nothing is written when no LANR data was collected or the GNR list is not valid.
      if(m_mapLANR.isEmpty() || !GNRListe.getValid()) return;
      progress_.setText("Generiere GNR-Statistikliste...");
      setReportParameter(GNRListe,"KBV-Prüfmodul GNR-Statistik (KVDT/ADT, " + cVERSION + "-Version)");
      Collection lanrMaps = m_mapLANR.values();
      Iterator lanrIterator = lanrMaps.iterator();
      while(lanrIterator.hasNext()) {
        TreeMap gnrMap;
        Iterator gnrIterator;
        gnrMap = (TreeMap)lanrIterator.next();
        gnrIterator = gnrMap.values().iterator();
        while(gnrIterator.hasNext()) {
          m_gnrInfo = (GNRInfo)gnrIterator.next();
          // Total count is the sum over the four record types; for example 3+1+0+2 = 6, and with 2
          // from a previous quarter the current-quarter column shows 4.
          int anzahl = m_gnrInfo.m_nSatz0101 + m_gnrInfo.m_nSatz0102 + m_gnrInfo.m_nSatz0103 + m_gnrInfo.m_nSatz0104;
          GNRListe.addData(m_gnrInfo.m_sLANR,m_gnrInfo.m_sGNR,new Integer(anzahl),new Integer(anzahl - m_gnrInfo.m_nVorQuartal),new Integer(m_gnrInfo.m_nVorQuartal),new Integer(m_gnrInfo.m_nSatz0101),new Integer(m_gnrInfo.m_nSatz0102),new Integer(m_gnrInfo.m_nSatz0103),new Integer(m_gnrInfo.m_nSatz0104));
         }
       }
      GNRListe.write();
      // Clearing after writing keeps a second call from writing the same statistics again.
      m_mapLANR.clear();
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (writeGNRStatistik)");
     }
   }
  
  /**
   * Reads 4217 from the record-specific path and 4219 directly, then finishes the error group
   * header.
   */
  public final void setValues() throws Exception {
    try {
      super.setValues();
      m_sBuffer.replace("s010").append(m_nSatzart).append("f4217/f4217");
      this.m_s4217 = m_Element.findChildValue(m_sBuffer.toString());
      this.m_s4219 = m_Element.getChildValue("f4219");
      setFehlerGruppe();
      // The else belongs to the inner if, so each SU 27 record adds to at most one counter, and
      // 4218 takes priority over 4219; record type 2 is counted the same way.
      if(m_nSU == 27) if(m_s4218.length() != 0) ++m_nSU27_4218;
      else if(this.m_s4219.length() != 0) ++m_nSU27_4219;
      if(m_nSatzart == 2) if(m_s4218.length() != 0) ++m_nUe_4218;
      else if(this.m_s4219.length() != 0) ++m_nUe_4219;
      m_bScheinNeu = true;
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (setValues)");
     }
   }
  
  public final void writeKlammerListe() throws Exception {
    try {
      if(m_mapKlammerScheine.isEmpty()) return;
      progress_.setText("Generiere Klammerliste...");
      KlammerListe.write();
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (writeKlammerListe)");
     }
   }
  
  public final void writeFallStatistik() throws Exception {
    try {
      // Skipped when the list is not valid or the run was interrupted; both maps are cleared after
      // writing.
      if(!FallListe.getValid() || m_bInterrupt) return;
      if(m_mapFallAmbulant.isEmpty() && m_mapFallStationaer.isEmpty()) return;
      progress_.setText("Generiere Fallstatistikliste...");
      setReportParameter(FallListe,"KBV-Prüfmodul Fallstatistik (KVDT, " + cVERSION + "-Version)");
      fillFallStatistik(m_mapFallAmbulant,"Ambulant");
      fillFallStatistik(m_mapFallStationaer,"Stationär");
      FallListe.write();
      m_mapFallAmbulant.clear();
      m_mapFallStationaer.clear();
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (writeFallStatistik)");
     }
   }
  
  public final void writeListen() throws Exception {
    try {
      // Numbers the cases per sort group, routes each schein to the bracket lists or the normal
      // lists, then writes each list that has data, unless the run was interrupted.
      if(m_mapSortierListe.getMap().isEmpty() || m_bInterrupt) return;
      String gruppe = "", vknrKtab;
      int fallNr = 0;
      int groupLength = m_kvx4.getSortKeyGroupLength();
      Iterator iterator;
      ScheinInfo info;
      m_mapScheine.clear();
      setReportParameter(ScheinAbgabeListe,"KBV-Prüfmodul Abgabe Behandlungsscheine (KVDT, " + cVERSION + "-Version)");
      setReportParameter(UeScheinAbgabeListe,"KBV-Prüfmodul Abgabe Überweisungsscheine (KVDT, " + cVERSION + "-Version)");
      setReportParameter(UeScheinPlusAbgabeListe,"KBV-Prüfmodul Abgabe Überweisung- und Behandlungs-Scheine (KVDT, " + cVERSION + "-Version)");
      setReportParameter(DokuAbgabeListe,"KBV-Prüfmodul Abgabe Dokumentationsbögen (KVDT, " + cVERSION + "-Version)");
      setReportParameter(SortierListe,"KBV-Prüfmodul Sortierliste (KVDT, " + cVERSION + "-Version)");
      if(m_bKlammern) if(KlammerListe.getValid()) setReportParameter(KlammerListe);
      iterator = m_mapSortierListe.values().iterator();
      while(iterator.hasNext()) {
        // The map's values are Long handles that are passed back to get to load the ScheinInfo.
        info = (ScheinInfo)m_mapSortierListe.get((Long)iterator.next());
        SatzKTS ktsSatz = KTStamm.getKTSSatz(info.m_sVKNR);
        String ktabName;
        if(ktsSatz == null || (ktabName = ktsSatz.getKTABNameNachFusion(info.m_sKTAB)) == null) ktabName = "Fehlerhafter Kostenträger";
        // Fallnummer läuft innerhalb derselben Sortiergruppe weiter, sonst beginnt sie neu bei 1
        if(gruppe.equals(info.m_sSortKey.substring(0,groupLength))) info.m_nFallNr = ++fallNr;
        else info.m_nFallNr = fallNr = 1;
        // gruppe is updated after numbering, so the next entry is compared with this one. With a
        // group length of 4, the keys "AAAA01", "AAAA02" and "BBBB01" get case numbers 1, 2 and 1,
        // and the empty starting group gives the first entry 1.
        gruppe = info.m_sSortKey.substring(0,groupLength);
        ++m_nFaelle;
        vknrKtab = m_sBuffer.replace(info.m_sVKNR).append('/').append(info.m_sKTAB).toString();
        // Bracketed scheine go through addKlammerData, which adds their normal list rows itself,
        // so they are not passed to addListData here as well.
        if(m_bKlammern && info.m_nKlammerId > 0) addKlammerData(info, new Integer(info.m_nFallNr),vknrKtab,ktabName);
        else addListData(info, new Integer(info.m_nFallNr),vknrKtab,ktabName);
       }
      if(ScheinAbgabeListe.getDataSize() > 0 && !m_bInterrupt) {
        progress_.setText("Generiere Scheinabgabeliste...");
        ScheinAbgabeListe.write();
       }
      if(m_bUeScheinAbgabe && UeScheinAbgabeListe.getDataSize() > 0 && !m_bInterrupt) {
        progress_.setText("Generiere Ue-Scheinliste...");
        UeScheinAbgabeListe.write();
       }
      if(m_bUeScheinPlusAbgabe && UeScheinPlusAbgabeListe.getDataSize() > 0 && !m_bInterrupt) {
        progress_.setText("Generiere Ue-Schein- und Abgabeliste...");
        UeScheinPlusAbgabeListe.write();
       }
      if(DokuAbgabeListe.getDataSize() > 0 && !m_bInterrupt) {
        progress_.setText("Generiere Dokumentationsabgabeliste...");
        DokuAbgabeListe.write();
       }
      if(SortierListe.getDataSize() > 0 && !m_bInterrupt) {
        progress_.setText("Generiere Sortierliste...");
        SortierListe.write();
       }
      if(m_bKlammern && KlammerListe.getValid() && !m_bInterrupt) writeKlammerListe();
      // The sort map is closed after use, so writeListen works only once per package.
      m_mapSortierListe.close();
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung (writeListen)");
     }
   }
  
  /**
   * init runs before the try block, so the static state is reset even when the KV-specific checks
   * fail and the method returns early.
   */
  public void elementStart() throws XPMException {
    init();
    try {
      if(!pruefeKVSpezifika()) return;
      setDatenpaket(1);
      // Each transfer list is produced only when its setting is not "0" and the list is valid.
      m_bUeScheinAbgabe = !m_KVStamm.getSatzkvx5().getFeld9473().equals("0") && UeScheinAbgabeListe.getValid();
      m_bUeScheinPlusAbgabe = !m_KVStamm.getSatzkvx5().getFeld9474().equals("0") && UeScheinPlusAbgabeListe.getValid();
      sValue_ = m_DatenPool.getString("adt_interne_patientennummer");
      m_bADTPatientenNr = sValue_ != null && sValue_.equalsIgnoreCase("ja");
      // Non-lenient parsing makes pruefeRegel734 reject impossible dates such as day 32 instead of
      // rolling them over.
      f4124DateFormat_.setLenient(false);
      m_nFaelle = 0;
      clearListen();
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Initialisierung");
     }
   }
  
  public void elementEnde() throws XPMException {
    try {
      // Ring-trial messages go first, while the error group can still be opened; the lists and
      // statistics follow.
      rvzAusgabe();
      progress_.setText("\nGeneriere ADT Listen...");
      writeGNRStatistik();
      writeListen();
      writeFallStatistik();
      if(!b010xSatz_) m_MeldungPool.addMeldung("KVDT-FSATZ","ADT","Ambulante Behandlung (Satzart 0101), Überweisung (Satzart 0102), Belegärztliche Behandlung (Satzart 0103) oder Notfalldienst/Vertretung/Notfall (Satzart 0104)");
      // Adds this package's case and schein counts to the totals across packages.
      m_nFaelleGesamt += m_nFaelle;
      m_nScheineGesamt += m_nScheine;
     }
    catch(Exception e) {
      catchException(e, "Sadt0Handler", "Prüfung");
     }
   }
  
  /**
   * Resets the static per-package state. The KRW and ICD sets are not reset here because initSatz
   * clears them for each record.
   */
  public void init() throws XPMException {
    m_bADTPatientenNr = false;
    m_bScheinNeu = true;
    this.m_s4125 = null;
    this.m_s4217 = null;
    this.m_s4218 = null;
    this.m_s4219 = null;
    m_key = null;
    icd_ = null;
    setZusatzangabe_ = null;
    mapRVZMeldungen_ = new TreeMap<String,String[]>();
    gnr_ = null;
    bPruefung703_ = false;
    bPruefung704_ = false;
    b010xSatz_ = false;
    set5070erFK = new HashSet<String>();
    set5071erFK = new HashSet<String>();
    regel828 = false;
    regel829 = false;
    regel830 = false;
   }
  
  static {
    // Static fields are created once per class load; init resets most of them again for each
    // package.
    opsPattern_ = Pattern.compile("[0-9]-[0-9]{2}[a-zA-Z0-9](\\.){0,1}[a-zA-Z0-9]{0,2}");
    f4124DateFormat_ = new SimpleDateFormat("ddMMyy");
    f4124Pattern_ = Pattern.compile("-[a-zA-Z0-9]-[0-9]{5}");
    f4124Pattern2_ = Pattern.compile("[a-zA-Z0-9][0-9]{5}");
    m_mapSortierteListe = new TreeMap();
    m_bADTPatientenNr = false;
    m_bScheinNeu = true;
    m_s4125 = null;
    m_s4217 = null;
    m_s4218 = null;
    m_s4219 = null;
    m_key = null;
    setGNR_ = new HashSet();
    setICD_ = new HashSet();
    setICD6001_ = new HashSet();
    setBAR_ = new HashSet();
    icd_ = null;
    setZusatzangabe_ = null;
    mapRVZMeldungen_ = new TreeMap();
    gnr_ = null;
    bPruefung703_ = false;
    bPruefung704_ = false;
    b010xSatz_ = false;
    set5070erFK = new HashSet();
    set5071erFK = new HashSet();
    regel828 = false;
    regel829 = false;
    regel830 = false;
   }
 }
