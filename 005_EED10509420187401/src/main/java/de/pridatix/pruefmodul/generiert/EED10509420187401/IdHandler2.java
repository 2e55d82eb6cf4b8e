/*
 * Handles an id element according to its RT attribute. The EX value is stored as the hospital IK,
 * the BSNR or the LANR, and BSNR and LANR are also registered as error-list parameters; any other
 * RT value is ignored.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler
{

    protected IdHandler2 (String sPath) throws XPMException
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
            sValue_ = m_Element.getAttributeValue("RT");
            // The comparisons are case-sensitive and exact; an RT value that matches none of the
            // three branches changes no field.
            if (sValue_.equals("Krankenhaus-IK"))
            {
                sKrankenhausIK_ = m_Element.getAttributeValue("EX");

            }

            else if (sValue_.equals("BSNR"))
            {
                sBSNr_ = m_Element.getAttributeValue("EX");
                FehlerListe.addParameter("BSNR", sBSNr_);

            }

            else if (sValue_.equals("LANR"))
            {
                sLANr_ = m_Element.getAttributeValue("EX");

                // For example, an 8-character LANR is reported with the expected format
                // "9-stellig", but it is still stored and registered below.
                if (sLANr_.length() != 9)
                {
                    m_MeldungPool.addMeldung("DM1-WERT", "LANR", sLANr_, "9-stellig");
                }

                FehlerListe.addParameter("ARZT_NR", sLANr_);
            } // elseif LANR
        }

        catch (Exception ex)
        {
            catchException(ex, "IdHandler2", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }

}
