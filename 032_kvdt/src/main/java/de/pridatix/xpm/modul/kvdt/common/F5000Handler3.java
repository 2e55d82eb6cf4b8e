package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.Date;

/**
 * Leistungstag (Feld 5000).
 */
public class F5000Handler3 extends Ssad0Handler {


    /**
     * Konstruktor, dem eine XPATH-Zeichenkette übergeben wird.
     */
    public F5000Handler3(String sXPath) throws XPMException {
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

            // There is no null check here; a null date causes an exception that catchException
            // absorbs, and rules 304 and 324 are skipped.
            Date datum = getDate(sValue_);

            // Leistungstage müssen aufsteigend sortiert sein
            if ( m_dateLeistung == null || datum.after(m_dateLeistung ) )
                m_dateLeistung = datum;
            else if ( datum.before(m_dateLeistung ) )
                m_MeldungPool.addMeldung ( "KVDT-FSORT", m_DateFormat10.format(m_dateLeistung ) );

            // Runs after the order check, so a date out of order is still checked against rule
            // 304.
            pruefeRegel304( datum, "Leistungstag (Feld 5000)");

            pruefeRegel324();

        } catch ( Exception ex ) {
            // Failures are passed to catchException rather than thrown.
            catchException(ex, "F5000Handler3", "Prüfung");
        }
    } // endElement


} // Klasse
