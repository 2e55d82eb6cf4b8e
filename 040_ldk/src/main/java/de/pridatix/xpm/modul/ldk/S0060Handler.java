/*
 * Clears the inherited set8424 when an element starts. When it ends, runs K076FuerObj0060 with the
 * inherited flag b8418FuerK076, then K106. Errors at start reach catchException labelled
 * Initialisierung; errors at the end are labelled Prüfung.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0060Handler extends S0035Handler
{
    protected S0060Handler (String sXPath) throws XPMException
    {
        super (sXPath);
        m_bStartEvent = true;
    }

    @Override
    public void init () throws XPMException
    {
    }

    @Override
    public void elementStart () throws XPMException
    {
        try
        {
            // After this clear, set8424 holds only entries added since this element started when
            // elementEnde runs.
            set8424.clear();
        }
        catch (Exception ex)
        {
            catchException(ex, "S0060Handler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde () throws XPMException
    {
        try
        {
            pruefeRegelK076FuerObj0060(b8418FuerK076);
            pruefeRegelK106();
        }
        catch (Exception ex)
        {
            catchException(ex, "S0060Handler", "Prüfung");
        }
    }
}
