package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * Leistungstag (Feld 5000), Satzart 0109.
 * Bildet zusätzlich das Quartal des Scheins.
 */
public class F5000Handler2 extends S0109Handler {


    /**
     * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
     */
    public F5000Handler2(String sXPath) throws XPMException {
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
            sValue_ = m_Element.getValue();

            // Unlike F5000Handler there is no null check; an unparsable date leads to an exception
            // that catchException absorbs, so the order check and rules 304 to 318 are skipped.
            Date datum = getDate(sValue_);

            // Quartal bilden
            m_ScheinQuartal.parseQuartal ( datum );
            // Only the first slash is removed from the quarter text, so a text such as "1/2024"
            // becomes "12024".
            m_sQuartal = m_ScheinQuartal.toString().replaceFirst("/", "");

            // Leistungstage müssen aufsteigend sortiert sein
            if ( m_dateLeistung == null || datum.after(m_dateLeistung ) )
                m_dateLeistung = datum;
            else if ( datum.before(m_dateLeistung ) )
                m_MeldungPool.addMeldung ( "KVDT-FSORT", m_DateFormat10.format(m_dateLeistung ) );

            pruefeRegel304( datum, "Leistungstag (Feld 5000)");

            // Leistungstag gegen Geburtsdatum des Patienten
            pruefeRegel313( datum, m_dateGeburt, "Geburtsdatum des Patienten" );

            // Rules 315 to 318 run in this order after the date checks and use the quarter
            // computed above.
            pruefeRegel315();
            pruefeRegel316();
            pruefeRegel317();
            pruefeRegel318();

        } catch ( Exception ex ) {
            // Failures, including those from a missing date, go to catchException.
            catchException(ex, "F5000Handler2", "Prüfung");
        }
    } // endElement


} // Klasse
