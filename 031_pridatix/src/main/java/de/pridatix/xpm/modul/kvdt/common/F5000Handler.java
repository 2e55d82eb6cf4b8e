package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * XDT-ID 5000: Leistungstag
 *
 *
 */


public class F5000Handler extends Sadt0Handler {

	/**
	 * Constructor of this object
	 * @param sXPath
	 * @throws XPMException
	 */
	public F5000Handler(String sXPath) throws XPMException {
		super(sXPath);
	}
	
	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			sValue_	= m_Element.getValue();
			Date datum = getDate(sValue_);

			// Keeps the earliest service date; a null date never replaces a stored value.
			if (f5000oldestValue != null) {
				if (datum != null && datum.before(f5000oldestValue))
					f5000oldestValue = datum;
			}
			else {
				f5000oldestValue = datum;
			}

			if (datum != null) {

				// Checked against 4214 only for record type 2 and only once 4214 has been parsed.
				if (f4214 != null && (m_nSatzart == 2)) {
					// Wenn Feld 5000 älter ist als Feld 4214, dann gibt es
					// einen Fehler
					if (datum.before(f4214))
						m_MeldungPool.addMeldung("KVDT-R899");

					// Das Leistungsdatum darf nicht mehr als 60 Tage nach
					// Erstellungsdatum liegen.

					ZoneId defaultZoneId = ZoneId.systemDefault();

					Instant datumInstant = datum.toInstant();
					Instant f4214Instant = f4214.toInstant();

					LocalDate localDateF5000 = datumInstant.atZone(defaultZoneId).toLocalDate();
					// Compared by calendar day in the system time zone: exactly 60 days after 4214
					// passes, 61 days raises KVDT-R900.
					LocalDate localDateF4214plus60Days = f4214Instant.atZone(defaultZoneId).toLocalDate().plusDays(60);

					if (localDateF4214plus60Days.isBefore(localDateF5000))
						m_MeldungPool.addMeldung("KVDT-R900");
				}

				// m_dateLeistung holds the latest date so far; an equal date is accepted, an
				// earlier one reports KVDT-FSORT with that latest date.
				if (m_dateLeistung == null || datum.after(m_dateLeistung)) {
					m_dateLeistung = datum;
				}
				else {
					// Prüfung auf aufsteigende Sortierung der Leistungstage
					if (datum.before(m_dateLeistung)) {
						m_MeldungPool.addMeldung("KVDT-FSORT",
								m_DateFormat10.format(m_dateLeistung));
					}
				}

				/**
				 * Prüfung des Datums auf Gültigkeit
				 */
				pruefeRegel304(datum, "Leistungstag (Feld 5000)");

				/**
				 * Prüfung des Datums auf Geburtsdatum
				 */
				pruefeRegel313(datum, m_dateGeburt, "Geburtsdatum des Patienten");

			}

			/**
			 * Prüfung auf 1. und 4. Quartal
			 */
			pruefeRegel315();

			/**
			 * Prüfung auf Mündigkeit des Patienten
			 */
			pruefeRegel324();
			
			// Rules 315 and 324 run even for a null date; rule 363 only for record types 1, 2 and
			// 4.
			if (m_nSatzart == 1 || m_nSatzart == 2 || m_nSatzart == 4)
				pruefeRegel363();

		} catch(Exception ex) {
			catchException(ex, "F5000Handler", "Pr\u00fcfung");
		}	
	}

	@Override
	public void init() throws XPMException {
	}

}
