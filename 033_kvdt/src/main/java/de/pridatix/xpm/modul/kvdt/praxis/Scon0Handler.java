/*
 * Closes a KVDT practice run at the SCON0 end element. elementEnde first runs rule 743 on the
 * stored data. It then adds statistics messages to the message pool: the FK 4218/4219 shares, the
 * 5012 sum fields for regular and late entries, FK 4242, VSDM counts and the connector/ePA text
 * for each BSNR. Finally it writes PDT messages, closes the sorting list and registers the case
 * and certificate totals as report parameters. init resets the counters, sets and maps that these
 * messages read, and any exception in elementEnde goes to catchException.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.util.MultiMap;
import de.pridatix.xpm.core.util.Quartal;
import de.pridatix.xpm.modul.kvdt.common.AbstractScon0Handler;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;

/** Handler für SCON0 Daten
 * */
public class Scon0Handler extends AbstractScon0Handler
{
  /**
   * Passes the path up, then turns on the inherited message-handler and start-event flags.
   */
  protected Scon0Handler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bMeldungHandler = true;
    m_bStartEvent     = true;
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      // Pruefroutinen, die die gespeicherten Daten benoetigen ...
      setDatenpaket(7);
      // Rule 743 runs first, on the data stored during the run, before any statistics message is
      // added.
      pruefeRegel743();

      // Amounts are held in hundredths, so dividing by 100.0f and formatting with two decimals
      // shows 12345 as 123.45, using the default locale's separator.
      DecimalFormat formatDec1_2 = new DecimalFormat("0.00");

      // Meldung Prozentanteile FK 4218/4219 ...
      if (m_nSU27_4218 > 0 || m_nSU27_4219 > 0)
      {
        // Integer division truncates each share, so the two percentages can add up to less than
        // 100: counts 1 and 2 give 33 and 66.
        m_MeldungPool.addMeldung(
          "KVDT-STSU27",
          String.valueOf(m_nSU27_4218 * 100 / (m_nSU27_4218 + m_nSU27_4219)),
          String.valueOf(m_nSU27_4219 * 100 / (m_nSU27_4218 + m_nSU27_4219)));
      }

      // Meldung Summenfeld ...
      // Bei Differenz zur Summe mit Multiplikator melden KV 71 und 52 beide Summen.
      if (m_n5012 > 0 && m_n5012Value != m_n5012SummiertMitMultiplikator)
      {
        // Only KV areas 71 and 52 get the -D message, which carries both the plain sum and the sum
        // with multiplier. All other areas get only the plain sum, even when the two differ.
        if ("71".equals(kvNrFrom0201) || "52".equals(kvNrFrom0201))
          m_MeldungPool.addMeldung(
              "KVDT-STSM-D",
              formatDec1_2.format(m_n5012Value / 100.0f),
              formatDec1_2.format(m_n5012SummiertMitMultiplikator / 100.0f),
              String.valueOf(m_n5012));
        else
          m_MeldungPool.addMeldung(
            "KVDT-STSM",
            formatDec1_2.format(m_n5012Value / 100.0f),
            String.valueOf(m_n5012));
      }
      else if (m_n5012 > 0)
      {
        // The sums agree, so the plain message with value and count is added whatever the KV area.
        m_MeldungPool.addMeldung(
          "KVDT-STSM",
          formatDec1_2.format(m_n5012Value / 100.0f),
          String.valueOf(m_n5012));
      }

      // Meldung Summenfeld Nachzuegler ...
      if (m_n5012Nachzuegler > 0 && m_n5012ValueNachzuegler != m_n5012NachzueglerSummiertMitMultiplikator)
      {
        // Same choice as above for late entries: KV 71 and 52 get both sums, all others only the
        // plain one.
        if ("71".equals(kvNrFrom0201) || "52".equals(kvNrFrom0201))
          m_MeldungPool.addMeldung("KVDT-STSMNS-D",
            formatDec1_2.format(m_n5012ValueNachzuegler / 100.0f),
            formatDec1_2.format(m_n5012NachzueglerSummiertMitMultiplikator / 100.0f),
            String.valueOf(m_n5012Nachzuegler));
        else
          m_MeldungPool.addMeldung("KVDT-STSMNS",
            formatDec1_2.format(m_n5012ValueNachzuegler / 100.0f),
            String.valueOf(m_n5012Nachzuegler));
      }
      else if (m_n5012Nachzuegler > 0)
      {
        // The late-entry sums agree, so only the plain value and count are reported.
        m_MeldungPool.addMeldung("KVDT-STSMNS",
          formatDec1_2.format(m_n5012ValueNachzuegler / 100.0f),
          String.valueOf(m_n5012Nachzuegler));
      }

      // Meldung Plausibilitaetsfeld 4242 ...
      if (m_nFK4242Bad > 0)
        m_MeldungPool.addMeldung("KVDT-ST4242",
          String.valueOf(m_nFK4242Count),
          formatDec1_2.format(((float) m_nFK4242Bad * 100.0f / (float) m_nFK4242Count)));

      // A positive counter is reported as it is. With a zero counter, "0" is reported only if the
      // pool setting vsdmAnzahlAusgabe equals "ja" in any case, and a missing setting gives no
      // message.
      if (vsdmPruefNwFK3010Counter > 0)
        m_MeldungPool.addMeldung("KVDT-VSDM",
            String.valueOf(vsdmPruefNwFK3010Counter));
      else if ("ja".equalsIgnoreCase((String)
          DatenPool.getInstance().getObject("vsdmAnzahlAusgabe")))
        m_MeldungPool.addMeldung("KVDT-VSDM","0");

      // Meldung Konnektor-Produktversion und ePA-Angaben (FK 0225, FK 0226) je Betriebsstaette
      if ("ja".equalsIgnoreCase((String)
          DatenPool.getInstance().getObject("epa_anzeige")))
      {
        // Runs only when epa_anzeige is "ja" in any case, and adds one KVDT-F0224 message for each
        // BSNR of the run, in HashSet order, which is unspecified.
        for (String bsnr : m_setBSNr)
        {
          // Default text, kept when no connector version was stored for this BSNR.
          String knv = "keine Produktversion des Konnektors";

          if (m_BSN_KNV.containsKey(bsnr)) {
            knv = "die Produktversions des Konnektors '" + m_BSN_KNV.get(bsnr) + "'";
          }

          String satz1, satz2;
          String satzKnvAuswahl;

          satz1 = m_BSN_ePA0225.get(bsnr);
          satz2 = m_BSN_ePA0226.get(bsnr);

          // Only FK 0225 = "0" together with FK 0226 = "1" gives the ePA-capable sentence. Any
          // other pair, or a missing entry, gives the "kein" sentence.
          if ("0".equals(m_BSN_ePA0225.get(bsnr)) && "1".equals(m_BSN_ePA0226.get(bsnr))) {
            satzKnvAuswahl = "dass in der Betriebsstätte ein ePA-fähiges Softwaremodul vorhanden ist";
          }
          else {
            satzKnvAuswahl = "dass in der Betriebsstätte kein ePA-fähiges Softwaremodul vorhanden ist";
          }
          m_MeldungPool.addMeldung("KVDT-F0224", bsnr, knv, satzKnvAuswahl);
        }
      }

      // PDT messages are written before the sorting list is closed. init sets that list to null,
      // so it has to be assigned during the run before this close.
      writePDTMeldungen();
      m_mapSortierListe.close();

      // Report-Parameter anmelden ...
      m_DatenPool.add("FAELLE", String.valueOf(m_nFaelleGesamt));
      // The totals also go into the shared data pool under FAELLE and SCHEINE.
      m_DatenPool.add("SCHEINE", String.valueOf(m_nScheineGesamt));
      setReportParameter(FehlerListe);
      // Builds the cases/certificates text, so 120 cases and 95 certificates give "120/95" for
      // ANZ_FALL_SCHEIN.
      m_sBuffer.replace(String.valueOf(m_nFaelleGesamt)).append('/').append(String.valueOf(m_nScheineGesamt));
      FehlerListe.addParameter("ANZ_FALL_SCHEIN", m_sBuffer.toString());
    }
    catch (Exception ex)
    {
      // The exception is not rethrown here; it is handed to catchException with the class name and
      // the phase.
      catchException(ex, "Scon0Handler", "Prüfung");
    }
  }

  // ------------------------------------------------------------------------

  @Override
  public void init() throws XPMException
  {
    // ABLAUFSTEUERUNG ...
    m_bICDZusatzPruefung = false;                // ICD-Zusatzpruefung ja/nein
    m_bDokuAbgabe        = false;                // Dokumentationsabgabe
    m_bKlammern          = false;                // Klammern
    m_bPrimaerICD        = false;                // Primaer-ICD ja/nein
    m_bUeScheinAbgabe    = false;                // Ueberweisungsscheinabgabe
    m_bUeScheinPlusAbgabe = false;
    m_nFaelleGesamt      = 0;                    // Anzahl der Patientenfaelle
    m_nFaelle            = 0;                    // Anzahl der Patientenfaelle im Schein
    
    // GNrInfo fuer WertePruefung initialisieren ...
    m_gnrInfo            = null;
    // The multiplier and the bracket value start at 1, unlike the counters around them, which
    // start at 0.
    this.m_nGNrMultiplikator      = 1;
    this.m_nKlammerSchein    = 1;
    
    m_nScheineGesamt     = 0;                    // Anzahl der Scheine
    m_nScheine           = 0;                    // Anzahl der Scheine im Datentraegerlauf

    // DATEN ...
    m_nSatzart           = 0;
    // New collections on each init, so BSNRs and per-BSNR ePA values left from an earlier run
    // never reach the F0224 messages.
    m_setBSNr            = new HashSet<>();     // alle Betriebsstaetten in dem Datentraegerlauf
    m_BSN_KNV            = new HashMap<>(); // Produktversion des Konnektors je Betriebsstaette
    m_BSN_ePA0225        = new HashMap<>(); // Werte FK 0225 je Betriebsstaette
    m_BSN_ePA0226        = new HashMap<>(); // Werte FK 0226 je Betriebsstaette
    m_setLANr            = new HashSet<>();     // alle LA-Nummern in dem Datentraegerlauf
    m_setASVTeamNr       = new HashSet<>();     // alle ASV-Teamnummern in dem Datentraegerlauf
    m_setPseudoLANR      = new HashSet<>();     // Pseudo-LANR
    // The sorting list starts as null and is not created here, unlike the other collections.
    m_mapSortierListe    = null;                 // Sortierliste
    m_mapScheine         = new HashMap<>();     // Scheine
    m_mapKlammerScheine  = new MultiMap();  // Klammerscheine fuer Klammerpruefungen
    m_kvx4               = null;
    m_kvx5               = null;
    m_kvx6               = null;
    m_kvx7               = null;
    m_KT                 = null;                 // Kostentraeger
    // Text fields start either as empty strings or as null, and code reading them has to expect
    // the matching start value.
    m_sAbrA              = new String();

    m_nGO                = 0;
    m_sEinlesetag           = new String();           // Einlesetag ...
    m_sKVBereich            = new String();           // KV-Bereich ...
    m_sMFR                  = new String();
    m_eGK                   = null;                 // eGK-Status
    m_sName                 = new String();           // Name des Patienten ...
    m_ScheinQuartal      = new Quartal();
    m_sQuartal              = new String();        // Quartal
    m_sSU                   = new String();
    m_nSU                = 0;
    m_nSU27_4218         = 0;
    m_nSU27_4219         = 0;
    m_nUe_4218           = 0;
    m_nUe_4219           = 0;
    m_sVorname              = new String();           // Vorname des Patienten ...
    m_s0105                 = new String();
    m_s0201                 = new String();
    m_s0203                 = null;
    m_s3003                 = new String();
    m_s3006                 = new String();
    m_s4110                 = new String();
    m_s4113                 = null;
    m_date4133              = null;
    sGNr_                = null;
    // With the 5012 counts at zero, elementEnde adds no sum message unless a count becomes
    // positive during the run.
    m_n5012              = 0;                    // Summenfeld Anzahl
    m_n5012Value         = 0;                    // Summenfeld Wert ohne Multiplikator
    m_n5012Nachzuegler   = 0;                    // Nachzuegler Summenfeld Anzahl
    m_n5012ValueNachzuegler        = 0;                    // Nachzuegler Summenfeld Wert ohne Multiplikator
    m_n5012SummiertMitMultiplikator = 0;         // Summe mit Multiplikator zum Vergleichen
    m_n5012NachzueglerSummiertMitMultiplikator = 0;
    m_AbrQuartal         = new Quartal();      // Abrechnungsquartal
    m_bVorQuartal        = false;
    m_bWritePDT          = false;
    m_s5099              = null;
    // With zero bad FK 4242 entries, no KVDT-ST4242 message is added.
    m_nFK4242Count       = 0;
    m_nFK4242Bad         = 0;
    bRVSA_               = false;
    leistungsDatumPruefung = true;
    // Both VSDM counters restart at zero, so without a new FK 3010 count only the "ja" setting can
    // produce a VSDM message.
    vsdmPruefNwFK3010Counter = 0;
    vsdmPruefNwFK3010CounterProSatzart = 0;
    f9103 = "";
  }
}
