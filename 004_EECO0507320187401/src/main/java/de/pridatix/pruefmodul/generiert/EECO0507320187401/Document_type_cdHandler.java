/*
 * At the end of the document type element, stores its V attribute in m_sDokumentTyp. It extends
 * the header handler but overrides elementStart with an empty body, so it opens no Header group of
 * its own.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfung des Document_type_cd-Elementes
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
    protected Document_type_cdHandler(String xpath) throws XPMException
    {
        super(xpath);
    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        // Imlementierung der Prüfschritte für das Element
        try
        {
            m_sDokumentTyp = m_Element.getAttributeValue("V");
        }
        catch (Exception e)
        {
            catchException(e, "Document_type_cdHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }
}
