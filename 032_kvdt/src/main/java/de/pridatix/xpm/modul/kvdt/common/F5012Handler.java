package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Feld 5012.
 *
 * Summiert die Feldwerte (auch mit Multiplikator und getrennt für Nachzügler)
 * und zählt die Scheine.
 */

public class F5012Handler extends Sadt0Handler {


	/**
	 * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
	 *
	 * @param sXPath    Ein XPATH-Ausdruck, der diesen Handler beschreibt.
	 * @throws XPMException für alle Fehler
	 */
	public F5012Handler(String sXPath) throws XPMException {
		super(sXPath);
	} // Konstruktor D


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


	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getValue();

			pruefeRegel710();
			try {

				// A non-numeric value throws here and skips all four sums, but the sheet count
				// below still runs.
				long l_f5012 = Long.parseLong(sValue_);

				m_n5012Value += l_f5012;
				// For example, a value of 150 with a multiplier of 3 adds 150 to the plain sum and
				// 450 to this one.
				m_n5012SummiertMitMultiplikator += (l_f5012 * m_nGNrMultiplikator);

				// Values from an earlier quarter are added to the separate late-entry sums as well
				// as to the totals.
				if ( m_bVorQuartal ) {
					m_n5012ValueNachzuegler += l_f5012;
					m_n5012NachzueglerSummiertMitMultiplikator += ( l_f5012 * m_nGNrMultiplikator );
				} // if

			} catch ( NumberFormatException ex ) {
				// nicht numerische Werte werden nicht summiert
			} // try


			// The flag is cleared at once, so the sheet is counted only once, however many 5012
			// fields it contains.
			if ( m_bScheinNeu ) {
				m_bScheinNeu = false;  // Schalter wieder deaktivieren

				m_n5012+=1;

				if ( m_bVorQuartal )
					m_n5012Nachzuegler++;

			} // if


		} catch ( Exception ex ) {
			// Failures go to catchException rather than being thrown.
			catchException(ex, "F5012Handler", "Prüfung");
		}
	} // endElement


} // Klasse
