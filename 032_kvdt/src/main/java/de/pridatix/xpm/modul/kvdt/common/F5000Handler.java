package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * Leistungstag (Feld 5000).
 */
public class F5000Handler extends Sadt0Handler {


	/**
	 * Konstruktor, dem die XPATH-Kennung übergeben wird.
	 */
	public F5000Handler(String sXPath) throws XPMException {
		super(sXPath);
	} // Kontruktor


	/**
	 * Initialisierungen vor Beginn der Verarbeitung.
	 * @throws XPMException für alle Fehler
	 */
	@Override
    public void init() throws XPMException {

	} // init


	/**
	 * @throws XPMException bei kritischen Fehlern
	 */
	public void elementStart() throws XPMException {


	} // startElement


	/**
	 * @throws XPMException bei kritischen Fehlern
	 */
	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getValue();
			// getDate may return null for an unparsable value; the date checks below are skipped
			// then, but rules 315, 324 and 363 still run.
			Date datum = getDate(sValue_);

			// An equal date neither moves m_dateLeistung nor is reported, so repeated days are
			// allowed; only an earlier day after a later one reports KVDT-FSORT.
			if (datum != null) {

				// Leistungstage müssen aufsteigend sortiert sein
				if ( m_dateLeistung == null || datum.after(m_dateLeistung ) )
					m_dateLeistung = datum;
				else if ( datum.before(m_dateLeistung ) )
					m_MeldungPool.addMeldung ( "KVDT-FSORT", m_DateFormat10.format(m_dateLeistung ) );

				// Runs after the order check, so a date out of order is still checked against rule
				// 304.
				pruefeRegel304( datum, "Leistungstag (Feld 5000)");

				// Leistungstag gegen Geburtsdatum des Patienten
				pruefeRegel313( datum, m_dateGeburt, "Geburtsdatum des Patienten" );

			} // if datum

			pruefeRegel315();

			pruefeRegel324();

			// Rule 363 applies only when m_nSatzart is 1, 2 or 4.
			if ( m_nSatzart == 1 || m_nSatzart == 2 || m_nSatzart == 4 ) {
				pruefeRegel363();
			} // m_nSatzart

		} catch ( Exception ex ) {
			catchException(ex, "F5000Handler", "Prüfung");
		}
	} // endElement


} // Klasse
