/*
 * Compares field 9261 with its sibling field 9260 in the parent element and adds KVDT-R738 when
 * 9261 is the larger number.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 9261. <br/>
 */
public class F9261Handler extends Sadt0Handler {

    public F9261Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde()throws XPMException  {
    	try {
	        try {
	            // E.g. 9260 = 5 and 9261 = 7 give KVDT-R738 with "5" and "7". A missing or
	            // non-numeric value fails inside the inner try and is swallowed without a message.
	            int n9260 = Integer.parseInt(m_Element.getParent().getChildValue("f9260"));
	            int n9261 = Integer.parseInt(m_Element.getValue());
	            if (n9261 > n9260)
	                m_MeldungPool.addMeldung("KVDT-R738", String.valueOf(n9260),
	                                            String.valueOf(n9261));
	        } catch (Throwable ex) { }
	    } catch (Exception ex) {
	        catchException(ex, "F9261Handler", "Prüfung");
	    }
	}

    public void init() {
    }
}
