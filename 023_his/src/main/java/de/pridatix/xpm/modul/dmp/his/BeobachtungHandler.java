/*
 * Reports an observation that ended without a result text. When elementEnde finds m_bErgebnis
 * still false and m_sParameter not empty, it adds HIS-PAR with that parameter, then clears both
 * fields. ErgebnistextHandler sets m_bErgebnis and extends this class, but it replaces elementEnde
 * without calling this version.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler {

    // *********************************************************************************************
    // ***  Konstruktor  ***
    // *********************************************************************************************

    protected BeobachtungHandler(String sXPath) throws XPMException { super(sXPath); }

    // *********************************************************************************************

    public void elementStart() throws XPMException{
    }

    // *********************************************************************************************

    public void elementEnde() throws XPMException{
        try {
            // es folgt kein Ergebnistext
            if (m_bErgebnis == false) {
                    // An empty parameter gives no message. For example, "Raucher" with no result
                    // text yields HIS-PAR "Raucher".
                    if (m_sParameter.length() > 0) {
                            m_MeldungPool.addMeldung("HIS-PAR", m_sParameter);
                    }
            }

            // Flags löschen
            m_bErgebnis = false;
            // Without this reset, a result flag from one observation would suppress HIS-PAR for
            // the next.
            m_sParameter = "";
        }
        catch (Exception ex) { catchException(ex, "BeobachtungHandler", "Prüfung"); }
    }

    // *********************************************************************************************

    public void init() throws XPMException{
    }
}
