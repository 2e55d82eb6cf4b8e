package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

 /**
 * Feld 4266, Satzart 0109.
 * Merkt sich den Feldwert.
 */
public class F4266Handler extends S0109Handler {



	/**
	 * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
	 *
	 * @param sXPath    Ein XPATH-Ausdruck, der diesen Handler beschreibt.
	 * @throws XPMException für alle Fehler
	 */
	public F4266Handler(String sXPath) throws XPMException {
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
			// Only stores the value in m_s4266 for later checks; no validation happens here.
			m_s4266 = m_Element.getValue();

		} catch ( Exception ex ) {
			// Failures go to catchException instead of being thrown to the caller.
			catchException(ex, "F4266Handler", "Prüfung");
		}
	} // endElement


} // Klasse
