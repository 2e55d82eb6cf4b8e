/*
 * When an f5071 element ends, runs pruefeOMIM5071 and then adds the element's value to
 * set5071erFK. The empty elementStart replaces the inherited reset of fk5074value and fk5075value.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: f5071Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0101f5071Handler extends S0101f5001Handler {

    public S0101f5071Handler(String sXPath) throws XPMException {
            super(sXPath);
    }
    
    @Override
    public void init() throws XPMException {}
    

	@Override
    public void elementStart()  throws XPMException{}


    @Override
    public void elementEnde() throws XPMException {
        try {
            pruefeOMIM5071();
            // Reached only if pruefeOMIM5071 did not throw, so a value whose check fails with an
            // exception is not added to the set.
            set5071erFK.add(m_Element.getValue());
        } catch (Exception e) {
            catchException(e, "S0101f5071Handler", "Prüfung");
        }
    }
}
