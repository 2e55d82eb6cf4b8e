package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 5042 und testet auf 5000er Kennung. <br/>
 * Standard-Handler für die m_Element 5000er Kennung.
 */
public class F5042Handler extends Sadt0Handler {

    public F5042Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    /**
     * Runs the 5000er-Kennung check when the field closes; any exception goes to catchException
     * instead of propagating.
     */
    public void elementEnde() throws XPMException {
        try {
            pruefe5000erKennung();
        } catch (Exception ex) {
            catchException(ex, "F5042Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
