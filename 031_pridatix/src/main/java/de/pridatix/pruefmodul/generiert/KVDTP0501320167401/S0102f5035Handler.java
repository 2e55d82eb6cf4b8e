/*
 * Extends Sadt0Handler directly rather than S0102Handler. On closing an f5035 element it runs
 * pruefeRegel703 only when bPruefung703_ is set and gnr_ is non-null, then runs pruefeRegel705 in
 * every case.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

public class S0102f5035Handler extends Sadt0Handler {
	
	protected S0102f5035Handler(String p_Startelement)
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
			if (bPruefung703_ && gnr_!=null) pruefeRegel703();
			pruefeRegel705();
		} catch (Exception ex) {
			catchException(ex, "S0102f5035Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
	
}
