/*
 * Stores the 4218 field's value in the inherited m_s4218 when its element ends. If a value is
 * present, it is checked with pruefeRegel049 under the label 4218.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Behandelt die Daten des 4218-Feldes.
 */
public class F4218HdrgHandler extends Shdrg1Handler {
    public F4218HdrgHandler(String sXPath) throws XPMException {
        super(sXPath);
    }

    @Override
    public void elementStart() throws XPMException {

    }

    @Override
    public void elementEnde() throws XPMException {
        try {

            m_s4218 = m_Element.getValue();

            // A missing value skips the rule check, so pruefeRegel049 is never called with null.
            if (m_s4218 != null)
                pruefeRegel049(m_s4218, "4218");

        } catch (Exception ex) {
            catchException(ex, "F4218HdrgHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {

    }
}
