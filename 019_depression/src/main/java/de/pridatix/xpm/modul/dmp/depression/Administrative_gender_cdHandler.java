/*
 * Stores the patient's gender, the V attribute of its element, in m_sGeschlecht_ when the element
 * ends. The empty elementStart overrides the header parent's, so no "Header" error group is opened
 * for this element.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

public class Administrative_gender_cdHandler extends Clinical_document_headerHandler {
    protected Administrative_gender_cdHandler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() throws XPMException {}

    public void elementEnde() throws XPMException {
        try {
            // Geschlecht des Patienten
            m_sGeschlecht_ = m_Element.getAttributeValue("V");
        } catch (Exception ex) {catchException(ex, "Administrative_gender_cdHandler", "Prüfung");}
    }

    public void init() throws XPMException {
    }
}
