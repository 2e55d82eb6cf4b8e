/*
 * Extends S0102f5001Handler but replaces its elementEnde without calling it, so closing an f5071
 * element runs only pruefeOMIM5071. It then records the element value in set5071erFK.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class S0102f5071Handler extends S0102f5001Handler {
	
	protected S0102f5071Handler(String p_Startelement)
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
			// Skipped when pruefeOMIM5071 throws, because control goes straight to the catch.
			set5071erFK.add(m_Element.getValue());
		} catch (Exception ex) {
			catchException(ex, "S0102f5071Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
	
}
