package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 5003: prüft die 5000er-Kennung und ob die Arztnummer 9stellig numerisch ist.
 */
public class F5003Handler extends AbstractScon0Handler {


	/**
	 * Konstruktor, dem die XPATH-Kennung übergeben wird.
	 */
	public F5003Handler(String sXPath) throws XPMException {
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

			pruefe5000erKennung();

			// The number must be exactly nine digits; "12345678" or "12345678X" reports KVDT-R057
			// with the value.
			String arztnummer = m_Element.getValue();
    if (!arztnummer.matches("\\d{9}")) {
      m_MeldungPool.addMeldung("KVDT-R057", arztnummer);
    }

		} catch ( Exception ex ) {
			// Failures, for example a null value, go to catchException.
			catchException(ex, "F5003Handler", "Prüfung");
		}
	} // endElement


} // Klasse
