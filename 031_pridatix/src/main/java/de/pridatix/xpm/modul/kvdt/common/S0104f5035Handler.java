/*
 * Validates a kind-4 record's f5035 value when its element ends. Rules 705 and 223 always run, and
 * rule 703 runs only when bPruefung703_ is set and gnr_ is non-null. Exceptions are passed to
 * catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0104f5035Handler extends Sadt0Handler
{

    public S0104f5035Handler(String sXPath) throws XPMException
    {
        super(sXPath);
    }

    @Override
    public void init() throws XPMException
    {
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
            String f5035 = m_Element.getChildValue("f5035");
            if (bPruefung703_ && gnr_ != null)
                pruefeRegel703(f5035);
            pruefeRegel705(f5035);
            pruefeRegel223(f5035);
        }
        catch (Exception ex)
        {
            catchException(ex, "S0104f5035Handler", "Pr\u00fcfung");
        }
    }
}
