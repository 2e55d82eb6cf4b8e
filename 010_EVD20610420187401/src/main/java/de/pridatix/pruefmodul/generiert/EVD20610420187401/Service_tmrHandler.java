/*
 * Validates the V attribute as the document's creation date and stores the result in the shared
 * dateDoku_. GesetzlicheKrankenversicherungHandler compares card and insurance dates against it
 * and skips those comparisons while it is null.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {

	protected Service_tmrHandler(String name) throws XPMException {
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

            dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);

		} catch (Exception e) {
			catchException(e, "Service_tmrHandler", "Prüfung");
		}
	}

}
