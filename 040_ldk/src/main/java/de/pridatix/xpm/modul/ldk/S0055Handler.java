/*
 * When the element ends, runs checks K071, K076, K078 and K096 in that order. K076 receives the
 * inherited flag b8418FuerK076 and K096 receives the element's f8418 value. An exception from any
 * check skips the checks after it.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0055Handler extends S0035Handler
{
    protected S0055Handler (String sXPath) throws XPMException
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
    }

    @Override
    public void elementEnde () throws XPMException
    {
        try
        {
            pruefeRegelK071();
            pruefeRegelK076(b8418FuerK076);
            pruefeRegelK078();
            pruefeRegelK096(m_Element.getChildValue ("f8418"));
        }
        catch (Exception ex)
        {
            catchException(ex, "S0055Handler", "Prüfung");
        }
    }
}
