/*
 * Sorts id elements under /levelone/clinical_document_header/ by the end of their XPath and copies
 * their attributes into fields. Provider ids are stored by their RT value, the patient id keeps
 * its EX and RT, and the document id keeps its RT; elements outside that prefix are ignored.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends LeveloneHandler
{
    
    protected IdHandler(String s) throws XPMException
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
        	String sXPath = m_Element.getXPath();
        	if(sXPath.startsWith("/levelone/clinical_document_header/"))
        	{
        		if(sXPath.endsWith("provider/person/id"))
        		{
        			m_sValue = m_Element.getAttributeValue("RT");
        			// An RT other than LANR, BSNR or Krankenhaus-IK stores nothing;
        			// GesetzlicheKrankenversicherungHandler tests these three fields together for
        			// DMP-074.
        			if(m_sValue.equals("LANR"))
        			{
        				m_sProviderIdLANR = m_Element.getAttributeValue("EX");
        			}
        			else if(m_sValue.equals("BSNR"))
        			{
        				m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
        			}
        			else if(m_sValue.equals("Krankenhaus-IK"))
        			{
        				m_sKrankenhausIK = m_Element.getAttributeValue("EX");
        			}
        		}
        		else if(sXPath.endsWith("patient/person/id"))
        		{
        			m_sPatientIdEX = m_Element.getAttributeValue("EX");
        			m_sPatientId = m_Element.getAttributeValue("RT");        			
        		}
        		else if(sXPath.endsWith("clinical_document_header/id"))
        		{
        			m_sId = m_Element.getAttributeValue("RT");        			
        		}
        	}
        }
        catch(Exception ex)
        {
        	catchException(ex,  "IdHandler", "Prüfung");
        }        
    }
    
}
