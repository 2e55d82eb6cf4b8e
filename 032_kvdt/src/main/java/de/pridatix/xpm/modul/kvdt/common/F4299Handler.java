package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

 /**
 * Lebenslange Arztnummer (LANR) des Vertragspsychotherapeuten (Feld 4299).
 */
public class F4299Handler extends Sadt0Handler {


	/**
	 * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
	 *
	 * @param sXPath    Ein XPATH-Ausdruck, der diesen Handler beschreibt.
	 * @throws XPMException für alle Fehler
	 */
	public F4299Handler(String sXPath) throws XPMException {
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
			// The rule ID and the field description are passed along so the resulting message
			// names this field.
			pruefeRegel050 ( m_Element.getValue(), "KVDT-R056", "Lebenslange Arztnummer (LANR) des Vertragspsychotherapeuten (Feld 4299)" );


		} catch ( Exception ex ) {
			// Failures are passed to catchException rather than thrown, so later fields are still
			// checked.
			catchException(ex, "F4299Handler", "Prüfung");
		}
	} // endElement


} // Klasse
