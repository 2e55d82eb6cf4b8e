/*
 * Stores the EX attribute of the hospital identifier element in m_sKrankenhausIK when the element
 * closes; each later element of this kind overwrites the stored value.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {
	
	protected Krankenhaus_IKHandler(String sXPath) throws XPMException {
		super(sXPath);
		return;
	}

	@Override
	public void init() throws XPMException {
		return;
	}

	@Override
	public void elementStart() throws XPMException {
	    return;
	}

	@Override
	public void elementEnde() throws XPMException {
    	try {
    		m_sKrankenhausIK = m_Element.getAttributeValue("EX");
		} catch (Exception ex) {
            catchException(ex, "Krankenhaus_IKHandler", "Pr\u00fcfung");;;
        }
	}
}
