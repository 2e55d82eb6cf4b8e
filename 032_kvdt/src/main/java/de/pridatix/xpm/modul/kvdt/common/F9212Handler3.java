/*
 * Compares field 9212 with the expected value SADT1018.01 and adds KVDT-R815, with that value as
 * parameter, on any mismatch; a null value skips the check.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 9212. <br/>
 */
public class F9212Handler3 extends Ssad0Handler {

    public F9212Handler3(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            String feld9212 = m_Element.getValue();
            if ((feld9212 != null) && (!feld9212.equals("SADT1018.01"))) {
                m_MeldungPool.addMeldung("KVDT-R815", "SADT1018.01");
            }
        } catch (Exception ex) {
            catchException(ex, "F9212Handler3", "Prüfung");
        }
    }

    public void init() {
    }
}
