/*
 * Reports a nested observation whose DN parameter repeats the parameter handled just before it,
 * keeping the last DN and XPath between calls.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
	protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    
    protected ParameterHandler(String s) throws XPMException
    {
        super(s);
        m_bStartEvent = true;
    }
    
    @Override
	public void init() throws XPMException
    {
    	// elementStart calls init, so this static suffix is restored at the start of every
    	// element.
    	cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    }
    
    @Override
	public void elementStart() throws XPMException
    {
    	init();
    }
    
    @Override
	public void elementEnde() throws XPMException
    {
        try
        {
        	m_sParameter   = m_Element.getAttributeValue("DN");
        	// Unterbeobachtung mit demselben Parameter wie der vorangehende Parameter melden
        	if(m_Element.getXPath().endsWith(cBEOBACHTUNGEN_XPATH)
        	   && !m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH)
        	   && m_sParameter.equals(m_sLastParameter))
        	{
        		// A Parameter at .../Beobachtung/Parameter with DN X, followed by a nested one
        		// with DN X, gives BKA-066; two nested ones in a row do not.
        		m_MeldungPool.addMeldung("BKA-066",m_sParameter);
        	}
        	m_sLastParameter = m_sParameter;
        	m_sLastXPath = m_Element.getXPath();
        }
        catch(Exception ex)
        {
        	catchException(ex,  "ParameterHandler", "Prüfung");
        }        
    }
    
}
