/*
 * Stores the gender code of the document header. At the end of each gender element, the value of
 * its V attribute goes into the inherited field m_sGeschlecht_; the start and init steps do
 * nothing.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

public class Administrative_gender_cdHandler extends Clinical_document_headerHandler {

    // *********************************************************************************************
    // ***  Konstruktor  ***
    // *********************************************************************************************

    protected Administrative_gender_cdHandler(String sXPath) throws XPMException { super(sXPath); }

    // *********************************************************************************************

    public void elementStart() throws XPMException{
    }

    // *********************************************************************************************

    public void elementEnde() throws XPMException{
        // If the attribute is absent, whatever getAttributeValue returns is stored unchanged. Any
        // exception is passed to catchException with the handler name and step label instead of
        // being thrown.
        try {
            // Geschlecht zwischenspeichern
            m_sGeschlecht_ = m_Element.getAttributeValue("V");
        }
        catch (Exception ex) { catchException(ex, "Administrative_gender_cdHandler", "Prüfung"); }
    }

    // *********************************************************************************************

    public void init() throws XPMException{
    }
}
