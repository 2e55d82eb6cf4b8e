/*
 * Stores the field 5098 value in the inherited sValue_ when the element ends, then runs rule 049
 * on it and rule 732 within the Ssad0Handler context. An exception from either rule stops the
 * sequence and goes to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 5098 und ruft folgende Handler auf:<br/>
 * - pruefeRegel049<br/>
 * - pruefeRegel732<br/>
 */
public class F5098Handler3 extends Ssad0Handler {

    public F5098Handler3(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getValue();
            pruefeRegel049(sValue_);
            pruefeRegel732();
        } catch (Exception ex) {
            catchException(ex, "F5098Handler3", "Prüfung");
        }
    }

    public void init() {
    }
}
