package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 5040: prüft die 5000er-Kennung.
 */

public class F5040Handler extends Sadt0Handler {


	/**
	 * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
	 *
	 * @param sXPath    Ein XPATH-Ausdruck, der diesen Handler beschreibt.
	 * @throws XPMException für alle Fehler
	 */

	public F5040Handler(String sXPath) throws XPMException {
		super(sXPath);
	} // Kontruktor D


	/**
	 * Initialisierungen vor Beginn der Verarbeitung.
	 * @throws XPMException für alle Fehler
	 */

	@Override
    public void init() throws XPMException {

	} // init


	public void elementStart() throws XPMException {

	} // startElement


	public void elementEnde() throws XPMException {
		try {

			// The only check for this field.
			pruefe5000erKennung();

		} catch ( Exception ex ) {
			// Failures go to catchException rather than being thrown.
			catchException(ex, "F5040Handler", "Prüfung");
		}
	} // endElement


} // Klasse
