package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 5036: Prüfung nach Regel 704.
 */
public class F5036Handler extends Sadt0Handler {


	/**
	 * Konstruktor, dem die XPATH-Kennung übergeben wird.
	 */
	public F5036Handler(String sXPath) throws XPMException {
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
	 * @throws XPMException für alle Fehler
	 */
	public void elementStart() throws XPMException {

	} // startElement


	/**
	 *
	 * @throws XPMException für alle Fehler
	 */
	public void elementEnde() throws XPMException {
		// The identifier check is not called here, unlike most 50xx handlers.
		try {
			// nur prüfen, wenn die Prüfung 704 aktiv ist und schon eine GNr gefunden wurde
			if ( bPruefung704_ && gnr_ != null ) pruefeRegel704();

		} catch ( Exception ex ) {
			catchException(ex, "F5036Handler", "Prüfung");
		}
	} // endElement


} // Klasse
