/*
 * When an f4103 element ends, calls pruefeR108 and nothing else. init and elementStart are empty,
 * and any exception is passed to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: f4103Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0102f4103Handler extends AbstractScon0Handler {

    public S0102f4103Handler(String sXPath) throws XPMException {
            super(sXPath);
    }

    @Override
    public void init() throws XPMException {}

    @Override
    public void elementStart()  throws XPMException{}

    public void elementEnde() throws XPMException {
        try {
            pruefeR108();
            
        } catch (Exception e) {
            catchException(e, "F4101Handler", "Prüfung");
        }
    }
}
