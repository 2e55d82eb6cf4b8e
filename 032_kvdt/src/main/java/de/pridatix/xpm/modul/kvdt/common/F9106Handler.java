/*
 * Checks field 9106 when the element ends and adds message KVDT-R182 when the value is anything
 * other than "4".
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 9106 und prüft folgende Regel:<br/>
 * - KVDT-R182<br/>
 */
public class F9106Handler extends AbstractScon0Handler {

    public F9106Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            // A null value throws here and is handled by catchException, so no message is added.
            if (!m_Element.getValue().equals("4")) {
                m_MeldungPool.addMeldung("KVDT-R182");
            }
        } catch (Exception ex) {
            catchException(ex, "F9106Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
