/*
 * Checks numeric results, which are expected only in the anamnesis section, number 2. For each
 * known parameter, the V value is kept as text, parsed with getInt or getDouble, flagged as
 * present and checked for its digit count. Its unit in the U attribute is compared with the
 * expected one, and a wrong unit raises DMP-043. Any other section or parameter raises DMP-007.
 * Like ErgebnistextHandler, it sets m_bErgebnis, and after every value it calls
 * FehlerListe.newGroup with "Verschiedenes".
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler {

  protected ErgebniswertHandler( String sXPath) throws XPMException {
    super(sXPath);
  }

  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      String m_sValue = m_Element.getAttributeValue("V");
      m_bErgebnis = true;

      switch (m_nAbschnitt) {
        case 2: // Abschnitt Anamnese- und Befunddaten
          // Names the section group before this value's messages are added, because the end of
          // this method turns to "Verschiedenes" after each value.
          FehlerListe.newGroup("Anamnese- und Befunddaten");
          if (m_sParameter.equals("Körpergröße")) {
            // Größe mit Einheit m
            m_sKoerpergroesse = m_sValue;
            m_dKoerpergroesse = getDouble(m_sValue, "Körpergröße");
            m_bKoerpergroesse = true;
            String sValue = m_Element.getAttributeValue("U");
            // An empty unit is accepted, as is "m". For example, U="cm" raises DMP-043 with "cm"
            // and "Körpergröße". Body height has no digit-count check.
            if (!sValue.equals("") && !sValue.equals("m")) {
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
            }

          } else if (m_sParameter.equals("Körpergewicht")) {
            // Gewicht mit Einheit kg
            m_nKoerpergewicht = getInt(m_sValue, "Körpergewicht");
            m_bKoerpergewicht = true;
            m_sKoerpergewicht = m_sValue;
            // String.matches needs the whole text to fit, so only exactly three digits pass. "075"
            // is accepted, while "75" and "75.5" raise DMP-102.
            if(m_sKoerpergewicht != null && !m_sKoerpergewicht.matches("[0-9]{3}")) {
              m_MeldungPool.addMeldung("DMP-102", "Körpergewicht");
            }
            String sValue = m_Element.getAttributeValue("U");
            if (!sValue.equals("") && !sValue.equals("kg")) {
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
            }

          } else if (m_sParameter.equals("Blutdruck systolisch")) {
            m_sBlutdruckSystolisch = m_sValue;
            m_nBlutdruckSystolisch = getInt(m_sValue, "Blutdruck systolisch");
            m_bBlutdruckSystolisch = true;
            // Two or three digits are required: "120" and "80" pass, while "8" or "1200" raise
            // DMP-102b. The same pattern applies to the diastolic value.
            if(m_sBlutdruckSystolisch != null && !m_sBlutdruckSystolisch.matches("[0-9]{2,3}")) {
              m_MeldungPool.addMeldung("DMP-102b", "Blutdruck systolisch");
            }
            String sValue = m_Element.getAttributeValue("U");
            if (!sValue.equals("") && !sValue.equals("mmHg")) {
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
            }

          } else if (m_sParameter.equals("Blutdruck diastolisch")) {
            m_sBlutdruckDiastolisch = m_sValue;
            m_nBlutdruckDiastolisch = getInt(m_sValue, "Blutdruck diastolisch");
            m_bBlutdruckDiastolisch = true;
            if(m_sBlutdruckDiastolisch != null && !m_sBlutdruckDiastolisch.matches("[0-9]{2,3}")) {
              m_MeldungPool.addMeldung("DMP-102b", "Blutdruck diastolisch");
            }
            String sValue = m_Element.getAttributeValue("U");
            if (!sValue.equals("") && !sValue.equals("mmHg")) {
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
            }

          } else if (m_sParameter.equals("Aktuelle Symptomatik - PHQ-9 Summenwert")){
            m_sPHQ9Summenwert = m_sValue;
            m_nPHQ9Summenwert = getInt(m_sValue, "Aktuelle Symptomatik - PHQ-9 Summenwert");
            m_bPHQ9Summenwert = true;
            // One or two digits pass, so "0" to "99" are accepted and "100" raises DMP-103. The
            // unit must be empty or "{Punktzahl}".
            if(m_sPHQ9Summenwert != null && !m_sPHQ9Summenwert.matches("[0-9]{1,2}")) {
              m_MeldungPool.addMeldung("DMP-103", "Aktuelle Symptomatik - PHQ-9 Summenwert");
            }
            String sValue = m_Element.getAttributeValue("U");
            if (!sValue.equals("") && !sValue.equals("{Punktzahl}")) {
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Aktuelle Symptomatik - PHQ-9 Summenwert");
            }
          } else {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); // unerwarteter Werttyp
          }
          break;

        // Numeric values in any other section, including an unknown one, are unexpected and raise
        // DMP-007.
        default:
          m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); // unerwarteter Werttyp
          break;

      } // switch (m_nAbschnitt)

      FehlerListe.newGroup("Verschiedenes");

    } catch (Exception ex) { catchException(ex, "ErgebniswertHandler", "Prüfung");}
  }

  public void init() throws XPMException {}

}
