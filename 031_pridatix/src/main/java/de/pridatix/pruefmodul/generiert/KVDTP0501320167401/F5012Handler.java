/*
 * Checks field 5012 with rule 710 and keeps statistics. Numeric values are summed, and the first
 * value seen while m_bScheinNeu is set is counted. Both sum and count are also kept separately
 * when m_bVorQuartal is set.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5012.
 */
public class F5012Handler extends Sadt0Handler {

	protected F5012Handler(String sClassVarName) throws XPMException {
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

			// Abrechnungsstatistik
			try {
				// A non-numeric value throws here before either sum changes, so both totals skip
				// it.
				m_n5012Value += Long.parseLong(sValue_);
				if (m_bVorQuartal) {
					m_n5012ValueNachzuegler += Long.parseLong(sValue_);
				}
			}
			catch (NumberFormatException nfe) { /* nicht numerische Werte werden nicht summiert */ }
			// Clearing the flag means later 5012 values add to the sums but not to the count.
			if (m_bScheinNeu) {
				m_bScheinNeu = false;
				m_n5012++;
				if (m_bVorQuartal) {
					m_n5012Nachzuegler++;
				}
			}
		}
		catch (Exception e) {
			catchException(e, "F5012Handler", "Prüfung");
		}
	}
}
