/*
 * Stores the 3012 field's value in the inherited f3012 field when its element ends, and passes any
 * exception to catchException with this handler's name and the Prüfung label.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Behandelt die Daten des 3012-Feldes.
 */
public class F3012Handler extends Sadt0Handler {

	private int letzteSatzart;

	public F3012Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {

	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			f3012 = m_Element.getValue();

		} catch (Exception ex) {
			catchException(ex, "F3012Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
		
	}
}
