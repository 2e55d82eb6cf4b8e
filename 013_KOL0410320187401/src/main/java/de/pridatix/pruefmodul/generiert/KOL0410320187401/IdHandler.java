package de.pridatix.pruefmodul.generiert.KOL0410320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * <b>id</b> &rarr; [id (rt),versionNumber,code,statusCode,setId (rt) ]<br>
 * <br>ID. Root: 1.2.276.0.76.3.1.187
 * <br>ID für außerklinisches Dokument.
 * <br>Anmerkung: Die ID wird anhand einer externen GUID generiert.
 * <br>Container-Element für:
 * <br><ul><li>versionNumber</li><li>code</li><li>statusCode</li></ul>
 *
 */
public class IdHandler extends Clinical_document_headerHandler
{

    protected IdHandler(String pElement) throws XPMException
    {
        super(pElement);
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
            // Wert für RT nur merken, nicht prüfen
            sDokumentIdRT_ = m_Element.getAttributeValue("RT");

        } catch (Exception ex)
        {
            catchException(ex, "IdHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }
}
