/*
 * Runs only the 5000 marker check when field 5102 ends; its value is not read here.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 5102. <br/>
 */
public class F5102Handler extends Sadt0Handler {


    public F5102Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            pruefe5000erKennung();
        } catch (Exception ex) {
            catchException(ex, "F5101Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
