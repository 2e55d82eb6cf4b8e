/*
 * Reads the element value as a whole number of hours and reports KVDT-R896 whenever that number is
 * positive.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Beatmungsstunden – ganze Stunden
 *
 */
public class F5030Handler extends Sadt0Handler
{
    public F5030Handler(String sXPath)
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
            Integer beatmungsStunden = 0;
            // Any parse failure leaves the count at 0 and silently produces no message, e.g. for
            // "", "12.5" or a number beyond int range. "+5" parses to 5, and negative values also
            // stay below the threshold.
            try
            {
                beatmungsStunden = Integer.parseInt(m_Element.getValue());
            }
            catch (Exception e)
            {
            }

            if (beatmungsStunden > 0)
            {
                m_MeldungPool.addMeldung("KVDT-R896");
            }

        }
        catch(Exception ex)
        {
            catchException(ex, "F5030Handler", "Prüfung");
        }
    }
}
