/*
 * Closes each observation. The result handlers set m_bErgebnis when they read a value, and an
 * observation that ends without one, while a parameter name is set, raises DMP-008 with that name.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

public class BeobachtungHandler extends LeveloneHandler{

  protected BeobachtungHandler( String sXPath) throws XPMException {
    super(sXPath);
  }

  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      if(!m_bErgebnis) {
        if (m_sParameter.length() > 0) {
          // theoretisch hat jede Beobachtung mindestens ein Ergebnis
          m_MeldungPool.addMeldung("DMP-008", m_sParameter);
        }
      }
      // Without these resets, one observation's result would hide a missing result in the next.
      m_bErgebnis = false; // für die nächste Beobachtung zurücksetzen
      m_sParameter = "";
    } catch (Exception ex) {catchException(ex, "BeobachtungHandler", "Prüfung");}
  }

  public void init() throws XPMException {}

}
