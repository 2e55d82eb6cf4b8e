/*
 * Reads the V attribute of service_tmr as the examination date and stores it in dateDoku_ when the
 * element ends.
 */
package de.pridatix.pruefmodul.generiert.HKSND0223420187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Eventhandler für 'service_tmr'.
 */
public class Service_tmrHandler extends Clinical_document_headerHandler {

	protected Service_tmrHandler(String pfad) throws XPMException {
		super(pfad);
	}

	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException {
		try {
			// Because mayBeFuture is false, a future date is reported as HKS-ZEIT. A malformed or
			// empty value leaves dateDoku_ null.
			dateDoku_ = pruefeDatum(m_Element.getAttributeValue(V), "Untersuchungsdatum", false);
		} catch (Exception ex) {
			catchException(ex, "Service_tmrHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {}

}
