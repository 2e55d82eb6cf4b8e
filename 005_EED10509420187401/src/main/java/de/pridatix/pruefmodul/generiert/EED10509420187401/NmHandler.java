/*
 * Builds the patient name as the family name, a comma and a space, then the given name, taken from
 * the FAM and GIV children, and registers it as the NAME parameter in the error list.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class NmHandler extends Clinical_document_headerHandler
{

    protected NmHandler (String sPath) throws XPMException
    {
        super (sPath);

    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // For example, FAM "Muster" and GIV "Max" give "Muster, Max".
            sName_ = m_Element.getChildAttributeValue("FAM", "V") + ", " + m_Element.getChildAttributeValue("GIV", "V");
            if (!sName_.isEmpty())
            {
                FehlerListe.addParameter("NAME", sName_);
            }
        }

        catch (Exception ex)
        {
            catchException(ex, "NmHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }

}
