/*
 * Captures identifiers from the clinical document header when each id element ends. The target
 * field is chosen by the suffix of the element's path and, for provider ids, by its RT attribute.
 * LANR, BSNR and hospital-IK values fill the provider fields that
 * GesetzlicheKrankenversicherungHandler tests together. Patient ids and the document id go to
 * m_sPatientIdEX, m_sPatientId and m_sId.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

/* Handler, der XML-Header-Informationen validiert
 * liest und aufbereitet 
 */
public class IdHandler extends LeveloneHandler {
	//---------------------------------------------------------------------------
	protected IdHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	//---------------------------------------------------------------------------
	public void elementStart() throws XPMException {
		//nichts
	}

	//---------------------------------------------------------------------------
	public void elementEnde() throws XPMException {
		try {
			// Ids outside the document header store nothing.
			if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) {
				if (m_Element.getXPath().endsWith("provider/person/id")) {
					m_sValue = m_Element.getAttributeValue("RT");
					// An RT other than the three listed values leaves every provider field
					// unchanged. A null RT would throw at equals and end in catchException.
					if (m_sValue.equals("LANR"))
						m_sProviderIdLANR = m_Element.getAttributeValue("EX");
					else if (m_sValue.equals("BSNR")) 
						m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
					else if (m_sValue.equals("Krankenhaus-IK")) 
						m_sKrankenhausIK = m_Element.getAttributeValue("EX");
				}
				else if (m_Element.getXPath().endsWith("patient/person/id")) {
					// Achtung: einer der beiden Werte Patient-id/EX bzw. id/RT ist immer leer
					m_sPatientIdEX = m_Element.getAttributeValue("EX");
					m_sPatientId = m_Element.getAttributeValue("RT");
				}
				else if (m_Element.getXPath().endsWith("clinical_document_header/id"))
					m_sId = m_Element.getAttributeValue("RT");
			}
		}
		catch (Exception ex) {
			catchException(ex, "IdHandler", "Pr\u00fcfung");
		}
		
	}

	//---------------------------------------------------------------------------
	public void init() throws XPMException {
		
	}

	//---------------------------------------------------------------------------
}
