/*
 * Reads the document type from the V attribute when the element ends and sets datenSatz38a_ when
 * that value equals KOL_38A, ignoring case. For any other type, the section text at index 6 is
 * replaced, so the section-name matching in the caption handler uses the new name.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {

	protected Document_type_cdHandler(String name) throws XPMException {
		super(name);
	}

	@Override
	public void init() throws XPMException {
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_sValue = m_Element.getAttributeValue(cV);
			// If the V attribute is missing, this line fails and catchException handles the error.
			datenSatz38a_ = m_sValue.toUpperCase().equals("KOL_38A");
			if ( ! datenSatz38a_)
				aAbschnittTexte_[6] = "Postoperative Diagnose";
		} catch (Exception e) {
			catchException(e,"Document_type_cdHandler","Prüfung");
		}
	}	
}
