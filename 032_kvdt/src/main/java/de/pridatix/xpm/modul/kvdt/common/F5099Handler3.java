/*
 * Stores the LANR from field 5099 in m_s5099 when the element ends, checks it with rule 050 and
 * then rule 733 within the Ssad0Handler context, and records it for the GNR statistics.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 5099.
 * - pruefeRegel050<br/>
 * - pruefeRegel733<br/>
 * - addGNRStatistik
 */
public class F5099Handler3 extends Ssad0Handler {

    public F5099Handler3(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            m_s5099 = m_Element.getValue();
            pruefeRegel050(m_s5099, "KVDT-R050",
                "LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)");
            pruefeRegel733();
            // Pairs the LANR with the current sGNr_ value; this is skipped if either rule check
            // throws.
            addGNRStatistik(m_s5099, sGNr_);
        } catch (Exception ex) {
            catchException(ex, "F5099Handler3", "Prüfung");
        }
    }

    public void init() {
    }
}
