/*
 * Reads the RT attribute of the set-ID element into the inherited field m_sSetId when the element
 * ends; start and init do nothing.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Klasse Set_idHandler <br>
 * Liest das Attribut RT der Set-ID. <br> 
 */
public class Set_idHandler extends Clinical_document_headerHandler
{
    protected Set_idHandler(String name) throws XPMException 
    {
        super(name);
    }

    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
		try
		{
			m_sSetId = m_Element.getAttributeValue("RT");
		}
		catch (Exception e)
		{
			// Errors are passed to catchException rather than thrown to the caller.
			catchException(e, "Set_idHandler", "Prüfung");
		}
	} 

    public void init() throws XPMException
    {
    }
}
