/*
 * Checks ADT data packages of a KVDT file record by record against rule pairs, then turns the
 * collected case data into printed lists and statistics. Almost all state is static and shared by
 * every instance: init and initSatz reset it, setValues reads the referral fields of the current
 * record, and each pruefeRegel method tests one condition on m_Element or on these buffered values
 * and adds a keyed message to m_MeldungPool. Every method hands its exceptions to catchException,
 * so one failing check does not stop the others. elementStart prepares a package; elementEnde runs
 * the package-wide rules, the ring-trial output, and then the GNR, list and case statistics.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Util;
import de.pridatix.xpm.core.stamm.EBM.Gnr;
import de.pridatix.xpm.core.stamm.HGNC.HGNCKey;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;
import de.pridatix.xpm.core.stamm.OPS.Opscode;
import de.pridatix.xpm.core.stamm.keytab.Key;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * Klasse f&uuml;r ADT-Datenpakete
 */
public class Sadt0Handler extends AbstractScon0Handler
{
    /**
     * Matches an OPS code made of a digit, a hyphen, two digits, one letter or digit, an optional
     * dot and up to two letters or digits. For example "5-812.5" matches in full, while "5812"
     * fails because it has no hyphen.
     */
    final protected static Pattern opsPattern_ = Pattern.compile("[0-9]-[0-9]{2}[a-zA-Z0-9](\\.){0,1}[a-zA-Z0-9]{0,2}");
    /**
     * Parses the six-digit day-month-year prefix of field 4124 in pruefeRegel734. elementStart
     * switches it to strict parsing, so an impossible day such as a 32nd is rejected instead of
     * rolled over. Because the field is static, all handlers share this one instance.
     */
    final protected static SimpleDateFormat f4124DateFormat_ = new SimpleDateFormat("ddMMyy");
    /**
     * Matches a hyphen, one letter or digit, a hyphen and then five digits, as in "-a-12345".
     */
    final protected static Pattern f4124Pattern_ = Pattern.compile("-[a-zA-Z0-9]-[0-9]{5}");
    /**
     * Matches one letter or digit followed by exactly five digits, as in "a12345". pruefeRegel734
     * applies it to the part of field 4124 that follows the six date characters.
     */
    final protected static Pattern f4124Pattern2_ = Pattern.compile("[a-zA-Z0-9][0-9]{5}");
    /**
     * Scratch map that addKlammerData reuses for both of its sort passes. It is cleared before
     * each pass and orders its keys by plain string comparison.
     */
    final protected static TreeMap<String,ScheinInfo> m_mapSortierteListe = new TreeMap<String,ScheinInfo>();

    // Zwischenspeicher für Felder 4217 und 4218 (4224, 4225)
    protected static boolean m_bADTPatientenNr = false;
    /**
     * setValues and init both set this back to true at the head of each new record.
     */
    protected static boolean m_bScheinNeu = true;
    /**
     * Validity range of field 4125, read by pruefeRegel363. initSatz sets it to an empty string,
     * meaning no range, and pruefeRegel363 empties it again when the range cannot be read.
     */
    protected static String m_s4125 = null;
    /**
     * Value of field 4217 for the current record. setValues reads it from the Satzart-specific
     * child; pruefeRegel319 compares it with 4218 and pruefeRegel431 checks it.
     */
    protected static String m_s4217 = null;
    /**
     * Value of field 4218 for the current record. Rules 319, 328, 720 and 746 use it, and so do
     * the referral statistics in setValues.
     */
    protected static String m_s4218 = null;
    /**
     * Value of field 4219, which setValues reads without a Satzart prefix. It takes part in rule
     * 328, and it counts in the SU 27 and referral statistics only when 4218 is empty.
     */
    protected static String m_s4219 = null;
    protected static String m_s4241 = null;
    protected static String s4249 = null;
    protected static Date f4214 = null;
    protected static String s4226 = null;
    /**
     * Value of field 5050. Only a non-empty value enables the count comparison against field 5005
     * in pruefeRegel894.
     */
    protected static String f5050 = "";
    /**
     * Number of 5077 fields for the current service. Rules 770, 816, 828 to 854 and 892 read it,
     * so it must hold the current count before they run.
     */
    protected static Integer f5077count = 0;
    /**
     * Number of 5079 fields for the current service, read by the same count rules as f5077count.
     */
    protected static Integer f5079count = 0;
    /**
     * Number of 5050 fields, which pruefeRegel894 compares with the numeric value of field 5005.
     */
    protected static Integer f5050count = 0;
    protected static String f5051 = "";
    protected static String f5052 = "";
    protected static Key m_key = null;
    /**
     * initSatz clears this set, together with setICD_ and setBAR_, once per package, but only
     * while bKRWPruefung_ is set.
     */
    final protected static HashSet<String> setGNR_ = new HashSet<String>();
    final protected static HashSet<ICD> setICD_ = new HashSet<ICD>();
    /**
     * Diagnoses from field 6001 for the current package. checkICDSetForZ01_7 inspects this set,
     * and initSatz clears it for every package without condition.
     */
    final protected static HashSet<ICD> setICD6001_ = new HashSet<ICD>();
    final protected static HashSet<String> setBAR_ = new HashSet<String>();
    /**
     * Current diagnosis read by rules 856, 860 and 022; it must be set before they are called.
     */
    protected static ICD icd_ = null;
    /**
     * Field numbers of the additional information that the current GNR demands. While this is
     * null, pruefeRegel701 and pruefeRegel702 check nothing.
     */
    protected static HashSet<String> setZusatzangabe_ = null;
    /**
     * Pending ring-trial messages keyed by GNR, so each GNR yields at most one entry. rvzAusgabe
     * prints them in GNR order, and init replaces the map for each package.
     */
    protected static TreeMap<String,String[]> mapRVZMeldungen_ = new TreeMap<String,String[]>();
    /**
     * Master record of the current GNR, whose OPS and GNR code lists pruefeRegel703 and
     * pruefeRegel704 consult.
     */
    protected static Gnr gnr_ = null;
    /**
     * pruefeOPSRegeln reports R703 only while this flag holds; pruefeRegel703 clears it when the
     * OPS code is accepted. bPruefung704_ works the same way for R704.
     */
    protected static boolean bPruefung703_ = false;
    protected static boolean bPruefung704_ = false;
    /**
     * initSatz sets this once any record of the package has started. elementEnde reports a missing
     * 010x record while it is still false.
     */
    protected static boolean b010xSatz_ = false;
    /**
     * Pending flags for the Z01.7 follow-up check. pruefeRegel770_828_829 sets one when its GNR
     * group applies and drops it when it raises the main count message.
     * pruefeRegel828_829_830_843_854 consumes all the flags and then clears them.
     */
    protected static boolean regel828 = false;
    protected static boolean regel843 = false;
    protected static boolean regel854 = false;
    protected static boolean regel829 = false;
    protected static boolean regel830 = false;
    protected static HashSet<String> setFK4253 = new HashSet<>();
    protected static HashSet<String> setFK4256 = new HashSet<>();
    /**
     * Practice numbers from field 5098. pruefeRegel869 looks each one up in m_BSN_KNV for a
     * connector version.
     */
    protected static HashSet<String> setFK5098 = new HashSet<>();
    
    protected static String fk5075value;
    protected static String fk5074value;
    /**
     * Value of field 9102. Only the values 93 to 96 make pruefeRegel840 check the format of f0132.
     */
    protected static String f9102 = "";
    /**
     * Value of field 0132, whose format pruefeRegel840 checks.
     */
    protected static String f0132 = "";

    /**
     * konstruktor
     *
     * @param sXPath String
     * @throws XPMException
     */
    public Sadt0Handler(String sXPath) throws XPMException
    {
        super(sXPath);

        m_bStartEvent = true;
    }

    /**
     * Listendaten in diverse Ausgaben einfügen
     * -- wird für Scheine und Folgesätze gemacht!
     *
     * @param schein ScheinInfo
     * @param count Integer
     * @param sVKNR_KTAB String
     * @param sKTName String
     * @throws Exception
     */
    public final void addListData(ScheinInfo schein, Integer count, String sVKNR_KTAB, String sKTName) throws Exception
    {
        // The record designation is computed once from Satzart and SU and reused for every list
        // the record lands in.
        try
        {
            // Satzbezeichnung
            String sSatzart = getSatzBezeichnung(schein.m_nSatzart, schein.m_nSU);

            // Scheinabgabeliste
            if (schein.m_bScheinAbgabe)
            {
                // Only the certificate list and the documentation list honour the
                // "adt_interne_patientennummer" setting read in elementStart: with it, they print
                // the internal number m_sNr instead of the name. The referral lists and the sort
                // list always print the name.
                if (m_bADTPatientenNr)
                    ScheinAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sNr, schein.m_sGeburt,
                                              schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag);
                else
                    ScheinAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sName, schein.m_sGeburt,
                                              schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag);
            }

            // Überweisungsliste
            if (m_bUeScheinAbgabe && schein.m_bUeSchein)
                UeScheinAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sName,
                                            schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag);

            // Überweisungs- und Scheinliste
            if (m_bUeScheinPlusAbgabe && (schein.m_bScheinAbgabe || schein.m_bUeSchein))
                UeScheinPlusAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sName,
                                                schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag);

            // Dokumentationsliste
            if (schein.m_bDokuAbgabe)
            {
                if (m_bADTPatientenNr)
                    DokuAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sNr, schein.m_sGeburt,
                                            schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag);
                else
                    DokuAbgabeListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sName, schein.m_sGeburt,
                                            schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag);
            }

            // Sortierliste
            SortierListe.addData(sVKNR_KTAB, sKTName, count, schein.m_sName,
                                 schein.m_sGeburt, schein.m_sQuartal, schein.m_sMFR, sSatzart, schein.m_sEinlesetag);
        }
        catch (Exception ex)
        {
            // The exception is reported through catchException and is not passed on, so
            // writeListen carries on with the next record.
            catchException(ex, "Sadt0Handler", "Prüfung (addListData)");
        }
    }

    /**
     * Klammerdaten in alle Ausgaben schreiben
     *
     * @param schein ScheinInfo
     * @param count Integer
     * @param sVKNR_KTAB String
     * @param sKTName String
     * @throws Exception
     */
    public final void addKlammerData(ScheinInfo schein, Integer count, String sVKNR_KTAB, String sKTName)
            throws Exception
    {
        try
        {
            // Scheine durchlaufen und Klammerfolge zuteilen
            int nKlammerCount = 0;
            // The parameter is reused as the loop variable. Only its KlammerId matters here: it
            // picks the group of records that share one bracket.
            Iterator<ScheinInfo> iter = m_mapKlammerScheine.getIterator(String.valueOf((schein.m_nKlammerId)));

            // Aufzählung auf ihre Sortierfolge bringen
            m_mapSortierteListe.clear();
            // alle Scheine mit der selben KlammerId durchlaufen
            while (iter.hasNext())
            {
                schein = iter.next();
                // Each key is the bracket-order prefix that m_kvx6 returns for SU and billing
                // area, followed by a running number. The number keeps keys distinct: two records
                // with prefix "A" become "A1" and "A2" instead of overwriting each other.
                m_sBuffer.replace(m_kvx6.getKlammerFolge(String.valueOf(schein.m_nSU), schein.m_sAbrG)).
                        append(++nKlammerCount);
                // nKlammerCount ends as the number of records in this bracket and is printed on
                // every row below.
                m_mapSortierteListe.put(m_sBuffer.toString(), schein);
            }
            // Anzahl der Scheine dieser Klammer
            String sKlammerCount = String.valueOf(nKlammerCount);
            // Second pass, in key order: it writes one bracket-list row per record, each row
            // carrying the total number of records in the bracket.
            iter = m_mapSortierteListe.values().iterator();
            while (iter.hasNext())
            {
                schein = iter.next();
                // einfügen in die Klamerliste
                KlammerListe.addData(String.valueOf(schein.m_nKlammerId), sVKNR_KTAB, sKTName,
                                     count, schein.m_sName, schein.m_sGeburt, schein.m_sQuartal,
                                     schein.m_sMFR, getSatzBezeichnung(schein.m_nSatzart, schein.m_nSU), sKlammerCount);
            }

            // Aufzählung auf ihre Sortierfolge bringen
            iter = m_mapKlammerScheine.getIterator(String.valueOf((schein.m_nKlammerId)));

            // alle Scheine mit der selben KlammerId durchlaufen
            m_mapSortierteListe.clear();
            // After the loops above, schein is the last record of the same bracket, so its
            // KlammerId fetches the same group again. This pass orders the group by m_sSortKey; of
            // several records with equal sort keys, only the last one stays in the map.
            while (iter.hasNext())
            {
                schein = iter.next();
                m_mapSortierteListe.put(schein.m_sSortKey, schein);
            }
            // Schein, Dokusatz, Überweisung oder Notfalldoku?
            iter = m_mapSortierteListe.values().iterator();
            // Each record of the bracket also goes through addListData, so it appears in the other
            // lists with the same case number.
            while (iter.hasNext())
            {
                // Satzdaten einfügen
                addListData(iter.next(), count, sVKNR_KTAB, sKTName);
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (addKlammerData)");
        }
    }

    /**
     * Statistiken schreiben
     *
     * @param faelle TreeMap
     * @param sFlag String
     * @throws Exception
     */
    public final void fillFallStatistik(TreeMap<String,FallInfo> faelle, String sFlag)
            throws Exception
    {
        try
        {
            // bei leeren Fallstatistiken gar nicht erst bis hier laufen lassen
            // ... z.B. bei stationären Statistiken
            if (faelle.isEmpty()) return;

            // alle verarbeiteten Fälle durchlaufen
            Iterator<FallInfo> iter = faelle.values().iterator();
            // One statistics row is written per entry of the case map, in key order.
            while (iter.hasNext())
            {
                FallInfo fall = iter.next();

                // Kassennamen suchen
                SatzKTS kt = KTStamm.getKTSSatz(fall.m_sVKNR);
                // sName starts as null and the condition assigns it while testing. The fallback
                // text is therefore used when the cost bearer is unknown, or when it has no name
                // for this KTAB after mergers.
                String sName = null;
                if (kt == null || (sName = kt.getKTABNameNachFusion(fall.m_sKTAB)) == null)
                    sName = "Fehlerhafter Kostenträger";

                // Eintrag in Statistikliste
                m_sBuffer.replace(fall.m_sVKNR).append('/').append(fall.m_sKTAB);
                // The row key is "VKNR/KTAB". The total column is the sum of the three status
                // counts, so 3, 1 and 2 give 6; it is followed by the previous-quarter count and
                // the ambulant or stationary flag.
                FallListe.addData(m_sBuffer.toString(), sName,
                                  new Integer(fall.m_nMStatus), new Integer(fall.m_nFStatus), new Integer(fall.m_nRStatus),
                                  new Integer(fall.m_nMStatus + fall.m_nFStatus + fall.m_nRStatus), new Integer(fall.m_nVorQuartal), sFlag);
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (fillFallStatistik)");
        }
    }

    /**
     * spezifische Initialisierung... wird für jedes Datenpaket einmal übergeben!
     *
     * @throws Exception
     */
    @Override
    public final void initSatz() throws Exception
    {
        try
        {
            // Base initialisation runs first. The buffered fields are then set to empty strings,
            // so that later length, isEmpty and equals calls on them do not meet null within a
            // package.
            super.initSatz();

            s4226 = "";
            s4249 = "";
            // m_s4242 is inherited and cleared here as well; pruefeRegel721 compares it with the
            // LANR in field 5099.
            m_s4242 = "";
            m_s4241 = "";

            m_s4219 = "";
            m_s4218 = "";
            m_s4217 = "";
            m_s4125 = "";

            // globale Fehlergruppe
            if (m_s0105.length() > 0)
            {
                // With a check number in field 0105, the group header reads "ADT-Datenpaket,
                // Prüfnummer: ", then the number, then a "|" separator. setFehlerGruppe later
                // appends the patient data to this same group.
                m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket, Prüfnummer: "); //$NON-NLS-1$
                m_sGruppe.append(m_s0105).append('|');
            }
            else
                m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket|"); //$NON-NLS-1$

            // Hilfsvariable, die auf den 010x Satz verweisen (Fallstatistik)
            if (!b010xSatz_) b010xSatz_ = true;

            // KRW-Prüfung initialisieren
            if (bKRWPruefung_)
            {
                // The KRW sets are reset only while the KRW check is active.
                setGNR_.clear();
                setICD_.clear();
                setBAR_.clear();
            }
            // The 6001 diagnosis set is reset for every package, whatever the KRW setting, because
            // checkICDSetForZ01_7 reads it.
            setICD6001_.clear();

        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (initSatz)");
        }
    }

    /**
     * OP-Schlüssel bei spezifischen GO-Nummern prüfen
     *
     * @throws Exception
     */
    public final void pruefeOPSRegeln() throws Exception
    {
        try
        {
            // The OPS rules 701 to 704 apply only to GO 1 and 2, while rule 707 below runs for
            // every GO.
            if (m_nGO == 1 || m_nGO == 2)
            {
                pruefeRegel701();
                pruefeRegel702();

                // Field names in the element carry the Satzart prefix, so Satzart 2 gives
                // "s0102f5035".
                m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();

                // R703 needs the flag still set, a current GNR and an OPS field present. The flag
                // survives only when pruefeRegel703 found the code missing from the GNR's list.
                if (bPruefung703_ && sGNr_ != null && m_Element.getChild(m_sValue) != null)
                    m_MeldungPool.addMeldung("KVDT-R703", sGNr_);

                // R704 receives the GNR twice as its message parameters.
                if (bPruefung704_ && sGNr_ != null && m_Element.getChild("f5036") != null)
                    m_MeldungPool.addMeldung("KVDT-R704", sGNr_, sGNr_);
            }

            // Feld 5042 prüfen (unabhängig von der GO)
            pruefeRegel707();
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeOPSRegeln)");
        }
    }

    /**
     * Wert von Feld 3006 muss nach dem 1. Quartal 2012 mindestens 5.20 sein
     *
     * @exception Exception
     */
    public final void pruefeRegel308() throws Exception
    {
        try
        {
            // Prüfung erst nach dem 1. Quartal 2012
            if (m_ScheinQuartal.after(cQUARTAL_12012))
            {
                // Feld 3006 auswerten
                m_sTmp = m_Element.getChildValue("f3006");
                // An empty field 3006 is not checked.
                if (m_sTmp.length() > 0)
                {
                    try
                    {
                        // The dot is dropped, so the value is read in hundredths. "5.20" gives 520
                        // and passes, while "5.2" gives 52 and "4.99" gives 499, and both are
                        // reported.
                        int value = Integer.parseInt(m_sTmp.replace(".",""));
                        if (value < 520)
                        {
                            m_MeldungPool.addMeldung("KVDT-R308");
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        // nicht numerischer Wert wird hier nicht gemeldet
                    }
                }
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel308)");
        }
    }

    /**
     * identische Feld 4217/4218/4224/4225
     *
     * @throws Exception
     */
    public final void pruefeRegel319() throws Exception
    {
        try
        {
            // Reports when 4217 and 4218 are equal and at least two characters long;
            // single-character values never lead to a report.
            if (m_s4218.length() > 1 && m_s4217.length() > 1 && m_s4218.equals(m_s4217) && m_s4218.length() > 0)
                m_MeldungPool.addMeldung("KVDT-R319", m_s4217, m_s4218);
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel319)");
        }
    }

    /**
     * außer bei veranlasst (27) bzw. Auftrag (28) muss Feld 4220 enthalten sein
     *
     * @throws Exception
     */
    public final void pruefeRegel320() throws Exception
    {
        try
        {
            // SU 27 and 28 are exempt from needing field 4220.
            if (m_nSU != 27 && m_nSU != 28 && m_Element.getChild("f4220") == null)
                m_MeldungPool.addMeldung("KVDT-R320");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel320)");
        }
    }

    /**
     * Eingabequartal muß GVdatum enthalten
     *
     * @exception Exception
     */
    public final void pruefeRegel324() throws Exception
    {
        try
        {
            // sValue_ must hold the date to test. When no quarter is known, the rule is skipped.
            if (m_sQuartal != null && !imQuartal(m_sQuartal, sValue_))
                m_MeldungPool.addMeldung("KVDT-R324");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel324)");
        }
    }

    /**
     * BSNR und AZK bedingen sich gegenseitig
     *
     * @throws Exception
     */
    public final void pruefeRegel328() throws Exception
    {
        try
        {
            // Java binds ^ tighter than && and ||. The first part is true when an odd number of
            // 4218, 4219 and 4226 are missing; the second is true when all three are present.
            // Together, the rule passes only when exactly one of the three is given: 4218 alone
            // passes, but 4218 together with 4226 is reported.
            if (m_s4218.isEmpty() ^ m_s4219.isEmpty() ^ m_Element.getChild("s0102f4226") == null ||
                !m_s4218.isEmpty() && !m_s4219.isEmpty() &&  m_Element.getChild("s0102f4226") != null)
                m_MeldungPool.addMeldung("KVDT-R328");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel328)");
        }
    }

    /**
     * Satzart/Sonderfall
     *
     * @exception Exception
     */
    public final void pruefeRegel331() throws Exception
    {
        try
        {
            // This Satzart accepts only SU 0.
            if (m_nSU != 0) m_MeldungPool.addMeldung("KVDT-R331");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel331)");
        }
    }

    /**
     * Wenn Sonderfall gleich 30, wird Gültigkeit (Feld 4233) angegeben
     *
     * @throws Exception
     */
    public final void pruefeRegel354() throws Exception
    {
        try
        {
            // Placeholder dates that setDates fills with the two bounds of the range.
            Date dateVon = new Date();
            Date dateBis = new Date();

            // R354 is raised for SU 30 when field 4233 is missing or when setDates cannot read it
            // as a range.
            if (m_nSU == 30 && (m_Element.getChild("f4233") == null ||
                                !setDates(m_Element.getChildValue("f4233"), dateVon, dateBis)))
                m_MeldungPool.addMeldung("KVDT-R354");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel354)");
        }
    }

    /**
     * Gültige Sonderfälle (20, 21, 23, 24, 26, 27, 28)
     *
     * @exception Exception
     */
    public final void pruefeRegel356() throws Exception
    {
        try
        {
            switch (m_nSU)
            {
                case  20:
                case  21:
                case  23:
                case  24:
                case  26:
                case  27:
                case  28: break;
                // Any other SU is reported, including 0.
                default: m_MeldungPool.addMeldung("KVDT-R356");
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel356)");
        }
    }

    /**
     * Gültigkeit von Sonderleistungen. Wenn Feld 4125 da ist, muss das Fremddaten-
     * satum zwischen den Gültigkeitsgrenzen von Feld 4125 liegen
     *
     * @exception Exception
     */
    public final void pruefeRegel363() throws Exception
    {
        try
        {
            // An empty value means no validity range was given, so nothing is checked.
            if (m_s4125.length() > 0)
            {
                // The service date comes from sValue_. If it cannot be read, the range comparison
                // below is skipped.
                Date date5000 = getDate(sValue_);
                Date dateVon = new Date();
                Date dateBis = new Date();

                // An unreadable range is reported once as a date-format error and then cleared, so
                // later calls within the package skip it. A readable range is inclusive: dates
                // equal to either bound pass.
                if (!setDates(m_s4125, dateVon, dateBis))
                {
                    m_MeldungPool.addMeldung("KVDT-FDATE", m_s4125, "Gültigkeitszeitraum von ... bis ... (Feld 4125)"); //$NON-NLS-1$
                    m_s4125 = ""; //$NON-NLS-1$
                }
                else
                    if (date5000 != null && (date5000.compareTo(dateVon) < 0 || date5000.compareTo(dateBis) > 0))
                        m_MeldungPool.addMeldung("KVDT-R363");
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel363)");
        }
    }

    /**
     * Feld 4221 genau bei den Sonderfällen 27, 28
     *
     * @exception Exception
     */
    public final void pruefeRegel404() throws Exception
    {
        try
        {
            // The XOR reports both directions: 4221 present with any SU other than 27 and 28, or
            // 4221 missing with SU 27 or 28.
            if ((m_nSU == 27 || m_nSU == 28) ^ (m_Element.getChild("f4221") != null))
                m_MeldungPool.addMeldung("KVDT-R404");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel404)");
        }
    }

    /**
     * Feld 4102 bei den Sonderfällen 27, 28 erforderlich
     *
     * @exception Exception
     */
    public final void pruefeRegel405() throws Exception
    {
        try
        {
            if ((m_nSU == 27 || m_nSU == 28) && m_Element.getChild("f4102") == null)
                m_MeldungPool.addMeldung("KVDT-R405");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel405)");
        }
    }

    /**
     * Ausstellungsdatum (Feld 4102) darf nicht nach dem Erstellungsdatum (Feld 9103) liegen
     *
     * @exception Exception
     */
    public final void pruefeRegel406() throws Exception
    {
        try
        {
            // The creation date comes from field 9103 and is parsed with Util.m_DateFormat, while
            // field 4102 is parsed with Util.m_DateFormatEN8.
            String fk9103 = f9103;
            String fk4102 = m_Element.getChildValue("f4102");
            Date dateFk9103ErstelDat = null;
            try
            {
                // Because 9103 is parsed first, an unreadable 9103 ends the check before 4102 is
                // even looked at.
                if (fk9103 != null) dateFk9103ErstelDat = Util.m_DateFormat.parse(fk9103);
                Date datefk4102AusstelDat = null;
                if (fk4102 != null) datefk4102AusstelDat = Util.m_DateFormatEN8.parse(fk4102);

                // Reported when the issue date lies after the creation date, or when no creation
                // date exists at all. Equal dates pass.
                if (datefk4102AusstelDat != null && !fk4102.isEmpty() &&
                   (dateFk9103ErstelDat == null || datefk4102AusstelDat.after(dateFk9103ErstelDat)))
                   m_MeldungPool.addMeldung("KVDT-R406");
            }
            catch (ParseException e)
            {
                // Hier muss nichts passieren!
                // Wenn ein Datum nicht lesbar ist, kann das Regelpaar nicht sinnvoll
                // geprüft werden.
                logger_.debug(e);
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel406)");
        }
    }


    /**
     * Satzart/Sonderfall
     *
     * @exception Exception
     */
    public final void pruefeRegel426() throws Exception
    {
        try
        {
            switch (m_nSU)
            {
                case 30:
                case 31:
                case 32: break;
                // Only SU 30, 31 and 32 pass.
                default: m_MeldungPool.addMeldung("KVDT-R426");
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel426)");
        }
    }

    /**
     * Satzart/Sonderfall
     *
     * @exception Exception
     */
    public final void pruefeRegel427() throws Exception
    {
        try
        {
            switch (m_nSU)
            {
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46: break;
                // Only SU 41 to 46 pass.
                default: m_MeldungPool.addMeldung("KVDT-R427");
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel427)");
        }
    }

    /**
     * Felder 4217 und 4225 nur bei Sonderfall 27, und dort nicht gemeinsam
     *
     * @exception Exception
     */
    public final void pruefeRegel431() throws Exception
    {
        try
        {
            // The empty statement marks the accepted case: SU 27, or neither 4217 nor 4225
            // present. Any other SU with either field gives R431, and the next check adds R431
            // when SU 27 carries both fields.
            if (m_nSU == 27 || (m_s4217.length() == 0 && m_Element.getChild("s0102f4225") == null));  // ok
            else m_MeldungPool.addMeldung("KVDT-R431");

            // bei Sonderfall 27 dürfen 4217 und 4225 nicht gemeinsam vorhanden sein
            if (m_nSU == 27 && m_s4217.length() > 0 && m_Element.getChild("s0102f4225") != null)
                m_MeldungPool.addMeldung("KVDT-R431");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel431)");
        }
    }

    /**
     * Satzart/Sonderfall bei Feld 4229
     *
     * @exception Exception
     */
    public final void pruefeRegel432() throws Exception
    {
        try
        {
            // Feld 4229 nur bei gewissen Sonderfällen erlaubt
            if (m_nSU != 27 && m_nSU != 28 && m_Element.getChildValue("f4229").length() > 0)
                m_MeldungPool.addMeldung("KVDT-R432");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel432)");
        }
    }

    /**
     * Einlesetag im Quartal?
     *
     * @exception Exception
     */
    public final void pruefeRegel480() throws Exception
    {
        try
        {
            // Runs only when a read-in day exists and the quarter is known.
            if (m_sEinlesetag.length() > 0 && m_sQuartal != null && !imQuartal(m_sQuartal, m_sEinlesetag))
                m_MeldungPool.addMeldung("KVDT-R480");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel480)");
        }
    }

    /**
     * bei Kassenart (4113 Feld) 1, 4, 9, A, C, E, K, L, M, N und X darf nur KTAB '00' sein (nur bei ADT)
     *
     * @exception Exception
     */
    public final void pruefeRegel482() throws Exception
    {
        try
        {
            // Only a one-character cost-bearer kind is checked. Kinds outside the listed set pass
            // whatever their KTAB is, and the switch needs no break because it ends after the
            // listed cases.
            if (m_sEinlesetag.length() > 0 && m_s4113.length() == 1)
                switch (m_s4113.charAt(0))
                {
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
                }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel482)");
        }
    }

    /**
     * Pflichtfelder 6001 oder 3673 je nach Satzart
     *
     * @exception Exception
     */
    public final void pruefeRegel486() throws Exception
    {
        try
        {
            // Standard-6001
            switch (m_nSatzart)
            {
                // The child name carries the Satzart, so each of Satzart 1 to 4 checks its own
                // 6001 and 3673 fields. Either field satisfies the rule, and other Satzarten are
                // not checked.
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
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel486)");
        }
    }

    /**
     * Test-Versichertennummer in Feld 3119
     *
     * @exception Exception
     */
    public final void pruefeRegel537(String f3119) throws Exception
    {
        try
        {
            // Compares the whole value with a fixed literal; f3119 must not be null.
            if (f3119.equals("T555558879"))
                m_MeldungPool.addMeldung("KVDT-R537");
        }
        catch (Exception ex)
        {
            catchException(ex, "Skad0Handler", "Prüfung (pruefeRegel537)");
        }
    }

    /**
     * Prüfung Format von Feld 0132 bei Feld 9102 = 93 bis 96
     * @throws XPMException 
     */
    public void pruefeRegel840() throws XPMException
    {
    	try
    	{
    		// matches tests the whole string, so only exactly "93", "94", "95" or "96" trigger the
    		// check.
    		if (f9102.matches("93|94|95|96"))
    		{
    			// Any value of 1 to 23 characters passes. A longer value must be up to 23
    			// characters, then "|", then optionally four digits, then groups of a letter a-k
    			// or u-x, a lower-case letter and a digit 1-9, then groups whose middle letter is
    			// upper case. So "ABCDEFGHIJKLMNOPQRST|1234ab1" passes, while
    			// "ABCDEFGHIJKLMNOPQRST|12" is reported.
    			if (!f0132.matches("(^.{1,23}$)|(^.{1,23}\\|([0-9][0-9][0-9][0-9])?([a-ku-x][a-z][1-9])*([a-ku-x][A-Z][1-9])*$)"))
    			m_MeldungPool.addMeldung("KVDT-R840", f0132);
    		}	
    	}
    	catch (Exception ex)
        {
        	catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel840)");
        }
    }
    
    
    /**
     * Meldung bei ICD Z01.7
     * @throws Exception 
     */
    
    public void pruefeRegel860() throws Exception
    {
    	try
    	{	
    		// The code is compared exactly with "Z01.7"; the message carries the code and its
    		// diagnostic certainty.
    		if ("Z01.7".equals(icd_.getCode()))
            {
            	m_MeldungPool.addMeldung("KVDT-R860", icd_.getCode(), icd_.getDiagnoseSicherheit());
            }
    	}
    	
    	catch (Exception ex)
        {
        	catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel860)");
        }
    }
    
    /**
     * Prüfung: ältestes Datum aus Feld 5000 höchstens 60 Tage nach Feld 4115
     * @throws Exception 
     */
    
    public void pruefeRegel886() throws Exception
    {
    	try
    	{	
    		// Both dates come from inherited fields, and without either one no check is done.
    		if (date4115 != null && f5000oldestValue != null)
    		{
				// addDays returns a new date and leaves date4115 unchanged.
				Date f4115plus60Days = DateUtils.addDays(date4115, 60);
			
				// before is strict. An oldest 5000 date 61 days after 4115 is reported; one at
				// exactly 60 days passes.
				if (f4115plus60Days.before(f5000oldestValue))
					m_MeldungPool.addMeldung("KVDT-R886");
	    	}
    	}
    	
    	catch (Exception ex)
        {
        	catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel860)");
        }
    }
    
    /**
     * Feld 5050 fehlt, obwohl die GNR es als Zusatzangabe fordert
     * 
     */
    
    public final void pruefeRegel888(String f5001,String f5050) throws Exception
    {
        try
        {
        	// GO 3 is exempt, and the master-data lookup runs only when 5050 is empty.
        	if (m_nGO != 3 && ((f5050 == null || f5050.isEmpty())))
            {
        		// getGnr is called anew for each step. A GNR unknown to the master data, or one
        		// without additional information, passes.
        		if (GOStamm.getGnr(f5001) != null && GOStamm.getGnr(f5001).getZusatzangabe() != null)
            	{
            		if (GOStamm.getGnr(f5001).getZusatzangabe().contains("5050")) 
            		{
         			m_MeldungPool.addMeldung("KVDT-R888", f5001);
         			
            		}
            	}
        	}
    	}
        catch (Exception ex)
        {
        	catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel888)");
        }
    }
    
    /**
     * Feld 5051 fehlt, obwohl die GNR es als Zusatzangabe fordert
     * 
     */
    
    public final void pruefeRegel889(String f5001,String f5051) throws Exception
    {
        try
        {
        	// Same pattern as pruefeRegel888, applied to field 5051.
        	if (m_nGO != 3 && ((f5051 == null || f5051.isEmpty())))
        	{
        		if (GOStamm.getGnr(f5001) != null && GOStamm.getGnr(f5001).getZusatzangabe() != null)
        		{
	        		if (GOStamm.getGnr(f5001).getZusatzangabe().contains("5051")) 
	        		{
	     			m_MeldungPool.addMeldung("KVDT-R889", f5001);
	     			
	        		}
        		}
        	}
        }
        catch (Exception ex)
        {
        	catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel889)");
        }
    }
    
    /**
     * Feld 5052 fehlt, obwohl die GNR es als Zusatzangabe fordert
     * 
     */
    
    public final void pruefeRegel890(String f5001,String f5052) throws Exception
    {
        try
        {
        	// Same pattern again, applied to field 5052.
        	if (m_nGO != 3 && ((f5052 == null || f5052.isEmpty())))  
        	{
        		if (GOStamm.getGnr(f5001) != null && GOStamm.getGnr(f5001).getZusatzangabe() != null)
        		{
	        		if (GOStamm.getGnr(f5001).getZusatzangabe().contains("5052")) 
	        		{
	     			m_MeldungPool.addMeldung("KVDT-R890", f5001);
	     			
	        		}
        		}
        	}
        }
        catch (Exception ex)
        {
        	catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel890)");
        }
    }
    
    /**
     * Feld 5077 fehlt, obwohl die GNR es als Zusatzangabe fordert
     * 
     */
    
    public final void pruefeRegel892(String f5001) throws Exception
    {
        try
        {
        		// Unlike rules 888 to 890, this rule ignores the GO and relies on f5077count for
        		// the current service instead of a field value.
        		if (GOStamm.getGnr(f5001) != null && GOStamm.getGnr(f5001).getZusatzangabe() != null
        				&& GOStamm.getGnr(f5001).getZusatzangabe().contains("5077"))
        		{
	        		if (f5077count < 1) 
	        		{
	     			m_MeldungPool.addMeldung("KVDT-R892");
	     			
	        		}
        		}
        }
        catch (Exception ex)
        {
        	catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel892)");
        }
    }
    
    /**
     * Prüfung Z01.7 nur mit G-Sicherheit 
     * 
     */
    
    public void pruefeRegel856() throws Exception
    {
    	try
    	{	
    		// Reports Z01.7 with any certainty other than "G", including a missing certainty.
    		if ("Z01.7".equals(icd_.getCode()) && !"G".equals(icd_.getDiagnoseSicherheit()))
                {
              	  m_MeldungPool.addMeldung("KVDT-R856", icd_.getCode(), icd_.getDiagnoseSicherheit());
            	}
    	}
    	catch (Exception ex)
        {
        	catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel856)");
        }
    }
    
    /**
     * Prüfung alters-/Geschlechtsbezogene ICD-Schlüssel virtuelle Stammdaten
     * 
     */
    
    public void pruefeRegel022() throws Exception
    {
        try
        {
          // Delegates to the inherited String overload. When that returns false, the value in
          // sValue_ is reported with field number 6001.
          if (!pruefeRegel022(icd_.getCode()))
            {
          	  m_MeldungPool.addMeldung("KVDT-R022", sValue_, "6001");
          	}
    	}
        catch (Exception ex)
        {
        	catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel022)");
        }
    }
    
    
    /**
     * Generische OP-Schlüssel ohne Begründung
     *
     * @throws Exception
     */
    public final void pruefeRegel701() throws Exception
    {
        try
        {
            // A null set means the GNR demands nothing. Field 5034 is looked up without a Satzart
            // prefix.
            if (setZusatzangabe_ != null && setZusatzangabe_.contains("5034"))
                if (m_Element.getChild("f5034") == null)
                    m_MeldungPool.addMeldung("KVDT-R701", sGNr_);
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel701)");
        }
    }

    /**
     * OP-Schlüssel oder GNR als Begründung fehlt
     *
     * @throws Exception
     */
    public final void pruefeRegel702() throws Exception
    {
        try
        {
            if (setZusatzangabe_ != null)
            {
                // Builds the Satzart-specific name of field 5035, as pruefeOPSRegeln does.
                m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5035").toString();

                // When both 5035 and 5036 are demanded, either one suffices. The else-if chain
                // raises at most one R702 per call.
                if (setZusatzangabe_.contains("5035") && setZusatzangabe_.contains("5036"))
                {
                    // fehlt sowohl OP (5035) als auch Feld 5036 (GNR als Begründung)
                    if (m_Element.getChild(m_sValue) == null && m_Element.getChild("f5036") == null)
                        m_MeldungPool.addMeldung("KVDT-R702", sGNr_, "OP-Schlüssel im Feld 5035 oder GNR als Begründung im Feld 5036");
                }

                // fehlender OP (Feld 5035)
                else if (setZusatzangabe_.contains("5035") && m_Element.getChild(m_sValue) == null)
                    m_MeldungPool.addMeldung("KVDT-R702", sGNr_, "OP-Schlüssel im Feld 5035");

                else if (setZusatzangabe_.contains("5036") && m_Element.getChild("f5036") == null)
                    m_MeldungPool.addMeldung("KVDT-R702", sGNr_, "GNR als Begründung im Feld 5036");
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel702)");
        }
    }

    /**
     * OP-Schlüssel gültig?
     *
     * @param f5035 String
     * @throws Exception
     */
    public final void pruefeRegel703(String f5035) throws Exception
    {
        try
        {
            // The flag is cleared when the GNR has no OPS list, an empty list, or a list that
            // contains f5035. It stays set only for a non-empty list lacking the code. gnr_ must
            // be set before the call.
            if (gnr_.getOpsCodes() == null ||
                gnr_.getOpsCode(f5035) ||
                gnr_.getOpsCodes().size() < 1)
                bPruefung703_ = false;
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel703)");
        }
    }

    /**
     * GNR als Begründung gültig?
     *
     * @throws Exception
     */
    public final void pruefeRegel704() throws Exception
    {
        try
        {
            // Same logic as pruefeRegel703, but it tests the current element's own value against
            // the GNR code list of the master record.
            if (gnr_.getGNrCodes() == null ||
                gnr_.getGNrCode(m_Element.getValue()) ||
                gnr_.getGNrCodes().size() < 1)
                bPruefung704_ = false;
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel704)");
        }
    }

    /**
     * HGNC Schlüssel gültig?
     *
     * @param f5077 String
     * @throws Exception
     */
    public final void pruefeRegel222(String f5077) throws Exception
    {
        try
        {
            // The fixed value is exempt. Any other key is looked up only when the HGNC master data
            // are loaded.
            if (!f5077.equals("999999"))
            {
                if (HGNCStamm.isValid())
                {
                    HGNCKey hgncCode = HGNCStamm.getKey(f5077);

                    if (hgncCode == null)
                        m_MeldungPool.addMeldung("KVDT-R222", f5077);
                }
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel222)");
        }
    }

    /**
     * OPS Schlüssel gültig?
     *
     * @param f5035 String
     * @throws Exception
     */
    public final void pruefeRegel223(String f5035) throws Exception
    {
        try
        {
            // While the OPS master data are not valid, no code is reported.
            if (OPSStamm.isValid())
            {
                Opscode opsCode = OPSStamm.getOpsCode(f5035);

                if (opsCode == null)
                    m_MeldungPool.addMeldung("KVDT-R223", f5035);
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel223)");
        }
    }

    /**
     * Seitenbezug in Feld 5041 bei OP-Pflicht?
     *
     * @param f5035 String
     * @throws Exception
     */
    public final void pruefeRegel705(String f5035) throws Exception
    {
        try
        {
            // Applies only to GO 1 and 2 with a non-empty code.
            if ((m_nGO == 1 || m_nGO == 2) && f5035.length() > 0)
            {
                Opscode opsCode = OPSStamm.getOpsCode(f5035);

                // A code flagged "J" for side reference needs field 5041. Codes unknown to the OPS
                // master data pass this rule.
                if (opsCode != null && opsCode.getKzseite().equals("J") && m_Element.getChild("f5041") == null)
                    m_MeldungPool.addMeldung("KVDT-R705", f5035);
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel705)");
        }
    }

    /**
     * Felder 5042 und 5005 dürfen nicht gemeinsam vorkommen
     *
     * @throws Exception
     */
    public final void pruefeRegel707() throws Exception
    {
        try
        {
            // Only 5042 carries the Satzart prefix in the lookup; 5005 is looked up by its plain
            // name.
            m_sValue = m_sBuffer.replace("s010").append(m_nSatzart).append("f5042").toString();

            if (m_Element.getChild(m_sValue) != null && m_Element.getChild("f5005") != null)
                m_MeldungPool.addMeldung("KVDT-R707");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel707)");
        }
    }

    /**
     * LANR (Feld 5099) bekannt?
     * (Fall 715) bzw. bei Auftragsleistung (Fall 723)
     *
     * @throws Exception
     */
    public final void pruefeRegel715_723() throws Exception
    {
        try
        {
            // A LANR missing from the known set and different from the fixed value is reported.
            // The else belongs to the SU test, so SU 28 gives R723 in every quarter, while other
            // SU give R715 only in the current quarter.
            if (!m_setLANr.contains(m_s5099) && ! m_s5099.equals("999999900"))
                if  (m_nSU == 28)  // Auftragsleistung!
                    m_MeldungPool.addMeldung("KVDT-R723", m_s5099);
                else
                    if (!m_bVorQuartal)
                        m_MeldungPool.addMeldung("KVDT-R715", m_s5099);
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel715_723)");
        }
    }

    /**
     * BSNR bekannt?
     * (Fall 716), bzw. bei Auftragsleistung (Fall 724)
     *
     * @throws Exception
     */
    public final void pruefeRegel716_724() throws Exception
    {
        try
        {
            // Both messages need a valid quarter that is not the previous quarter. SU 28 selects
            // R724; every other SU selects R716.
            if (!m_setBSNr.contains(sValue_) && m_ScheinQuartal.isValid() && !m_bVorQuartal)
                if (m_nSU == 28)    // Auftragsleistung
                    m_MeldungPool.addMeldung("KVDT-R724", sValue_);
                else
                	if (!m_bVorQuartal)
                		m_MeldungPool.addMeldung("KVDT-R716", sValue_);
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel716_724)");
        }
    }

    /**
     * ASV-Teamnummer bekannt?
     *
     * @throws Exception
     */
    public final void pruefeRegel789() throws Exception
    {
        try
        {
            // Reported only for a valid quarter that is not the previous quarter.
            if (!m_setASVTeamNr.contains(sValue_) && m_ScheinQuartal.isValid())
            	if(!m_bVorQuartal)
            		 m_MeldungPool.addMeldung("KVDT-R789", sValue_);
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel789)");
        }
    }

    /**
     * Ist die Pseudo-LANR (Feld 5101) bekannt?
     *
     * @throws Exception
     */
    public final void pruefeRegel839() throws Exception
    {
        try
        {
            String value5101 = m_Element.getChildValue("f5101");
            // An empty or missing 5101 passes. The message carries sValue_ as its parameter.
            if (value5101 != null && !value5101.isEmpty() && !m_setPseudoLANR.contains(value5101) && m_ScheinQuartal.isValid())
            	if(!m_bVorQuartal)
            		 m_MeldungPool.addMeldung("KVDT-R839", sValue_);
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel839)");
        }
    }

    /**
     * BSNR des einen Fall verordnenden Vertragsarztes
     * (Fall 720) -- nur bei Auftragsleistung (wenn 4240=28)
     *
     * @throws Exception
     */
    public final void pruefeRegel720() throws Exception
    {
        try
        {
            // For SU 28, a non-empty 4218 must equal the practice number held in sValue_.
            if (m_nSU == 28 && ! m_s4218.equals("") && ! m_s4218.equals(sValue_))
                    m_MeldungPool.addMeldung("KVDT-R720", m_s4218, sValue_);
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel720)");
        }
    }

    /**
     * LANR des eigentlichen Verordners muss LANR des auftführenden Arztes sein
     * (Fall 721) -- nur bei Auftragsleistung (wenn 4240=28)
     *
     * @throws Exception
     */
    public final void pruefeRegel721() throws Exception
    {
        try
        {
            // For SU 28, a non-empty 4242 must equal the LANR in field 5099.
            if (m_nSU == 28 && !m_s4242.isEmpty() && ! m_s4242.equals(m_s5099))
                m_MeldungPool.addMeldung("KVDT-R721", m_s4242, m_s5099);
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel721)");
        }
    }

    /**
     * LANR muss gültig sein ...
     * @throws Exception
     */
    public final void pruefeRegel725() throws Exception
    {
        try
        {
            // The same format check runs, but SU 28 uses a different message key.
            if (m_nSU == 28)
                // LANR des Vertragsarztes/Vertragspsychotherapeuten bei Auftragsleistung
                pruefeRegel050(m_s5099, "KVDT-R056", "LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
            else
                pruefeRegel050(m_s5099, "KVDT-R050", "LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel725)");
        }
    }

    /**
     * Pflichtfeld 4124 bei Kostenträgergruppe 75
     *
     * @throws Exception
     */
    public final void pruefeRegel734() throws Exception
    {
        try
        {
            // m_KT may be null. Only cost-bearer group "75" requires field 4124.
            if (m_KT != null && m_KT.getKTGruppe().equals("75"))
            {
                // sValue_ is overwritten here, and getRegel734Text reads it to build the message
                // text.
                sValue_ = m_Element.getChildValue("f4124");

                // At least eight characters are needed to reach the pattern check. The pattern
                // then fixes the total at twelve: six date digits, one letter or digit, and five
                // digits.
                if (sValue_.length() > 7)
                {
                    // Rest nach dem 6-stelligen Datum TTMMJJ
                    m_sTmp = sValue_.substring(6);

                    try
                    {
                        // Datum und nachfolgende Zeichen prüfen
                        if (!(f4124DateFormat_.parse(sValue_.substring(0, 6)) != null &&
                            f4124Pattern2_.matcher(m_sTmp).matches())
                            ) m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
                    }
                    catch (ParseException e)
                    {
                        // A date prefix that the strict format cannot parse is reported in the
                        // same way.
                        m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
                    }
                }
                else
                    m_MeldungPool.addMeldung("KVDT-R734", getRegel734Text());
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel734)");
        }
    }

    /**
     * Prüfmeldung 734
     * @return String
     * @throws Exception
     */
    public final String getRegel734Text() throws Exception
    {
        try
        {
            // An empty 4124 gets its own text; any other value is quoted in the format message.
            if (sValue_.isEmpty())
            	return "Die SKT-Zusatzangabe (Feld 4124) ist leer.";
            else
            {
                // "Die Personenkennziffer '"<s>"' entspricht nicht dem erwarterten Format 'TTMMJJannnnn'."
                m_sBuffer.replace("Die Personenkennziffer '").append(sValue_);
                m_sBuffer.append("' entspricht nicht dem erwarterten Format 'TTMMJJannnnn'.");
            }
            return m_sBuffer.toString();
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (getRegel734Text)");
            // On error, null is returned as the message text.
            return null;
        }
    }

    /**
     * Regelpaar 744
     * @throws Exception
     */
    public final void pruefeRegel744() throws Exception
    {
        try
        {
            // SU 21 requires field 4205.
            if (m_nSU == 21 && m_Element.getChild("f4205") == null)
                m_MeldungPool.addMeldung("KVDT-R744");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel744)");
        }
    }

    /**
     * Regelpaar 754
     * @throws Exception
     */
    public final void pruefeRegel754() throws Exception
    {
        try
        {
            if (m_nSU == 28)
            {
                // sValue_ is overwritten with 4221. A value of "3" together with SU 28 is
                // reported.
                sValue_ = m_Element.getChildValue("f4221");
                if (sValue_ != null && sValue_.equals("3")) m_MeldungPool.addMeldung("KVDT-R754");
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel754)");
        }
    }

    /**
     * Regelpaar 755
     * @throws Exception
     */
    public final void pruefeRegel755() throws Exception
    {
        try
        {
            // SU 27 requires field 4205.
            if (m_nSU == 27 && m_Element.getChild("f4205") == null)
                m_MeldungPool.addMeldung("KVDT-R755");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel755)");
        }
    }

    /**
     * Regelpaar 756
     * @throws Exception
     */
    public final void pruefeRegel756() throws Exception
    {
        try
        {
            // Field 4209 is allowed only with SU 28.
            if (m_nSU != 28 && m_Element.getChild("f4209") != null)
                m_MeldungPool.addMeldung("KVDT-R756");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel756)");
        }
    }

    /**
     * Regelpaar 746 (Sonderfall 31)
     * @throws Exception
     */
    public final void pruefeRegel746() throws Exception
    {
        try
        {
            // SU 31 requires 4218 and at least one of 4205, 4207 and 4208.
            if (m_nSU == 31 && (m_s4218.isEmpty() ||
                    (m_Element.getChild("f4205") == null &&
                     m_Element.getChild("f4207") == null &&
                     m_Element.getChild("f4208") == null)))
                m_MeldungPool.addMeldung("KVDT-R746");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel746)");
        }
    }

    /**
     * Ringversuchs-Zertifikate zur GNR prüfen (Regel 749)
     * @throws Exception
     */
    public final void pruefeRegel749() throws Exception
    {
        try
        {
            // Runs only when ring-trial checking is on and the GNR still has certificate keys in
            // mapRVZ_.
            if (bRVSA_ && mapRVZ_.containsKey(sGNr_))
            {
                boolean bFound = false;
                Iterator<Key> iter = mapRVZ_.getIterator(sGNr_);
                HashSet<String> setMaterialien = new HashSet<String>();
                HashSet<String> setAnalytId = new HashSet<String>();

                while (iter.hasNext())
                {
                    Key key = iter.next();
                    // Each key's id is looked up in mapAnalytID_. A value of "1" or "2" counts as
                    // a valid certificate and ends the search.
                    String s0305 = mapAnalytID_.get(key.getId());

                    if (s0305 != null && (s0305.equals("1") || s0305.equals("2")))
                    {
                        bFound = true;
                        break;
                    }
                    else
                    {
                        // Otherwise, the material (the foreign value) and the analyte id are
                        // collected for the message; the sets drop duplicates.
                        setMaterialien.add(key.getForeignValue());
                        setAnalytId.add(key.getValue());
                    }
                }

                // keine Daten gefunden, die Meldung vorgeben!
                if (!bFound)
                {
                    // The message parameters are the GNR, then the materials and the analyte ids,
                    // each rendered as a set string.
                    String[] param = { sGNr_,
                                       setMaterialien.toString(),
                                       setAnalytId.toString() };
                    mapRVZMeldungen_.put(sGNr_, param);
                    // After removal from mapRVZ_, later occurrences of the same GNR are no longer
                    // checked, so each GNR is recorded once. A GNR with a valid certificate stays
                    // in the map and is checked again each time it occurs.
                    mapRVZ_.remove(sGNr_);
                }
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel749)");
        }
    }

    /**
     * Mindestens eine LANR (5099) oder Pseudo-LANR (5101) muss vorhanden sein.
     *
     * Ebenso muss mindestens eine Betriebsstättennummer (5098) oder Feld 5102 vorhanden sein.
     * @throws Exception
     */
    public final void pruefe5098_5099() throws Exception
    {
        try
        {
            // m_a5000er holds the field names of the current service. One of LANR 5099 or
            // pseudo-LANR 5101 must be among them.
            if (!m_a5000er.contains("f5099") && !m_a5000er.contains("f5101"))
                m_MeldungPool.addMeldung("KVDT-FEHL", sGNr_, "Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099) bzw. Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des LE (Feld 5101)");
            // Likewise, one of field 5098 or field 5102 must be present.
            if (!m_a5000er.contains("f5098") && !m_a5000er.contains("f5102"))
                m_MeldungPool.addMeldung("KVDT-FEHL", sGNr_, "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefe5098_5099)");
        }
    }
    
    
    /**
     * GNR-bezogene Regeln zur Anzahl der Felder 5077 und 5079
     */
    public final void pruefeRegel770_828_829() throws Exception
    {
        try
        {
            // Each pattern matches the whole GNR with an optional single upper-case suffix:
            // "11511" and "11511A" match, "11511AB" does not. These GNRs need exactly one 5077 and
            // exactly one 5079.
            if ((sGNr_.matches("11511[A-Z]?") || sGNr_.matches("11512[A-Z]?") || sGNr_.matches("11516[A-Z]?") || sGNr_.matches("11517[A-Z]?") ||
                 sGNr_.matches("11518[A-Z]?") || sGNr_.matches("11521[A-Z]?")) &&
                (f5077count != 1 || f5079count != 1))
                m_MeldungPool.addMeldung("KVDT-R770");

            if (sGNr_.matches("11302[A-Z]?") || sGNr_.matches("11303[A-Z]?") || sGNr_.matches("19402[A-Z]?"))
            {
            	// The flag is set first and dropped when R828 is raised here. The later Z01.7
            	// check therefore runs only for services that passed the count check.
            	regel828 = true;
                if (f5077count > 0 || f5079count > 0)
                {
                    m_MeldungPool.addMeldung("KVDT-R828");
                    regel828 = false;
                }
            }

            // These GNRs need at least one 5077 and at least one 5079.
            if ((sGNr_.matches("11513[A-Z]?") || sGNr_.matches("11522[A-Z]?")) &&
                (f5077count < 1 || f5079count < 1))
                m_MeldungPool.addMeldung("KVDT-R834");
            
            if (sGNr_.matches("19424[A-Z]?")|| sGNr_.matches("19453[A-Z]?") || sGNr_.matches("19456[A-Z]?"))
            {
            	// The flag depends on 5077 alone: a missing 5079 raises R848 but keeps the flag.
            	regel830 = true;
                if (f5077count < 1)
                {
                    m_MeldungPool.addMeldung("KVDT-R830");
                    regel830 = false;
                }
                if (f5079count < 1)
                {
                	m_MeldungPool.addMeldung("KVDT-R848");
                }
            
            }
            
            if (sGNr_.matches("19421[A-Z]?")|| sGNr_.matches("19451[A-Z]?") || sGNr_.matches("19452[A-Z]?"))
            {
            	// Exactly one 5077 and one 5079 are required. Only the 5077 message clears the
            	// flag; R847 does not.
            	regel829 = true;
                if (f5077count != 1)
                {
                    m_MeldungPool.addMeldung("KVDT-R829");
                    regel829 = false;
                }
                if (f5079count != 1)
                {
                	m_MeldungPool.addMeldung("KVDT-R847");
                }
            
            }
            
            if (sGNr_.matches("32901[A-Z]?") || sGNr_.matches("32902[A-Z]?") || sGNr_.matches("32904[A-Z]?")|| sGNr_.matches("32906[A-Z]?")
            		|| sGNr_.matches("32908[A-Z]?") || sGNr_.matches("32910[A-Z]?") || sGNr_.matches("32911[A-Z]?")
           ) 
            { 
            	// These GNRs must carry neither 5077 nor 5079. When either is present, R843 is
            	// raised and the follow-up flag is dropped.
            	regel843 =true;
                if (f5077count > 0 || f5079count > 0)
                  {
                m_MeldungPool.addMeldung("KVDT-R843");
                regel843 =false;
                  }
              }
            
            if (sGNr_.matches("32915[A-Z]?") || sGNr_.matches("32916[A-Z]?") || sGNr_.matches("32917[A-Z]?")
            						|| sGNr_.matches("32918[A-Z]?")) 
            { 
            	// Same rule for this GNR group, with R854 and its own flag.
            	regel854 =true;
                if (f5077count > 0 || f5079count > 0)
                  {
                m_MeldungPool.addMeldung("KVDT-R854");
                regel854 =false;
                  }
              }
            
            
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel770_828_829)");
        }
    }

    public final void pruefeRegel816() throws Exception
    {
        try
        {
            // GNR 11233, with an optional suffix, needs no Satzart-prefixed 5078, at least one
            // 5079 and no 5077.
            if (sGNr_.matches("11233[A-Z]?"))
            {
                String sTemp5078 = m_sBuffer.replace("s010").append(m_nSatzart).append("f5078").toString();
                if (m_Element.getChild(sTemp5078) != null || f5079count < 1 || f5077count > 0)
                    m_MeldungPool.addMeldung("KVDT-R816");
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel816)");
        }
    }
    
    
    
    /**
     *   
     * Feld 5010 fehlt, obwohl die GNR es als Zusatzangabe fordert
     *
     */
    
    
    
    public final void pruefeRegel868(String f5001,String f5010) throws Exception
    {
        try
        {
        	// Unlike rules 888 to 890, this rule has no GO exemption.
        	if (((f5010 == null || f5010.isEmpty())))
            {
        		if (GOStamm.getGnr(f5001) != null && GOStamm.getGnr(f5001).getZusatzangabe() != null)
            	{
            		if (GOStamm.getGnr(f5001).getZusatzangabe().contains("5010")) 
            		{
         			m_MeldungPool.addMeldung("KVDT-R868", f5001);
         			
            		}
            	}
        	}
    	}
        catch (Exception ex)
        {
        	catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel868)");
        }
    }
    
    
    /**
     * 
     * Konnektorversion fehlt
     *
     */
    public final void pruefeRegel869() throws Exception
    {
        try
        {
        	// The path joins the Satzart-prefixed field with its inner child of the same number.
        	String sf3010 = m_Element.findChildValue("s010" + m_nSatzart + "f3010/f3010"); 
        	
        	// Applies only to a non-empty 3010 in the current quarter.
        	if(!sf3010.isEmpty() && !m_bVorQuartal) {
        		
        		boolean hasKonnektorVersion = false;
        		for(String bsnr : setFK5098) {
        			String KNV = m_BSN_KNV.get(bsnr);
        			
        			// A version counts when it is present, non-empty and not "0". With no practice
        			// numbers in setFK5098, the rule always reports once 3010 is given.
        			if(KNV != null && !KNV.isEmpty() && !"0".equals(KNV)) {
        				hasKonnektorVersion = true;
        			}
        		}
        		
        		if(!hasKonnektorVersion) {
        			m_MeldungPool.addMeldung("KVDT-R869");
        		}
        		
        	}
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel869)");
        }
    }
    
    /**
     * Feld 4109 fehlt, obwohl Feld 3010 vorhanden ist
     *
     */
    public final void pruefeRegel876() throws Exception
    {
    	try
    	{
        	
        	// Field 4109 is read with findChildValue, while f3010 is the inherited field.
        	String f4109 = m_Element.findChildValue("f4109");
        	
        	// StringUtils.isEmpty treats null and "" alike.
        	if(!StringUtils.isEmpty(f3010) && StringUtils.isEmpty(f4109)) {
        		m_MeldungPool.addMeldung("KVDT-R876");
        	}
    	}
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel876)");
        }
	}
    
    /**
     * Anzahl Feld 5050 muss dem Wert von Feld 5005 entsprechen
     *
     */
    public final void pruefeRegel894() throws Exception
    {
    	try
    	{
        	
        	// Runs only when both 5050 and 5005 hold values.
        	if(!StringUtils.isEmpty(f5050) && !StringUtils.isEmpty(f5005)) {
        		
        		// 5005 is parsed as a number, so a 5005 of "3" with two 5050 fields is reported. A
        		// non-numeric 5005 throws, and the exception goes to catchException.
        		if(f5050count != Integer.parseInt(f5005)) {
        			m_MeldungPool.addMeldung("KVDT-R894");
        		}
        	}
    	}
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel894)");
        }
	}
    
    
    /**
     * Reports meldungNr when the 6001 diagnosis set is empty, or when every code in it matches
     * "Z01.7", where the dot in the pattern matches any single character.
     */
    public final void checkICDSetForZ01_7(String meldungNr) throws Exception
    {
     try
     {
      if (!setICD6001_.isEmpty())
      {
       boolean icdOhneZ017gefunden = false;
       
       Iterator<ICD> iter = setICD6001_.iterator();
       while (iter.hasNext())
       {
         ICD icd = iter.next();
         // The first code that does not match ends the search and means no message.
         if (!icd.getCode().matches("Z01.7"))
         {
           icdOhneZ017gefunden = true;
           break;
         }
       }

       if (!icdOhneZ017gefunden)
       {
    	   m_MeldungPool.addMeldung(meldungNr);
       }    
      }
      else
      {
    	  // An empty diagnosis set is reported as well.
    	  m_MeldungPool.addMeldung(meldungNr);
      }
     }
     catch (Exception ex)
     {
       catchException(ex, "Sadt0Handler", "Prüfung (checkICDSetForZ01_7)");
     }  	
    }
    
    /**
     * Runs the Z01.7 follow-up for each flag still set, then clears every flag so the next service
     * starts clean. Call it after pruefeRegel770_828_829 and after setICD6001_ has been filled.
     */
    public final void pruefeRegel828_829_830_843_854() throws Exception
    {
     try
     {
      if (regel828) checkICDSetForZ01_7("KVDT-R828");
      if (regel829) checkICDSetForZ01_7("KVDT-R829");
      if (regel830) checkICDSetForZ01_7("KVDT-R830");
      if (regel843) checkICDSetForZ01_7("KVDT-R843");
      if (regel854) checkICDSetForZ01_7("KVDT-R854");
      
      regel828 = false;
      regel830 = false;
      regel829 = false;
      regel843 = false;
      regel854 = false;
     }
     catch (Exception ex)
     {
       catchException(ex, "Sadt0Handler", "Prüfung (pruefeRegel828_829_830_843_854)");
     }
    }

    /**
     * Ausgabe der RVZ-Meldungen
     * @throws Exception
     */
    public final void rvzAusgabe() throws Exception
    {
        try
        {
            // Nothing is written when pruefeRegel749 recorded no GNR.
            if (mapRVZMeldungen_.size() > 0)
            {
                // globale Fehlergruppe
                if (m_s0105.length() > 0)
                {
                    // Builds the same group header as initSatz does.
                    m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket, Prüfnummer: "); //$NON-NLS-1$
                    m_sGruppe.append(m_s0105).append('|');
                }
                else
                    m_sGruppe = FehlerListe.newGroup("ADT-Datenpaket|"); //$NON-NLS-1$

                m_sGruppe.append("Meldungen zu Ringversuchs-Zertifikaten");

                // Clears the patient fields, so the package-wide messages are added without the
                // data of the last record; m_sMFR gets an empty string instead of null.
                m_sGeburt = null;  m_s3000 = null;   m_s3003 = null;  m_sAbrG = null;
                m_sGO     = null;  m_sKTAB = null;   m_sMFR = new String(); m_sName = null;
                m_sVorname = null; m_sQuartal = null; m_sSU = null;  m_sVKNR = null; m_sAbrA = null;

                // alle RVZ-Meldungen durchlaufen und in den Meldungspool schreiben
                Iterator<String[]> iter = mapRVZMeldungen_.values().iterator();
                // Adds one R749 message per GNR, in GNR order, with the three parameters stored by
                // pruefeRegel749.
                while (iter.hasNext())
                    m_MeldungPool.addMeldung("KVDT-R749", iter.next());
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (rvzAusgabe)");
        }
    }

    /**
     * Patienteninformationen der Protokollausgabe hinzufügen
     *
     * @throws Exception
     */
    public final void setFehlerGruppe() throws Exception
    {
        // Appends to the group created by initSatz, so initSatz must run first.
        try
        {
            // Nachname, Vorname, Geburtsdatum (sofern vorhanden)
            m_sGruppe.append(m_sName).append(", ").append(m_sVorname);
            // The birth date is optional.
            if (m_sGeburt != null) m_sGruppe.append(", ").append(m_sGeburt);

            // VKNR und KTAB
            m_sGruppe.append(", ").append("VKNR/KTAB: ").append(m_sVKNR).append('/').append(m_sKTAB);

            // Abrechnungsquartal
            m_sGruppe.append(", ").append(m_ScheinQuartal.toString());

            // Satzart (Satzart/SU)
            m_sGruppe.append(", ").append(getSatzBezeichnung(m_nSatzart, m_nSU));

            // Status
            m_sGruppe.append(", Status: ").append(getStatus(m_sMFR));

            // Interne Patientennummer (3000) ist optional
            if (m_s3000 != null)
                m_sGruppe.append(", Int.: ").append(m_s3000);
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (setFehlerGruppe)");
        }
    }

    /**
     * Statistik über Anzahl der
     * verwendenen GNR pro LANR (und innerhalb der LANR)
     * je Satzart je GNR
     *
     * @throws Exception
     */
    public final void writeGNRStatistik() throws Exception
    {
        try
         {
            // Stops when no LANR data were gathered or the list layout is invalid. After the list
            // is written, the LANR map is cleared.
            if (m_mapLANR.isEmpty() || !GNRListe.getValid()) return; // abbrechen, keine Werte oder Layout nicht gefunden

            progress_.setText("Generiere GNR-Statistikliste...");

            // Druckerinformationen übertragen
            setReportParameter(GNRListe, "KBV-Prüfmodul GNR-Statistik (KVDT/ADT, " + cVERSION + "-Version)");  //$NON-NLS-1$

            TreeMap<String, GNRInfo> map = null;

            // alle LANRen durchlaufen
            Iterator<TreeMap<String, GNRInfo>> iterLANR = m_mapLANR.values().iterator();
            // The outer map holds, for each LANR, an inner map of GNR entries.
            while (iterLANR.hasNext())
            {
                // je LANR die TreeMap mit den GNRen
                map = iterLANR.next();

                // GNRen dieser LANR durchlaufen
                Iterator<GNRInfo> iterGNR = map.values().iterator();

                while (iterGNR.hasNext())
                {
                    // Sums the counts over Satzart 0101 to 0104: 3, 2, 0 and 1 give 6. With 2 from
                    // the previous quarter, the current-quarter column then shows 4.
                    m_gnrInfo = iterGNR.next();

                    // Summe über alle Satzarten
                    int nSumme = m_gnrInfo.m_nSatz0101 + m_gnrInfo.m_nSatz0102 +
                                 m_gnrInfo.m_nSatz0103 + m_gnrInfo.m_nSatz0104;

                    // in die Liste schreiben
                    GNRListe.addData(m_gnrInfo.m_sLANR, m_gnrInfo.m_sGNR, new Integer(nSumme),
                                     new Integer(nSumme - m_gnrInfo.m_nVorQuartal),
                                     new Integer(m_gnrInfo.m_nVorQuartal),
                                     new Integer(m_gnrInfo.m_nSatz0101), new Integer(m_gnrInfo.m_nSatz0102),
                                     new Integer(m_gnrInfo.m_nSatz0103), new Integer(m_gnrInfo.m_nSatz0104));
                }
            }

            // Statistikliste ausgeben
            GNRListe.write();

            // Speicher wieder frei geben
            m_mapLANR.clear();
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (writeGNRStatistik)");
        }
    }

    /**
     * zusätzlich zu den üblichen Daten müssen auch die Felder 4217, 4218 und 4219
     * zur Satzzuordnung ermittelt werden
     *
     * @throws Exception
     */
    @Override
    public final void setValues() throws Exception
    {
        // The base values are read first, so Satzart and SU are known for the prefixed paths
        // below.
        try
        {
            // Basisdaten
            super.setValues();

            // Felder 4217, 4218 und 4219
                m_sBuffer.replace("s010").append(m_nSatzart).append("f4217/f4217");
                // For Satzart 2 the path is "s0102f4217/f4217". 4218 is read the same way, and
                // 4219 by its plain child name.
                m_s4217 = m_Element.findChildValue(m_sBuffer.toString());
                m_sBuffer.replace("s010").append(m_nSatzart).append("f4218/f4218");
                m_s4218 = m_Element.findChildValue(m_sBuffer.toString());
                m_s4219 = m_Element.getChildValue("f4219");

            // globale Fehlergruppe aktualisieren
            setFehlerGruppe();

            // Statistik: nur f. SU=27
            if (m_nSU == 27)
            {
                // 4218 is counted first, so a record carrying both fields counts once, under 4218.
                if (m_s4218.length() != 0) m_nSU27_4218++;
                else if (m_s4219.length() != 0) m_nSU27_4219++;
            }

            // Statistik: nur für Überweisungen (Satzart 2)
            if (m_nSatzart == 2)
            {
                // Same split for referrals, that is Satzart 2.
                if (m_s4218.length() != 0) m_nUe_4218++;
                else if (m_s4219.length() != 0) m_nUe_4219++;
            }

        	// für den neuen Kopf zurücksetzen!
    	   m_bScheinNeu = true;
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (setValues)");
        }
    }

    /**
     * Klammerliste ...
     *
     * @throws Exception
     */
    public final void writeKlammerListe() throws Exception
    {
        try
        {
            // Nothing is written when there are no bracketed records.
            if (m_mapKlammerScheine.isEmpty()) return;

            progress_.setText("Generiere Klammerliste...");

            // Klammerliste ausgeben
            KlammerListe.write();
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (writeKlammerListe)");
        }
    }

    /**
     * Fallstatistiken
     *
     * @throws Exception
     */
    public final void writeFallStatistik() throws Exception
    {
        try
        {
            // Stops when the layout is missing or the run was interrupted; the next check stops it
            // when there are no cases at all.
            if (!FallListe.getValid() || m_bInterrupt) return; // abbrechen, Layout nicht gefunden oder abgebrochen

            // abbrechen, wenn keine Fälle vorhanden sind
            if (m_mapFallAmbulant.isEmpty() && m_mapFallStationaer.isEmpty()) return;

            // Ambulant rows and then stationary rows go into the same list. The list is written
            // once, and both case maps are cleared afterwards.
            progress_.setText("Generiere Fallstatistikliste...");

            // Druckerinformationen übertragen
            setReportParameter(FallListe, "KBV-Prüfmodul Fallstatistik (KVDT, " + cVERSION + "-Version)");  //$NON-NLS-1$

            // ambulate Fälle
            fillFallStatistik(m_mapFallAmbulant, "Ambulant");

            // stationäre Fälle
            fillFallStatistik(m_mapFallStationaer, "Stationär");

            // Statistikliste ausgeben
            FallListe.write();

            // Speicher wieder frei geben
            m_mapFallAmbulant.clear();  m_mapFallStationaer.clear();
        }
         catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (writeFallStatistik)");
        }
    }

    /**
     * alle gesammelten Daten in die Listen übertragen
     *
     * @throws Exception
     */
    public final void writeListen() throws Exception
    {
        try
        {
            // Stops when nothing was sorted or the run was interrupted.
            if (m_mapSortierListe.getMap().isEmpty() || m_bInterrupt) return;

            String sKTName;
            // An empty start key makes the first record open a new group.
            String sLastKey = "";

            int nCount = 0;
            // The first nGroupLength characters of a sort key identify one quarter case group.
            int nGroupLength = m_kvx4.getSortKeyGroupLength();

            m_mapScheine.clear();

            // Druckerinformationen übertragen
            setReportParameter(ScheinAbgabeListe, "KBV-Prüfmodul Abgabe Behandlungsscheine (KVDT, " + cVERSION + "-Version)");
            setReportParameter(UeScheinAbgabeListe, "KBV-Prüfmodul Abgabe Überweisungsscheine (KVDT, " + cVERSION + "-Version)");
            setReportParameter(UeScheinPlusAbgabeListe, "KBV-Prüfmodul Abgabe Überweisung- und Behandlungs-Scheine (KVDT, " + cVERSION + "-Version)");
            setReportParameter(DokuAbgabeListe, "KBV-Prüfmodul Abgabe Dokumentationsbögen (KVDT, " + cVERSION + "-Version)");
            setReportParameter(SortierListe,"KBV-Prüfmodul Sortierliste (KVDT, " + cVERSION + "-Version)");
            // The bracket list is prepared only when brackets are enabled and its layout is valid.
            if (m_bKlammern && KlammerListe.getValid()) setReportParameter(KlammerListe);

            // Scheine durchlaufen und durch neue Satznummer ersetzen
            // (abhängig von Klammertiefe)
            Iterator<Long> iter = m_mapSortierListe.values().iterator();

            // The sort map yields Long keys that map back to ScheinInfo records, in sort order.
            while (iter.hasNext())
            {
                // enthält jetzt nicht mehr Sortierschlüssel
                ScheinInfo schein = (ScheinInfo) m_mapSortierListe.get(iter.next());

                // Name des KT
                SatzKTS kt = KTStamm.getKTSSatz(schein.m_sVKNR);

                // Uses the same fallback name as fillFallStatistik.
                if (kt == null || (sKTName = kt.getKTABNameNachFusion(schein.m_sKTAB)) == null)
                    sKTName = "Fehlerhafter Kostenträger";

                // je Gruppe in Sortermap (=Quartalsfälle) Folge ab 1 starten!
                if (sLastKey.equals(schein.m_sSortKey.substring(0, nGroupLength)))
                    schein.m_nFallNr = ++nCount;  // neue Nr. setzen
                else
                {
                    // neue Gruppe (neuer Fall)
                    schein.m_nFallNr = 1;
                    // Numbering restarts at 1 for each group. With nGroupLength 10, three records
                    // sharing their first ten characters get 1, 2 and 3, and the next prefix
                    // starts again at 1.
                    nCount = 1;

                    // neuen Sortierschlüssel setzen
                    sLastKey = schein.m_sSortKey.substring(0, nGroupLength);
                }

                // Fälle zählen
                m_nFaelle++;

                // VKNR/KTAB komponieren
                String sVKNR_KTAB = m_sBuffer.replace(schein.m_sVKNR).append('/').append(schein.m_sKTAB).toString();

                // Bracketed records go through addKlammerData, which also feeds the other lists;
                // all other records go straight to addListData.
                if (m_bKlammern && schein.m_nKlammerId > 0)
                    addKlammerData(schein, new Integer(schein.m_nFallNr), sVKNR_KTAB, sKTName);
                else
                    addListData(schein, new Integer(schein.m_nFallNr), sVKNR_KTAB, sKTName);
            }

            // nicht mehr benötigt
            iter = null;

           // Scheinabgabeliste
            if (ScheinAbgabeListe.getDataSize() > 0 && !m_bInterrupt)
            {
                // Each list is written only when it has rows and the run was not interrupted. The
                // two referral lists also need their KV setting.
                progress_.setText("Generiere Scheinabgabeliste...");
                ScheinAbgabeListe.write();
            }

            // Überweisungsabgabeliste
            if (m_bUeScheinAbgabe && UeScheinAbgabeListe.getDataSize() > 0 && !m_bInterrupt)
            {
                progress_.setText("Generiere Ue-Scheinliste...");
                UeScheinAbgabeListe.write();
            }

            // Überweisungs- und Scheinliste
            if (m_bUeScheinPlusAbgabe && UeScheinPlusAbgabeListe.getDataSize() > 0 && !m_bInterrupt)
            {
                progress_.setText("Generiere Ue-Schein- und Abgabeliste...");
                UeScheinPlusAbgabeListe.write();
            }

            // Dokumentationsbogenabgabeliste
            if (DokuAbgabeListe.getDataSize() > 0 && !m_bInterrupt)
            {
                progress_.setText("Generiere Dokumentationsabgabeliste...");
                DokuAbgabeListe.write();
            }

            // Sortierliste
            if (SortierListe.getDataSize() > 0 && !m_bInterrupt)
            {
                progress_.setText("Generiere Sortierliste...");
                SortierListe.write();
            }

            // Klammerliste
            if (m_bKlammern && KlammerListe.getValid() && !m_bInterrupt)
                writeKlammerListe();

            // Sortermap leeren und Speicher frei geben
            m_mapSortierListe.close();
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung (writeListen)");
        }
    }

    /**
     * Setzt die Variablen zurück
     * (Aufstart des Handlers)
     *
     * @exception XPMException
     */
    @Override
    public void elementStart() throws XPMException
    {
        // Ausgangswert
        init();

        try
        {
            // nur einmal testen
            if (!pruefeKVSpezifika()) return;

            // Reached only when the KV specifics check passed; otherwise the rest of this setup is
            // skipped.
            setDatenpaket(1);

            // KV-Spezifikum Überweisungsscheinabgabe
            m_bUeScheinAbgabe = !m_KVStamm.getSatzkvx5().getFeld9473().equals("0") && UeScheinAbgabeListe.getValid(); //$NON-NLS-1$

            // KV-Spezifikum ÜweisungsScheinplusAbgabe
            m_bUeScheinPlusAbgabe = !m_KVStamm.getSatzkvx5().getFeld9474().equals("0") && UeScheinPlusAbgabeListe.getValid(); //$NON-NLS-1$

            // Steuerungsinformationen
            sValue_ = m_DatenPool.getString("adt_interne_patientennummer");  //$NON-NLS-1$
            // The setting "ja", in any letter case, makes the lists print internal patient
            // numbers.
            m_bADTPatientenNr = sValue_ != null && sValue_.equalsIgnoreCase("ja");  //$NON-NLS-1$

            // SimpleDateFormat Format
            f4124DateFormat_.setLenient(false);

            // Fallzähler
            m_nFaelle = 0;

            // Listen leeren
            clearListen();
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Initialisierung");
        }
    }

    /**
     * schreibt die Ergebnislisten
     * (Ausstieg des Handlers)
     *
     * @exception XPMException
     */
    public void elementEnde() throws XPMException
    {
        // Rule 840 runs first, then the RVZ messages, then the statistics and lists. writeListen
        // closes the sort map at its end.
        try
        {
            // Regel 840
            pruefeRegel840();
        	
            // RVZ-Meldungen
            rvzAusgabe();

            // ADT-Listen generieren                	
            progress_.setText("Generiere ADT Listen..."); //$NON-NLS-1$

            // GNR-Statistik
            writeGNRStatistik();

            // Listen ausgeben
            writeListen();

            // Fallstatistik
            writeFallStatistik();

            // mindestens 010x Satz muss auch vorhanden sein
            if (!b010xSatz_)
            m_MeldungPool.addMeldung("KVDT-FSATZ", "ADT",  //$NON-NLS-1$
                  "Ambulante Behandlung (Satzart 0101), Überweisung (Satzart 0102), Belegärztliche Behandlung (Satzart 0103) oder Notfalldienst/Vertretung/Notfall (Satzart 0104)");  //$NON-NLS-1$

            // Gesamtstatistik
            m_nFaelleGesamt += m_nFaelle;
            // Adds the package totals to the totals of the whole run.
            m_nScheineGesamt += m_nScheine;
        }
        catch (Exception ex)
        {
            catchException(ex, "Sadt0Handler", "Prüfung"); //$NON-NLS-1$
        }
    }

    /**
     * Statische Werte resetten
     * @throws XPMException
     */
    @Override
    public void init() throws XPMException
    {
        // Zwischenspeicher für Felder 4217 und 4218
        m_bADTPatientenNr = false;
        // The buffered field values are set to null here; initSatz turns them into empty strings.
        // The rules that call length, isEmpty or equals on them therefore need initSatz to have
        // run.
        m_bScheinNeu = true;
        m_s4125 = null;
        m_s4217 = null;
        m_s4218 = null;
        m_s4219 = null;
        m_s4241 = null;
        s4249 = null;
        s4226 = null;
        f0132 = "";
        f9102 = "";
        m_key = null;
        icd_ = null;
        setZusatzangabe_ = null;
        // A new map for each package, so ring-trial messages never carry over between packages.
        mapRVZMeldungen_ = new TreeMap<String,String[]>();
        gnr_ = null;
        bPruefung703_ = false;
        bPruefung704_ = false;
        b010xSatz_ = false;
        // A new set for each package, so pruefeRegel869 sees only this package's practice numbers.
        setFK5098 = new HashSet<>();
        regel828 = false;
        regel843 = false;
        regel829 = false;
        regel830 = false;
        regel854 = false;
        f5050 = "";
        f5051 = "";
        f5052 = "";
        // f5005 is inherited and is reset here along with the other additional-information values.
        f5005 = "";
    }
}
