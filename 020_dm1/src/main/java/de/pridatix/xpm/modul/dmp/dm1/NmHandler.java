/*
 * Joins the family and given names from the FAM and GIV children as "FAM, GIV" in sName_ and adds
 * the result as the NAME parameter.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

/**
 * NM (NAME)
 */
public class NmHandler extends Clinical_document_headerHandler {

	protected NmHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException {
		try {
			sName_ = m_Element.getChildAttributeValue("FAM","V")+", "+m_Element.getChildAttributeValue("GIV","V");
			if (!sName_.isEmpty()) {
				FehlerListe.addParameter("NAME",sName_);
			}		
		} catch(Exception ex) {
			catchException(ex,"NmHandler","Prüfung");
		}
	}

	public void init() throws XPMException {}
}
