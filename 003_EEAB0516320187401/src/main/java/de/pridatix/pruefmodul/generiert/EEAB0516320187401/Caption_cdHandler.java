/*
 * Turns the DN title of a section caption into the number in m_nAbschnitt when the element starts,
 * for example Medikamente gives 5. ErgebnistextHandler and ErgebniswertHandler switch on that
 * number. The constructor sets m_bStartEvent, as Clinical_document_headerHandler does for its
 * start-time work.
 */
package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

/**
 * Konstruktor
 * @param sElementName
 * @throws XPMException
 */
  protected Caption_cdHandler(String sElementName) throws XPMException {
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
      // The parameter name is cleared at each new caption, so a name from the previous section is
      // not checked against this one.
      m_sParameter = "";
      m_sAbschnitt = m_Element.getAttributeValue("DN");
      if (m_sAbschnitt.equals("Administrative Daten")) {
        m_nAbschnitt = 1;
      } else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
        m_nAbschnitt = 2;
      } else if (m_sAbschnitt.equals("Relevante Ereignisse")) {
        m_nAbschnitt = 4;
      } else if (m_sAbschnitt.equals("Medikamente")) {
        m_nAbschnitt = 5;
      } else if (m_sAbschnitt.equals("Schulung")) {
        m_nAbschnitt = 6;
      } else if (m_sAbschnitt.equals("Behandlungsplanung")) {
        m_nAbschnitt = 7;
      } else {
        System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
      }
    }
    catch (Exception e) {
      catchException(e,"Caption_cdHandler","Initialisierung");
    }
  }


/**
 * elementEnde
 */
  public void elementEnde() throws XPMException {
  }

}
