/*
 * Runs the plausibility checks for one data package and writes its reports. elementStart resets
 * the shared static state through init, clears the lists and zeroes the package counters. initSatz
 * then sets record type 9 and opens the error group. The pruefeRegel methods and setFehlerGruppe
 * read inherited record state and add messages to m_MeldungPool. elementEnde writes the case, GNR
 * and sort lists in that order, reports a missing 0109 record and adds the package counts to the
 * overall totals. Every failure inside a step is passed to catchException with the handler name
 * and a step label.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;

import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Prüfungen für das kurärztliche Datenpaket (KADT).
 */
public class Skad0Handler extends AbstractScon0Handler
{
    /**
     * Raw date value that setFehlerGruppe converts with getDate; it is static, so all instances
     * share it, and init resets it to null.
     */
    protected static String       f4264                = null;
    protected static boolean      b0109Satz_           = false;       // true, wenn Satz 0109 enthalten
    /**
     * ICD entry read by rules R856 and R022; it is static and shared, and init resets it to null.
     */
    protected static ICD          icd_                 = null;

    public Skad0Handler(String sXPath) throws XPMException
    {
        super(sXPath);
        m_bStartEvent = true;
    }

    /**
     * Initialisiert den Satz und die Fehlergruppe des Datenpakets.
     */
    @Override
    public final void initSatz() throws Exception
    {
        try {
	    super.initSatz();
            m_nSatzart = 9;
            // An empty check number gives a group label without the "Prüfnummer" suffix; otherwise
            // the number is appended and followed by the '|' separator.
            if (m_s0105.length() > 0){
    	        m_sGruppe = FehlerListe.newGroup("Kur\u00e4rztliches Datenpaket, Pr\u00fcfnummer: ");
    	        m_sGruppe.append(m_s0105).append('|');
            } else {
    	        m_sGruppe = FehlerListe.newGroup("Kur\u00e4rztliches Datenpaket|");
            }
            // Marking the 0109 record as seen here is what stops elementEnde from adding the
            // KVDT-FSATZ message, so that message appears only when no initSatz ran since the last
            // init.
            if (b0109Satz_ == false) {
                b0109Satz_ = true;
            }
        } catch (Exception ex){
    	    catchException (ex, "Skad0Handler", "Prüfung (initSatz)");
	}
    }

    /**
     *  Regel R151: Prüfung des ersten Zeichens von FK 4113.
     */
    public final void pruefeRegel151(String value4113) throws Exception
    {
        try {
            // An empty FK 4113 value produces no message.
            if (value4113.length() <= 0) return;

            // Only the first character is checked, and the check is case-sensitive: "K..." passes,
            // while "k..." or "B..." adds KVDT-R151 with the full value.
            switch (value4113.charAt(0)){
                case '1' :
                case '4' :
                case '9' :
                case 'A' :
                case 'C' :
                case 'D' :
                case 'E' :
                case 'F' :
                case 'N' :
                case 'M' :
                case 'P' :
                case 'K' :
                case 'L' :
                case 'S' :
                case 'X' :
                    break;
                default :
                    m_MeldungPool.addMeldung ("KVDT-R151", value4113);
                    break;
            }
        } catch (Exception ex) {
    	    catchException (ex, "Skad0Handler", "Prüfung (pruefeRegel151)");
	}
    }

    /**
     * Regel R308: Meldung, wenn FK 3006 (ohne Punkte) numerisch kleiner als 520 ist.
     * 
     * @throws Exception
     */
    public final void pruefeRegel308() throws Exception
    {
        try {
            m_sTmp = m_Element.getChildValue("f3006");
            if (m_sTmp.length() > 0){
            	try {
            		// Dots are removed before parsing, so "5.19" becomes 519, which is below 520
            		// and adds the message, while "5.20" becomes 520 and adds nothing. Values that
            		// are not numeric are skipped without a message.
            		int value = Integer.parseInt(m_sTmp.replace(".", ""));
            		if (value < 520){
            			m_MeldungPool.addMeldung ("KVDT-R308");
            		}
            	} catch (NumberFormatException ex){
            		// nicht numerisch: ignorieren
            	}
            }
        } catch (Exception ex) {
    	    catchException(ex, "Skad0Handler", "Prüfung (pruefeRegel308)");
	    }
    }

    /**
     *  Regel R856: Meldung, wenn der ICD-Code Z01.7 ohne Diagnosensicherheit "G"
     *  angegeben ist.
     */
    public void pruefeRegel856() throws Exception
    {
        try {
            // The message is added for code "Z01.7" with any diagnosis certainty other than "G",
            // including a null one; both values are passed as message parameters.
            if ("Z01.7".equals(icd_.getCode()) && !"G".equals(icd_.getDiagnoseSicherheit())) {
                m_MeldungPool.addMeldung("KVDT-R856", icd_.getCode(), icd_.getDiagnoseSicherheit());
            }
        } catch (Exception ex) {
    	    catchException(ex, "Skad0Handler", "Prüfung (pruefeRegel856)");
	    }
    }

    /**
     * Regel R876: Meldung, wenn FK 3010 vorhanden ist, FK 4109 aber nicht.
     */
    public final void pruefeRegel876() throws Exception {
        try {
            // The path is built from m_nSatzart, so after initSatz has set it to 9 the lookup is
            // "s0109f3010/f3010". StringUtils.isEmpty treats null and "" alike, so a missing FK
            // 3010 adds no message.
            String value3010 = m_Element.findChildValue("s010" + m_nSatzart + "f3010/f3010");
            if (!StringUtils.isEmpty(value3010)) {
                String value4109 = m_Element.findChildValue("f4109");
                if (StringUtils.isEmpty(value4109)) {
                    m_MeldungPool.addMeldung("KVDT-R876");
                }
            }
        } catch (Exception ex) {
            catchException(ex, "Skad0Handler", "Prüfung (pruefeRegel876)");
        }
    }

    /**
     * Regel R022: Prüfung des ICD-Codes.
     */
    public void pruefeRegel022() throws Exception
    {
        try {
            // Delegates to the inherited pruefeRegel022(String) overload, passing the ICD code;
            // when that check fails, the message reports sValue_ and field "6001".
            if (pruefeRegel022(icd_.getCode()) == false) {
                m_MeldungPool.addMeldung("KVDT-R022", sValue_, "6001");
            }
        } catch (Exception ex){
            catchException(ex, "Skad0Handler", "Prüfung (pruefeRegel022)");
        }
    }

    /**
     * Regel R730: Prüfung der BSNR für das aktuelle Quartal.
     */
    public final void pruefeRegel730() throws Exception
    {
        try {
            // The message is only possible when the BSNR in sValue_ is not in the known set and
            // the Schein quarter is valid. It is then added only when the billing quarter is not
            // after the Schein quarter.
            if ((m_setBSNr.contains(sValue_) == false) && (m_ScheinQuartal.isValid())) {
                if (m_AbrQuartal.after(m_ScheinQuartal) == false) {
                    m_MeldungPool.addMeldung("KVDT-R730", sValue_);
                }
            }
        } catch (Exception ex) {
    	    catchException(ex, "Skad0Handler", "Prüfung (pruefeRegel730)");
	    }
    }

    /**
     *  Regel R731: Prüfung der LANR für das aktuelle Quartal.
     */
    public final void pruefeRegel731() throws Exception
    {
        try {
            // A LANR in m_s5099 that is missing from m_setLANr is exempt when it equals the fixed
            // value "999999900". Otherwise the same quarter condition as in R730 decides.
            if ((m_setLANr.contains(m_s5099) == false) && (m_s5099.equals("999999900") == false)) {
                if (m_ScheinQuartal.isValid() && (m_AbrQuartal.after(m_ScheinQuartal) == false)) {
                    m_MeldungPool.addMeldung("KVDT-R731");
                }
            }
        } catch (Exception ex) {
    	    catchException(ex, "Skad0Handler", "Prüfung (pruefeRegel731)");
	    }
    }

    /**
     * Regel R537: Meldung bei FK 3119 = "T555558879".
     */
    public final void pruefeRegel537(String value3119) throws Exception
    {
        try {
            // Only an exact, case-sensitive match of the whole FK 3119 value adds KVDT-R537.
            if (value3119.equals("T555558879")) {
                m_MeldungPool.addMeldung ("KVDT-R537");
            }
        } catch (Exception ex) {
            catchException(ex, "Skad0Handler", "Prüfung (pruefeRegel537)");
        }
    }

    /**
     *  Erzeugt einen String zum Zuordnen der Fehlermeldungen zum aktuellen Fall
     */
    public final void setFehlerGruppe() throws Exception
    {
        try {
            // Appends the case's identifying fields to the group that initSatz created, so this
            // must run after initSatz.
            m_sGruppe.append(m_sName).append(", ").append(m_sVorname).append(", ").
                      append(m_sGeburt).append(", VKNR/KTAB: ").
                      append(m_sVKNR).append('/').append(m_sKTAB).append(", ");
            // The date is added only when getDate returns a value for f4264; otherwise the entry
            // goes straight from the VKNR/KTAB part to the record description.
            Date datum = getDate(f4264);
            if (datum != null) m_sGruppe.append(m_DateFormat10.format(datum)).append(", ");
            m_sGruppe.append(getSatzBezeichnung(m_nSatzart, m_nSU)).append(", Status: ").append(getStatus(m_sMFR));
            // The internal number is appended only when m_s3000 is non-null.
            if (m_s3000 != null) m_sGruppe.append(", Int.: ").append(m_s3000);
        } catch (Exception ex) {
    	    catchException(ex, "Skad0Handler", "Prüfung (setFehlerGruppe)");
    	}
    }

    /**
     * Fallstatistik schreiben.
     */
    public final void writeFallStatistik() throws Exception
    {
        try {
            // With no ambulant cases collected, nothing is written and no report parameters are
            // set.
            if (m_mapFallAmbulant.isEmpty()) return;
            setReportParameter(KDT_FallListe, "KBV-Prüfmodul Fallstatistik (KVDT/KADT, " + cVERSION + "-Version)");

            String      sName;
            int         nSumme;
            FallInfo    fall;
            Iterator<FallInfo> iter = m_mapFallAmbulant.values().iterator();
            while (iter.hasNext())
            {
                fall = iter.next();
                SatzKTS kt;
                // The name falls back to the error text both when the VKNR is unknown to KTStamm
                // and when the KTAB has no name after merging.
                sName = "Fehlerhafter Kostenträger";
                if ((kt = KTStamm.getKTSSatz(fall.m_sVKNR)) != null){
                    if ((sName=kt.getKTABNameNachFusion(fall.m_sKTAB)) == null){
                        sName = "Fehlerhafter Kostenträger";
                    }
                }
                // The total column is the sum of the three status counts; for example, 3 + 1 + 0
                // gives 4.
                nSumme = fall.m_nMStatus + fall.m_nFStatus + fall.m_nRStatus;
                m_sBuffer.replace(fall.m_sVKNR); m_sBuffer.append('/').append(fall.m_sKTAB);
                KDT_FallListe.addData(m_sBuffer.toString(), sName,
                                      new Integer(fall.m_nMStatus),
                                      new Integer(fall.m_nFStatus),
                                      new Integer(fall.m_nRStatus),
                                      new Integer(nSumme),
                                      new Integer(fall.m_nVorQuartal), "Ambulant");
            }
            KDT_FallListe.write();
            // Clearing the map after writing means a second call in the same package returns at
            // the empty check.
            m_mapFallAmbulant.clear();
        } catch (Exception ex){
    	    catchException(ex, "Skad0Handler", "Prüfung (writeFallStatistik)");
	    }
    }

    /**
     * Schreibe die GNR-Statisktik.
     */
    public final void writeGNRStatistik() throws Exception
    {
        try {
            if (m_mapLANR.isEmpty()) return;
            // The statistic is skipped when the GNR report is not marked valid, and m_mapLANR is
            // then left uncleared.
            if (KDT_GNRListe.getValid() == false) return;
            progress_.setText("Generiere GNR-Statistikliste...");

            int nSumme;
            setReportParameter(KDT_GNRListe, "KBV-Prüfmodul GNR-Statistik (KVDT/KADT, " + cVERSION + "-Version)");

            Iterator<GNRInfo> iterGNR;
            TreeMap<String, GNRInfo> map;
            // The outer map is keyed per LANR and each inner TreeMap holds the GNRInfo entries per
            // GNR, so every LANR/GNR pair becomes one row.
            Iterator<TreeMap<String, GNRInfo>> iterLANR = m_mapLANR.values().iterator();
            while (iterLANR.hasNext()) {
                map = iterLANR.next();
                iterGNR = map.values().iterator();
                while (iterGNR.hasNext()) {
                    m_gnrInfo = iterGNR.next();
                    // The total counts the four record types 0101 to 0104. The second column
                    // subtracts the previous-quarter count, so a total of 10 with 2 from the
                    // previous quarter gives 8.
                    nSumme = m_gnrInfo.m_nSatz0101 + m_gnrInfo.m_nSatz0102 +
                             m_gnrInfo.m_nSatz0103 + m_gnrInfo.m_nSatz0104;
                    KDT_GNRListe.addData(m_gnrInfo.m_sLANR,
                                         m_gnrInfo.m_sGNR,
                                         new Integer(nSumme),
                                         new Integer(nSumme - m_gnrInfo.m_nVorQuartal),
                                         new Integer(m_gnrInfo.m_nVorQuartal),
                                         new Integer(m_gnrInfo.m_nSatz0101),
                                         new Integer(m_gnrInfo.m_nSatz0102),
                                         new Integer(m_gnrInfo.m_nSatz0103),
                                         new Integer(m_gnrInfo.m_nSatz0104));
                }
            }
            KDT_GNRListe.write();
            m_mapLANR.clear();
        } catch (Exception ex){
    	    catchException (ex, "Skad0Handler", "Prüfung (writeGNRStatistik)");
	    }
    }

    /**
     * Sortierliste der Scheine schreiben; die Fälle werden je Sortiergruppe durchnummeriert.
     */
    public final void writeSortierListe() throws Exception
    {
        try {
            if (m_mapSortierListe.getMap().isEmpty()) return;
            setReportParameter(KDT_SortierListe, "KBV-Prüfmodul Sortierliste (KVDT/KADT, " + cVERSION + "-Version)");

            String		sName;
            ScheinInfo	scheinInfo;
            String		sLastKey  = "";
            int			nCount    = 1;
            // Entries whose sort keys share this many leading characters form one group for
            // numbering.
            int			nGroupLength = m_kvx4.getSortKeyGroupLength();
            Iterator<Long> iter = m_mapSortierListe.values().iterator();
            while (iter.hasNext())
            {
                scheinInfo = (ScheinInfo) m_mapSortierListe.get(iter.next());
                SatzKTS kt;
                sName = "Fehlerhafter Kostenträger";
                if ((kt = KTStamm.getKTSSatz(scheinInfo.m_sVKNR)) != null){
                    if ((sName=kt.getKTABNameNachFusion(scheinInfo.m_sKTAB)) == null){
                        sName = "Fehlerhafter Kostenträger";
                    }
                }
                // The case number increases while consecutive entries share a prefix and restarts
                // at 1 when it changes. With group length 2, the keys "AB1", "AB2" and "CD1" get
                // 1, 2 and 1. A key shorter than the group length makes substring throw, and that
                // exception ends in catchException.
                if (sLastKey.compareTo(scheinInfo.m_sSortKey.substring(0, nGroupLength)) == 0){
                    nCount += 1;
                    scheinInfo.m_nFallNr = nCount;
                } else {
                    scheinInfo.m_nFallNr = 1;
                    nCount = 1;
                    sLastKey = scheinInfo.m_sSortKey.substring(0, nGroupLength);
                }
                // Every listed Schein counts as one case for the package total that elementEnde
                // adds to m_nFaelleGesamt.
                m_nFaelle++;
                Integer count = new Integer(scheinInfo.m_nFallNr);
                m_sBuffer.replace(scheinInfo.m_sVKNR);
                KDT_SortierListe.addData(m_sBuffer.append('/').append(scheinInfo.m_sKTAB).toString(), sName, count,
                                         scheinInfo.m_sName, scheinInfo.m_sGeburt, scheinInfo.m_sQuartal, scheinInfo.m_sMFR,
                                         getSatzBezeichnung(scheinInfo.m_nSatzart, scheinInfo.m_nSU), scheinInfo.m_sEinlesetag);
            }
            // The sort map is closed before the report is written.
            m_mapSortierListe.close();
            KDT_SortierListe.write();
        } catch (Exception ex){
            catchException(ex, "Skad0Handler", "Prüfung (writeSortierListe)");
        }
    }

    @Override
    public void elementStart() throws XPMException
    {
        // init runs outside the try block, so an XPMException from it reaches the caller instead
        // of catchException.
        init();
        try {
    	    setDatenpaket(3);
    	    clearListen();
            m_nScheine = 0;
            m_nFaelle  = 0;
        } catch (Exception ex){
            catchException(ex, "Skad0Handler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException
    {
        try {
            progress_.setText("Generiere KADT Listen...");
            // The three lists are written in a fixed order, and each one clears or closes its
            // source collection after writing.
            writeFallStatistik();   // schreibe Fallstatisktik 
            writeGNRStatistik();    // schreibe GNR-Statistik 
            writeSortierListe();    // schreibe Sortierliste
            if (b0109Satz_ == false) {
                m_MeldungPool.addMeldung("KVDT-FSATZ", "KADT", "Kurärztliche Behandlung (Satzart 0109)");
            }
            // The package counts are added to the running totals here, after elementStart reset
            // them for this package.
            m_nFaelleGesamt  += m_nFaelle;
            m_nScheineGesamt += m_nScheine;
        } catch (Exception ex){
            catchException(ex, "Skad0Handler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
        // Resets the static fields that all instances share, so state from the previous package
        // does not carry over.
        f4264      = null;
	    b0109Satz_ = false;
	    icd_       = null;
    }
}
