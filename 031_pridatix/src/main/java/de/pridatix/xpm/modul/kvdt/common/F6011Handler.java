/*
 * Checks field 6011 when its element ends: the value is stored in the inherited m_s6011 and then
 * validated as an ICD code.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/>
 * Class F6011Handler
 * <p/>
 * processes field 6011.
 * </p>
 */

public class F6011Handler extends Shdrg1Handler {

    public F6011Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void init() throws XPMException {
        // do nothing
    }

    public void elementStart() throws XPMException {
        // do nothing
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getValue();
            // m_s6011 is assigned before pruefeICD, so it keeps the value even if the check
            // throws.
            m_s6011 = sValue_;
            pruefeICD(sValue_);
        } catch (Exception ex) {
            catchException(ex, "F6011Handler", "Prüfung");
        }
    }
}
