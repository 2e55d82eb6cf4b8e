/*
 * Base handler for observations: its end event reports DMP-008 when a parameter was named but no
 * result was recorded, then resets both values for the next observation.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler {

  protected BeobachtungHandler(String sXPath) throws XPMException {
    super(sXPath);
  }


  public void init() throws XPMException {

  }


  //-------- Start Event ---------------------------
  public void elementStart() throws XPMException {

  }


  //-------- End Event Handler --------------------------------
  public void elementEnde() throws XPMException {
    try {
      // An empty parameter means no parameter was named, so nothing is reported.
      if (!m_bErgebnis && m_sParameter.length() > 0) m_MeldungPool.addMeldung("DMP-008", m_sParameter);
      m_bErgebnis  = false;
      m_sParameter = "";
    }
    catch (Exception ex) {
      catchException(ex, "BeobachtungHandler", "Prüfung");
    }
  }

}
