/*
 * Reads the V attribute of the gender element into the shared field m_sGeschlecht_ when the
 * element ends; elementStart and init do nothing, so the value is taken only at element end.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/**
 * Liest das Geschlecht des Patienten aus dem Header<br>
 *
 */
public class Administrative_gender_cdHandler extends Clinical_document_headerHandler
{
    protected Administrative_gender_cdHandler(String sXPath) throws XPMException
    {
        super(sXPath);
    }

    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            m_sGeschlecht_ = m_Element.getAttributeValue("V");
        }
        catch (Exception ex)
        {
            // Any failure reading the attribute is passed to catchException instead of escaping
            // the handler.
            catchException(ex,"Administrative_gender_cdHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
    }
}
