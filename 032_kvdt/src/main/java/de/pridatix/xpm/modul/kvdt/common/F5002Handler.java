package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 5002: prüft die 5000er-Kennung.
 */
public class F5002Handler extends AbstractScon0Handler {


	/**
	 * Konstruktor, dem die XPATH-Kennung übergeben wird.
	 */
	public F5002Handler(String sXPath) throws XPMException {
		super(sXPath);
	} // Konstruktor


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

			// No local logic; all checks of this field happen in pruefe5000erKennung.
			pruefe5000erKennung();

		} catch ( Exception ex ) {
			// Failures go to catchException rather than being thrown.
			catchException(ex, "F5002Handler", "Prüfung");
		}
	} // endElement


} // Klasse
