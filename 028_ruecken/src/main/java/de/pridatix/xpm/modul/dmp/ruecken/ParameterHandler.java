/*
 * Records the DN attribute of each parameter element as m_sParameter for the result handlers. It
 * reports DMP-009 when a sub-observation repeats the name of the parameter right before it. To do
 * so it remembers the last name and XPath between elements.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler {
    protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";

    protected ParameterHandler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    @Override
    public void init() throws XPMException {
        cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    }

    @Override
    public void elementStart() throws XPMException {
        // Initialisieren für jede Beobachtung
        init();
    }

    @Override
    public void elementEnde() throws XPMException {
	    try {
	        m_sParameter = m_Element.getAttributeValue("DN");
	        
	        // Parameter einer Unterbeobachtung darf den unmittelbar vorangehenden Parameter nicht wiederholen
	        if (m_Element.getXPath().endsWith(cBEOBACHTUNGEN_XPATH) && 
	           !m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH) && 
	            m_sParameter.equals(m_sLastParameter))
	        {
	            // Raised only when the current element is a sub-observation parameter, the
	            // previous one was not, and both names are equal; two sub-observation parameters
	            // in a row are never compared.
	            m_MeldungPool.addMeldung("DMP-009", m_sParameter);
	        }
	        // Updated after every parameter, whether or not a message was raised.
	        m_sLastParameter = m_sParameter;
	        m_sLastXPath = m_Element.getXPath();
        } catch (Exception ex) {
            catchException(ex, "ParameterHandler", "Pr\u00fcfung");;;
        }
    }
}
