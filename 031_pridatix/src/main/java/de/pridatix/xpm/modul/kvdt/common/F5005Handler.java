/*
 * Stores the element value in f5005 and then calls pruefe5000erKennung and setGNRMultiplikator.
 * The assignment comes first, so any use those two steps make of f5005 sees this element's value;
 * failures go to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F5005Handler extends AbstractScon0Handler
{
    public F5005Handler(String sXPath)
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
            f5005 = m_Element.getValue();
            pruefe5000erKennung();
            setGNRMultiplikator();

        }
        catch(Exception ex)
        {
            catchException(ex, "F5005Handler", "Prüfung");
        }
    }

}
