/*
 * Opens a FehlerListe group named Header when a clinical document header starts. m_bStartEvent is
 * set in the constructor, matching the other handlers that do their work in elementStart.
 */
package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler fuer clinical_document_header
 */
public class Clinical_document_headerHandler extends de.pridatix.pruefmodul.generiert.EEAB0516320187401.LeveloneHandler {
/**
 * Konstruktor
 */
  protected Clinical_document_headerHandler(String sElementName) throws XPMException {
    super(sElementName);
    m_bStartEvent = true;
  }

/**
 * Initialisierung
 */
  public void init() throws XPMException {
  }

/**
 * elementStart
 */
  public void elementStart() throws XPMException {
    try {
      FehlerListe.newGroup("Header");
    }
    catch (Exception e) {
      catchException(e,"Clinical_document_headerHandler","Initialisierung");
    }
  }

/**
 * elementEnde
 */
  public void elementEnde() throws XPMException {
  }
}
