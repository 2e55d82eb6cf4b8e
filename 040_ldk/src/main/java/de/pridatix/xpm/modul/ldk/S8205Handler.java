package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Satzart Befund (8205): beginnt eine neue Gruppe in der Fehlerliste, setzt die Werte des Satzes
 * zurück und prüft am Satzende die Regeln, die sich auf den ganzen Befund beziehen.
 */
public class S8205Handler extends XdtdataHandler {
	protected S8205Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
		try {
			// Index 4 in aSatzarten_ is 8205; the new error-list group starts before initSatz
			// resets the record values.
			setSatzart(4);
			initSatz();
			// 8126 im Objekt Material (0037) gilt je Befund (K082)
			f8126GefundenIn0037 = false;
		} catch (Exception ex) {
			catchException(ex, "S8205Handler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// A check that throws skips the checks after it for this Befund.
			pruefeSatzLaenge();
			pruefeRegelK082();
			pruefeRegelK083();
			pruefeRegelK094();
		} catch (Exception ex) {
			catchException(ex, "S8205Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
