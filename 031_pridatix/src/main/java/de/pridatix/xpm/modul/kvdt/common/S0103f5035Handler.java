/*
 * Checks the f5035 value of a kind-3 record's element when it ends. Rules 705 and 223 always run.
 * Rule 703 runs only when bPruefung703_ is true and gnr_ is non-null. Any exception is passed to
 * catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0103f5035Handler extends Sadt0Handler
{

    public S0103f5035Handler(String sXPath) throws XPMException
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
            catchException(ex, "S0103f5035Handler", "Pr\u00fcfung");
        }
    }
}
