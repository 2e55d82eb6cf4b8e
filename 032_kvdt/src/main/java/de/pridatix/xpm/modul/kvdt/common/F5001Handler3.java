package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Gebührennummer (Feld 5001).
 * Prüft das Format der Gebührennummer.
 */

public class F5001Handler3 extends Ssad0Handler {


    /**
     * Konstruktor, dem die XPATH-Kennung übergeben wird.
     */

    public F5001Handler3(String sXPath) throws XPMException {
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
            sGNr_ = m_Element.getValue();


            // The multiplier is reset before the format check so a value left over from an earlier
            // fee number cannot carry into this one.
            m_nGNrMultiplikator = 1;  // hier immer Multiplikator=1

            // Reads sGNr_, so it must run after the assignment above.
            pruefeGOFormat();

        } catch ( Exception ex ) {
            catchException(ex, "F5001Handler3", "Prüfung");
        }
    } // endElement


} // Klasse
