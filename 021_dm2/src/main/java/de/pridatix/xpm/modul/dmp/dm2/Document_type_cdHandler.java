/*
 * At element end, sets the shared flag bVerlaufsDoku_ from the V attribute. A value containing
 * EDMP_DIABETES2_EE clears it, and one containing EDMP_DIABETES2_EV sets it.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/**
 * Ermittelt, ob eine Erst- oder Verlaufsdokumentation vorliegt<br>
 *
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
    protected Document_type_cdHandler(String sXPath) throws XPMException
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
            sValue_ = m_Element.getAttributeValue("V");
            // EE is tested first, so a value containing both substrings counts as EE. A value
            // containing neither leaves the flag as it was.
            if (sValue_.indexOf("EDMP_DIABETES2_EE") != -1)
                bVerlaufsDoku_ = false;
            else 
                if (sValue_.indexOf("EDMP_DIABETES2_EV") != -1)
                    bVerlaufsDoku_ = true;
        }
        catch (Exception ex)
        {
            catchException(ex,"Document_type_cdHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
    }
}
