/*
 * Copies the f4218 child value of the current element into m_s4218 and runs no check of its own.
 * m_s4218 is the field that S0102Handler.elementEnde tests for the "35" prefix and for
 * "777777700".
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: f4218Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0102f4218Handler extends S0102Handler {

    public S0102f4218Handler(String sXPath) throws XPMException {
            super(sXPath);
    }
    
    @Override
    public void init() throws XPMException {}

	@Override
    public void elementStart()  throws XPMException{}

    @Override
    public void elementEnde() throws XPMException {
        try {
            m_s4218 = m_Element.getChildValue("f4218");
            
        } catch (Exception e) {
            catchException(e, "S0102f4218Handler", "Prüfung");
        }
    }
}
