/*
 * Handles the fee number field and is registered for start events. At start it resets the per-fee
 * list and the sets for rules 703 and 704. At end it looks the number up in GOStamm when that is
 * valid, derives the 703 and 704 flags from the entry's additional fields, and runs the format
 * check and rule 749.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für Feld 5001.
 */
public class F5001Handler extends Sadt0Handler {

	protected F5001Handler(String sClassVarName) throws XPMException {
		super(sClassVarName);
		m_bStartEvent = true;
	}

	@Override
	public void init() throws XPMException {

	}

	@Override
	public void elementStart() throws XPMException {
		try { // always try/catch
			// The list is restarted with the marker f5001 as its only entry.
			m_a5000er.clear();
			m_a5000er.add("f5001");
			set5071erFK.clear(); // Regel 703
			set5070erFK.clear(); // Regel 704
		}
		catch (Exception e) {
			catchException(e, "F5001Handler", "Initialisierung");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try { // always try/catch
			sGNr_ = m_Element.getValue();
			m_nGNrMultiplikator = 1;

			// When GOStamm is not valid, gnr_ and setZusatzangabe_ keep what the previous fee
			// number left.
			if (GOStamm.isValid()) {

				gnr_ = GOStamm.getGnr(sGNr_);
				if (gnr_ != null) {
					setZusatzangabe_ = gnr_.getZusatzangabe();
				}
				else {
					setZusatzangabe_ = null;
				}
			}

			if (bKRWPruefung_) {
				setGNR_.add(sGNr_);
			}

			// Each flag is false when no additional-field set is known, and true only if the set
			// names 5035 or 5036 respectively.
			bPruefung703_ = (setZusatzangabe_ != null && setZusatzangabe_.contains("5035"));
			bPruefung704_ = (setZusatzangabe_ != null && setZusatzangabe_.contains("5036"));
			pruefeGOFormat();
			pruefeRegel749();

			if (!m_bDokuAbgabe) {
				// Once true, m_bDokuAbgabe stays true, and the lookup runs only while it is false.
				m_bDokuAbgabe = DokuAbgabeListe.getValid() && m_kvx5.getFeld5001(sGNr_);
			}
		}
		catch (Exception e) {
			catchException(e, "F5001Handler", "Prüfung");
		}
	}
}
