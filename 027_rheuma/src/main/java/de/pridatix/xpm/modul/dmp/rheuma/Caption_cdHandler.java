/*
 * Marks the start of a document section. At element start it reads the section title from DN and
 * sets the shared section number m_nAbschnitt to a value from 1 to 5. It also opens an error-list
 * group named after the section. The result handlers switch on that number to decide which
 * parameters are valid.
 */
package de.pridatix.xpm.modul.dmp.rheuma;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

  protected Caption_cdHandler(String sXPath) throws XPMException {
    super(sXPath);
    m_bStartEvent = true;
  }


  public void init() throws XPMException {
  }


  //-------- Start Event ---------------------------
  public void elementStart() throws XPMException {
    try {
      // Clears a parameter name left over from earlier elements so it cannot carry into the new
      // section.
      m_sParameter = "";
      m_sAbschnitt = m_Element.getAttributeValue("DN");

      if (m_sAbschnitt.equals("Administrative Daten")) {
        m_nAbschnitt = 1;
        FehlerListe.newGroup("Administrative Daten");
      }
      else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
        m_nAbschnitt = 2;
        FehlerListe.newGroup("Anamnese- und Befunddaten");
      }
      else if (m_sAbschnitt.equals("Medikamentöse und sonstige Maßnahmen")) {
        m_nAbschnitt = 3;
        FehlerListe.newGroup("Medikamentöse und sonstige Maßnahmen");
      }
      else if (m_sAbschnitt.equals("Schulung")) {
        m_nAbschnitt = 4;
        FehlerListe.newGroup("Schulung");
      }
      else if (m_sAbschnitt.equals("Behandlungsplanung")) {
        m_nAbschnitt = 5;
        FehlerListe.newGroup("Behandlungsplanung");
      }
      else {
        // An unknown title only prints a line and opens no group. m_nAbschnitt keeps the previous
        // section's number, so the results that follow are checked as if they belonged to that
        // section.
        System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
      }
    }
    catch (Exception ex) {
      catchException(ex, "Caption_cdHandler", "Initialisierung");
    }

  }


  //-------- End Event Handler --------------------------------
  public void elementEnde() throws XPMException {

  }

}
