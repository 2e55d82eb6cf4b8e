package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

/**
 * Leveloneklasse für die Prüfung des Headers.
 */
public class Clinical_document_headerHandler extends LeveloneHandler {
    /**
     * Internal constructor
     * @param sXPath String containing the absolute XPath on which this Handler is triggered
     * @throws XPMException in case of an error.
     */
    protected Clinical_document_headerHandler(String sXPath) throws XPMException {
        // Child header handlers inherit this setting and receive start events too.
        super(sXPath);
        m_bStartEvent = true;
    }

    /**
     * Derived from: LeveloneHandler<br>
     * Legt die Fehlergruppe "Header" an
     * @throws XPMException in case of an error
     */
    public void elementStart() throws XPMException {

        try {
            // All header findings go into this group until a caption handler opens the next one.
            FehlerListe.newGroup("Header");
        }  catch (Exception ex) {catchException(ex, "Clinical_document_headerHandler", "Initialisierung");}
    }

    public void elementEnde() throws XPMException {

    }

    public void init() throws XPMException {};
}
