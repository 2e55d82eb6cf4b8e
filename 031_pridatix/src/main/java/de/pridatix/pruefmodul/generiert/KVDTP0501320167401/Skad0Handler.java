package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.SatzKTS;

import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Die Klasse <code>Skad0Handler</code> führt die Prüfung aller KV(x)-Datensätze des
 * KADT aus.
 *
 */
public class Skad0Handler extends Scon0Handler
{
   /**
    * Static, so these dates are shared by all handler instances and persist from one record to the
    * next until initSatz or init resets them.
    */
   protected static String m_s4264        = null; // im Bericht anzuzeigendes Datum
   protected static String m_s4265        = null;
   protected static String m_s4266        = null;
   /**
    * Set by the first initSatz, meaning at least one 0109 record was seen; cleared by init at the
    * start of each package.
    */
   protected static boolean b0109Satz_    = false;
   
   
   // Konstruktor
   protected Skad0Handler(String id) throws XPMException {
      super(id);
      
      m_bStartEvent = true;
   } // Ende Konstruktor
   
   /**
    * Prüfungsrelevante Initialisierungen für Datenpaket-Satz durchführen (z.B.
    * Fehlergruppenobjekt anlegen).
    *
    * @throws Exception eine Ausnahme
    */
   public final void initSatz() throws Exception {
      try {
         super.initSatz();
         
         m_nSatzart = 9;
         // The dates are reset to "" rather than null, so length() checks such as the one in
         // pruefeRegel318 do not fail on them.
         m_s4266 = "";
         m_s4265 = "";
         m_s4264 = "";
         
         // Fehlergruppenobjekt anlegen
         if ( m_s0105.length() > 0 ) {
            // If a check number is present (m_s0105 is non-empty), it is placed in the group
            // heading, which ends with '|'.
            m_sGruppe = FehlerListe.newGroup("Kurärztliches Datenpaket, Prüfnummer: ");
            m_sGruppe.append(m_s0105).append('|');
         } else {
            m_sGruppe = FehlerListe.newGroup("Kurärztliches Datenpaket|");
         }         
         if ( !b0109Satz_ ) {
            b0109Satz_ = true;
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (initSatz)");
      }
   } // Ende initSatz()
   
   /**
    * KBV-Regel 151<br>
    * Wert in Satzteil '4113' muss gültig sein.
    * <pre>
    * Zeichen 1 des geprüften Strings ungültig mit Fehler melden.
    *
    * Einlesebereich: [1|4|9|A|C|D|E|F|K|L|M|N|P|S|X]
    *
    * Referenzfeld: 4113
    * Fehler:       KVDT-R151
    * </pre>
    * @param s String mit Satzteil des zu prüfenden Datensatzes
    * @throws Exception eine Ausnahme
    */
   public final void pruefeRegel151(String s) throws Exception {
      try {
         // An empty field is accepted without a message; the check only covers the first
         // character.
         if ( s.length() <= 0 ) {
            return;
         }
         // Only character 0 is checked; for example "A7" passes and "B" reports R151 with the
         // whole value.
         switch ( s.charAt(0) ) {
            case 'X':
            case '1':
            case '4':
            case '9':
            case 'A':
            case 'C':
            case 'D':
            case 'E':
            case 'F':
            case 'K':
            case 'L':
            case 'M':
            case 'N':
            case 'P':
            case 'S':
               break;
            default:
               m_MeldungPool.addMeldung("KVDT-R151", s); // Fehler 'R151'
         }
         
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (pruefeRegel151)");
      }
   } // Ende pruefeRegel151()
   
   /**
    * KBV-Regel 308:<br/>
    * <pre>
    * Wenn der Schlüssel in Feld 3006 (ohne Punkte) kleiner als 510 ist, ist ein
    * Fehler zu melden.
    *
    * Referenzfeld: 3006
    * Fehler:       KVDT-R308
    * </pre>
    *
    * @throws Exception eine Ausnahme
    */
   public final void pruefeRegel308() throws Exception {
      int n;
      
      try {
         m_sTmp = m_Element.getChildValue("f3006");
         if ( m_sTmp.length() > 0 ) {
            try {
               // Dots are stripped before parsing, so "5.09" becomes 509 and reports R308, while
               // "51.0" becomes 510 and passes.
               n = Integer.parseInt(m_sTmp.replace(".", "")); // Punkte entfernen
               if ( n < 510 ) {
                  m_MeldungPool.addMeldung("KVDT-R308"); // Fehler 'R308'
               }
            } catch (NumberFormatException nfe) {
            } // ignorieren
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (pruefeRegel308)");
      }
   } // Ende pruefeRegel308()
   
   /**
    * KBV-Regel 316.<br/>
    * <pre>
    * Wenn das Behandlungsdatum vor dem Datum in Feld 4264 liegt, ist folgender
    * Fehler zu melden:
    *
    * Fehler:       KVDT-R316
    * </pre>
    *
    * @throws Exception eine Ausnahme
    */
   public final void pruefeRegel316() throws Exception {
      try {
         Date dt1 = getDate(sValue_); // Behandlungsdatum
         Date dt2 = getDate(m_s4264);
         // If either date fails to parse (null), no message is produced; only a treatment date
         // strictly before 4264 is reported.
         if ( dt1 != null && dt2 != null && dt1.compareTo(dt2) < 0 ) {
            m_MeldungPool.addMeldung("KVDT-R316", m_DateFormat10.format(dt1)); // Fehler 'R316'
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (pruefeRegel316)");
      }
   } // Ende pruefeRegel316()
   
   /**
    * KBV-Regel 317.<br/>
    * <pre>
    * Wenn das Behandlungsdatum nach dem Datum in Feld 4265 liegt, ist folgender
    * Fehler zu melden:
    *
    * Fehler:       KVDT-R317
    * </pre>
    *
    * @throws Exception eine Ausnahme
    */
   public final void pruefeRegel317() throws Exception {
      try {
         Date dt1 = getDate(sValue_); // Behandlungsdatum
         Date dt2 = getDate(m_s4265);
         // A treatment date equal to 4265 is allowed; only one strictly later than it is reported.
         if ( dt1 != null && dt2 != null && dt1.compareTo(dt2) > 0 ) {
            m_MeldungPool.addMeldung("KVDT-R317", m_DateFormat10.format(dt1)); // Fehler 'R317'
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (pruefeRegel317)");
      }
   } // Ende pruefeRegel317()
   
   /**
    * KBV-Regel 318.<br/>
    * <pre>
    * Wenn ein Kurabbruchsdatum (Feld 4266) angegeben ist und das Behandlungsdatum
    * danach liegt, ist folgender Fehler zu melden:
    *
    * Referenzfeld: 4266
    * Fehler:       KVDT-R318
    * </pre>
    *
    * @throws Exception eine Ausnahme
    */
   public final void pruefeRegel318() throws Exception {
      try {
         // nur prüfen, wenn Kurabbruchsdatum in Feld 4266
         if ( m_s4266.length() < 1 ) {
            return;
         }
         
         Date dt1 = getDate(sValue_); // Behandlungsdatum
         Date dt2 = getDate(m_s4266);
         if ( dt1 != null && dt2 != null && dt1.compareTo(dt2) > 0 ) {
            m_MeldungPool.addMeldung("KVDT-R318", "Kurabbruch (Feld 4266)", m_DateFormat10.format(dt1)); // Fehler 'R318'
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (pruefeRegel318)");
      }
   } // Ende pruefeRegel318()
   
   /**
    * KBV-Regel 382.<br/>
    * <pre>
    * Wenn Feld 4261 ungleich 1 und ungleich 2 ist, dann darf Feld 4262
    *   nicht vorhanden sein.
    *
    * Referenzfeld: 4262
    * Fehler:       KVDT-R382
    * </pre>
    *
    * @throws Exception eine Ausnahme
    */
   public final void pruefeRegel382(String s) throws Exception {
      try {
         // Both a null argument and an empty one count as "not 1 or 2" here; with null, though,
         // s.equals throws and the error ends up in catchException.
         if ( ! (s.equals("1") || s.equals("2")) ) {
            // The rule checks whether the f4262 child element is present, not whether it has a
            // value.
            if ( m_Element.getChild("f4262") != null ) {
               m_MeldungPool.addMeldung("KVDT-R382"); // Fehler 'R382'
            }
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (pruefeRegel382)");
      }
   } // Ende pruefeRegel382()
   
   /**
    * KBV-Regel 383.<br/>
    * <pre>
    * Wenn Feld 4262 nicht vorhanden ist, dann darf Feld 4271
    *   nicht vorhanden sein.
    *
    * Referenzfeld: 4271
    * Fehler:       KVDT-R383
    * </pre>
    *
    * @throws Exception eine Ausnahme
    */
   public final void pruefeRegel383() throws Exception {
      try {
         if ( m_Element.getChild("f4262") == null ) {
            if ( m_Element.getChild("f4271") != null ) {
               m_MeldungPool.addMeldung("KVDT-R383"); // Fehler 'R383'
            }
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (pruefeRegel383)");
      }
   } // Ende pruefeRegel383()
   
   /**
    * KBV-Regel 484.<br/>
    * <pre>
    * Wenn Feld 6003 nicht gefüllt und ausserdem 6001 <>
    * UUU ist, dann ist ein Fehler zu melden:
    *
    * Referenzfeld: 6003
    * Fehler:       KVDT-R484
    * </pre>
    *
    * @throws Exception eine Ausnahme
    */
   public final void pruefeRegel484() throws Exception {
      try {
         // This reads f6003 from the current element, so the caller's element must contain that
         // field.
         if ( m_Element.getChildValue("f6003").isEmpty() ) {
            // sValue_ must already hold the f6001 code, which is why callers assign it first.
            if ( !sValue_.equals("UUU") ) {
               m_MeldungPool.addMeldung("KVDT-R484", sValue_); // Fehler 'R484'
            }
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (pruefeRegel484)");
      }
   } // Ende pruefeRegel484()
   
   /**
    * KBV-Regel 730<br/>
    * <pre>
    * BSNR im andern Bezugsquartal nicht gefunden.
    *
    * Fehler:       KVDT-R730
    * </pre>
    *
    * @throws Exception eine Ausnahme
    */
   public final void pruefeRegel730() throws Exception {
      try {
         // Here sValue_ is expected to hold a BSNR, not an ICD code as in the 6001 handlers.
         if ( !m_setBSNr.contains(sValue_) ) {
            // nur Vorquartal (Rückwärtsprüfung!)
            if ( m_ScheinQuartal.isValid() && !m_AbrQuartal.after(m_ScheinQuartal) ) {
               m_MeldungPool.addMeldung("KVDT-R730", sValue_);
            }
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (pruefeRegel730)");
      }
   } // Ende pruefeRegel730()
   
   /**
    * KBV-Regel 731<br/>
    * <pre>
    * LANR im andern Bezugsquartal nicht gefunden.
    *
    * Fehler:       KVDT-R731
    * </pre>
    *
    * @throws Exception eine Ausnahme
    */
   public final void pruefeRegel731() throws Exception {
      try {
         if ( !m_setLANr.contains(m_s5099) ) {
            // Test-LANR ausnehmen
            if ( !m_s5099.equals("999999900") ) {
               // nur Vorquartal (Rückwärtsprüfung!)
               if ( m_ScheinQuartal.isValid() && !m_AbrQuartal.after(m_ScheinQuartal) ) {
                  m_MeldungPool.addMeldung("KVDT-R731");
               }
            }
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (pruefeRegel731)");
      }
   } // Ende pruefeRegel731()
   
   /**
    * Aktuelle Fehlergruppe setzen.
    * <pre>
    * Format: Name, Vorname, Geburtsdatum, VKNR/KTAB, [Datum 4264, ]Satzbezeichnung, Status[, Int.: Laufnr.]
    * </pre>
    *
    */
   public final void setFehlerGruppe() throws Exception {
      Date dt;
      
      try {
         m_sGruppe.append(m_sName).append(", ").append(m_sVorname).append(", ").append(m_sGeburt)
                  .append(", VKNR/KTAB: ").append(m_sVKNR).append('/').append(m_sKTAB).append(", ");
         // The 4264 date is added to the group text only when it parses to a date.
         dt = getDate(m_s4264);
         if ( dt != null ) {
            m_sGruppe.append(m_DateFormat10.format(dt)).append(", ");
         }
         m_sGruppe.append(getSatzBezeichnung(m_nSatzart, m_nSU)).append(", Status: ").append(getStatus(m_sMFR));
         // The internal sequence number is appended only when it is set.
         if ( m_s3000 != null ) {
            m_sGruppe.append(", Int.: ").append(m_s3000);
         }
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (setFehlerGruppe)");
      }
   } // Ende setFehlerGruppe()
   
   /**
    * KADT-Fallstatistik der Krankenkassen (FKKL) ausgeben.<br>
    *
    * @throws Exception eine Ausnahme
    */
   public final void writeFallStatistik() throws Exception {
      String s1;
      SatzKTS ds;
      int j;
      
      try {
         // With no collected cases, no report is written and the map is left as it is.
         if ( m_mapFallAmbulant.isEmpty() ) {
            return;
         }
         
         setReportParameter(KDT_FallListe, "KBV-Prüfmodul Fallstatistik (KVDT/KADT, " + cVERSION + "-Version)");
         
         // Unsortierte Daten für jede Krankenkasse
         for ( FallInfo fi : m_mapFallAmbulant.values() ) {
            ds = KTStamm.getKTSSatz(fi.m_sVKNR); // Kostenträgerstamm-KTS-Satz laden
            if ( ds == null ) {
               // keine Übereinstimmung gefunden
               s1 = "Fehlerhafter Kostenträger";
            } else {
               // The KTAB name is looked up after fusion; if either the VKNR or the KTAB is
               // unknown, the text "Fehlerhafter Kostenträger" is used.
               s1 =  ds.getKTABNameNachFusion(fi.m_sKTAB); // index = KTAB
               if ( s1 == null ) {
                  s1 = "Fehlerhafter Kostenträger";
               }
            }
            
            // Gesamt ermitteln
            j = fi.m_nMStatus + fi.m_nFStatus + fi.m_nRStatus;
            // m_sBuffer is reused, and replace discards its previous contents before the key is
            // built.
            m_sBuffer.replace(fi.m_sVKNR).append('/').append(fi.m_sKTAB);
            KDT_FallListe.addData(m_sBuffer.toString(),  // VKNR/KTAB
                                  s1,                  // KTAB-Name
                                  new Integer(fi.m_nMStatus),   // Neufälle
                                  new Integer(fi.m_nFStatus),   // Fortschreibungen
                                  new Integer(fi.m_nRStatus),   // Abrechnungsfälle
                                  new Integer(j),              // Gesamt
                                  new Integer(fi.m_nVorQuartal), // Vorquartal
                                  "Ambulant");
         } // Ende for ( iter...
         KDT_FallListe.write();
         // The map is cleared only after a successful write, so the next package starts with no
         // entries.
         m_mapFallAmbulant.clear();
         
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (writeFallStatistik)");
      }
   } // Ende writeFallStatistik()
   
   /**
    * GNR-Statistikliste (GNR.KADT) ausgeben.<br>
    *
    * @throws Exception eine Ausnahme
    */
   public final void writeGNRStatistik() throws Exception {
      Iterator<GNRInfo> iter_gnr;
      int n;
      
      try {
         if ( m_mapLANR.isEmpty() ) {
            return;
         }
         // An invalid report object skips output, and m_mapLANR is then not cleared.
         if ( !KDT_GNRListe.getValid() ) {
            return;
         }
         
         progress_.setText("Generiere GNR-Statistikliste...");
         setReportParameter(KDT_GNRListe, "KBV-Prüfmodul GNR-Statistik (KVDT/KADT, " + cVERSION + "-Version)");
         for ( TreeMap map : m_mapLANR.values() ) {
            // alle LANR
            iter_gnr = map.values().iterator();
            while ( iter_gnr.hasNext() ) { // alle GNR
               // The raw TreeMap values are cast to GNRInfo; the map is expected to hold only
               // GNRInfo entries.
               m_gnrInfo = (GNRInfo) iter_gnr.next();
               // UG = Gesamt aller Sätze
               n = m_gnrInfo.m_nSatz0101 + m_gnrInfo.m_nSatz0102 + m_gnrInfo.m_nSatz0103 + m_gnrInfo.m_nSatz0104;
               
               // The columns are total, current quarter (total minus previous quarter) and
               // previous quarter; for example 10 and 3 give 10, 7, 3.
               KDT_GNRListe.addData(m_gnrInfo.m_sLANR,
                                    m_gnrInfo.m_sGNR,
                                    new Integer(n),
                                    new Integer(n-m_gnrInfo.m_nVorQuartal),
                                    new Integer(m_gnrInfo.m_nVorQuartal),
                                    new Integer(m_gnrInfo.m_nSatz0101),
                                    new Integer(m_gnrInfo.m_nSatz0102),
                                    new Integer(m_gnrInfo.m_nSatz0103),
                                    new Integer(m_gnrInfo.m_nSatz0104));
            } // Ende while ( iter... GNR
         } // Ende for ( iter... LANR
         KDT_GNRListe.write();
         m_mapLANR.clear();
         
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (writeGNRStatistik)");
      }
   } // Ende writeGNRStatistik()
   
   /**
    * Sortierliste für KADT (SLKL) ausgeben<br>
    *
    * @throws Exception eine Ausnahme
    */
   public final void writeSortierListe() throws Exception {
      ScheinInfo si;
      int n;
      String s, s1;
      SatzKTS ds;
      Iterator<Long> iter;
      
      try {
         if ( m_mapSortierListe.getMap().isEmpty() ) {
            return;
         }
         setReportParameter(KDT_SortierListe, "KBV-Prüfmodul Sortierliste (KVDT/KADT, " + cVERSION + "-Version)");
         
         s = ""; // aktuelle Sortiergruppe
         // Only the first l characters of the sort key make up the group; the case number restarts
         // at 1 in each group.
         int l = m_kvx4.getSortKeyGroupLength();
         n = 1;  // Laufende KADT-Fall-Nr.
         // The iterator returns keys, which are then resolved through get, so the map's iteration
         // order sets the case order.
         iter = m_mapSortierListe.values().iterator();
         while ( iter.hasNext() ) {
            si = (ScheinInfo) m_mapSortierListe.get((Long) iter.next());
            
            // Krankenkasse
            ds = KTStamm.getKTSSatz(si.m_sVKNR); // Kostenträgerstamm-KTS-Satz laden
            if ( ds == null ) {
               // keine Übereinstimmung gefunden
               s1 = "Fehlerhafter Kostenträger";
            } else {
               // index = KTAB
               s1 =  ds.getKTABNameNachFusion(si.m_sKTAB);
               if ( s1 == null ) {
                  s1 = "Fehlerhafter Kostenträger";
               }
            }
            
            // The first entry never matches the empty start group, so it always gets case number
            // 1. A sort key shorter than l throws, ending the report through catchException.
            if ( s.compareTo(si.m_sSortKey.substring(0, l)) == 0 ) {
               n++;
               si.m_nFallNr = n;
            } else {
               n = 1;
               si.m_nFallNr = n;
               
               s = si.m_sSortKey.substring(0, l);
            }
            // Counts every case listed, across all groups; elementEnde adds this to
            // m_nFaelleGesamt.
            m_nFaelle++;
            
            m_sBuffer.replace(si.m_sVKNR);
            KDT_SortierListe.addData(m_sBuffer.append('/').append(si.m_sKTAB).toString(),  // KTAB
                                     s1,                  // KTAB-Name
                                     new Integer(si.m_nFallNr),   // Fallnr.
                                     si.m_sName,          // Name, Vorname
                                     si.m_sGeburt,        // Geburtsdatum
                                     si.m_sQuartal,       // Quartal
                                     si.m_sMFR,           // MFR/Status
                                     getSatzBezeichnung(si.m_nSatzart, si.m_nSU), // Satzbezeichnung
                                     si.m_sEinlesetag);   // Einlesetag
         } // Ende while ( iter... Daten
         // close() runs before write(); if an exception occurs earlier, the map stays open.
         m_mapSortierListe.close();
         
         // Sortierliste schreiben
         KDT_SortierListe.write();
         
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung (writeSortierListe)");
      }
   }
   
   /**
    * Event-Handler, der am Anfang des Elements aufgerufen wird.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementStart() throws XPMException {
   
      // init() clears the static dates and the 0109 flag, so an earlier package's values cannot
      // leak into this one.
      init();
      try {
         // Prüfungsrelevante Initialisierungen durchführen
         setDatenpaket(3);
         
         // Hilfsvariable
         clearListen();
         
         m_nScheine = 0;
         m_nFaelle = 0;
         
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Initialisierung");
      }
   }
   
   /**
    * Event-Handler, der am Ende des Elements aufgerufen wird.<p>
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void elementEnde() throws XPMException {
      
      try {
         progress_.setText("\nGeneriere KADT Listen...");
         // Order: case statistics, GNR statistics, then the sort list, each of which skips itself
         // when its data is empty.
         writeFallStatistik();
         writeGNRStatistik();
         writeSortierListe();
         
         // Satz 0109 muss vorhanden sein, ansonsten Fehler anzeigen
         if ( !b0109Satz_ ) {
            m_MeldungPool.addMeldung("KVDT-FSATZ", "KADT", "Kurärztliche Behandlung (Satzart 0109)");
         }
         
         m_nFaelleGesamt += m_nFaelle;
         m_nScheineGesamt += m_nScheine;
         
      } catch (Exception e) {
         catchException(e, "Skad0Handler", "Prüfung");
      }
   } // Ende elementEnde
   
   /**
    * Dient der wiederholten Initialisierung der Instanz.
    *
    * @throws XPMException Plugin-Ausnahme
    */
   public void init() throws XPMException {
      // These are set to null, not ""; initSatz must run before rule 318 or setFehlerGruppe uses
      // them.
      m_s4264 = null;
      m_s4265 = null;
      m_s4266 = null;
      b0109Satz_ = false;
   } // Ende init()
   
} // Ende Skad0Handler
