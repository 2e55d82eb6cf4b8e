/*
 * When the document header element starts, opens a new group named Header in FehlerListe so that
 * later messages are filed under it. Any exception goes to catchException, tagged as
 * initialisation.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfung des Clinical_document_header-Elementes
 */
public class Clinical_document_headerHandler extends LeveloneHandler
{
    protected Clinical_document_headerHandler(String xpath) throws XPMException
    {
        super(xpath);
        // Subclasses such as Document_type_cdHandler inherit this setting through super(xpath).
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException
    {
        // Imlementierung der Prüfschritte für das Element
        try
        {
            FehlerListe.newGroup("Header");
        }
        catch (Exception e)
        {
            catchException(e, "Clinical_document_headerHandler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException
    {
    }

    @Override
    public void init() throws XPMException
    {
    }
}
