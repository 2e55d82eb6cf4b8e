/*
 * Stores the RT attribute of the id element in the shared field sDokumentIdRT_ at element end,
 * without any check or message.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends Clinical_document_headerHandler {

	protected IdHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException {
		try {
			sDokumentIdRT_ = m_Element.getAttributeValue("RT");
			
		} catch(Exception ex) {
			catchException(ex,"IdHandler","Prüfung");
		}
	}

	public void init() throws XPMException {}
}
