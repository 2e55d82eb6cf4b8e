/*
 * Checks the 9212 field when its element ends. A present value other than exactly HDRG0726.01 adds
 * a KVDT-R824 message to the pool, with the expected string as its detail.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Behandelt die Daten des 9212-Feldes.
 */
public class F9212HdrgHandler extends Shdrg0Handler {
    public F9212HdrgHandler(String sXPath) throws XPMException {
        super(sXPath);
    }

    @Override
    public void elementStart() throws XPMException {

    }

    @Override
    public void elementEnde() throws XPMException {

        try {
            String feld9212 = m_Element.getValue();
            // An absent field raises no message, and the comparison is case-sensitive.
            if (feld9212 != null) {
                if (!feld9212.equals("HDRG0726.01")) {
                    m_MeldungPool.addMeldung("KVDT-R824", "HDRG0726.01");
                }
            }
        } catch (Exception ex) {
            catchException(ex, "F9212HdrgHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {

    }
}
