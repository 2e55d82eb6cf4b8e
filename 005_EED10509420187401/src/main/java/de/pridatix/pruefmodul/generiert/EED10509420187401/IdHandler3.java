/*
 * Stores the EX attribute as the DMP case number, registers it for the error list and puts it in
 * front of the output file name, then keeps the element's RT attribute in sPatientenIdRT_.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler
{

    protected IdHandler3 (String sPath) throws XPMException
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
            sDMPFallNr_ = m_Element.getAttributeValue("EX");
            FehlerListe.addParameter("DMP_NR", sDMPFallNr_);
            // DMP-Fallnummer vorne an den Dateinamen anfügen
            sFileName_.insert(0, sDMPFallNr_ + '_');
            sPatientenIdRT_ = m_Element.getAttributeValue("RT");
        }

        catch (Exception ex)
        {
            catchException(ex, "IdHandler3", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }

}
