/*
 * Handles one outpatient SADT record of Satzart 11. elementStart counts a Schein and opens the
 * record's error group through initSatz. elementEnde runs setValues first, since pruefeRegel048
 * and pruefeRegel709 read the field 3005 it loads, then counts an outpatient case and writes the
 * PDT messages. m_bWritePDT stays false until those messages are written, and the empty init
 * leaves the static state of Ssad0Handler untouched.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class Ssad1Handler extends Ssad0Handler {

    public Ssad1Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {

        try {
            m_nSatzart = 11;
            m_nScheine++;
            initSatz();
            m_bWritePDT = false;
        }
        catch (Exception ex) {
            catchException(ex, "Ssad1Handler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {

        try {
            // 1. Hilfsfelder setzen
            setValues();
            //
            // 2. Regelprüfungen
            pruefeRegel048();
            pruefeRegel201_202();
            pruefeRegel709();
            //
            // 3. statistische Listen füllen
            // - Fallstatistik (ambulante Patienten)
            addFallStatistik(true);
            //
            // 4. PDT-Satz erzeugen
            writePDTMeldungen();
            m_bWritePDT = true;
            //
            // 5. Datenpool leeren
            m_DatenPool.removeElements();
        }
        catch (Exception ex) {
            catchException(ex, "Ssad1Handler", "Prüfung");
        }
    }


    public void init() throws XPMException
    {
    }
}
