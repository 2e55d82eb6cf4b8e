package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

/**
 * Handles Zeitpunkt_dttm in an observation. No parameter of this documentation takes a time
 * point, so the type is reported as not allowed for the parameter (DMP-007).
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

    // *********************************************************************************************
    // ***  Konstruktor  ***
    // *********************************************************************************************

    protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException { super(sXPath); }

    // *********************************************************************************************

    public void elementStart() throws XPMException{
    }

    // *********************************************************************************************

    public void elementEnde() throws XPMException{
        // Any exception while reporting goes to catchException, so elementEnde does not pass it
        // on.
        try {
            // Ergebnis erfasst, damit BeobachtungHandler kein HIS-PAR meldet
            m_bErgebnis = true;
            // Reported on every occurrence with the parameter type and name, whatever value the
            // element carries.
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
        }
        catch (Exception ex) { catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung"); }
    }

    // *********************************************************************************************

    public void init() throws XPMException{
    }
}
