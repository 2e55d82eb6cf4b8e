/*
 * Extends S0103f5001Handler but replaces its elementEnde without calling it, so the OPS checks
 * don't run for f5070. Only pruefeOMIM5070 runs, after which the element value is recorded in
 * set5070erFK.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class S0103f5070Handler extends S0103f5001Handler {
	
	protected S0103f5070Handler(String p_Startelement)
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
			pruefeOMIM5070();
			// Not reached if pruefeOMIM5070 throws, so a value whose check fails with an exception
			// is not recorded.
			set5070erFK.add(m_Element.getValue());
		} catch (Exception ex) {
			catchException(ex, "S0103f5070Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
	
}
