/*
 * Stores the V attribute of the current element in the inherited field m_sDokumentTyp when
 * elementEnde runs. Like the gender handler, it inherits m_bStartEvent = true from
 * Clinical_document_headerHandler. Its empty elementStart override means no further "Header" group
 * is opened.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {

    // *********************************************************************************************
    // ***  Konstruktor  ***
    // *********************************************************************************************

    protected Document_type_cdHandler(String sXPath) throws XPMException { super(sXPath); }

    // *********************************************************************************************

    public void elementStart() throws XPMException{
    }

    // *********************************************************************************************

    public void elementEnde() throws XPMException{
        // If reading the attribute throws, m_sDokumentTyp keeps its earlier value and the
        // exception goes to catchException labelled "Prüfung".
        try {
            // Dokumentationstyp zwischenspeichern
            m_sDokumentTyp = m_Element.getAttributeValue("V");
        }
        catch (Exception ex) { catchException(ex, "Document_type_cdHandler", "Prüfung"); }
    }

    // *********************************************************************************************

    public void init() throws XPMException{
    }
}
