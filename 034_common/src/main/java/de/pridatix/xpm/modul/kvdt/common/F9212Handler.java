/*
 * When its element ends, checks that the field value equals ADT1023.01 and otherwise adds message
 * KVDT-R813 with that text as parameter; a null value adds nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F9212Handler extends Sadt0Handler {

    public F9212Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    @Override
    public void elementStart() throws XPMException {
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            String feld9212 = m_Element.getValue();
            if (feld9212 != null) {
                if (!feld9212.equals("ADT1023.01")) {
                    // The parameter keeps its trailing space.
                    m_MeldungPool.addMeldung("KVDT-R813", "ADT1023.01 ");
                }
            }
        } catch (Exception ex) {
            catchException(ex, "F9212Handler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
    }

}
