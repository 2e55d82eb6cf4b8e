/*
 * Reads the RT attribute and stores EX as the hospital IK, the BSNR or the LANR. BSNR and LANR are
 * also added as error-list parameters; any other RT is ignored.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

/**
 * Id: Krankenhaus-IK, BSNR oder LANR
 */
public class IdHandler2 extends Clinical_document_headerHandler {
	protected IdHandler2(String sXPath) throws XPMException {
		super(sXPath);
	}

	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getAttributeValue("RT");
			if (sValue_.equals("Krankenhaus-IK")) {
				sKrankenhausIK_ = m_Element.getAttributeValue("EX");
			} else if (sValue_.equals("BSNR")) {
				sBSNr_ = m_Element.getAttributeValue("EX");
				FehlerListe.addParameter("BSNR",sBSNr_);
			} else if (sValue_.equals("LANR")) {
				sLANr_ = m_Element.getAttributeValue("EX");
				// Only the length is checked, so "12345678" adds DM1-WERT, but the value is still
				// stored and added as ARZT_NR.
				if (sLANr_.length() != 9) {
					m_MeldungPool.addMeldung("DM1-WERT","LANR",sLANr_,"9-stellig");
				}
				FehlerListe.addParameter("ARZT_NR",sLANr_);
			}
		} catch (Exception ex) {
			catchException(ex,"IdHandler2","Prüfung");
		}
	}

	public void init() throws XPMException {}
}
