/*
 * Closes an observation element: if no result child set m_bErgebnis while a parameter name is
 * pending, it reports DMP-008 with that name, then clears both fields so the next observation
 * starts fresh.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfung des Beobachtung-Elementes
 */
public class BeobachtungHandler extends LeveloneHandler
{
    protected BeobachtungHandler(String xpath) throws XPMException
    {
        super(xpath);
    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        // Imlementierung der Prüfschritte für das Element
        try
        {
            // An empty parameter name suppresses the message even when no result was seen.
            if (!m_bErgebnis && m_sParameter.length() > 0)
            {
                m_MeldungPool.addMeldung("DMP-008", m_sParameter);
            }
            // The reset runs whether or not a message was sent, so a stale flag or name cannot
            // carry into the next observation.
            m_bErgebnis = false;
            m_sParameter = "";
        }
        catch (Exception e)
        {
            catchException(e, "BeobachtungHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }
}
