/*
 * Closes a document section. elementEnde runs the final record checks and turns the counters
 * collected by other handlers into summary messages. It also reports connector and ePA details per
 * BSNr and IK, writes the PDT messages, and publishes the FAELLE and SCHEINE totals. init resets
 * all of that shared state, so a new run starts from zero and empty collections. An exception in
 * elementEnde goes to catchException, apart from the Java version check, which swallows its own.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.ConfigFile;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.util.MultiMap;
import de.pridatix.xpm.core.util.Quartal;
import de.pridatix.xpm.modul.kvdt.common.AbstractScon0Handler;
import de.pridatix.xpm.modul.kvdt.common.EpaAusgabe;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Dokumentenabschnitt.
 */
public class Scon0Handler extends AbstractScon0Handler
{
    protected Scon0Handler(final String sXPath) throws XPMException
    {
        super(sXPath);

        m_bMeldungHandler = true;
        m_bStartEvent = true; // [KVDT-0]
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // version().get(0) is the feature release, e.g. 11 or 21, and anything below 17
            // reports KVDT-JAVAVERSION. Exceptions here are swallowed so this check cannot stop
            // the checks that follow.
            final int javaVersion = Runtime.version().version().get(0);
            if (javaVersion < 17)
            {
                m_MeldungPool.addMeldung("KVDT-JAVAVERSION"); // [KVDT-JAVAVERSION]
            }
        }
        catch (final Exception ex) {}

        try
        {
            setDatenpaket(7);

            hdrgSatzprüfung();

            pruefeRegel743(); // Prüfung auf 'HDR-E' oder 'HDR-F'

            // Uses the default locale, so the separator may be a comma. "0.00" always prints two
            // decimals; for example, a stored 6523 divided by 100 shows as 65.23.
            final DecimalFormat formatDec1_2 = new DecimalFormat("0.00");

            // Dies sind die globalen ST-Meldungen.
            if (m_nSU27_4218 > 0 || m_nSU27_4219 > 0)
            {
                // Integer percentages of the two SU27 counters; the guard keeps the divisor
                // positive for non-negative counts. Truncation means the two need not add up to
                // 100: 3 and 1 give 75 and 25, but 1 and 2 give 33 and 66.
                m_MeldungPool.addMeldung(
                        "KVDT-STSU27",
                        String.valueOf(m_nSU27_4218 * 100 / (m_nSU27_4218 + m_nSU27_4219)),
                        String.valueOf(m_nSU27_4219 * 100 / (m_nSU27_4218 + m_nSU27_4219)));
            }

            // The -D message, which carries both sums, is used only when the plain and
            // multiplier-weighted 5012 sums differ and kvNrFrom0201 is "71" or "52". Every other
            // case with a positive count reports KVDT-STSM with the plain sum only.
            if (m_n5012 > 0 && (m_n5012Value != m_n5012SummiertMitMultiplikator))
            {
                if ("71".equals(kvNrFrom0201) || "52".equals(kvNrFrom0201))
                {
                    // Wichtung ab 71er
                    m_MeldungPool.addMeldung(
                            "KVDT-STSM-D",
                            formatDec1_2.format(m_n5012Value / 100F),
                            formatDec1_2.format(m_n5012SummiertMitMultiplikator / 100F),
                            String.valueOf(m_n5012));
                }
                else
                {
                    // nicht 71er
                    m_MeldungPool.addMeldung(
                            "KVDT-STSM",
                            formatDec1_2.format(m_n5012Value / 100F),
                            String.valueOf(m_n5012));
                }
            }
            else
            {
                // 5 65,23€ [1234]
                if (m_n5012 > 0)
                {
                    m_MeldungPool.addMeldung(
                            "KVDT-STSM",
                            formatDec1_2.format(m_n5012Value / 100F),
                            String.valueOf(m_n5012));
                }
            }

            // Same decision for the Nachzuegler counters, using KVDT-STSMNS-D and KVDT-STSMNS.
            if (m_n5012Nachzuegler > 0 && (m_n5012ValueNachzuegler != m_n5012NachzueglerSummiertMitMultiplikator))
            {
                if ("71".equals(kvNrFrom0201) || "52".equals(kvNrFrom0201))
                {
                    // Wichtung ab 71er
                    m_MeldungPool.addMeldung(
                            "KVDT-STSMNS-D",
                            formatDec1_2.format(m_n5012ValueNachzuegler / 100F),
                            formatDec1_2.format(m_n5012NachzueglerSummiertMitMultiplikator / 100F),
                            String.valueOf(m_n5012Nachzuegler));
                }
                else
                {
                    // nicht 71er
                    m_MeldungPool.addMeldung(
                            "KVDT-STSMNS",
                            formatDec1_2.format(m_n5012ValueNachzuegler / 100F),
                            String.valueOf(m_n5012Nachzuegler));
                }
            }
            else
            {
                // 6 6,23€ [123]
                if (m_n5012Nachzuegler > 0)
                {
                    m_MeldungPool.addMeldung(
                            "KVDT-STSMNS",
                            formatDec1_2.format(m_n5012ValueNachzuegler / 100F),
                            String.valueOf(m_n5012Nachzuegler));
                }
            }

            if (m_nFK4242Bad > 0)
            {
                // Share of bad 4242 entries as a percentage of m_nFK4242Count, e.g. 3 of 12 gives
                // 25.00. It is reported only when at least one bad entry was counted.
                m_MeldungPool.addMeldung("KVDT-ST4242", String.valueOf(m_nFK4242Count), formatDec1_2.format(m_nFK4242Bad*100.0F/m_nFK4242Count));
            }

            // VSDM-Meldungen
            if (vsdmPruefNwFK3010Counter > 0)
            {
                // Meldung 5 VSD [34]
                m_MeldungPool.addMeldung("KVDT-VSDM", String.valueOf(vsdmPruefNwFK3010Counter));
            }
            else if ("ja".equalsIgnoreCase((String)DatenPool.getInstance().getObject("vsdmAnzahlAusgabe")))
            {
                // immer mit 0 ausgeben ... auch wenn 3010 in Dokument ...
                m_MeldungPool.addMeldung("KVDT-VSDM", "0");
            }

            // Satzart 0224 wird optional ausgewertet...
            final ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
            // Only the value "nein", in any letter case, suppresses the connector output; a
            // missing switch leaves it on.
            final String sValue = config.getSchalter("konnektorinfo");
            Boolean konnektorInfoNichtAusgeben;

            konnektorInfoNichtAusgeben = sValue != null && sValue.equalsIgnoreCase("nein");

            // KONNKDT
            if (!konnektorInfoNichtAusgeben)
            {
                // Sends one message per collected BSNr. HashSet order is unspecified, so the order
                // of these messages can change between runs.
                for (final String bsnr: m_setBSNr)
                {
                    String ablaufDatum="";

                    // Without an entry in ablaufdatumKonnektorZertifikat0227, an empty date is
                    // passed on.
                    if (ablaufdatumKonnektorZertifikat0227.containsKey(bsnr))
                    {
                        ablaufDatum = ablaufdatumKonnektorZertifikat0227.get(bsnr);
                    }

                    final String konnektortypversion = m_BSN_KNV.containsKey(bsnr) ?
                        "die Produktversion des Konnektors '" + m_BSN_KNV.get(bsnr) + "'" :
                        "keine Produktversion des Konnektors";

                    // The BSNr goes in the first number slot and the second slot stays empty; the
                    // IK loop below does it the other way round.
                    final String epaAusgabe = EpaAusgabe.generiereEpaAusgabe(
                            m_BSN_ePA0225,
                            m_BSN_ePA0226,
                            bsnr, "", ablaufDatum);

                    // Output of one character or less counts as nothing to report.
                    if (epaAusgabe.length() > 1)
                    {
                        // [KVDT-F0224a]
                        m_MeldungPool.addMeldung(
                                "KVDT-F0224a",
                                   bsnr,
                                   konnektortypversion,
                                   epaAusgabe);
                    }
                }
            }

            if (!konnektorInfoNichtAusgeben)
            {
                // Same output per IK, reported as KVDT-F0224b.
                for (final String ik: m_setIK)
                {
                    String ablaufDatum="";

                    if (ablaufdatumKonnektorZertifikat0227.containsKey(ik))
                    {
                        ablaufDatum = ablaufdatumKonnektorZertifikat0227.get(ik);
                    }

                    final String konnektortypversion = m_BSN_KNV.containsKey(ik) ?
                        "die Produktversion des Konnektors '" + m_BSN_KNV.get(ik) + "'" :
                        "keine Produktversion des Konnektors";

                    final String epaAusgabe = EpaAusgabe.generiereEpaAusgabe(
                            m_BSN_ePA0225,
                            m_BSN_ePA0226,
                            "", ik, ablaufDatum);

                    if (epaAusgabe.length() > 1)
                    {
                        // [KVDT-F0224b]
                        m_MeldungPool.addMeldung(
                                "KVDT-F0224b",
                                   ik,
                                   konnektortypversion,
                                   epaAusgabe);
                    }
                }
            }

            writePDTMeldungen();

            // m_mapSortierListe starts as null in init and must have been assigned by the time
            // this runs.
            m_mapSortierListe.close();

            m_DatenPool.add("FAELLE", String.valueOf(m_nFaelleGesamt));
            m_DatenPool.add("SCHEINE", String.valueOf(m_nScheineGesamt));
            // Report-Parameter der datei entnehmen
            setReportParameter(FehlerListe);
            // eigenen Parameter hinzufügen
            m_sBuffer.replace(String.valueOf(m_nFaelleGesamt)).append('/').append(String.valueOf(m_nScheineGesamt));
            // ANZ_FALL_SCHEIN joins both totals with a slash, e.g. 120 and 135 give "120/135".
            FehlerListe.addParameter("ANZ_FALL_SCHEIN", m_sBuffer.toString());
        }
        catch (final Exception ex)
        {
            catchException(ex, "Scon0Handler", "Prüfung");
        }
    }

    /**
     * Datenpool-Variablen zurücksetzen
     */
    @Override
    public void init() throws XPMException
    {
        // Resets the shared state for a new run. Each collection is recreated rather than cleared,
        // so nothing held by the previous run is reused.
        m_bICDZusatzPruefung    = false;
        m_bDokuAbgabe           = false; // wird unterhalb Satzart 5001 zur granularen Abfrage benutzt.
        m_bKlammern               = false;    // Flag für Klammern-Scheine
        m_bPrimaerICD             = false;    // Flag für ICD-Hauptdiagnose
        m_bUeScheinAbgabe         = false;    // Flag für Überweisungsschein
        m_bUeScheinPlusAbgabe     = false;    // Flag für Überweisungsschein-Plus

        m_nFaelleGesamt           = 0;
        m_nFaelle                 = 0;
        m_gnrInfo                  = null;        // enthält als letzte GNr die Summe des Fallwertes
        // The multiplier and the Klammer-Schein counter start at 1, not 0.
        m_nGNrMultiplikator        = 1;
        m_nKlammerSchein           = 1;
        m_nScheineGesamt          = 0;
        m_nScheine                = 0;

        m_nSatzart                = 0;

        // m_setBSNr and m_setIK feed the connector loops in elementEnde; starting them empty means
        // a run without numbers reports no F0224 messages.
        m_setBSNr                = new HashSet<String>();
        m_setIK                  = new HashSet<String>();

        m_BSN_ePA0225            = new HashMap<String, String>();
        m_BSN_ePA0226            = new HashMap<String, String>();
        m_BSN_KNV                = new HashMap<String, String>();

        m_setLANr                = new HashSet<String>();
        m_setASVTeamNr           = new HashSet<String>();
        m_setPseudoLANR          = new HashSet<String>();

        m_mapSortierListe                 = null;

        m_mapScheine             = new HashMap<>();

        m_mapKlammerScheine      = new MultiMap();

        // The kvx sets start as null and are filled from the KV master record when the first 0201
        // value is handled.
        m_kvx4                  = null;
        m_kvx5                  = null;
        m_kvx6                  = null;
        m_kvx7                  = null;
        m_KT                  = null;

        // Most text fields start as empty strings, but m_s0203, m_s4113, m_s5099, sGNr_ and m_eGK
        // start as null instead.
        m_sAbrA                 = new String();
        m_nGO                   = 0;
        m_sEinlesetag           = new String();
        m_sKVBereich            = new String();
        m_sMFR                  = new String();
        m_eGK                   = null;
        m_sName                 = new String();
        m_ScheinQuartal          = new Quartal();
        m_sQuartal              = new String();

        m_sSU                   = new String();
        m_nSU                   = 0;

        m_nSU27_4218            = 0;
        m_nSU27_4219            = 0;
        m_nUe_4218              = 0;
        m_nUe_4219              = 0;

        m_sVorname              = new String();
        m_s0105                 = new String();
        m_s0201                 = new String();
        m_s0203                 = null;

        m_s3003                 = new String();

        m_s3006                 = new String();
        m_s4110                 = new String();
        m_s4113                 = null;
        m_date4133               = null;

        sGNr_                    = null;

        // The 5012 counts and sums start at zero, which keeps the related summary messages in
        // elementEnde silent until something is counted.
        m_n5012                   = 0;
        // Der Euro-Wert der fehlerhaft kodierten Scheine.
        m_n5012Value             = 0;
        m_n5012Nachzuegler        = 0;
        m_n5012ValueNachzuegler   = 0;

        m_n5012SummiertMitMultiplikator = 0;
        m_n5012NachzueglerSummiertMitMultiplikator = 0;

        m_AbrQuartal             = new Quartal();
        m_bVorQuartal           = false;
        m_bWritePDT             = false;                // PDT-Ausgabesteuerung
        m_s5099                 = null;

        // With both 4242 counters at zero, the ratio message in elementEnde is not produced.
        m_nFK4242Count            = 0;
        m_nFK4242Bad             = 0;
        bRVSA_                  = false;
        // leistungsDatumPruefung is the only boolean that init sets to true.
        leistungsDatumPruefung = true;

        // With the VSDM counter at zero, KVDT-VSDM with 0 appears only when vsdmAnzahlAusgabe is
        // "ja".
        vsdmPruefNwFK3010Counter = 0;
        vsdmPruefNwFK3010CounterProSatzart = 0;

        f9103 = "";

        // Merker, ob die Satzarten vorhanden sind
        besaExists      = false;  // BES-A
        hdrg0Exists     = false;  // HDR-E
        hdrg1Exists     = false;  // HDR-F
        hdrg9Exists     = false;  // HDR-T
        rvsaExists      = false;  // RVS-A
     }
}
