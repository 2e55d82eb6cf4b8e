/*
 * Keeps the element's RT attribute in the shared sDokumentIdRT_ field when the element closes; any
 * exception goes to catchException rather than being thrown.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends Clinical_document_headerHandler {

	protected IdHandler(String name) throws XPMException {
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

            sDokumentIdRT_ = m_Element.getAttributeValue("RT");


		} catch (Exception e) {
			catchException(e, "IdHandler", "Prüfung");
		}
	}

}
