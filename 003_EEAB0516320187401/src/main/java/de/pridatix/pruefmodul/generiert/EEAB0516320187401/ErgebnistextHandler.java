/*
 * Checks a coded text result when its element ends. The V attribute is matched against the answers
 * allowed for the current section number m_nAbschnitt and parameter name, and each accepted answer
 * ORs one bit into a field for that parameter. A value outside the list raises DMP-003 with the
 * value and the parameter name. A parameter name unknown in the section raises DMP-007.
 * elementEnde is overridden without calling BeobachtungHandler's version.
 */
package de.pridatix.pruefmodul.generiert.EEAB0516320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Handler fuer ergebnistext
 */
public class ErgebnistextHandler extends de.pridatix.pruefmodul.generiert.EEAB0516320187401.BeobachtungHandler {
/**
 * Konstruktor
 */
  protected ErgebnistextHandler(String sElementName) throws XPMException {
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
      // The answer is compared with String.equals, so matching is exact and case-sensitive,
      // including umlauts and punctuation.
      String sErg = m_Element.getAttributeValue("V");
      // The flag is set before the switch, so even a rejected value or a section without a case
      // counts as a result for the DMP-008 check.
      m_bErgebnis = true; 
      // Only sections 1, 2, 5, 6 and 7 have cases. Section 4 or any other number leaves the switch
      // with no message and no stored value.
      switch (m_nAbschnitt) { 
        case 1:
          if (m_sParameter.equals("Einschreibung wegen")) {
            if (sErg.equals("KHK")) {
              // Bits are combined with OR, so several answers to one parameter accumulate: KHK and
              // then COPD gives 0x01 | 0x10 = 0x11.
              m_nEinschreibungWegen |= 0x01;
            } else if (sErg.equals("Diabetes mellitus Typ 1")) {
              m_nEinschreibungWegen |= 0x02;
            } else if (sErg.equals("Diabetes mellitus Typ 2")) {
              m_nEinschreibungWegen |= 0x04;
            } else if (sErg.equals("Asthma bronchiale")) {
              m_nEinschreibungWegen |= 0x08;
            } else if (sErg.equals("COPD")) {
              m_nEinschreibungWegen |= 0x10;
            } else {
              // Any other disease name is passed to DMP-003, value first, parameter second.
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
            if (sErg.equals("Ja")) {
              m_nModulTeilnahme |= 0x01;
            } else if (sErg.equals("Nein")) {
              m_nModulTeilnahme |= 0x02;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else {
            // DMP-007 receives getParameterTyp() and the name of a parameter that this section
            // does not list.
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          }
          // Each case ends in break, so a value is checked against one section's list only.
          break;

        case 2:
          if (m_sParameter.equals("Raucher")) {
            if (sErg.equals("Ja")) {
              m_nRaucher |= 0x01;
            } else if (sErg.equals("Nein")) {
              m_nRaucher |= 0x02;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Begleiterkrankungen")) {
            // No answer here sets 0x20. Chronische Herzinsuffizienz uses 0x40, and the list ends
            // at 0x200 for Keine der genannten Erkrankungen.
            if (sErg.equals("Arterielle Hypertonie")) {
              m_nBegleiterkrankungen |= 0x01;
            } else if (sErg.equals("Fettstoffwechselstörung")) {
              m_nBegleiterkrankungen |= 0x02;
            } else if (sErg.equals("Diabetes mellitus")) {
              m_nBegleiterkrankungen |= 0x04;
            } else if (sErg.equals("KHK")) {
              m_nBegleiterkrankungen |= 0x08;
            } else if (sErg.equals("AVK")) {
              m_nBegleiterkrankungen |= 0x10;
            } else if (sErg.equals("Chronische Herzinsuffizienz")) {
              m_nBegleiterkrankungen |= 0x40;
            } else if (sErg.equals("Asthma bronchiale")) {
              m_nBegleiterkrankungen |= 0x80;
            } else if (sErg.equals("COPD")) {
              m_nBegleiterkrankungen |= 0x100;
            } else if (sErg.equals("Keine der genannten Erkrankungen")) {
              m_nBegleiterkrankungen |= 0x200;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Häufigkeit von Asthma-Symptomen")) {
            // The three frequencies map to 0x01, 0x02 and 0x04, so a mix stays visible: Keine plus
            // Häufiger als 2mal wöchentlich gives 0x05.
            if (sErg.equals("Häufiger als 2mal wöchentlich")) {
              m_nHaeufigkeitSymptome |= 0x01;
            } else if (sErg.equals("bis zu 2mal wöchentlich")) {
              m_nHaeufigkeitSymptome |= 0x02;
            } else if (sErg.equals("Keine")) {
              m_nHaeufigkeitSymptome |= 0x04;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Aktueller Peak-Flow-Wert")) {
            // As a text result, this parameter accepts only Nicht durchgeführt, which sets a
            // boolean rather than a bit. ErgebniswertHandler handles numeric values under the same
            // parameter name, so any other text here is DMP-003.
            if (sErg.equals("Nicht durchgeführt")) {
              m_bPeakflowNichtDurchgefuehrt = true;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          }
          break; 

        // The four drug-class parameters share one scheme, each in its own field: Bei Bedarf 0x01,
        // Dauermedikation 0x02, Keine 0x04, Kontraindikation 0x08.
        case 5:
          if (m_sParameter.equals("Inhalative Glukokortikosteroide")) {
            if (sErg.equals("Bei Bedarf")) {
              m_nInhalGluko |= 0x01;
            } else if (sErg.equals("Dauermedikation")) {
              m_nInhalGluko |= 0x02;
            } else if (sErg.equals("Keine")) {
              m_nInhalGluko |= 0x04;
            } else if (sErg.equals("Kontraindikation")) {
              m_nInhalGluko |= 0x08;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Inhalative lang wirksame Beta-2-Sympathomimetika")) {
            if (sErg.equals("Bei Bedarf")) {
              m_nInhalLang |= 0x01;
            } else if (sErg.equals("Dauermedikation")) {
              m_nInhalLang |= 0x02;
            } else if (sErg.equals("Keine")) {
              m_nInhalLang |= 0x04;
            } else if (sErg.equals("Kontraindikation")) {
              m_nInhalLang |= 0x08;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Kurz wirksame inhalative Beta-2-Sympathomimetika")) {
            if (sErg.equals("Bei Bedarf")) {
              m_nBeta2 |= 0x01;
            } else if (sErg.equals("Dauermedikation")) {
              m_nBeta2 |= 0x02;
            } else if (sErg.equals("Keine")) {
              m_nBeta2 |= 0x04;
            } else if (sErg.equals("Kontraindikation")) {
              m_nBeta2 |= 0x08;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Systemische Glukokortikosteroide")) {
            if (sErg.equals("Bei Bedarf")) {
              m_nSysGluko |= 0x01;
            } else if (sErg.equals("Dauermedikation")) {
              m_nSysGluko |= 0x02;
            } else if (sErg.equals("Keine")) {
              m_nSysGluko |= 0x04;
            } else if (sErg.equals("Kontraindikation")) {
              m_nSysGluko |= 0x08;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Sonstige asthmaspezifische Medikation")) {
            // Here Nein takes 0x01, unlike the Ja/Nein parameters, where Nein is 0x02.
            if (sErg.equals("Nein")) {
              m_nSonstMedikation |= 0x01;
            } else if (sErg.equals("Leukotrien-Rezeptor-Antagonisten")) {
              m_nSonstMedikation |= 0x02;
            } else if (sErg.equals("Andere")) {
              m_nSonstMedikation |= 0x04;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Inhalationstechnik überprüft")) {
            // This parameter uses the Ja 0x01 and Nein 0x02 pair in m_nTechnikUeberprueft.
            if (sErg.equals("Ja")) {
              m_nTechnikUeberprueft |= 0x01;
            } else if (sErg.equals("Nein")) {
              m_nTechnikUeberprueft |= 0x02;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          }
          break;

        case 6:
          if (m_sParameter.equals("Empfohlene Schulung wahrgenommen")) {
            // War aktuell nicht möglich gives 0x04 and the no-recommendation answer gives 0x08,
            // next to Ja 0x01 and Nein 0x02.
            if (sErg.equals("Ja")) {
              m_nSchulungWahrgenommen |= 0x01;
            } else if (sErg.equals("Nein")) {
              m_nSchulungWahrgenommen |= 0x02;
            } else if (sErg.equals("War aktuell nicht möglich")) {
              m_nSchulungWahrgenommen |= 0x04;
            } else if (sErg.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
              m_nSchulungWahrgenommen |= 0x08;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Asthma-Schulung empfohlen (bei aktueller Dokumentation)")) {
            if (sErg.equals("Ja")) {
              m_nSchulungEmpfohlen |= 0x01;
            } else if (sErg.equals("Nein")) {
              m_nSchulungEmpfohlen |= 0x02;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          }
          break;

        // Section 7 is the one that Caption_cdHandler assigns to Behandlungsplanung.
        case 7:
          if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")) {
            if (sErg.equals("Tabakverzicht")) {
              // Several offers may be chosen: Tabakverzicht plus Körperliches Training gives 0x05.
              m_nInformationsangebote |= 0x01;
            } else if (sErg.equals("Ernährungsberatung")) {
              m_nInformationsangebote |= 0x02;
            } else if (sErg.equals("Körperliches Training")) {
              m_nInformationsangebote |= 0x04;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Dokumentationsintervall")) {
            // Only two intervals are accepted. Any other text raises DMP-003 and leaves
            // m_nIntervall unchanged.
            if (sErg.equals("Quartalsweise")) {
              m_nIntervall |= 0x01;
            } else if (sErg.equals("Jedes zweite Quartal")) {
              m_nIntervall |= 0x02;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Schriftlicher Selbstmanagementplan")) {
            if (sErg.equals("Ja")) {
              m_nSelbstmanagement |= 0x01;
            } else if (sErg.equals("Nein")) {
              m_nSelbstmanagement |= 0x02;
            } else if (sErg.equals("Nicht durchführbar")) {
              // Nicht durchführbar adds a third state, 0x04, alongside Ja and Nein.
              m_nSelbstmanagement |= 0x04;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else if (m_sParameter.equals("Asthmabezogene Über- bzw. Einweisung veranlasst")) {
            if (sErg.equals("Ja")) {
              m_nWeisungVeranlasst |= 0x01;
            } else if (sErg.equals("Nein")) {
              m_nWeisungVeranlasst |= 0x02;
            } else {
              m_MeldungPool.addMeldung("DMP-003", sErg, m_sParameter);
            }
          } else {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          }
          break;
      }
    }
    catch (Exception e) {
      // An exception during the checks goes to catchException, tagged with this class name and
      // Prüfung.
      catchException(e,"ErgebnistextHandler","Prüfung");
    }
  }
}
