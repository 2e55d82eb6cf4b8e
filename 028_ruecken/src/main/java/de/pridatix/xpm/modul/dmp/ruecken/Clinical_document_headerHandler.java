/*
 * Opens the error-list group "Header" at the header's start event, so header messages are grouped
 * there; subclasses for header children inherit the constructor but replace the event methods.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

  protected Clinical_document_headerHandler(String sXPath) throws XPMException {
    super(sXPath);
    // Without this flag the start event, and with it the new group, would not fire.
    m_bStartEvent = true;
  }


  public void init() throws XPMException {
  }


  //-------- Start Event ---------------------------
  public void elementStart() throws XPMException {
    try {
      FehlerListe.newGroup("Header");
    }
    catch (Exception ex) {
      catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
    }
  }


  //-------- End Event Handler --------------------------------
  public void elementEnde() throws XPMException {

  }

}
