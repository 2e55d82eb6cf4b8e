/*
 * Checks field 9212 of the record type handled by Shdrg0Handler: any version other than
 * "HDRG0126.01" adds message KVDT-R824.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/>
 * Class F9212HdrgHandler
 * <p/>
 * processes field 9212 - expected version HDRG0126.01.
 * </p>
 *
 */

public class F9212HdrgHandler extends Shdrg0Handler {

    public F9212HdrgHandler(String sXPath) throws XPMException {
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
        	String feld9212 = m_Element.getValue();
            // A null value adds nothing. Any other mismatch, including a difference in case, adds
            // R824 with the expected version as its parameter.
            if (feld9212 != null && !feld9212.equals("HDRG0126.01")) {
                m_MeldungPool.addMeldung("KVDT-R824", "HDRG0126.01");
            }
		} catch (Exception ex) {
			 catchException(ex, "F9212HdrgHandler", "Prüfung");
		}
	}

}
