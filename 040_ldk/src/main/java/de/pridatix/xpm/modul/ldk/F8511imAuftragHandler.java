package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.modul.ldk.pdf.abgleichVsLDT.LDTFelder;

/**
 * Feld 8511 (Schwangerschaftsdauer) im Objekt Schwangerschaft des Auftrags: speichert den Wert
 * für den Abgleich mit der Schwangerschaftswoche des Musters.
 */
public class F8511imAuftragHandler extends S8215Handler {
	private final LDTFelder ldtFelder;

	protected F8511imAuftragHandler(String sXPath, LDTFelder ldtFelder) throws XPMException {
		super(sXPath);
		this.ldtFelder = ldtFelder;
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// A null ldtFelder or any failure while saving is caught here and passed to
			// catchException, so elementEnde does not end with a runtime exception.
			ldtFelder.saveFeldWert("8511", m_Element.getValue());
		} catch (Exception ex) {
			catchException(ex, "F8511imAuftragHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
