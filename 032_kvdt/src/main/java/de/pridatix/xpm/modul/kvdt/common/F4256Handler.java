package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4256: mehrfach angegebene Werte werden gemeldet (KVDT-R853).
 */
public class F4256Handler extends Sadt0Handler {


	/**
	 * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
	 *
	 * @param sXPath    Ein XPATH-Ausdruck, der diesen Handler beschreibt.
	 * @throws XPMException für alle Fehler
	 */
	public F4256Handler(String sXPath) throws XPMException {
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
			// Uses its own set, separate from the one for field 4253, so equal values in the two
			// fields do not count as duplicates of each other.
			if (!setFK4256.add(m_Element.getValue())) {
				m_MeldungPool.addMeldung("KVDT-R853", m_Element.getValue());
			}

		} catch ( Exception ex ) {
			// Failures are passed to catchException with this handler's name so the report shows
			// where the check failed.
			catchException(ex, "F4256Handler", "Prüfung");
		}
	} // endElement


} // Klasse
