package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler für das Element "Beobachtung".
 * Es wird festgestellt, ob zum Parameter ein Element "Ergebnis" aufgetaucht ist.
 */
public class BeobachtungHandler extends LeveloneHandler
{
	
    protected BeobachtungHandler(String sXPath)
        throws XPMException
    {
        super(sXPath);
    }

    public void elementStart()
        throws XPMException
    {
    }
    
    /**
     * At the end of an observation, DMP-008 is reported only if a parameter was named and no
     * result handler set m_bErgebnis.
     */
    public void elementEnde()
        throws XPMException
    {
	  try
	  {
        // Prüfen, ob tatsächlich das Element Ergebnis gekommen ist
    	if (!m_bErgebnis) {
    		if (m_sParameter.length() > 0 ) {
                m_MeldungPool.addMeldung("DMP-008", m_sParameter);
    		}
    	}
        // Both values are reset so the next observation starts with no parameter and no result.
        m_bErgebnis = false;
        m_sParameter = "";
					  
     } catch (Exception ex) {
		  catchException(ex,"BeobachtungHandler","Prüfung");
	  }    	
        
     	
    }

    public void init() throws XPMException
    {
    }
}
