/*
 * When the handled element ends, the inherited k100aLetztesObjektAttr (not the k100b field) is set
 * to the fixed code "8242"; the value is not read.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F8242Handler extends XdtdataHandler {

	protected F8242Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// This overwrites any earlier code, so the field holds the code from the latest end
			// event that set it.
			k100aLetztesObjektAttr = "8242";
		} catch (Exception ex) {
			catchException(ex, "F8242Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
