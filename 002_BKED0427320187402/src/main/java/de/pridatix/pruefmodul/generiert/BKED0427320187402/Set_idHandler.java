/*
 * Stores the element's RT attribute in m_sSetId when the element ends; an exception from the read
 * goes to catchException and leaves m_sSetId as it was.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

public class Set_idHandler extends Clinical_document_headerHandler
{
    
    protected Set_idHandler(String s) throws XPMException
    {
        super(s);
    }
    
    @Override
	public void init() throws XPMException
    {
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
        	m_sSetId = m_Element.getAttributeValue("RT");        			
        }
        catch(Exception ex)
        {
        	catchException(ex,  "Set_idHandler", "Prüfung");
        }        
    }
    
}
