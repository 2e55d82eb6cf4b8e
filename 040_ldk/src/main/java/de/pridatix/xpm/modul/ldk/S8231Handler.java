/*
 * At the start of the record, stores record type 8231. At its end, checks the record length, the
 * total length and, only when child f9300 exists, the hash in that field.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Satzart 8231 (Datenpaket-Abschluss): prüft Satz- und Gesamtlänge und, wenn übertragen, den
 * Hashwert in Feld 9300.
 */
public class S8231Handler extends XdtdataHandler {
	protected S8231Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
		try {
			// Index 3 is "8231" in aSatzarten_. setSatzart also opens a new group in the error
			// list.
			setSatzart(3);
		} catch (Exception ex) {
			catchException(ex, "S8231Handler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeSatzLaenge();
			pruefeGesamtLaenge();
			// Without f9300 the hash check is skipped, so an absent hash produces no message here.
			if (m_Element.getChild("f9300") != null) {
				pruefeHashIn9300();
			}
		} catch (Exception ex) {
			catchException(ex, "S8231Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
