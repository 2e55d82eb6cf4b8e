/*
 * Closes an observation element. If no result handler set m_bErgebnis and a parameter name was
 * recorded, it reports DMP-008 with that name through m_MeldungPool.
 */
package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler fuer observation
 */
public class BeobachtungHandler extends de.pridatix.pruefmodul.generiert.EEAB0516320187401.LeveloneHandler {
/**
 * Konstruktor
 */
  protected BeobachtungHandler(String sElementName) throws XPMException {
    super(sElementName);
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
  }

/**
 * elementEnde
 */
  public void elementEnde() throws XPMException {
    try {
      if (!m_bErgebnis && m_sParameter.length() > 0) {
        m_MeldungPool.addMeldung("DMP-008",m_sParameter);
      }
      // Both values are cleared whether or not a message was raised, so the next observation
      // starts with no result flag and an empty parameter name.
      m_bErgebnis = false; 
      m_sParameter = "";
    }
    catch (Exception e) {
      catchException(e,"BeobachtungHandler","Prüfung");
    }
  }
}
