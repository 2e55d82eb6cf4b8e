/*
 * Checks the DN name of each observation parameter in a DM2 document and adds messages to
 * m_MeldungPool when a name is not allowed where it appears. elementEnde stores the name of each
 * top-level parameter in sFirstParameter_. It then checks each nested parameter, found by the c2
 * path, against that stored name, so a parent observation must be handled before its children.
 * Finally it checks the name against the allowed list for the current section nAbschnitt_. The two
 * XPath patterns are static, so every instance shares them.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler {
  /**
   * Suffix that marks a parameter nested one level inside another observation.
   */
  protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  /**
   * Any path that contains this marks an observation that holds further observations, which is
   * reported as DM2-XMLB.
   */
  protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

  // Schnittstelle zum XMLSaxPrüfwerk
  protected ParameterHandler(String sXPath) throws XPMException {
    super(sXPath);
    m_bStartEvent = true;
  }

  @Override
  public void elementStart() throws XPMException {
    // Each element start restores both shared XPath patterns before the end event uses them.
    init();
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      boolean firstParamsetzen = true;
      sParameter_ = m_Element.getAttributeValue("DN");
      // A top-level parameter of the document body. Its path does not end with the c2 suffix,
      // because "sciphox-ssu/" comes before "Beobachtungen" here.
      if (m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter")) {
         if ("Hypertonie-Schulung".equals(sParameter_) || "Diabetes-Schulung".equals(sParameter_) )  {
            if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen") ) {
              m_MeldungPool.addMeldung("DM2-STRUKTUR",sParameter_);
              // A reported training name is kept out of sFirstParameter_, so the previous
              // top-level name stays in place for later nested checks.
              firstParamsetzen = false;
            }
         }
      }
      // A nested parameter is checked against its parent name and is never stored as the first
      // parameter. Example: parent "Empfohlene Schulung(en) wahrgenommen" with child
      // "Diabetes-Schulung" adds no message, while child "Metformin" adds DM2-PAR3 with both
      // names.
      if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {
        if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
          m_MeldungPool.addMeldung("DM2-PAR2", sFirstParameter_);
        }
        else if (!sParameter_.equals("Diabetes-Schulung") &&
                 !sParameter_.equals("Hypertonie-Schulung")) {
          m_MeldungPool.addMeldung("DM2-PAR3", sFirstParameter_, sParameter_);
        }
        if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1) // zus. Beobachtungen
          m_MeldungPool.addMeldung("DM2-XMLB", sParameter_);
      }
      else if (firstParamsetzen) {
        // This runs only for parameters that are not nested, after the nested checks above have
        // used the previous value.
        sFirstParameter_ = sParameter_;
      }
      // Parameterabfrage je Paket prüfen
      switch (nAbschnitt_) {
        case 1:
          if (!sParameter_.equals("Einschreibung wegen") &&
              !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
          }
          break;
        case 2:
          if (!sParameter_.equals("Körpergröße") &&
              !sParameter_.equals("Körpergewicht") &&
              !sParameter_.equals("Blutdruck systolisch") &&
              !sParameter_.equals("Blutdruck diastolisch") &&
              !sParameter_.equals("Raucher") &&
              !sParameter_.equals("Begleiterkrankungen") &&
              !sParameter_.equals("eGFR") &&
              !sParameter_.equals("HbA1c") &&
              !sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") &&
              !sParameter_.equals("Pulsstatus") &&
              !sParameter_.equals("Sensibilitätsprüfung") &&
              !sParameter_.equals("Weiteres Risiko für Ulcus") &&
              !sParameter_.equals("Ulkus") &&
              !sParameter_.equals("(Wund)Infektion") &&
              !sParameter_.equals("Injektionsstellen (bei Insulintherapie)") &&
              !sParameter_.equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)") &&
              !sParameter_.equals("Spätfolgen")) {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
          }
          break;
        case 3:
          if (!sParameter_.equals("Relevante Ereignisse") &&
              !sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") &&
              !sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")) {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
          }
          break;
        case 4:
          if (!sParameter_.equals("Insulin oder Insulin-Analoga") &&
              !sParameter_.equals("Glibenclamid") &&
              !sParameter_.equals("Metformin") &&
              !sParameter_.equals("Sonstige antidiabetische Medikation") &&
              !sParameter_.equals("Thrombozytenaggregationshemmer") &&
              !sParameter_.equals("Betablocker") &&
              !sParameter_.equals("ACE-Hemmer") &&
              !sParameter_.equals("HMG-CoA-Reduktase-Hemmer") &&
              !sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon")) {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
          }
          break;
        case 5:
          if (!sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") &&
              !sParameter_.equals("Diabetes-Schulung") &&
              !sParameter_.equals("Hypertonie-Schulung") &&
              !sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen")) {
            // This name is allowed only in a follow-up document (bVerlaufsDoku_). Otherwise it is
            // reported as DM2-FELDW when bASatz_ is set, and as DM2-FELD when it is not.
            if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
              if (!bVerlaufsDoku_) {
                if (bASatz_)
                  m_MeldungPool.addMeldung("DM2-FELDW", sParameter_);
                else
                  m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
              }
            }
            else {
              m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
            }
          }
          break;
        case 6:
          if (!sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse") &&
              !sParameter_.equals("Dokumentationsintervall") &&
              !sParameter_.equals("HbA1c-Zielwert") &&
              !sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation") &&
              !sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung") &&
              !sParameter_.equals("Diabetesbezogene stationäre Einweisung")) {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
          }
          break;
      }
    }
    catch (Exception ex) {
      // Any runtime failure, for example from an unset name, goes to catchException with the
      // handler name and the phase, and is not rethrown here.
      catchException(ex, "ParameterHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
    // This gives back the initial values, because the static fields could have been changed by
    // other code in the package.
    c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  }
}
