/*
 * Child handler of the clinical document header that, when its element closes, copies the RT
 * attribute into m_sSetId, a field inherited from Clinical_document_headerHandler; elementStart
 * and init do nothing.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

/**
 * Stores the set id (RT attribute) from the header; LeveloneHandler reports it when missing.
 */
public class Set_idHandler extends Clinical_document_headerHandler {

    // *********************************************************************************************
    // ***  Konstruktor  ***
    // *********************************************************************************************

    protected Set_idHandler(String sXPath) throws XPMException { super(sXPath); }

    // *********************************************************************************************

    public void elementStart() throws XPMException{
    }

    // *********************************************************************************************

    public void elementEnde() throws XPMException{
        // If reading the attribute fails, the error goes to catchException with handler name and
        // phase, and m_sSetId keeps its previous value.
        try {
            // Set-ID zwischenspeichern
            m_sSetId = m_Element.getAttributeValue("RT");
        }
        catch (Exception ex) { catchException(ex, "Set_idHandler", "Prüfung"); }
    }

    // *********************************************************************************************

    public void init() throws XPMException{
    }
}
