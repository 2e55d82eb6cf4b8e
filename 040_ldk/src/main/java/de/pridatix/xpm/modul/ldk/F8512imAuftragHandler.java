package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 8512 (letzte Periode) im Objekt Schwangerschaft des Auftrags: merkt den Wert für K118.
 */
public class F8512imAuftragHandler extends S8215Handler {
	protected F8512imAuftragHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// Each 8512 element overwrites the previous value, so only the last one in the Auftrag
			// remains for K118.
			fk8512ausAuftrag = m_Element.getValue();
		} catch (Exception ex) {
			catchException(ex, "F8512imAuftragHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
