/*
 * Stores the field 5098 value in the inherited sValue_ when the element ends, then runs rule 049
 * on it and rule 730 within the S0109Handler context. An exception from either rule stops the
 * sequence and goes to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 5098 und ruft folgende Handler auf:<br/>
 * - pruefeRegel049<br/>
 * - pruefeRegel730<br/>
 */
public class F5098Handler2 extends S0109Handler {

    public F5098Handler2(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getValue();
            pruefeRegel049(sValue_);
            pruefeRegel730();
        } catch (Exception ex) {
            catchException(ex, "F5098Handler2", "Prüfung");
        }
    }

    public void init() {
    }
}
