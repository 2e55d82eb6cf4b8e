/*
 * Records the value of field 9102 in the inherited f9102 when its element ends, without checking
 * it.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/>
 * Class F9102Handler
 * <p/>
 * processes field 9102.
 * </p>
 */

public class F9102Handler extends Sadt0Handler {

    public F9102Handler(String sXPath) throws XPMException {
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
        	// Only assigned here; no rule for 9102 runs in this handler.
        	f9102 = sValue_;
		} catch (Exception ex) {
			 catchException(ex, "F9102Handler", "Prüfung");
		}
	}
}
