/*
 * Reads field 5012 for this record variant and checks it with rule 710 only. No sums or counts are
 * kept here. Exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5012.
 */
public class F5012Handler2 extends Ssad0Handler {

	protected F5012Handler2(String sClassVarName) throws XPMException {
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
			sValue_ = m_Element.getValue();

			pruefeRegel710();
		}
		catch (Exception e) {
			catchException(e, "F5012Handler2", "Prüfung");
		}
	}
}
