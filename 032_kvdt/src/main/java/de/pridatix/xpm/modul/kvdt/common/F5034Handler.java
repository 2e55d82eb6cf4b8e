package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 5034: prüft die 5000er-Kennung.
 */
public class F5034Handler extends Sadt0Handler {


	/**
	 * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
	 */
	public F5034Handler(String sXPath) throws XPMException {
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
			catchException(ex, "F5034Handler", "Prüfung");
		}
	} // endElement


} // Klasse
