/*
 * Stores the RT attribute of its element in m_sSetId when the element ends, without checking it.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

public class Set_idHandler extends Clinical_document_headerHandler {

	protected Set_idHandler(String sXPath) throws XPMException {
	  super(sXPath);
	}

	
	public void elementStart() throws XPMException {
		//nichts
	}
	

	public void elementEnde() throws XPMException {
		try {
			m_sSetId = m_Element.getAttributeValue("RT");
		}
		catch (Exception ex) {
			catchException(ex, "Set_idHandler", "Pr\u00fcfung");
		}
	}


	public void init() throws XPMException {
		
	}
	

}
