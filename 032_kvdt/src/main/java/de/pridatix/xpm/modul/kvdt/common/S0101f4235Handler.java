/*
 * Runs rules 849 to 852 for field 4235, then gives setFK4253 and setFK4256 fresh empty sets.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.HashSet;

/**
 * Bearbeitet das Feld 4235. <br/>
 */
public class S0101f4235Handler extends S0101Handler {

    public S0101f4235Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }
    
    public void elementEnde() throws XPMException {
        try {
            pruefeRegel849bis852();
            // The reset happens only after the check returns; if it throws, the old sets remain.
            setFK4253 = new HashSet<>();
            setFK4256 = new HashSet<>();
        } catch (Exception ex) {
            catchException(ex, "S0101f4235Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
