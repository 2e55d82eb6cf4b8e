/*
 * Joins the FAM and GIV values as family name, comma and space, then given name; FAM X and GIV Y
 * give "X, Y". The result is kept in sName_ and registered as the NAME parameter.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class NmHandler extends Clinical_document_headerHandler {

	protected NmHandler(String name) throws XPMException {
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

            sName_ = m_Element.getChildAttributeValue("FAM", "V") +
                    ", " +  
                    m_Element.getChildAttributeValue("GIV", "V");

            if (!sName_.isEmpty())
				FehlerListe.addParameter("NAME", sName_);

		} catch (Exception e) {
			catchException(e, "NmHandler", "Prüfung");
		}
	}

}
