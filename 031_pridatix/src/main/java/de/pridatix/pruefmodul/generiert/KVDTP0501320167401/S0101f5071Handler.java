/*
 * On closing an f5071 element, runs pruefeOMIM5071 and then adds the element's value to
 * set5071erFK, reporting any exception through catchException with this class name.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class S0101f5071Handler extends S0101f5001Handler {
	
	protected S0101f5071Handler(String p_Startelement)
							throws XPMException {
		super(p_Startelement);
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.KVDTP0501320167401.Handler#elementStart()
	 */
	public void elementStart() throws XPMException {
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.KVDTP0501320167401.Handler#elementEnde()
	 */
	public void elementEnde() throws XPMException {
		try {
			pruefeOMIM5071();
			// Runs only after pruefeOMIM5071 returns normally; if the check throws, the catch is
			// reached first and the value is not recorded.
			set5071erFK.add(m_Element.getValue());
		} catch (Exception ex) {
			catchException(ex, "S0101f5071Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
	
}
