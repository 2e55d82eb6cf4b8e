/*
 * Checks field 9212 of the record type handled by Skad0Handler: any version other than
 * "KADT0425.01" adds message KVDT-R814.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/>
 * Class F9212Handler2
 * <p/>
 * processes field 9212 - expected version KADT0425.01.
 * </p>
 */
public class F9212Handler2 extends Skad0Handler {

    public F9212Handler2(String sXPath) throws XPMException {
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
            // R814 with the expected version as its parameter.
            if (feld9212 != null && !feld9212.equals("KADT0425.01")) {
                m_MeldungPool.addMeldung("KVDT-R814", "KADT0425.01");
            }
		} catch (Exception ex) {
			 catchException(ex, "F9212Handler2", "Prüfung");
		}
	}
}
