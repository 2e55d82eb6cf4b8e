/*
 * When an f4103 element ends, calls pruefeR108 and then adds KVDT-R870 when the f4103 child value
 * is exactly "3".
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: f4103Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0103f4103Handler extends AbstractScon0Handler {

    public S0103f4103Handler(String sXPath) throws XPMException {
            super(sXPath);
    }
    
    @Override
    public void init() throws XPMException {}

	@Override
    public void elementStart() throws XPMException  {}

    public void elementEnde() throws XPMException {
        try {
            pruefeR108();
            
            sValue_ = m_Element.getChildValue("f4103");
            // The constant is on the left of equals, so a null value from getChildValue adds no
            // message instead of throwing.
            if("3".equals(sValue_)) {
                m_MeldungPool.addMeldung("KVDT-R870");
            }
           
        } catch (Exception e) {
            catchException(e, "F4101Handler", "Prüfung");
        }
    }
}
