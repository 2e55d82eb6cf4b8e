/*
 * Checks the creation date and adds its digits to the output file name, followed by an optional
 * A-Satz marker and the extension. The full name takes the form [case number_]YYYYMMDD[_a].EED1,
 * or .EVD1 for a follow-up document.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{

    protected Origination_dttmHandler (String sPath) throws XPMException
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
            sValue_ = m_Element.getAttributeValue("V");
            // The check result is not used: the raw value is appended to the file name even if
            // pruefeDatum reports it.
            pruefeDatum(sValue_, "Datum (origination_dttm)", false);

            // Entfernen der Bindestriche
            // ("-") in der Jahres/Monat/Tag-Darstellung -> yyyymmdd
            sFileName_.append(sValue_.replaceAll("-", ""));

            if (bASatz_)
            {
                // The A-Satz marker must come before the extension, so this append must stay ahead
                // of the extension appends.
                sFileName_.append("_a");
            }

            if (bVerlaufsDoku_)
            {
                // Verlaufsdokumentation -> .EVD1 Endung
                sFileName_.append(".EVD1");
            }

            else
            {
                sFileName_.append(".EED1");
            } // sonst .EED1 Endung
        } // try

        catch (Exception ex)
        {
            catchException(ex, "Origination_dttmHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }

}
