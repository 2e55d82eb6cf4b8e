/*
 * Checks a record whose start sets Satzart 2. At its end it reports BAS-E001 unless s0032/f0001
 * equals "LDT3.2.19", then checks the record length.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S8230Handler extends XdtdataHandler {

	protected S8230Handler(String sXPath) throws XPMException {
		super(sXPath);
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException {
		try {
			setSatzart(2);
		} catch (Exception ex) {
			catchException(ex, "S8230Handler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException {
		try {
			String s0001 = m_Element.findChildValue("s0032/f0001");
			// A missing version field compares unequal to the literal and is reported the same way
			// as a wrong version.
			if (!"LDT3.2.19".equals(s0001)) m_MeldungPool.addMeldung("BAS-E001");

			pruefeSatzLaenge();
		} catch (Exception ex) {
			// Exceptions from either check reach catchException labelled "Prüfung".
			catchException(ex, "S8230Handler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
