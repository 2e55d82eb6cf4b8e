/*
 * When an f5035 element ends, calls pruefeRegel703 only if bPruefung703_ is set and gnr_ is not
 * null, then calls pruefeRegel705 whatever that condition is. Exceptions from either call go to
 * catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: f5035Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0102f5035Handler extends Sadt0Handler {

    public S0102f5035Handler(String sXPath) throws XPMException {
            super(sXPath);
    }
    
    @Override
    public void init() throws XPMException {}

	@Override
    public void elementStart()  throws XPMException{}

    @Override
    public void elementEnde() throws XPMException {
        try {
            if (bPruefung703_ && (gnr_ != null)) {
                pruefeRegel703();
            }
            pruefeRegel705();

        } catch (Exception e) {
            catchException(e, "S0102f5035Handler", "Prüfung");
        }
    }
}
