/*
 * When the handled element ends, the inherited k100bLetztesObjektAttr is set to the fixed code
 * "8238"; the element's own value is not read.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F8238Handler extends XdtdataHandler {

	protected F8238Handler(String sXPath) throws XPMException {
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
			k100bLetztesObjektAttr = "8238";
		} catch (Exception ex) {
			catchException(ex, "F8238Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
