/*
 * Tracks one observation through two protected static fields, so subclasses and same-package code
 * share a single copy. elementStart clears them, and elementEnde reports DM2-PAR when a parameter
 * name is present but no result flag is set.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/**
 * Meldet am Ende einer Beobachtung einen Parameter ohne Ergebnis<br>
 */
public class BeobachtungHandler extends LeveloneHandler
{
    protected static String  sParameter_ = "";
    protected static boolean bErgebnis_  = false;

    protected BeobachtungHandler(String sXPath) throws XPMException
    {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException
    {
        init();
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            if (!bErgebnis_ && sParameter_.length() > 0)
                m_MeldungPool.addMeldung("DM2-PAR", sParameter_);
            // Both fields are reset whether or not a message was added, so the next observation
            // starts empty.
            bErgebnis_  = false;
            sParameter_ = "";
        }
        catch (Exception ex)
        {
            catchException(ex,"BeobachtungHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
        sParameter_ = "";
        bErgebnis_  = false;
    }
}
