/*
 * Runs only check K002 when its element ends. It extends XdtdataHandler directly rather than
 * S0060Handler, so no S0060 checks or set clearing come with it; exceptions go to catchException
 * labelled Prüfung.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.XPMException;

public class S0060f8419Handler extends XdtdataHandler
{
    protected S0060f8419Handler (String sXPath) throws XPMException
    {
        super (sXPath);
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
            pruefeRegelK002();
        }
        catch (Exception ex)
        {
            catchException(ex, "S0060f8419Handler", "Prüfung");
        }
    }
}
