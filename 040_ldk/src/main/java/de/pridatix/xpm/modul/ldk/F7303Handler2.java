/*
 * All three hooks are overridden as empty, so none of the S8205Handler versions of them run for
 * this XPath.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class F7303Handler2 extends S8205Handler {

	protected F7303Handler2(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
	}

	@Override
	public void init() throws XPMException {
	}

}
