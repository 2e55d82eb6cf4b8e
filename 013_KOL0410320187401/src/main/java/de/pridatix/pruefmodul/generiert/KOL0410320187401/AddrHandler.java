/*
 * Records the postal code of an address when its element closes, by copying the V attribute of the
 * ZIP child into the shared field sPLZ_.
 */
package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

public class AddrHandler extends PatientHandler {

	protected AddrHandler(String name) throws XPMException {
		super(name);
	}

	@Override
	public void init() throws XPMException {
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			String use = m_Element.getAttributeValue("USE");
			// An address with USE "PST" is taken only while sPLZ_ is still empty, so a second PST
			// address keeps the first one's value. Any other address with a non-empty ZIP always
			// overwrites sPLZ_, even a value taken from a PST address.
			if (use != null && use.equals("PST")
					&& sPLZ_.equals("")
					&& m_Element.getChild("ZIP") != null 
					&& m_Element.getChild("ZIP").getAttributeValue("V") != null)
				sPLZ_ = m_Element.getChild("ZIP").getAttributeValue("V");
			else if ((use == null || !use.equals("PST"))
					&& m_Element.getChild("ZIP") != null 
					&& m_Element.getChild("ZIP").getAttributeValue("V") != null
					&& !m_Element.getChild("ZIP").getAttributeValue("V").equals(""))
				sPLZ_ = m_Element.getChild("ZIP").getAttributeValue("V");
		} catch (Exception e) {
			catchException(e,"AddrHandler","Prüfung");
		}
	}
}
