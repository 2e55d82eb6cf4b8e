/*
 * When an f5070 element ends, runs pruefeOMIM5070 and then adds the element's value to
 * set5070erFK. The empty elementStart replaces the inherited reset of fk5074value and fk5075value.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: f5070Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0102f5070Handler extends S0102f5001Handler {

    public S0102f5070Handler(String sXPath) throws XPMException {
            super(sXPath);
    }
    
    @Override
    public void init() throws XPMException {}

	@Override
    public void elementStart()  throws XPMException{}

    @Override
    public void elementEnde() throws XPMException {
        try {
            pruefeOMIM5070();
            // Reached only if pruefeOMIM5070 did not throw, so a value whose check fails with an
            // exception is not added to the set.
            set5070erFK.add(m_Element.getValue());
        } catch (Exception e) {
            catchException(e, "S0102f5070Handler", "Prüfung");
        }
    }
}
