/*
 * Checks one result text against the current section and parameter, and records it as a bit in a
 * mask field kept per parameter. elementEnde reads the V attribute and sets m_bErgebnis, so
 * BeobachtungHandler reports no missing result. It then switches on m_nAbschnitt, set by
 * Caption_cdHandler, and compares m_sParameter and the value with fixed German labels. A known
 * pair ORs one bit into its field. An unknown value adds HIS-029 with value and parameter, and an
 * unknown parameter adds HIS-040 with parameter and section name.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler {

    // *********************************************************************************************
    // ***  Konstruktor  ***
    // *********************************************************************************************

    protected ErgebnistextHandler(String sXPath) throws XPMException { super(sXPath); }

    // *********************************************************************************************

    public void elementStart() throws XPMException{
    }

    // *********************************************************************************************

    public void elementEnde() throws XPMException{
        // m_sValue is read once per call. m_bErgebnis is set before any comparison, so it is true
        // even when the value is rejected with HIS-029 or the parameter with HIS-040. If the
        // lookup yields null, the first equals in the chosen branch throws and nothing is stored,
        // yet m_bErgebnis is already true, so no HIS-PAR follows.
        try {
            // Ergebnistext
            String m_sValue = m_Element.getAttributeValue("V");

            // Ergebnistext erfasst
            m_bErgebnis = true;

            // Prüfung je Abschnitt
            switch (m_nAbschnitt) {
                // *********************************************************************************************
                // ***  Administrative Daten  ***
                // *********************************************************************************************
                case 1: {
                    // Einschreibung wegen
                    if (m_sParameter.equals("Einschreibung wegen")) {
                        // The trailing number n marks bit n-1. For example, "COPD" (5) ORs 0x10
                        // and "Chronische Herzinsuffizienz" (7) ORs 0x40. No label has 6, so 0x20
                        // is never set here. OR makes repeats harmless and lets diagnoses
                        // accumulate: "KHK" then "COPD" leaves 0x11.
                        if (m_sValue.equals("KHK"))                                                       // 1
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000001;
                        else if (m_sValue.equals("Diabetes mellitus Typ 1"))                              // 2
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000002;
                        else if (m_sValue.equals("Diabetes mellitus Typ 2"))                              // 3
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000004;
                        else if (m_sValue.equals("Asthma bronchiale"))                                    // 4
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000008;
                        else if (m_sValue.equals("COPD"))                                                 // 5
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000010;
                        else if (m_sValue.equals("Chronische Herzinsuffizienz"))                          // 7
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000040;
                        else if (m_sValue.equals("chronischer Rückenschmerz"))                            // 8
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000080;
                        else if (m_sValue.equals("Depression"))                                           // 9
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000100;
                        else if (m_sValue.equals("Osteoporose"))                                          // 10
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000200;
                        else if (m_sValue.equals("rheumatoide Arthritis"))                                // 11
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000400;
                        else if (m_sValue.equals("Adipositas - Erwachsene"))                              // 12
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x000800;
                        else if (m_sValue.equals("Adipositas - Kinder und Jugendliche"))                  // 13
                            m_nEinschreibungWegen = m_nEinschreibungWegen | 0x001000;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // ungültiger Parameter
                    else
                        m_MeldungPool.addMeldung("HIS-040", m_sParameter, "Administrative Daten");
                    // This handler resets neither m_sParameter nor any mask. Further result texts
                    // under the same parameter keep adding bits until
                    // BeobachtungHandler.elementEnde or Caption_cdHandler.elementStart clears
                    // m_sParameter.
                    break;
                }
                // *********************************************************************************************
                // ***  Anamnese- und Befunddaten  ***
                // *********************************************************************************************
                case 2: {
                    // Raucher
                    if (m_sParameter.equals("Raucher")) {
                        // The mask records every answer given. Result texts "Ja" and "Nein" for
                        // Raucher leave m_nRaucher at 0x03, since each value only ORs its own bit.
                        if (m_sValue.equals("Ja"))                     // 1
                            m_nRaucher = m_nRaucher | 0x000001;
                        else if (m_sValue.equals("Nein"))                                                 // 2
                            m_nRaucher = m_nRaucher | 0x000002;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // Begleiterkrankungen
                    else if (m_sParameter.equals("Begleiterkrankungen")) {
                        // Codes 8 and 10 to 16 have no label, so 0x80 and 0x200 to 0x8000 stay
                        // clear. "Keine der genannten Erkrankungen" (17) uses 0x010000. Several
                        // comorbidities combine: "KHK" and "Diabetes mellitus" give 0x40 | 0x10 =
                        // 0x50.
                        if (m_sValue.equals("Arterielle Hypertonie"))                                     // 1
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x000001;
                        else if (m_sValue.equals("Asthma bronchiale"))                                    // 2
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x000002;
                        else if (m_sValue.equals("AVK"))                                                  // 3
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x000004;
                        else if (m_sValue.equals("COPD"))                                                 // 4
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x000008;
                        else if (m_sValue.equals("Diabetes mellitus"))                                    // 5
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x000010;
                        else if (m_sValue.equals("Fettstoffwechselstörung"))                              // 6
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x000020;
                        else if (m_sValue.equals("KHK"))                                                  // 7
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x000040;
                        else if (m_sValue.equals("Chronische Herzinsuffizienz"))                          // 9
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x000100;
                        else if (m_sValue.equals("Keine der genannten Erkrankungen"))                     // 17
                            m_nBegleiterkrankungen = m_nBegleiterkrankungen | 0x010000;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // Serum-Elektrolyte und eGFR in den letzten sechs Monaten
                    else if (m_sParameter.equals("Serum-Elektrolyte und eGFR in den letzten sechs Monaten")) {
                        // The parameter label must match in full, including "in den letzten sechs
                        // Monaten". A shortened label falls through to HIS-040 for this section.
                        if (m_sValue.equals("Ja"))
                            m_nSerumElektrolyte = m_nSerumElektrolyte | 0x000001;
                        else if (m_sValue.equals("Nein"))
                            m_nSerumElektrolyte = m_nSerumElektrolyte | 0x000002;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // Symptomatik
                    else if (m_sParameter.equals("Symptomatik")) {
                        if (m_sValue.equals("NYHA I"))                                                    // 1
                            m_nSymptomatik = m_nSymptomatik | 0x000001;
                        else if (m_sValue.equals("NYHA II"))                                              // 2
                            m_nSymptomatik = m_nSymptomatik | 0x000002;
                        else if (m_sValue.equals("NYHA III"))                                             // 3
                            m_nSymptomatik = m_nSymptomatik | 0x000004;
                        else if (m_sValue.equals("NYHA IV"))                                              // 4
                            m_nSymptomatik = m_nSymptomatik | 0x000008;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }
                    // ungültiger Parameter
                    else
                        m_MeldungPool.addMeldung("HIS-040", m_sParameter, "Anamnese- und Befunddaten");
                    // Parameters from other sections met while m_nAbschnitt is 2, such as
                    // "ACE-Hemmer", are reported as unknown for "Anamnese- und Befunddaten".
                    break;
                }
                // *********************************************************************************************
                // ***  Medikamente  ***
                // *********************************************************************************************
                case 3: {
                    // ACE-Hemmer
                    if (m_sParameter.equals("ACE-Hemmer")) {
                        // "ARB" is a fourth answer accepted only for ACE-Hemmer and sets 0x08. The
                        // target-dose parameter below is named "... ACE-Hemmer oder ARB" to match.
                        if (m_sValue.equals("Ja"))         // 1
                            m_nACEHemmer =  m_nACEHemmer | 0x000001;
                        else if (m_sValue.equals("Nein"))  // 2
                            m_nACEHemmer = m_nACEHemmer | 0x000002;
                        else if (m_sValue.equals("Kontraindikation"))  // 3
                            m_nACEHemmer = m_nACEHemmer | 0x000004;
                        else if (m_sValue.equals("ARB"))  // 4
                            m_nACEHemmer = m_nACEHemmer | 0x000008;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }
                    // Evidenzbasierte Zieldosis ACE-Hemmer
                    else if (m_sParameter.equals("Evidenzbasierte Zieldosis ACE-Hemmer oder ARB")) {
                        // The three target-dose parameters share one answer scale, Erreicht, Nicht
                        // erreicht, Titrationsphase and Max. tolerierte Dosis erreicht, as 0x01,
                        // 0x02, 0x04 and 0x08, each in its own field. Changing a label means
                        // editing all three chains.
                        if (m_sValue.equals("Erreicht"))  // 1
                            m_nACEHemmerEvi =  m_nACEHemmerEvi | 0x000001;
                        else if (m_sValue.equals("Nicht erreicht"))  // 2
                            m_nACEHemmerEvi = m_nACEHemmerEvi | 0x000002;
                        else if (m_sValue.equals("Titrationsphase"))  // 3
                            m_nACEHemmerEvi = m_nACEHemmerEvi | 0x000004;
                        else if (m_sValue.equals("Max. tolerierte Dosis erreicht"))  // 4
                            m_nACEHemmerEvi = m_nACEHemmerEvi | 0x000008;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }
                    // Betablocker
                    else if (m_sParameter.equals("Betablocker")) {
                        // Betablocker, MRA and SGLT2-Inhibitor accept only Ja, Nein and
                        // Kontraindikation (0x01, 0x02, 0x04). "ARB" here gives HIS-029.
                        if (m_sValue.equals("Ja"))  // 1
                            m_nBetaBlocker = m_nBetaBlocker | 0x000001;
                        else if (m_sValue.equals("Nein"))  // 2
                            m_nBetaBlocker = m_nBetaBlocker | 0x000002;
                        else if (m_sValue.equals("Kontraindikation"))  // 3
                            m_nBetaBlocker = m_nBetaBlocker | 0x000004;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }
                    // Evidenzbasierte Zieldosis Betablocker
                    else if (m_sParameter.equals("Evidenzbasierte Zieldosis Betablocker")) {
                        // m_nBetaBlockerEvi is filled independently of m_nBetaBlocker. A target
                        // dose given while Betablocker was answered "Nein" is still accepted.
                        if (m_sValue.equals("Erreicht"))  // 1
                            m_nBetaBlockerEvi = m_nBetaBlockerEvi | 0x000001;
                        else if (m_sValue.equals("Nicht erreicht"))  // 2
                            m_nBetaBlockerEvi = m_nBetaBlockerEvi | 0x000002;
                        else if (m_sValue.equals("Titrationsphase"))  // 3
                            m_nBetaBlockerEvi = m_nBetaBlockerEvi | 0x000004;
                        else if (m_sValue.equals("Max. tolerierte Dosis erreicht"))  // 4
                            m_nBetaBlockerEvi = m_nBetaBlockerEvi | 0x000008;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // MRA
                    else if (m_sParameter.equals("Mineralokortikoid-Rezeptor-Antagonist (MRA)")) {
                        // This parameter text includes "(MRA)" in parentheses, while the
                        // target-dose label uses only "MRA". Both must match exactly.
                        if (m_sValue.equals("Ja"))  // 1
                            m_nMineralKortikoid = m_nMineralKortikoid | 0x000001;
                        else if (m_sValue.equals("Nein"))  // 2
                            m_nMineralKortikoid = m_nMineralKortikoid | 0x000002;
                        else if (m_sValue.equals("Kontraindikation"))  // 3
                            m_nMineralKortikoid = m_nMineralKortikoid | 0x000004;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // Evidenzbasierte Zieldosis MRA
                    else if (m_sParameter.equals("Evidenzbasierte Zieldosis MRA")) {
                        // Result texts "Titrationsphase" and "Erreicht" under this parameter leave
                        // m_nMineralKortikoidEvi at 0x04 | 0x01 = 0x05.
                        if (m_sValue.equals("Erreicht"))  // 1
                            m_nMineralKortikoidEvi = m_nMineralKortikoidEvi | 0x000001;
                        else if (m_sValue.equals("Nicht erreicht"))  // 2
                            m_nMineralKortikoidEvi = m_nMineralKortikoidEvi | 0x000002;
                        else if (m_sValue.equals("Titrationsphase"))  // 3
                            m_nMineralKortikoidEvi = m_nMineralKortikoidEvi | 0x000004;
                        else if (m_sValue.equals("Max. tolerierte Dosis erreicht"))  // 4
                            m_nMineralKortikoidEvi = m_nMineralKortikoidEvi | 0x000008;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // SGLT2
                    else if (m_sParameter.equals("SGLT2-Inhibitor")) {
                        // This chain has no target-dose parameter for SGLT2. A label such as
                        // "Evidenzbasierte Zieldosis SGLT2-Inhibitor" ends in HIS-040 for
                        // "Medikamente".
                        if (m_sValue.equals("Ja"))  // 1
                            m_nSglt2Inhibitor = m_nSglt2Inhibitor | 0x000001;
                        else if (m_sValue.equals("Nein"))  // 2
                            m_nSglt2Inhibitor = m_nSglt2Inhibitor | 0x000002;
                        else if (m_sValue.equals("Kontraindikation"))  // 3
                            m_nSglt2Inhibitor = m_nSglt2Inhibitor | 0x000004;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // ungültiger Parameter
                    else
                        m_MeldungPool.addMeldung("HIS-040", m_sParameter, "Medikamente");
                    // A Behandlungsplanung parameter such as "Dokumentationsintervall" is reported
                    // as unknown here if no caption has changed m_nAbschnitt.
                    break;
                }
                // *********************************************************************************************
                // ***  Schulung  ***
                // *********************************************************************************************
                case 4: {
                    // Two separate ifs on m_bFolgeDoku select the parameter set. Both accept the
                    // same two parameters, but only the follow-up branch also accepts "Empfohlene
                    // Herzinsuffizienz-spezifische Schulung wahrgenommen". In initial
                    // documentation that parameter draws HIS-040 for "Schulung".
                    if (m_bFolgeDoku == false) {
                        // Herzinsuffizienz spezifische Schulung empfohlen
                        if (m_sParameter.equals("Herzinsuffizienz-spezifische Schulung empfohlen (bei aktueller Dokumentation)")) {
                            // Parameter labels here are full question texts. Any change in wording
                            // or punctuation, such as in the part in parentheses, makes the
                            // parameter unknown.
                            if (m_sValue.equals("Ja"))         // 1
                                m_nSchulung = m_nSchulung | 0x000001;
                            else if (m_sValue.equals("Nein"))  // 2
                                m_nSchulung = m_nSchulung | 0x000002;
                            else
                                // ungültiger Wert
                                m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                        }

                        // an Schulung vor Einschreibung in DMP teilgenommen
                        else if (m_sParameter.equals("Bereits vor Einschreibung in das DMP an einer Herzinsuffizienz-spezifischen Schulung teilgenommen")) {
                            // m_nSchulungDavor gets the same Ja/Nein bits, 0x01 and 0x02, in both
                            // documentation types.
                            if (m_sValue.equals("Ja"))         // 1
                                m_nSchulungDavor = m_nSchulungDavor | 0x000001;
                            else if (m_sValue.equals("Nein"))  // 2
                                m_nSchulungDavor = m_nSchulungDavor | 0x000002;
                            else
                                // ungültiger Wert
                                m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                        }

                        // ungültiger Parameter
                        else
                            m_MeldungPool.addMeldung("HIS-040", m_sParameter, "Schulung");
                    }

                    // Nothing between the two tests assigns m_bFolgeDoku, so at most one of the
                    // two branches runs per result text.
                    if (m_bFolgeDoku == true) {
                        // Herzinsuffizienz spezifische Schulung empfohlen
                        if (m_sParameter.equals("Herzinsuffizienz-spezifische Schulung empfohlen (bei aktueller Dokumentation)")) {
                            // This is the same mapping as in the initial branch: m_nSchulung gets
                            // 0x01 for Ja and 0x02 for Nein, whichever branch runs.
                            if (m_sValue.equals("Ja"))         // 1
                                m_nSchulung = m_nSchulung | 0x000001;
                            else if (m_sValue.equals("Nein"))  // 2
                                m_nSchulung = m_nSchulung | 0x000002;
                            else
                                // ungültiger Wert
                                m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                        }

                        // an Schulung vor Einschreibung in DMP teilgenommen
                        else if (m_sParameter.equals("Bereits vor Einschreibung in das DMP an einer Herzinsuffizienz-spezifischen Schulung teilgenommen")) {
                            if (m_sValue.equals("Ja"))         // 1
                                m_nSchulungDavor = m_nSchulungDavor | 0x000001;
                            else if (m_sValue.equals("Nein"))  // 2
                                m_nSchulungDavor = m_nSchulungDavor | 0x000002;
                            else
                                // ungültiger Wert
                                m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                        }

                        // empfohlene Schulung wahrgenommen
                        else if (m_sParameter.equals("Empfohlene Herzinsuffizienz-spezifische Schulung wahrgenommen")) {
                            // There are four answers, 0x01 to 0x08. "Bei letzter Dokumentation
                            // keine Schulung empfohlen" (0x08) is recorded even when m_nSchulung
                            // holds a Ja bit, because no other field is consulted here.
                            if (m_sValue.equals("Ja"))         // 1
                                m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 0x000001;
                            else if (m_sValue.equals("Nein"))  // 2
                                m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 0x000002;
                            else if (m_sValue.equals("War aktuell nicht möglich"))  // 3
                                m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 0x000004;
                            else if (m_sValue.equals("Bei letzter Dokumentation keine Schulung empfohlen"))  // 4
                                m_nSchulungWahrgenommen = m_nSchulungWahrgenommen | 0x000008;
                            else
                                // ungültiger Wert
                                m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                        }

                        // ungültiger Parameter
                        else
                            m_MeldungPool.addMeldung("HIS-040", m_sParameter, "Schulung");
                    }
                    break;
                }
                // *********************************************************************************************
                // ***  Behandlungsplanung  ***
                // *********************************************************************************************
                case 5: {
                    // Vom Patienten gewünschte Informationsangebote
                    if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")) {
                        // Several offers can be chosen together. Tabakverzicht and Körperliches
                        // Training give 0x01 | 0x04 = 0x05 in m_nInformationsangebote.
                        if (m_sValue.equals("Tabakverzicht"))  // 1
                            m_nInformationsangebote = m_nInformationsangebote | 0x000001;
                        else if (m_sValue.equals("Ernährungsberatung"))  // 2
                            m_nInformationsangebote = m_nInformationsangebote | 0x000002;
                        else if (m_sValue.equals("Körperliches Training"))  // 3
                            m_nInformationsangebote = m_nInformationsangebote | 0x000004;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // Dokumentationsintervall
                    else if (m_sParameter.equals("Dokumentationsintervall")) {
                        // Only these two intervals are accepted. Any other text is reported with
                        // HIS-029 naming "Dokumentationsintervall".
                        if (m_sValue.equals("Quartalsweise"))  // 1
                            m_nDokumentationsintervall = m_nDokumentationsintervall | 0x000001;
                        else if (m_sValue.equals("Jedes zweite Quartal"))  // 2
                            m_nDokumentationsintervall = m_nDokumentationsintervall | 0x000002;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // Regelmäßiges körperliches Training
                    else if (m_sParameter.equals("Regelmäßiges körperliches Training")) {
                        // The third answer here is "Nicht möglich", while the weight-log parameter
                        // uses "Nicht erforderlich". Each is accepted only under its own parameter
                        // and gives HIS-029 under the other.
                        if (m_sValue.equals("Ja"))  // 1
                            m_nTraining = m_nTraining | 0x000001;
                        else if (m_sValue.equals("Nein"))  // 2
                            m_nTraining = m_nTraining | 0x000002;
                        else if (m_sValue.equals("Nicht möglich"))  // 3
                            m_nTraining = m_nTraining | 0x000004;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    else if (m_sParameter.equals("Führen eines Gewichtsprotokolls")) {
                        if (m_sValue.equals("Ja"))  // 1
                            m_nGewichtsprotokoll = m_nGewichtsprotokoll | 0x000001;
                        else if (m_sValue.equals("Nein"))  // 2
                            m_nGewichtsprotokoll = m_nGewichtsprotokoll | 0x000002;
                        else if (m_sValue.equals("Nicht erforderlich"))  // 3
                            m_nGewichtsprotokoll = m_nGewichtsprotokoll | 0x000004;
                        else
                            // ungültiger Wert
                            m_MeldungPool.addMeldung("HIS-029", m_sValue, m_sParameter);
                    }

                    // ungültiger Parameter
                    else
                        m_MeldungPool.addMeldung("HIS-040", m_sParameter, "Behandlungsplanung");
                    // There is no default case. When m_nAbschnitt is 6, or any value other than 1
                    // to 5, no field changes and no message is added, though m_bErgebnis was
                    // already set.
                    break;
                }

            }
        }
        catch (Exception ex) { catchException(ex, "ErgebnistextHandler", "Prüfung"); }
    }

    // *********************************************************************************************

    public void init() throws XPMException{}
}
