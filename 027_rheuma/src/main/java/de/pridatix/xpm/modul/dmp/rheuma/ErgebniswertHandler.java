/*
 * Checks a numeric result against its observation's parameter name. It records both the raw string
 * and the parsed number, plus a presence flag, for height, weight, blood pressure and DAS-28.
 * Format and unit checks report DMP-102, DMP-102b or DMP-043. Numeric results are accepted only in
 * section 2. In any other section they are reported as DMP-007. Setting m_bErgebnis tells
 * BeobachtungHandler that a result was present.
 */
package de.pridatix.xpm.modul.dmp.rheuma;

import de.pridatix.xpm.core.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler {

  protected ErgebniswertHandler(String sXPath) throws XPMException {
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
      String m_sValue = m_Element.getAttributeValue("V");
      // This is set before validation, so a rejected value still counts as a result and suppresses
      // DMP-008.
      m_bErgebnis = true;

      switch (m_nAbschnitt) {

        //------- Anamnese und Befunddaten --------------------------------------
        case 2:
          // Re-opens the section group, so this result's messages are filed under the anamnesis
          // data.
          FehlerListe.newGroup("Anamnese- und Befunddaten");
          // Height is parsed as a double. Its unit U may be empty or "m"; any other unit, for
          // example "cm", raises DMP-043.
          if (m_sParameter.equals("Körpergröße")) {
            m_sKoerpergroesse   = m_sValue;
            m_dKoerpergroesse   = getDouble(m_sValue, "Körpergröße");
            m_bKoerpergroesse = true;
            String sValue = m_Element.getAttributeValue("U");
            if (!sValue.equals("") && !sValue.equals("m"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
          }
          else if (m_sParameter.equals("Körpergewicht")) {
            // Weight is parsed as an int. The raw string must be exactly three digits, so "075"
            // passes, while "75" or "1000" raise DMP-102. The unit must be empty or "kg".
            m_nKoerpergewicht   = getInt(m_sValue,"Körpergewicht");
            m_bKoerpergewicht = true;
            m_sKoerpergewicht   = m_sValue;
            if (m_sKoerpergewicht != null && !m_sKoerpergewicht.matches("[0-9]{3}"))
              m_MeldungPool.addMeldung("DMP-102", "Körpergewicht");
            String sValue = m_Element.getAttributeValue("U");
            if (!sValue.equals("") && !sValue.equals("kg"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
          }
          else if (m_sParameter.equals("Blutdruck systolisch")) {
            // Systolic pressure allows two or three digits, so "120" passes and "1200" raises
            // DMP-102b. The unit must be empty or "mmHg".
            m_sBlutdruckSystolisch   = m_sValue;
            m_nBlutdruckSystolisch   = getInt(m_sValue, "Blutdruck systolisch");
            m_bBlutdruckSystolisch = true;
            if (m_sBlutdruckSystolisch != null && !m_sBlutdruckSystolisch.matches("[0-9]{2,3}"))
              m_MeldungPool.addMeldung("DMP-102b", "Blutdruck systolisch");
            String sValue = m_Element.getAttributeValue("U");
            if (!sValue.equals("") && !sValue.equals("mmHg"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
          }
          else if (m_sParameter.equals("Blutdruck diastolisch")) {
            // Diastolic pressure follows the same two-to-three-digit and mmHg rules as systolic.
            m_sBlutdruckDiastolisch   = m_sValue;
            m_nBlutdruckDiastolisch   = getInt(m_sValue, "Blutdruck diastolisch");
            m_bBlutdruckDiastolisch = true;
            if (m_sBlutdruckDiastolisch != null && !m_sBlutdruckDiastolisch.matches("[0-9]{2,3}"))
              m_MeldungPool.addMeldung("DMP-102b", "Blutdruck diastolisch");
            String sValue = m_Element.getAttributeValue("U");
            if (!sValue.equals("") && !sValue.equals("mmHg"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
          }
          else if (m_sParameter.equals("Aktuelle Krankheitsaktivität - DAS-28-Wert")) {
            // For the DAS-28 score, the unit must be exactly "{Punktzahl}". Unlike the other
            // parameters, an empty unit also raises DMP-043 here.
            m_bErkrankungsAktivitaet  = true;
            m_sErkrankungsAktivitaet  = m_sValue;
            m_dErkrankungsAktivitaet  = getDouble(m_sValue, "Aktuelle Krankheitsaktivität - DAS-28-Wert");
            if (!m_Element.getAttributeValue("U").equals("{Punktzahl}"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),"Aktuelle Krankheitsaktivität - DAS-28-Wert");
          }
          else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
         break;
        //---------- Error ---------------------------------
        default:
          // Only section 2 carries numeric results, so a number in any other section is reported
          // as a parameter unexpected there.
          m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          break;
      }
      // Switches the error list to the "Verschiedenes" group after each result, so messages raised
      // afterwards are not filed under the anamnesis section.
      FehlerListe.newGroup("Verschiedenes");
    }
    catch (Exception ex) {
      catchException(ex, "ErgebniswertHandler", "Prüfung");
    }
  }

}
