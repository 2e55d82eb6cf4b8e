/*
 * At the end of the element, stores its RT attribute in the inherited field sDokumentIdRT_ and
 * passes any exception to catchException; nothing is checked here.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends Clinical_document_headerHandler
{

    protected IdHandler (String sPath) throws XPMException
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
            sDokumentIdRT_ = m_Element.getAttributeValue("RT");
        }

        catch (Exception ex)
        {
            catchException(ex, "IdHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }

}
