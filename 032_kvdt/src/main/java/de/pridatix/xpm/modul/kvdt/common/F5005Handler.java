package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 5005: prüft die 5000er-Kennung und setzt den Multiplikator der Gebührennummer.
 */

public class F5005Handler extends AbstractScon0Handler {


	/**
	 * Konstruktor, dem die XPATH-Kennung übergeben wird.
	 */
	public F5005Handler(String sXPath) throws XPMException {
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

			// Runs after the identifier check; the multiplier it sets is used later by
			// F5012Handler when summing.
			setGNRMultiplikator();

	      }
	catch ( Exception ex ) {
			// Failures go to catchException rather than being thrown.
			catchException(ex, "F5005Handler", "Prüfung");
		}
	} // endElement


} // Klasse
