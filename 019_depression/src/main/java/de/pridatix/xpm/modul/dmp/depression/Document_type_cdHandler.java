/*
 * Stores the document type, the V attribute of its element, in m_sDokumentTyp when the element
 * ends. The empty elementStart keeps the parent's "Header" group from being opened for this
 * element.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {
    protected Document_type_cdHandler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() throws XPMException {}

    public void elementEnde() throws XPMException {
        try {
            // Dokumentenart abfragen
            m_sDokumentTyp = m_Element.getAttributeValue("V");
        } catch (Exception ex) {catchException(ex, "Document_type_cdHandler", "Prüfung");}
    }

    public void init() throws XPMException {
    }
}
