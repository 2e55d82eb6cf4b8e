/*
 * Checks the service date field for this record variant and also derives the quarter. A parsable
 * date is turned into the quarter text kept in m_sQuartal, then tracked as the latest date, with
 * KVDT-FSORT raised when it goes backwards. Rules 304 and 313 get the date even when it is null.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * Handler für Feld 5000.
 */
public class F5000Handler2 extends S0109Handler {

	protected F5000Handler2(String sClassVarName) throws XPMException {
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
			Date dateLeistung = getDate(sValue_);

			if (dateLeistung != null) {
				m_ScheinQuartal.parseQuartal(dateLeistung);
				// Only the first slash of the quarter's text form is removed before it is stored.
				m_sQuartal = m_ScheinQuartal.toString().replaceFirst("/", "");

				// Datum prüfen
				if ((m_dateLeistung == null) || dateLeistung.after(m_dateLeistung)) {
					m_dateLeistung = dateLeistung;
				}
				else if (dateLeistung.before(m_dateLeistung)) {
					m_MeldungPool.addMeldung("KVDT-FSORT", m_DateFormat10.format(m_dateLeistung));
				}
			}

			// Called outside the null check, so an unparsable value reaches these rules as null.
			pruefeRegel304(dateLeistung, "Leistungstag (Feld 5000)");
			pruefeRegel313(dateLeistung, m_dateGeburt, "Geburtsdatum des Patienten"); // Regel 313
			pruefeRegel315();
			pruefeRegel316();

			pruefeRegel317();
			pruefeRegel318();

		}
		catch (Exception e) {
			catchException(e, "F5000Handler2", "Prüfung");
		}
	}
}
