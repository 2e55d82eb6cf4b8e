/*
 * The LDTFelder reference is kept, but the start, end and init hooks are all empty overrides, so
 * the S0059Handler versions of them do not run.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F7303HandlerSatzart8215 extends S0059Handler {

	private final LDTFelder ldtFelder;

	protected F7303HandlerSatzart8215(String sXPath, LDTFelder ldtfelder)
			throws XPMException {
		super(sXPath);
		ldtFelder = ldtfelder;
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
