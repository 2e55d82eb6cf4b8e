package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * XDT-ID 4214: Das Datum zum in 4213 genannten Quartal, an dem der Teildatensatz erstellt / generiert wurde
 *
 * 
 */

public class F4214Handler extends Sadt0Handler {

	/**
	 * Constructor of this object
	 * @param sXPath
	 * @throws XPMException
	 */
	public F4214Handler(String sXPath) throws XPMException {
		super(sXPath);
	}
	
	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			sValue_	= m_Element.getValue();
			// May be null; F5000Handler compares service dates against it only when set and the
			// record type is 2.
			f4214 = getDate(sValue_);
		} catch(Exception ex) {
			catchException(ex, "F4214Handler", "Pr\u00fcfung");
		}	
	}

	@Override
	public void init() throws XPMException {
	}

}
