/*
 * Checks the document creation date from the V attribute and stores the result in the inherited
 * dateDoku_. The insurance checks in GesetzlicheKrankenversicherungHandler compare against this
 * value and skip those comparisons when it is null.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler
{

    protected Service_tmrHandler (String sPath) throws XPMException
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
            dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
        }

        catch (Exception ex)
        {
            catchException(ex, "Service_tmrHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }

}
