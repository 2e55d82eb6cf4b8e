/*
 * Compares field 9212 with the expected value KADT0122.01 and adds KVDT-R814, with that value as
 * parameter, on any mismatch; a null value skips the check.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 9212. <br/>
 */
public class F9212Handler2 extends Skad0Handler {

    public F9212Handler2(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            String feld9212 = m_Element.getValue();
            if ((feld9212 != null) && (!feld9212.equals("KADT0122.01"))) {
                m_MeldungPool.addMeldung("KVDT-R814", "KADT0122.01");
            }
        } catch (Exception ex) {
            catchException(ex, "F9212Handler2", "Prüfung");
        }
    }

    public void init() {
    }
}
