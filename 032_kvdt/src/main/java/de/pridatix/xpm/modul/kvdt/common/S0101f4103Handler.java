/*
 * Runs check R108 for field 4103 and then adds KVDT-R870 when the field holds "3".
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 4103. <br>
 * Führt folgende Prüfvorgänge aus:<br/>
 * - pruefeR108<br/>
 * - KVDT-R870<br/>
 */
 public class S0101f4103Handler extends AbstractScon0Handler {

    public S0101f4103Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            pruefeR108();
            sValue_ = m_Element.getChildValue("f4103");
            // Calling equals on the constant "3" lets a missing f4103 pass without an exception.
            if ("3".equals(sValue_)) { m_MeldungPool.addMeldung("KVDT-R870");}

        } catch (Exception ex) {
            catchException(ex, "F4101Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
