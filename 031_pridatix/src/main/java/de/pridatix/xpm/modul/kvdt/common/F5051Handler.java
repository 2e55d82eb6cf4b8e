/*
 * Stores the element value in f5051 without checking it. Each closing element overwrites the
 * previous value, so only the last one read remains available to code that reads f5051 later.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Art des Befunds oder der Diagnose
 *
 */
public class F5051Handler extends Sadt0Handler
{
    public F5051Handler(String sXPath)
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
            f5051 = m_Element.getValue();
        }
        catch(Exception ex)
        {
            catchException(ex, "F5051Handler", "Prüfung");
        }
    }

}
