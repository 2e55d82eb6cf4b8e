/*
 * Evaluates a result-value element when it ends: the V attribute is taken as the value and,
 * depending on the inherited section number and parameter name, stored in inherited fields
 * together with a presence flag. The U attribute is checked against the expected unit, and
 * parameters a section does not expect report DMP-007. Every exception goes to catchException, so
 * a bad value never leaves the handler.
 */
package de.pridatix.xpm.modul.dmp.asthma;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler fuer ergebniswert
 */
public class ErgebniswertHandler extends de.pridatix.xpm.modul.dmp.asthma.BeobachtungHandler {
/**
 * Konstruktor
 */
  protected ErgebniswertHandler(String sElementName) throws XPMException {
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
      String sErgebnis = m_Element.getAttributeValue("V");
      // Set for every result value, even when the parameter turns out unknown and only DMP-007 is
      // reported.
      m_bErgebnis = true;
      switch (m_nAbschnitt) {
        case 2:
          // Section 2 groups its messages under the anamnesis and findings heading; getDouble and
          // getInt receive the parameter name together with the text.
          FehlerListe.newGroup("Anamnese- und Befunddaten");
          if (m_sParameter.equals("Körpergröße")) {
            m_sKoerpergroesse = sErgebnis;
            m_dKoerpergroesse = getDouble(sErgebnis,"Körpergröße");
            m_bKoerpergroesse = true;
            String sEinheit = m_Element.getAttributeValue("U");
            // An empty unit is accepted; any other unit than m reports DMP-043 with the given
            // unit, and weight (kg) and both blood pressures (mmHg) follow the same pattern.
            if (!sEinheit.equals("")) {
              if (!sEinheit.equals("m")) {
                m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Körpergröße");
              }
            }
          } else if (m_sParameter.equals("Körpergewicht")) {
            // Weight keeps only the parsed int, with no raw string as for height and blood
            // pressure.
            m_nKoerpergewicht = getInt(sErgebnis,"Körpergewicht");
            m_bKoerpergewicht = true;
            String sEinheit = m_Element.getAttributeValue("U");
            if (!sEinheit.equals("")) {
              if (!sEinheit.equals("kg")) {
                m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Körpergewicht");
              }
            }
          } else if (m_sParameter.equals("Blutdruck systolisch")) {
            m_sBlutdruckSystolisch = sErgebnis;
            m_nBlutdruckSystolisch = getInt(sErgebnis,"Blutdruck systolisch");
            m_bBlutdruckSystolisch = true;
            String sEinheit = m_Element.getAttributeValue("U");
            if (!sEinheit.equals("")) {
              if (!sEinheit.equals("mmHg")) {
                m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Blutdruck systolisch");
              }
            }
          } else if (m_sParameter.equals("Blutdruck diastolisch")) {
            m_sBlutdruckDiastolisch = sErgebnis;
            m_nBlutdruckDiastolisch = getInt(sErgebnis,"Blutdruck diastolisch");
            m_bBlutdruckDiastolisch = true;
            String sEinheit = m_Element.getAttributeValue("U");
            if (!sEinheit.equals("")) {
              if (!sEinheit.equals("mmHg")) {
                m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Blutdruck diastolisch");
              }
            }
          } else if (m_sParameter.equals("Aktueller FEV1-Wert (mindestens alle 12 Monate)")) {
            // Format und Wertebereich prueft der LeveloneHandler (AB-007, AB-001, AB-002).
            m_sFEV1 = sErgebnis;
            m_dFEV1 = getDouble(sErgebnis, m_sParameter);
            // Unlike the values above, the FEV1 unit is required, so an empty unit also reports
            // DMP-043.
            if (!m_Element.getAttributeValue("U").equals("%")) {
              m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),m_sParameter);
            }
          } else {
            // Any other parameter in section 2 reports DMP-007 with the parameter type.
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          }
          break;
          
        case 4:
          FehlerListe.newGroup("Relevante Ereignisse");
          if (m_sParameter.equals("Ungeplante, auch notfallmäßige (ambulant und stationär) ärztliche " +
                                  "Behandlung wegen Asthma bronchiale seit der letzten Dokumentation")) {
            // The parameter name, not the value, is stored here.
            m_sStationaereBehandlungen = m_sParameter;
            // The count is only accepted in a follow-up documentation, where it is parsed as an
            // int and must carry the unit Anzahl; in a first documentation its mere presence
            // reports DMP-038.
            if (m_bFolgeDoku) {
              m_nStationaereBehandlungen = getInt(sErgebnis,m_sParameter);
              m_bStationaereBehandlungen = true;
              if (!m_Element.getAttributeValue("U").equals("Anzahl")) {
                m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),m_sParameter);
              }
            } else {
              m_MeldungPool.addMeldung("DMP-038", m_sParameter);
            }
          } else {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          }
          break;
          
        // Sections other than 2 and 4 accept no result value at all.
        default:
          m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          break;
      }
    }
    catch (Exception e) {
      catchException(e,"ErgebniswertHandler","Prüfung");
    }
  }
}
