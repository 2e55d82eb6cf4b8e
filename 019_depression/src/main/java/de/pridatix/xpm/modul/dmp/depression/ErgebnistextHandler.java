/*
 * Checks coded text results of an observation and records them as bit fields. When the result
 * element ends, its V value is matched against the allowed answers for the current section number
 * m_nAbschnitt, which Caption_cdHandler sets, and for the parameter name m_sParameter. Each known
 * answer ORs its own bit into a field for that parameter, so repeated answers accumulate. An
 * answer not in the list raises DMP-003. In sections 1 to 3, a parameter the section does not
 * expect raises DMP-007. Setting m_bErgebnis tells BeobachtungHandler that the observation had a
 * result.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler {

  protected ErgebnistextHandler( String sXPath) throws XPMException {
    super(sXPath);
  }

  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      // The local m_sValue is compared only with case-sensitive String.equals, so "ja" does not
      // match "Ja" and raises DMP-003.
      String m_sValue = m_Element.getAttributeValue("V");
      // This is set before any check, so even an unknown answer counts as a result and DMP-008 is
      // not raised for this observation.
      m_bErgebnis = true;

      // A section number outside 1 to 5 matches no case, and the value is ignored without a
      // message.
      switch (m_nAbschnitt) {
        case 1: // Abschnitt Administrative Daten

          // Several enrolment reasons can be given. For example, "KHK" then "Depression" leave
          // m_nEinschreibungWegen at 0x0001 | 0x0100 = 0x0101. Bit 0x0020 is not set by any answer
          // in this list.
          if (m_sParameter.equals("Einschreibung wegen")) {
            if (m_sValue.equals("KHK"))
              m_nEinschreibungWegen |= 0x0001;
            else if (m_sValue.equals("Diabetes mellitus Typ 1"))
              m_nEinschreibungWegen |= 0x0002;
            else if (m_sValue.equals("Diabetes mellitus Typ 2"))
              m_nEinschreibungWegen |= 0x0004;
            else if (m_sValue.equals("Asthma bronchiale"))
              m_nEinschreibungWegen |= 0x0008;
            else if (m_sValue.equals("COPD"))
              m_nEinschreibungWegen |= 0x0010;
            else if (m_sValue.equals("Chronische Herzinsuffizienz"))
              m_nEinschreibungWegen |= 0x0040;
            else if (m_sValue.equals("chronischer Rückenschmerz"))
              m_nEinschreibungWegen |= 0x0080;
            else if (m_sValue.equals("Depression"))
              m_nEinschreibungWegen |= 0x0100;
            else if (m_sValue.equals("Osteoporose"))
              m_nEinschreibungWegen |= 0x0200;
            else if (m_sValue.equals("Rheuma"))
              m_nEinschreibungWegen |= 0x0400;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis
          } else {
            // Only "Einschreibung wegen" is expected in this section. Any other name is reported
            // with the result of getParameterTyp and the parameter name.
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); // unerwarteter Werttyp
          }
          break;
        // Each parameter of this section has its own field. In Begleiterkrankungen, "Keine der
        // genannten Erkrankungen" sets 0x10000, bit 16, apart from bits 0 to 9 used by the named
        // diseases.
        case 2: // Abschnitt Anamnese- und Befunddaten

          // Both answers set separate bits, so if "Ja" and "Nein" both occur, m_nRaucher ends at
          // 0x0003.
          if (m_sParameter.equals("Raucher")) {
            // Ergebniswert: Tabakkonsum bzw. -verzicht
            if (m_sValue.equals("Ja"))
              m_nRaucher |= 0x0001;
            else if (m_sValue.equals("Nein"))
              m_nRaucher |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis
          } else if (m_sParameter.equals("Begleiterkrankungen")) {
            // Ergebniswerte: Begleiterkrankungen
            if (m_sValue.equals("Arterielle Hypertonie"))
              m_nBegleiterkrankungen |= 0x0001;
            else if (m_sValue.equals("Fettstoffwechselstörung"))
              m_nBegleiterkrankungen |= 0x0002;
            else if (m_sValue.equals("Diabetes mellitus"))
              m_nBegleiterkrankungen |= 0x0004;
            else if (m_sValue.equals("KHK"))
              m_nBegleiterkrankungen |= 0x0008;
            else if (m_sValue.equals("AVK"))
              m_nBegleiterkrankungen |= 0x0010;
            else if (m_sValue.equals("Chronische Herzinsuffizienz"))
              m_nBegleiterkrankungen |= 0x0040;
            else if (m_sValue.equals("Asthma bronchiale"))
              m_nBegleiterkrankungen |= 0x0080;
            else if (m_sValue.equals("COPD"))
              m_nBegleiterkrankungen |= 0x0100;
            else if (m_sValue.equals("chronischer Rückenschmerz"))
              m_nBegleiterkrankungen |= 0x0200;
            else if (m_sValue.equals("Keine der genannten Erkrankungen"))
              m_nBegleiterkrankungen |= 0x10000;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

          } else if (!m_bFolgeDoku && m_sParameter.equals("Schweregrad zu Beginn der aktuellen depressiven Episode")) {
            // Ergebniswerte: Schweregrad der depressiven Episode
            if (m_sValue.equals("Leicht"))
              m_nSchweregradEpisode |= 0x0001;
            else if (m_sValue.equals("Mittelgradig"))
              m_nSchweregradEpisode |= 0x0002;
            else if (m_sValue.equals("Schwer"))
              m_nSchweregradEpisode |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

         } else if(m_bFolgeDoku && m_sParameter.equals("Schweregrad zu Beginn der aktuellen depressiven Episode")) {
            // With m_bFolgeDoku set, the same three grades are accepted, plus "Aktuell keine
            // depressive Episode" as 0x0008. Without it, that answer raises DMP-003 in the branch
            // above.
            if (m_sValue.equals("Leicht"))
              m_nSchweregradEpisode |= 0x0001;
            else if (m_sValue.equals("Mittelgradig"))
              m_nSchweregradEpisode |= 0x0002;
            else if (m_sValue.equals("Schwer"))
              m_nSchweregradEpisode |= 0x0004;
            else if (m_sValue.equals("Aktuell keine depressive Episode"))
              m_nSchweregradEpisode |= 0x0008;
            else
            m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

         } else if(m_sParameter.equals("Dauer der aktuellen depressiven Episode")) {
            // Ergebniswerte: Dauer der aktuellen depressiven Episode
            if (m_sValue.equals("Mehr als zwei Jahre persistierend"))
              m_nDauerAktuelleEpisode |= 0x0001;
            else if (m_sValue.equals("Weniger als zwei Jahre persistierend"))
              m_nDauerAktuelleEpisode |= 0x0002;
            else
            m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

          } else if(m_sParameter.equals("Suizidalität eingeschätzt")) {
          // Ergebniswerte: Suizidalität eingeschätzt
            if (m_sValue.equals("Ja"))
              m_nSuizidalitaetEingeschaetzt |= 0x0001;
            else if (m_sValue.equals("Nein"))
              m_nSuizidalitaetEingeschaetzt |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

          }else {
            // Reached for any name other than smoking, comorbidities, severity, duration of the
            // episode and suicidality assessment.
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); // unerwarteter Werttyp
          }
          break;
        // This section checks two parameters; a third name raises DMP-007.
        case 3: // Abschnitt Nicht-medikamentöse und medikamentöse Behandlung

          // The psychotherapy answers "Ja", "Nein", "Geplant" and "Nicht gewünscht" take bits
          // 0x0001 to 0x0008 in that order.
          if (m_sParameter.equals("Aktuelle Psychotherapie")) {
            if (m_sValue.equals("Ja"))
              m_nAktuellePsychotherapie |= 0x0001;
            else if (m_sValue.equals("Nein"))
              m_nAktuellePsychotherapie |= 0x0002;
            else if (m_sValue.equals("Geplant"))
              m_nAktuellePsychotherapie |= 0x0004;
            else if (m_sValue.equals("Nicht gewünscht"))
              m_nAktuellePsychotherapie |= 0x0008;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

          } else if (m_sParameter.equals("Aktuelle medikamentöse Therapie mit Antidepressiva")) {
            // The seven therapy states use bits 0x0001 to 0x0040 in the order listed. For example,
            // "Nein" together with "Kontraindikation" gives 0x0004 | 0x0020 = 0x0024.
            if (m_sValue.equals("Aktuell andauernd, seit weniger als 9 Monaten"))
              m_nMedikamentoeseTherapie |= 0x0001;
            else if (m_sValue.equals("Aktuell andauernd, Fortführung über neun Monate hinaus"))
              m_nMedikamentoeseTherapie |= 0x0002;
            else if (m_sValue.equals("Nein"))
              m_nMedikamentoeseTherapie |= 0x0004;
            else if (m_sValue.equals("Vor Ablauf von neun Monaten abgebrochen"))
              m_nMedikamentoeseTherapie |= 0x0008;
            else if (m_sValue.equals("Nach mehr als neun Monaten abgeschlossen"))
              m_nMedikamentoeseTherapie |= 0x0010;
            else if (m_sValue.equals("Kontraindikation"))
              m_nMedikamentoeseTherapie |= 0x0020;
            else if (m_sValue.equals("Nicht gewünscht"))
              m_nMedikamentoeseTherapie |= 0x0040;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

          } else {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); // unerwarteter Werttyp
          }
          break;
        case 4: // Abschnitt Schulung

          // In this section and the next, a parameter name that matches no branch produces no
          // message, unlike sections 1 to 3.
          if (m_sParameter.equals("Bereits vor Einschreibung in das DMP an einer depressionsspezifischen Schulung teilgenommen")) {
            if (m_sValue.equals("Ja"))
              m_nSchulungVorDMPWahrgenommen |= 0x0001;
            else if (m_sValue.equals("Nein"))
              m_nSchulungVorDMPWahrgenommen |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

          } else if (m_sParameter.equals("Depressionsspezifische Schulung empfohlen (bei aktueller Dokumentation)")) {
            // The recommendation for the current documentation and the question about training
            // before enrolment use separate fields, each with "Ja" as 0x0001 and "Nein" as 0x0002.
            if (m_sValue.equals("Ja"))
              m_nSchulungEmpfohlen |= 0x0001;
            else if (m_sValue.equals("Nein"))
              m_nSchulungEmpfohlen |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

          } else if (m_sParameter.equals("Depressionsspezifische Schulung wahrgenommen")) {
            // Five answers for attended training take bits 0x0001 to 0x0010. For example,
            // "Präsenzgruppenschulung" alone yields 0x0002.
            if (m_sValue.equals("Digitales Selbstmanagement-Programm"))
              m_nSchulungWahrgenommen |= 0x0001;
            else if (m_sValue.equals("Präsenzgruppenschulung"))
              m_nSchulungWahrgenommen |= 0x0002;
            else if (m_sValue.equals("Nein"))
              m_nSchulungWahrgenommen |= 0x0004;
            else if (m_sValue.equals("War aktuell nicht möglich"))
              m_nSchulungWahrgenommen |= 0x0008;
            else if (m_sValue.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
              m_nSchulungWahrgenommen |= 0x0010;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

          }
          break;
        case 5: // Abschnitt Behandlungsplanung

          // Several information offers can be chosen. "Tabakverzicht" and "Körperliches Training"
          // together give 0x0005.
          if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")) {
            if (m_sValue.equals("Tabakverzicht"))
              m_nInformationsangebote |= 0x0001;
            else if (m_sValue.equals("Ernährungsberatung"))
              m_nInformationsangebote |= 0x0002;
            else if (m_sValue.equals("Körperliches Training"))
              m_nInformationsangebote |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis

          } else if (m_sParameter.equals("Dokumentationsintervall")) {
            // "Quartalsweise" sets 0x0001 and "Jedes zweite Quartal" sets 0x0002. Any other text
            // raises DMP-003 with the value and the parameter name.
            if (m_sValue.equals("Quartalsweise"))
              m_nIntervall |= 0x0001;
            else if (m_sValue.equals("Jedes zweite Quartal"))
              m_nIntervall |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // unbekanntes Ergebnis
          }
          break;

      } // switch (m_nAbschnitt)

    } catch (Exception ex) { catchException(ex, "ErgebnistextHandler", "Prüfung");}
  }

  public void init() throws XPMException {}

}
