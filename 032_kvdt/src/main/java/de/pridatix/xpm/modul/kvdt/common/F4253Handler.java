package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 4253: mehrfach angegebene Werte werden gemeldet (KVDT-R853).
 */

public class F4253Handler extends Sadt0Handler {


	/**
	 * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
	 *
	 * @param sXPath    Ein XPATH-Ausdruck, der diesen Handler beschreibt.
	 * @throws XPMException für alle Fehler
	 */
	public F4253Handler(String sXPath) throws XPMException {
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
			// The set is shared through the base class, so duplicates are found across all
			// elements it has seen; add returns false for a value already present, and each repeat
			// is reported again.
			if (!setFK4253.add(m_Element.getValue())) {
				m_MeldungPool.addMeldung("KVDT-R853", m_Element.getValue());
			}

		} catch ( Exception ex ) {
			// Any failure is handed to catchException instead of propagating, so one bad field
			// does not stop processing of later elements.
			catchException(ex, "F4253Handler", "Prüfung");
		}
	} // endElement


} // Klasse
