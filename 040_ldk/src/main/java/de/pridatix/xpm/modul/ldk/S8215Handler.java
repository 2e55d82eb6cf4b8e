package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

/**
 * Satzart Auftrag (8215): beginnt eine neue Gruppe in der Fehlerliste, setzt die Werte des Satzes
 * zurück und prüft am Satzende die Regeln, die sich auf den ganzen Auftrag beziehen, je
 * Abrechnungsinfo 7303 der Untersuchungsanforderungen (Obj_0059) auch K032, K056 und K114.
 */
public class S8215Handler extends XdtdataHandler {
	protected S8215Handler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementStart() throws XPMException {
		try {
			// Index 5 in aSatzarten_ is 8215.
			setSatzart(5);
			initSatz();
			// die 7303 der Untersuchungsanforderungen gelten je Auftrag
			set7303.clear();
		} catch (Exception ex) {
			catchException(ex, "S8215Handler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			pruefeSatzLaenge();
			pruefeRegelK025();
			pruefeRegelK069();
			pruefeRegelK070();
			pruefeRegelK090K091();
			pruefeRegelK094();
			// Runs once per stored 7303; with none stored, K032, K056 and K114 are skipped. 8313
			// is looked up again on each pass.
			for (String s7303 : set7303) {
				pruefeRegelK032(s7303);
				pruefeRegelK056(s7303);
				pruefeRegelK114(s7303, m_Element.findChildValue("s0013/f8313"));
			}
			// K057 runs after all 7303 checks; any earlier check that throws skips it.
			pruefeRegelK057();
		} catch (Exception ex) {
			catchException(ex, "S8215Handler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
