package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

 /**
 * Feld 4264, Satzart 0109.
 * Merkt sich den Feldwert.
 */
public class F4264Handler extends S0109Handler {



	/**
	 * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
	 *
	 * @param sXPath    Ein XPATH-Ausdruck, der diesen Handler beschreibt.
	 * @throws XPMException für alle Fehler
	 */

	public F4264Handler(String sXPath) throws XPMException {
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
			// Only stores the value; later checks read m_s4264, so this element must be processed
			// before they run.
			m_s4264 = m_Element.getValue();

		} catch ( Exception ex ) {
			// Any failure while storing is passed to catchException rather than thrown.
			catchException(ex, "F4264Handler", "Prüfung");
		}
	} // endElement


} // Klasse
