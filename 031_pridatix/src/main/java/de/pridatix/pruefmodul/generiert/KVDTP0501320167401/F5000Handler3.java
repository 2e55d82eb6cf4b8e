/*
 * Tracks the latest service date for this record variant and raises KVDT-FSORT with the stored
 * date when a value comes before it. Rules 304 and 324 then run for every value, parsable or not.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * Handler für Feld 5000.
 */
public class F5000Handler3 extends Ssad0Handler {

	protected F5000Handler3(String sClassVarName) throws XPMException {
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

			// Datum prüfen
			if (dateLeistung == null) {
				// kein gültiges Datum, Reihenfolge nicht prüfbar
			}
			else if ((m_dateLeistung == null) || dateLeistung.after(m_dateLeistung)) {
				m_dateLeistung = dateLeistung;
			}
			else if (dateLeistung.before(m_dateLeistung)) {
				// The message names the stored latest date, not the out-of-order one.
				m_MeldungPool.addMeldung("KVDT-FSORT", m_DateFormat10.format(m_dateLeistung));
			}

			// dateLeistung is null here when the value did not parse.
			pruefeRegel304(dateLeistung, "Leistungstag (Feld 5000)");
			pruefeRegel324();
		}
		catch (Exception e) {
			catchException(e, "F5000Handler3", "Prüfung");
		}
	}
}
