package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 5024: prüft die 5000er-Kennung; jeder Wert außer N wird gemeldet (KVDT-R521).
 */
public class F5024Handler extends Sadt0Handler {



	/**
	 * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
	 */
	public F5024Handler(String sXPath) throws XPMException {
		super(sXPath);
	} // Kontruktor D


	/**
	 * Initialisierungen vor Beginn der Verarbeitung.
	 * @throws XPMException für alle Fehler
	 */

	@Override
    public void init() throws XPMException {

	} // init


	/**
	 * @throws XPMException für alle Fehler
	 */
	public void elementStart() throws XPMException {

	} // startElement


	/**
	 *
	 * @throws XPMException für alle Fehler
	 */
	public void elementEnde() throws XPMException {
		try {

			pruefe5000erKennung();

			// The comparison is exact and case-sensitive, so "n" or "N " also reports KVDT-R521; a
			// null value throws and goes to catchException.
			if ( ! m_Element.getValue().equals("N") )
				m_MeldungPool.addMeldung ( "KVDT-R521", m_Element.getValue() );

		} catch ( Exception ex ) {
			// Failures go to catchException rather than being thrown.
			catchException(ex, "F5024Handler", "Prüfung");
		}
	} // endElement


} // Klasse
