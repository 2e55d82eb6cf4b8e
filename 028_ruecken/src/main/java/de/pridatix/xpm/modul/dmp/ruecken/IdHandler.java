/*
 * Collects identifiers from the document header into fields for later checks, choosing the target
 * by the element's XPath suffix. For a provider ID, the RT attribute decides whether EX is stored
 * as LANR, BSNR or hospital IK, and other RT values are ignored. Patient IDs keep both EX and RT,
 * and the document ID keeps RT.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends Clinical_document_headerHandler {
	
	protected IdHandler(String sXPath) throws XPMException {
		super(sXPath);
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
    		// Elements outside the header path are ignored entirely.
    		if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) {
                if (m_Element.getXPath().endsWith("provider/person/id")) {
                    m_sValue = m_Element.getAttributeValue("RT");
                    // Fields of these names are tested together in
                    // GesetzlicheKrankenversicherungHandler, where all three being non-null raises
                    // DMP-075.
                    if (m_sValue.equals("LANR"))
                        m_sProviderIdLANR = m_Element.getAttributeValue("EX");
                    else if (m_sValue.equals("BSNR"))
                        m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
                    else if (m_sValue.equals("Krankenhaus-IK"))
                        m_sKrankenhausIK = m_Element.getAttributeValue("EX");
                } else if (m_Element.getXPath().endsWith("patient/person/id")) {
                    m_sPatientIdEX = m_Element.getAttributeValue("EX");
                    m_sPatientId = m_Element.getAttributeValue("RT");
                } else if (m_Element.getXPath().endsWith("clinical_document_header/id")) {
                    m_sId = m_Element.getAttributeValue("RT");                
                }
    		}
		} catch (Exception ex) {
            catchException(ex, "IdHandler", "Pr\u00fcfung");;;
        }
	}
}
