/*
 * Checks a record: its start sets Satzart 0, and its end runs K092, requires version "LDT3.2.19"
 * in s0032/f0001 and checks the record length.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S8220Handler extends XdtdataHandler {

	protected S8220Handler(String sXPath) throws XPMException {
		super(sXPath);
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException {
		try {
			setSatzart(0);

		} catch (Exception ex) {
			catchException(ex, "S8220Handler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException {
		try {
			pruefeRegelK092();
			String s0001 = m_Element.findChildValue("s0032/f0001");
			// The literal is the receiver of equals, so an absent version field yields null and is
			// also reported as BAS-E001.
			if (!"LDT3.2.19".equals(s0001)) m_MeldungPool.addMeldung("BAS-E001");

			// The length check runs only after the version check and only if no exception occurred
			// earlier.
			pruefeSatzLaenge();
		} catch (Exception ex) {
			catchException(ex, "S8220Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
