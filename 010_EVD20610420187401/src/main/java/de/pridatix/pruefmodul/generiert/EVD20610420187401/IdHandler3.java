/*
 * Stores the EX value as the DMP case number and registers it as DMP_NR. It also puts that number,
 * followed by an underscore, at the front of the shared file-name buffer, and keeps RT in
 * sPatientenIdRT_.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler {

	protected IdHandler3(String name) throws XPMException {
		super(name);
	}

	@Override
	public void init() throws XPMException 
	{

    }

	public void elementStart() throws XPMException {
		// kein Bedarf
	}

	public void elementEnde() throws XPMException {
		try {

            sDMPFallNr_ = m_Element.getAttributeValue("EX");
            FehlerListe.addParameter("DMP_NR", sDMPFallNr_);
            sFileName_.insert(0, sDMPFallNr_+'_');
            sPatientenIdRT_ = m_Element.getAttributeValue("RT");


		} catch (Exception e) {
			catchException(e, "IdHandler3", "Prüfung");
		}
	}

}
