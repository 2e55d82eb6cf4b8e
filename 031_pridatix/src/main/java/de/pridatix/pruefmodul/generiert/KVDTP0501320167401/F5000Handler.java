/*
 * Checks the service date field when its element ends. The parsed date is compared with the latest
 * date seen so far. A later date, or the first one, replaces it, and an earlier date raises a
 * KVDT-FSORT message. Rules 304 and 313 run only for a parsable date, rules 315 and 324 run for
 * every value, and rule 363 only for record types 1, 2 and 4.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * Handler für Feld 5000.
 */
public class F5000Handler extends Sadt0Handler {

	protected F5000Handler(String sClassVarName) throws XPMException {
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
			// Datum prüfen
			Date dateLeistung;
			if ((dateLeistung = getDate(sValue_)) != null) {
				// A null m_dateLeistung means no date was kept yet. An equal date matches neither
				// branch, so it changes nothing and raises no message.
				if ((m_dateLeistung == null) || dateLeistung.after(m_dateLeistung)) {
					m_dateLeistung = dateLeistung;
				}
				else if (dateLeistung.before(m_dateLeistung)) {
					// The message carries the stored latest date, not the earlier one just read.
					m_MeldungPool.addMeldung("KVDT-FSORT", m_DateFormat10.format(m_dateLeistung));
				}

				pruefeRegel304(dateLeistung, "Leistungstag (Feld 5000)");
				pruefeRegel313(dateLeistung, m_dateGeburt, "Geburtsdatum des Patienten");
			}
			pruefeRegel315();
			pruefeRegel324();
			if ((m_nSatzart == 1) || (m_nSatzart == 2) || (m_nSatzart == 4)) {
				pruefeRegel363();
			}
		}
		catch (Exception e) {
			catchException(e, "F5000Handler", "Prüfung");
		}
	}
}
