/*
 * Handles the start and end of a BESA record (Betriebsstättendaten). At start it resets the shared
 * static state, records that a BESA record exists, and checks the configured package switch. If
 * that switch is "hdrg", it aborts with an XPM-Abbruch message; otherwise it opens a new
 * error-list group. At end it writes report parameters and pending PDT messages. It then reports
 * KVDT-R857 when neither a 0201 nor a 0213 child exists, and otherwise runs the KV-specific
 * checks.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.Meldung;

import java.util.HashSet;

/**
 * Verarbeitet Satzart Betriebsstättendaten Satz BESA
 *
 */
public class SbesaHandler extends AbstractScon0Handler {

    protected static boolean m_bFirstTime = true;
    /**
     * Static, so the set is shared by every handler instance and subclass; init empties it at each
     * BESA start.
     */
    protected static HashSet<String> setF0201 = new HashSet<>();

    /**
     * Konstruktor
     *
     * @param sXPath String
     * @throws XPMException
     */
    public SbesaHandler(final String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    /**
     * Ereignisbehandlung Beginn eines Elements
     *
     * @throws XPMException
     */
    public void elementStart() throws XPMException {

        // Runs first so that collections left over from an earlier BESA record are cleared before
        // any check uses them.
        init();

        besaExists = true;

        try {
            // Lower-casing makes the match case-insensitive, so "HDRG" also triggers the abort.
            if (schalterDatenpakete.toLowerCase().equals("hdrg")) {
                String text = "Das Prüfmodul ist derzeit nur für die Prüfung von Hybrid-DRG-Datenpaketen konfiguriert. "
                        + "In der Datei ist ein BESA-Satz vorhaben, welcher bei Hybrid-DRG nicht übertragen werden darf. "
                        + "Die Prüfung wird deshalb abgebrochen.";
                m_MeldungPool.addMeldung("XPM-Abbruch", text);
                writePDTMeldung(new Meldung("XPM-Abbruch",
                        3,
                        text));
                // Returning here skips creating the error group, so later messages for this record
                // get no Betriebsstättendaten group.
                return;
            } else {
                m_sGruppe = FehlerListe.newGroup("Betriebsstättendaten|");
            }

        } catch (Exception ex) {
            catchException(ex, "SbesaHandler", "Initialisierung");
        }
    }

    /**
     * Ereignisbehandlung Ende eines Elements
     *
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {

        try {
            setReportParameter(FehlerListe);
            writePDTMeldungen();

            // Prüfe, ob Betriebsstättendaten übermittelt wurden.
            if (m_Element.getChild("sbesaf0201") == null && m_Element.getChild("sbesaf0213") == null) {
                m_MeldungPool.addMeldung("KVDT-R857");
            } else {
                pruefeKVSpezifika();
            }

        } catch (Exception ex) {
            catchException(ex, "SbesaHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
        m_bFirstTime = true;
        ablaufdatumKonnektorZertifikat0227.clear();
        setF0201.clear();
    }
}
