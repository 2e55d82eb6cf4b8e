/*
 * Stores the value of field 5074 in the inherited fk5074value when the element ends; no rule is
 * checked here, and a failing read goes to catchException instead.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 5074.
 */
public class F5074Handler extends Sadt0Handler {

    public F5074Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            fk5074value = m_Element.getValue();
        } catch (Exception ex) {
            catchException(ex, "F5043Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
