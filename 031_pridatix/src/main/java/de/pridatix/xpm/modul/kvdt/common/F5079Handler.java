/*
 * Counts the elements whose trimmed value is non-empty in f5079count; blank values are ignored and
 * the value itself is not kept.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F5079Handler extends Sadt0Handler {

    public F5079Handler(String sXPath)
            throws XPMException {
        super(sXPath);
    }

    @Override
    public void elementStart() throws XPMException {
    }

    @Override
    public void init() throws XPMException {
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            // Because of the trim, a value made only of spaces is not counted.
            String artDerErkrankung = m_Element.getValue().trim();
            if (artDerErkrankung.length() > 0) {
                ++f5079count;
            }
        } catch (Exception ex) {
            catchException(ex, "F5079Handler", "Prüfung");
        }
    }
}
