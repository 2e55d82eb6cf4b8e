/*
 * At each end event, the element's value is routed into inherited state, with the destination
 * chosen by the record type nSatzart_ and by the element's XPath. The value is then appended to
 * s7303Liste.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

public class F7303Handler extends S0058Handler {

	private final LDTFelder ldtFelder;

	protected F7303Handler(String sXPath, LDTFelder ldtfelder)
			throws XPMException {
		super(sXPath);
		ldtFelder = ldtfelder;
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			if (nSatzart_ == 4) {
				// Für Prüfung k113
				global_s7303 = m_Element.getValue();
				// In record type 4, the value "99" adds the message BAS-K113 to the shared message
				// pool; any other value only updates global_s7303.
				if (null != global_s7303 && "99".equals(global_s7303)) {
					m_MeldungPool.addMeldung("BAS-K113");
				}
			}

			// This check does not depend on the record type: a "99" whose XPath contains "s0059"
			// sets only the f7303ForK113Found flag.
			if (m_Element.getXPath().contains("s0059")) {
				if (null != m_Element.getValue()
						&& "99".equals(m_Element.getValue())) {
					f7303ForK113Found = true;
				}
			}

			if (nSatzart_ == 5) {
				// nur Feld 7303
				if (m_Element.getParentValue().equals("")) {
					ldtFelder.saveFeldWert7303InListe(m_Element.getValue());
				}
			}
			// This runs for every value that reaches it, including values that already raised
			// BAS-K113 or were saved above.
			s7303Liste.add(m_Element.getValue());
		} catch (Exception ex) {
			catchException(ex, "F7303Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
