/*
 * Stores the value of field 5075 in the inherited fk5075value when the element ends; no rule is
 * checked here, and a failing read goes to catchException instead.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 5075.
 */
public class F5075Handler extends Sadt0Handler {

    public F5075Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            fk5075value = m_Element.getValue();
        } catch (Exception ex) {
            catchException(ex, "F5075Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
