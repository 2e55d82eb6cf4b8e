package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 5012.
 */

public class F5012Handler2 extends Ssad0Handler {


	/**
	 * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
	 *
	 * @param sXPath    Ein XPATH-Ausdruck, der diesen Handler beschreibt.
	 * @throws XPMException für alle Fehler
	 */
	public F5012Handler2(String sXPath) throws XPMException {
		super(sXPath);
	} // Konstruktor D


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


	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getValue();

			// Only rule 710 is checked here; unlike F5012Handler, nothing is summed or counted.
			pruefeRegel710();

		} catch ( Exception ex ) {
			// Failures go to catchException rather than being thrown.
			catchException(ex, "F5012Handler2", "Prüfung");
		}
	} // endElement


} // Klasse
