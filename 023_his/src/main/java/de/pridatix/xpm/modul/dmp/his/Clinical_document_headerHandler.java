/*
 * Opens the "Header" group in FehlerListe when elementStart runs and does nothing at elementEnde.
 * Administrative_gender_cdHandler and Document_type_cdHandler extend it and inherit m_bStartEvent
 * = true from this constructor. They replace elementStart with an empty method, so only this class
 * opens the group.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

    // *********************************************************************************************
    // ***  Konstruktor  ***
    // *********************************************************************************************

    protected Clinical_document_headerHandler(String sXPath) throws XPMException { 
        super(sXPath);
        m_bStartEvent = true;
    }

    // *********************************************************************************************

    public void elementStart() throws XPMException{
        // A failure while opening the group goes to catchException labelled "Initialisierung".
        try {
            // Fehlerliste
            FehlerListe.newGroup("Header");
        }
        catch (Exception ex) { catchException(ex, "Clinical_document_headerHandler", "Initialisierung"); }
    }

    // *********************************************************************************************

    public void elementEnde() throws XPMException{
    }

    // *********************************************************************************************

    public void init() throws XPMException{
    }


}
