/*
 * Stores the element value in f5050 and counts the closing elements in f5050count without checking
 * anything.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Art der Durchführung der Leistung
 *
 */
public class F5050Handler extends Sadt0Handler
{
    public F5050Handler(String sXPath)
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
            f5050 = m_Element.getValue();
            // The count rises for every element, empty ones included, while f5050 keeps only the
            // last value.
            ++f5050count;
        }
        catch(Exception ex)
        {
            catchException(ex, "F5050Handler", "Prüfung");
        }
    }

}
