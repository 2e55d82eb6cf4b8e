/*
 * Checks field 5100 when the element ends, but only in record types 1, 2 and 4. There it runs the
 * 5000 marker check, rule 059 on the value and rule 789.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 5100. <br/>
 * Geprüft wird nur in den Satzarten 1, 2 und 4. <br/>
 */
public class F5100Handler extends Sadt0Handler {


    public F5100Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            // In any other record type the field is ignored: sValue_ is not updated and no check
            // runs.
            if ((m_nSatzart == 1) ||
                (m_nSatzart == 2) ||
                (m_nSatzart == 4)) {
                sValue_ = m_Element.getValue();
                pruefe5000erKennung();
                pruefeRegel059(sValue_, "5100");
                pruefeRegel789();
            }
        } catch (Exception ex) {
            catchException(ex, "F5100Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
