/*
 * Copies the element's EX attribute into m_sKrankenhausIK when the element ends. IdHandler also
 * sets this field from a provider id whose RT is Krankenhaus-IK, and read failures go to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{
    
    protected Krankenhaus_IKHandler(String s) throws XPMException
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
        	m_sKrankenhausIK = m_Element.getAttributeValue("EX");
        }
        catch(Exception ex)
        {
        	catchException(ex,  "Krankenhaus_IKHandler", "Prüfung");
        }        
    }
    
}
