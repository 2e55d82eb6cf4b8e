/*
 * Runs rule 704 for field 5036 only when bPruefung704_ is set and gnr_ is not null. These are the
 * fields the field 5001 handler fills under the same names from the fee number's catalogue entry.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5036.
 */
public class F5036Handler extends Sadt0Handler {

	protected F5036Handler(String sClassVarName) throws XPMException {
		super(sClassVarName);
	}

	@Override
	public void init() throws XPMException {

	}

	@Override
	public void elementStart() throws XPMException {

	}

	@Override
	public void elementEnde() throws XPMException {
		try { // always try/catch
			if (bPruefung704_ && (gnr_ != null)) {
				pruefeRegel704();
			}
		}
		catch (Exception e) {
			catchException(e, "F5036Handler", "Prüfung");
		}
	}
}
