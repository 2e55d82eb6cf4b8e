/*
 * Handles one SADT record of Satzart 12: initSatz at the start, then at the end setValues before
 * the rule checks that read field 3005, an outpatient case count and the PDT messages. In
 * addition, the value found under field 4218 is checked with pruefeRegel049 before the case is
 * counted. m_bWritePDT stays false until the messages are written, and the empty init leaves
 * Ssad0Handler's static state untouched.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class Ssad2Handler extends Ssad0Handler {

    public Ssad2Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {

        try {
            m_nSatzart = 12;
            m_nScheine++;
            initSatz();
            m_bWritePDT = false;
        }
        catch (Exception ex) {
            catchException(ex, "Ssad2Handler", "Initialisierung");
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
            // 3. Feld 4218 prüfen
            m_sBuffer.replace("ssad2f4218").append("/f4218");
            pruefeRegel049(m_Element.findChildValue(m_sBuffer.toString()));
            //
            // 4. statistische Listen füllen
            // - Fallstatistik (ambulante Patienten)
            addFallStatistik(true);
            //
            // 5. PDT-Satz erzeugen
            writePDTMeldungen();
            m_bWritePDT = true;
            //
            // 6. Datenpool leeren
            m_DatenPool.removeElements();
        }
        catch (Exception ex) {
            catchException(ex, "Ssad2Handler", "Prüfung");
        }
    }


    public void init() throws XPMException
    {
    }
}
