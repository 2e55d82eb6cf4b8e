/*
 * When each f4235 element ends, replaces setFK4253 and setFK4256 with new empty sets and then
 * calls pruefeRegel849bis852. Whatever those sets held from an earlier f4235 element is discarded
 * before the call.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.HashSet;

/**
* <p>Titel: f4235Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0102f4235Handler extends S0102Handler {

    public S0102f4235Handler(String sXPath) throws XPMException {
            super(sXPath);
    }

    @Override
    public void init() throws XPMException {}

    
	@Override
    public void elementStart() throws XPMException  {}


    @Override
    public void elementEnde() throws XPMException {
        try {
            setFK4253 = new HashSet<>();
            setFK4256 = new HashSet<>();
            pruefeRegel849bis852();

        } catch (Exception e) {
            catchException(e, "S0102f4235Handler", "Prüfung");
        }
    }
}
