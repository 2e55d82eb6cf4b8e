/*
 * Checks field 9102 against the current data packet when the element ends and keeps the value in
 * f9102.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 9102 und prüft folgende Regeln:<br/>
 * - KVDT-R160 und KVDT-R164<br/>
 */
public class F9102Handler extends Sadt0Handler {

    public F9102Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getValue();
            // In data packet 1 the values 57, 58 and 59 raise KVDT-R160, and in packet 5 the same
            // values raise KVDT-R164. Every other packet only stores the value. Case 5 runs on
            // into the empty default, which does nothing.
            switch (m_nDatenpaket) {
                case 1:
                    if (sValue_.equals("57") || sValue_.equals("58") || sValue_.equals("59")) {
                        m_MeldungPool.addMeldung("KVDT-R160", sValue_);
                    }
                    break;
                case 5:
                    if (sValue_.equals("57") || sValue_.equals("58") || sValue_.equals("59")) {
                        m_MeldungPool.addMeldung("KVDT-R164", sValue_);
                    }
                default:
            }
            f9102 = sValue_;
        } catch (Exception ex) {
            catchException(ex, "F9102Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
