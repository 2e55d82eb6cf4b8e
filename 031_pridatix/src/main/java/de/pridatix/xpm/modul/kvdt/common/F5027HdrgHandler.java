/*
 * Looks up the element value in the HDRG master data and reports KVDT-R221 with that value when no
 * Gnr entry exists for it.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.HDRG.Gnr;

/**
 * Hdrg Nummer zur Leistung
 *
 */
public class F5027HdrgHandler extends Shdrg1Handler
{
    public F5027HdrgHandler(String sXPath)
            throws XPMException
    {
        super(sXPath);
    }

    @Override
    public void elementStart()
            throws XPMException
    {
    }

    @Override
    public void init()
            throws XPMException
    {
    }

    @Override
    public void elementEnde()
            throws XPMException
    {
        try
        {
            sValue_ = m_Element.getValue();
            pruefeRegel221(sValue_);
        }
        catch(Exception ex)
        {
            catchException(ex, "F5027Handler", "Prüfung");
        }
    }

    public final void pruefeRegel221(String hdrgLeistung)
            throws Exception
    {
        try
        {
            // The check is skipped for a null value and whenever HDRGStamm reports itself not
            // valid, so missing master data never produces an R221 message.
            if ((hdrgLeistung != null) && HDRGStamm.isValid())
            {
                Gnr gnr = HDRGStamm.getGnr(hdrgLeistung);
                if (gnr == null)
                    m_MeldungPool.addMeldung("KVDT-R221", hdrgLeistung);
            }
        }
        catch(Exception ex)
        {
            // Failures during the lookup are passed to catchException under a label naming this
            // rule, separate from the label elementEnde uses.
            catchException(ex, "F5027HdrgHandler", "Prüfung (pruefeRegel221)");
        }
    }

}
