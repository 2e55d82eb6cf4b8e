/*
 * Stores the DMP case number and the patient id RT in shared fields and records the case number as
 * DMP_NR.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

/**
 * Id: DMP-Fall Nr.
 */
public class IdHandler3 extends Clinical_document_headerHandler {

	protected IdHandler3(String sXPath) throws XPMException {
		super(sXPath);
	}

	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException {
		try {
			sDMPFallNr_ = m_Element.getAttributeValue("EX");
			FehlerListe.addParameter("DMP_NR",sDMPFallNr_);
			// The number and an underscore go in front of the file name, so they lead it whatever
			// was appended before.
			sFileName_.insert(0,sDMPFallNr_+"_");
			sPatientenIdRT_ = m_Element.getAttributeValue("RT");
			
		} catch(Exception ex) {
			catchException(ex,"IdHandler3","Prüfung");
		}
	}

	public void init() throws XPMException {}
}
