/*
 * Reads RT to decide what the element's EX value identifies, then stores it in a shared base
 * field. The value is either the hospital IK, the BSNR (also registered as parameter BSNR) or the
 * LANR (registered as ARZT_NR). An element with any other RT leaves all three fields unchanged.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler {

	protected IdHandler2(String name) throws XPMException {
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

            sValue_ = m_Element.getAttributeValue("RT");
            if (sValue_.equals("Krankenhaus-IK")) {
            
                sKrankenhausIK_ = m_Element.getAttributeValue("EX");
            }
            else if (sValue_.equals("BSNR")) {
            
                sBSNr_ = m_Element.getAttributeValue("EX");
                FehlerListe.addParameter("BSNR", sBSNr_);
            }
            else if (sValue_.equals("LANR")) {
            
                sLANr_ = m_Element.getAttributeValue("EX");
                // A LANR with a length other than nine gives DM2-WERT, but it is still stored and
                // registered.
                if (sLANr_.length() != 9)
                    m_MeldungPool.addMeldung("DM2-WERT", "LANR", sLANr_, "9-stellig");
                FehlerListe.addParameter("ARZT_NR", sLANr_);
            }


		} catch (Exception e) {
			catchException(e, "IdHandler2", "Prüfung");
		}
	}

}
