package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Gesicherte Diagnose nach Art der Diagnose: der Diagnose sind
 * Angaben zu Seitenlokalisation (links und rechts) zugeordnet.
 *
 */
public class F5052Handler extends Sadt0Handler
{
public F5052Handler(String sXPath)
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
        // A repeated field overwrites the stored value; only the last one is kept.
        f5052 = m_Element.getValue();
    }
    catch(Exception ex)
    {
        catchException(ex, "F5052Handler", "Prüfung");
    }
}

}
