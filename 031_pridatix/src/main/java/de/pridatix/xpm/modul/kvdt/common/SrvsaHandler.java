/*
 * Handles the ring-trial certificate section: when its element starts, it opens a new error group
 * and sets the bRVSA_ and rvsaExists flags, and its end and init steps do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class SrvsaHandler extends AbstractScon0Handler
{
    public SrvsaHandler(String sXPath) throws XPMException
    {
    	super(sXPath);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException
    {
        try {
            m_sGruppe  = FehlerListe.newGroup("Ringversuchszertifikate|");
            bRVSA_     = true;
            rvsaExists = true;
        } catch (Exception ex){
            catchException(ex, "SrvsaHandler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException
    {
    }

    @Override
    public void init() throws XPMException
    {
    }
}
