/*
 * Stores the EX attribute of its element as the hospital IK when the element ends, without
 * checking it. This is the same field that IdHandler fills from a provider id with RT
 * Krankenhaus-IK and that GesetzlicheKrankenversicherungHandler reads for DMP-074.
 */
package de.pridatix.xpm.modul.dmp.bkr;

import de.pridatix.xpm.core.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

	//---------------------------------------------------------------------------
	protected Krankenhaus_IKHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	//---------------------------------------------------------------------------
	public void elementStart() throws XPMException {
//		nichts
	}

	//---------------------------------------------------------------------------
	public void elementEnde() throws XPMException {
		try {
			m_sKrankenhausIK = m_Element.getAttributeValue("EX");
		}
		catch (Exception ex) {
			catchException(ex, "Krankenhaus_IKHandler", "Pr\u00fcfung");
		}
		
	}

	//---------------------------------------------------------------------------
	public void init() throws XPMException {
		
	}

}
