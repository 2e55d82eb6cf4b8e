/*
 * Checks a date value at the end of an observation element. It reads attribute "V" and picks a
 * branch by section number. Section 2 accepts only "Diagnose bekannt seit", stored as an int with
 * its flag; every other case reports DMP-007.
 */
package de.pridatix.xpm.modul.dmp.adkj;

import de.pridatix.xpm.core.XPMException;

/**
 * Event-Handler für Zeitpunkt_dttm.
 *
 *
 * @see BeobachtungHandler
 */

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {
    
	/**
	 * Konstruktor von Zeitpunkt_dttmHandler.
	 *
	 * @param sXPath XPath
	 * @throws XPMException Fehlermeldung
	 * @see Zeitpunkt_dttmHandler
	 */
  protected Zeitpunkt_dttmHandler(final String sXPath)
              throws XPMException {
    super(sXPath);
  }

  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      final String m_sValue = m_Element.getAttributeValue("V");
      
      m_bErgebnis = true;
      // Sections 7 and default both report DMP-007 with the parameter type and name.
      switch (m_nAbschnitt) {
        case 2:
          FehlerListe.newGroup("Anamnese- und Befunddaten");
          if ( m_sParameter.equals("Diagnose bekannt seit") ){ 
            m_nDiagnoseBekanntSeit = getInt(m_sValue, "Diagnose bekannt seit");
            // Set only after getInt returns; if it throws, the flag stays unchanged.
            m_bDiagnoseBekanntSeit = true;
            
          } else {
            m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
          }
          break;
        case 7:
        	m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
          break;
        default:
          m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
      }
    }catch (Exception ex) {
      // Any exception from the checks goes to catchException with this handler's name.
      catchException(ex,"Zeitpunkt_dttmHandler","Prüfung");
    }
  }

  public void init() throws XPMException { }	
}
