/*
 * Checks each Parameter element of an observation when it closes and reports any DN name that is
 * not allowed in the current section or sits at the wrong nesting level. It relies on state kept
 * in the inherited handler. sFirstParameter_ remembers the last top-level parameter, so a nested
 * or following training parameter can be checked against it. nAbschnitt_, bVerlaufsDoku_ and
 * bASatz_ choose which names are allowed. Findings go to m_MeldungPool as message codes together
 * with the offending names.
 */
package de.pridatix.xpm.modul.dmp.dm1;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler {

  /**
   * Suffix of a parameter one level below a top-level observation. elementEnde matches it with
   * endsWith.
   */
  protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";

  /**
   * Marks a further nesting of observations. elementEnde searches for it anywhere in the path, not
   * only at the end.
   */
  protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";


  /**
   * Sets the inherited m_bStartEvent flag so the start of each element is handled as well as its
   * end.
   */
  protected ParameterHandler(String sXPath) throws XPMException {
    super(sXPath);
    m_bStartEvent = true;
  }

  /**
   * Does nothing but reset the static XPath constants through init before the element is read.
   */
  @Override
  public void elementStart() throws XPMException {
    this.init();
  }


  /**
   * Parameter DN wird ausgelesen
   * Prüfung: Hypertonie-Schulung/Diabetes-Schulung nur, wenn vorher der Parameter "Empfohlene Schulung(en) wahrgenommen" kam
   *
   * je nach Abschnitt (oder auch Verlaufsdokumentation) wird die Differenz zu den erlaubten Parametern gebildet
   *
   */
  public void elementEnde() throws XPMException {
    try {
      // DN holds the parameter name. Every later check compares this exact string, so spelling and
      // case must match the lists below.
      sParameter_ = m_Element.getAttributeValue("DN");
      boolean firstParamsetzen = true;

      // In the ssu part, the last remembered top-level parameter must be Empfohlene Schulung(en)
      // wahrgenommen. Example: DN Diabetes-Schulung following DN Raucher gives DM1-STRUKTUR, and
      // Raucher stays remembered because firstParamsetzen becomes false. This path is preceded by
      // sciphox-ssu, not Beobachtung, so it never matches c2BEOBACHTUNGEN_XPATH and goes to the
      // else branch.
      if (m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter") &&
          ("Hypertonie-Schulung".equals(sParameter_) || "Diabetes-Schulung".equals(sParameter_))) {
        if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
          m_MeldungPool.addMeldung("DM1-STRUKTUR", sParameter_);
          firstParamsetzen = false;
        }
      }
      // For a nested parameter, its parent, still held in sFirstParameter_, must be Empfohlene
      // Schulung(en) wahrgenommen, otherwise DM1-PAR2 is reported. The nested name itself may only
      // be one of the two training parameters, otherwise DM1-PAR3 is reported.
      if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {
        if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
          m_MeldungPool.addMeldung("DM1-PAR2", sFirstParameter_);
        } else {
          if (!sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung")) {
            m_MeldungPool.addMeldung("DM1-PAR3", sFirstParameter_, sParameter_);
          }
        }
        // Any deeper level of Beobachtungen is also reported, as DM1-XMLB.
        if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1) {
          m_MeldungPool.addMeldung("DM1-XMLB", sParameter_);
        }
      } else {
        // Only top-level parameters become the reference for later nested ones. Updating it after
        // the checks above keeps those checks comparing against the previous parameter.
        if (firstParamsetzen) sFirstParameter_ = sParameter_;
      }
      // Every parameter, nested or not, is then matched against the allowed names for the current
      // section. A name missing from the list yields DM1-FELD, and a section number outside 1 to 6
      // checks nothing.
      switch (nAbschnitt_) {
        case 1:
          if (!sParameter_.equals("Einschreibung wegen") &&
              !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
              m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          }
          break;
        case 2:
          if (!sParameter_.equals("Körpergröße")
              && !sParameter_.equals("Körpergewicht")
              && !sParameter_.equals("Blutdruck systolisch")
              && !sParameter_.equals("Blutdruck diastolisch")
              && !sParameter_.equals("Raucher")
              && !sParameter_.equals("Begleiterkrankungen")
              && !sParameter_.equals("eGFR")
              && !sParameter_.equals("HbA1c")
              && !sParameter_.equals("Pathologische Albumin-Kreatinin-Ratio")
              && !sParameter_.equals("Pulsstatus")
              && !sParameter_.equals("Sensibilitätsprüfung")
              && !sParameter_.equals("Weiteres Risiko für Ulcus")
              && !sParameter_.equals("Ulkus")
              && !sParameter_.equals("(Wund)Infektion")
              && !sParameter_.equals("Injektionsstellen (bei Insulintherapie)")
              && !sParameter_.equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)")
              && !sParameter_.equals("Spätfolgen")
            )
          {
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          }
          break;
        case 3:
          if (!sParameter_.equals("Relevante Ereignisse")
              && !sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation")
              && !sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")
              )  {
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          }
          break;
        case 4:
          if (!sParameter_.equals("Thrombozytenaggregationshemmer")) {
              m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          }
          break;
        case 5:
          if (!sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") &&
              !sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen") &&
              !sParameter_.equals("Diabetes-Schulung") &&
              !sParameter_.equals("Hypertonie-Schulung")) {
            // Empfohlene Schulung(en) wahrgenommen is accepted only in a Verlaufsdokumentation. In
            // any other documentation it is reported, as DM1-FELDW when bASatz_ is set and as
            // DM1-FELD otherwise.
            if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
              if (!bVerlaufsDoku_) {
                if (bASatz_) {
                  m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
                } else {
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                }
              }
            } else if (sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen")) {
              if (bVerlaufsDoku_) {
                if (bASatz_) {
                  m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
                } else {
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                }
              }
            } else {
              m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            }
          }
          break;
        case 6:
          if (!sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")
              && !sParameter_.equals("Dokumentationsintervall")
              && !sParameter_.equals("HbA1c-Zielwert")
              && !sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation")
              && !sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung")
              && !sParameter_.equals("Diabetesbezogene stationäre Einweisung"))  {
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          }
          break;
      }
    } catch (Exception ex) {
        // Any exception from the checks is passed to catchException with the class and phase names
        // instead of being thrown.
        catchException(ex,"ParameterHandler", "Prüfung");
    }
  }

  /**
   * Restores both XPath constants to their literal values. Because they are static and not final,
   * this stops any reassignment from carrying over to the next element.
   */
  @Override
  public void init() throws XPMException {
    c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  }

}
