package de.pridatix.xpm.modul.dmp.osteoporose;

import de.pridatix.xpm.core.XPMException;

/** Handler für das Element "Ergebnistext".<br>
  *	Die als Text angegebenen Ergebnisfelder werden
  *	je Abschnitt gegen die vorgesehenen Werte geprüft
  *	und ein Fehler ausgegeben, wenn ein unerwarteter
  *	Wert oder Parameter angegeben ist.
  *	Der Parameter enthält den Bezeichner des Wertes (z.B. Raucher).
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
    protected ErgebnistextHandler(String sXPath)
        throws XPMException
    {
        super(sXPath);
    }

    public void elementStart()
        throws XPMException
    {
    }

    /**
     * Checks one text result against the values allowed for the current section m_nAbschnitt and
     * the current parameter m_sParameter. Setting m_bErgebnis stops BeobachtungHandler from
     * reporting DMP-008 for this observation.
     */
    public void elementEnde()
        throws XPMException
    {
	  try
	  {
		String m_sValue = m_Element.getAttributeValue("V");
        m_bErgebnis = true;
			
		// Each known value ORs its own bit into a field, so repeated entries for one parameter
		// accumulate. For example, KHK plus COPD gives 1 | 16 = 17. An unknown value gives
		// DMP-003, and an unknown parameter gives DMP-007.
		switch (m_nAbschnitt) {
		case 1: // "Administrative Daten"
			// Zulässig sind nur die vorgesehenen
			// Werte. Alle andere Texte führen zu einer Fehlermeldung.
			if (m_sParameter.equals("Einschreibung wegen")) {
				// Bits 1 to 16 and 64 to 4096 each stand for one diagnosis, so the mask can hold
				// several diagnoses at once.
				if (m_sValue.equals("KHK")) {
					m_nEinschreibungWegen |= 1;
				} else if (m_sValue.equals("Diabetes mellitus Typ 1")) {
					m_nEinschreibungWegen |= 2;
				} else if (m_sValue.equals("Diabetes mellitus Typ 2")) {
					m_nEinschreibungWegen |= 4;
				} else if (m_sValue.equals("Asthma bronchiale")) {
					m_nEinschreibungWegen |= 8;
				} else if (m_sValue.equals("COPD")) {
					m_nEinschreibungWegen |= 16;
				}  else if (m_sValue.equals("Chronische Herzinsuffizienz")) {
					m_nEinschreibungWegen |=  64;
				}  else if (m_sValue.equals("chronischer Rückenschmerz")) {
					m_nEinschreibungWegen |=  128;
				}  else if (m_sValue.equals("Depression")) {
					m_nEinschreibungWegen |= 256;
				}  else if (m_sValue.equals("Osteoporose")) {
					m_nEinschreibungWegen |= 512;
				}  else if (m_sValue.equals("rheumatoide Arthritis")) {
					m_nEinschreibungWegen |= 1024;
				}  else if (m_sValue.equals("Adipositas - Erwachsene")) {
					m_nEinschreibungWegen |= 2048;
				}  else if (m_sValue.equals("Adipositas - Kinder und Jugendliche")) {
					m_nEinschreibungWegen |= 4096;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else {
				// Any other parameter in this section is reported with the type from
				// getParameterTyp.
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
			break;
		case 2: // "Anamnese- und Befunddaten" 
			if (m_sParameter.equals("Raucher")) {
				// Zulässig sind die zwei vorgesehenen Werte
				if (m_sValue.equals("Ja")) {
					// Ja and Nein use bits 1 and 2. If both are sent, the field holds 3, so both
					// answers stay visible.
					m_nRaucher |= 1;
				} else if (m_sValue.equals("Nein")) {
					m_nRaucher |= 2;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else if (m_sParameter.equals("Begleiterkrankungen")) {
				if (m_sValue.equals("Arterielle Hypertonie")) {
					m_nBegleiterkrankungen |= 1;
				} else if (m_sValue.equals("Fettstoffwechselstörung")) {
					m_nBegleiterkrankungen |= 2;
				} else if (m_sValue.equals("Diabetes mellitus")) {
					m_nBegleiterkrankungen |= 4;
				} else if (m_sValue.equals("KHK")) {
					m_nBegleiterkrankungen |= 8;
				} else if (m_sValue.equals("AVK")) {
					m_nBegleiterkrankungen |= 16;
				} else if (m_sValue.equals("Chronische Herzinsuffizienz")) {
					m_nBegleiterkrankungen |= 64;
				} else if (m_sValue.equals("Asthma bronchiale")) {
					m_nBegleiterkrankungen |= 128;
				} else if (m_sValue.equals("COPD")) {
					m_nBegleiterkrankungen |= 256;
				} else if (m_sValue.equals("chronischer Rückenschmerz")) {
					m_nBegleiterkrankungen |= 512;
				} else if (m_sValue.equals("Keine der genannten Erkrankungen")) {
					// "Keine der genannten Erkrankungen" is the separate bit 65536, apart from the
					// disease bits 1 to 512. For example, it plus KHK gives 65544.
					m_nBegleiterkrankungen |= 65536;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else if (m_sParameter.equals("Osteoporosebedingte Fraktur in den letzten 12 Monaten")) {
				if (m_sValue.equals("Ja")) {
					m_nFraktur |= 1;
				} else if (m_sValue.equals("Nein")) {
					m_nFraktur |= 2;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else if (m_sParameter.equals("Neu aufgetretene osteoporosebedingte Fraktur seit der letzten Dokumentation")) {
				if (m_sValue.equals("Ja")) {
					m_nNeuFraktur |= 1;
				} else if (m_sValue.equals("Nein")) {
					m_nNeuFraktur |= 2;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else if (m_sParameter.equals("Lokalisation der osteoporosebedingten Fraktur")) {
				// Each location has one bit from 1 to 64. For example, Femur plus Radius gives 33.
				if (m_sValue.equals("Proximale Femurfraktur")) {
					m_nFrakturLokal |= 1;
				} else if (m_sValue.equals("Singuläre Wirbelkörperfraktur")) {
					m_nFrakturLokal |= 2;
				} else if (m_sValue.equals("Multiple Wirbelkörperfrakturen")) {
					m_nFrakturLokal |= 4;
				} else if (m_sValue.equals("Beckenfraktur")) {
					m_nFrakturLokal |= 8;
				} else if (m_sValue.equals("Humerusfraktur")) {
					m_nFrakturLokal |= 16;
				} else if (m_sValue.equals("Radiusfraktur")) {
					m_nFrakturLokal |= 32;
				} else if (m_sValue.equals("Andere")) {
					m_nFrakturLokal |= 64;
				}  else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else {
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
			break;
		case 3: // "Sonstige Befunde und nichtmedikamentöse Behandlung"
			// Parameter labels must match the full text exactly, including the inclusive wording.
			if (m_sParameter.equals("Teilnehmerinnen und Teilnehmer ab 70 Jahre: erhöhtes Sturzrisiko")) {
				if (m_sValue.equals("Ja")) {
					m_nRisikoAb70 |= 1;
				} else if (m_sValue.equals("Nein")) {
					m_nRisikoAb70 |= 2;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else if (m_sParameter.equals("Bei Teilnehmerinnen und Teilnehmern mit erhöhtem Sturzrisiko oder Stürzen: Sturzprophylaxemaßnahme empfohlen")) {
				if (m_sValue.equals("Ja")) {
					m_nSturzprophylaxe |= 1;
				} else if (m_sValue.equals("Nein")) {
					m_nSturzprophylaxe |= 2;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else if (m_sParameter.equals("Regelmäßiges körperliches Training")) {
					if (m_sValue.equals("Ja")) {
						m_nTraining |= 1;
					} else if (m_sValue.equals("Ja")) {
						m_nTraining |= 2;
					} else if (m_sValue.equals("Nein")) {
						m_nTraining |= 4;
					} else if (m_sValue.equals("Nicht möglich")) {
						m_nTraining |= 4;
					} else {
						// Es liegt ein Wert für den gewünschten Parameter vor,
						// der Wert entspricht aber nicht den erwarteten Werten:
						m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
					}
				} else {
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
			break;
		case 4: // "Medikamentöse Behandlung"
			// In section 4 a parameter that matches neither medication list falls through to the
			// Schulung checks. If it matches none of those either, no message is issued.
			if (m_sParameter.equals("Aktuelle osteoporosespezifische Medikation")) {
				if (m_sValue.equals("Bisphosphonate")) {
					m_nAktuelleMedikation |= 1;
				} else if (m_sValue.equals("Denosumab")) {
					m_nAktuelleMedikation |= 2;
				} else if (m_sValue.equals("Raloxifen")) {
					m_nAktuelleMedikation |= 4;
				} else if (m_sValue.equals("Teriparatid")) {
					m_nAktuelleMedikation |= 8;
				} else if (m_sValue.equals("Keine osteoporosespezifische Medikation")) {
					m_nAktuelleMedikation |= 16;
				} else if (m_sValue.equals("Patientin mit Hormonersatztherapie")) {
					m_nAktuelleMedikation |= 32;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else if (m_sParameter.equals("Dauer der osteoporosespezifischen Medikation")) {
				// The duration categories still OR into a mask, one bit each from 1 to 32.
				if (m_sValue.equals("Vor dem abgeschlossenen 3. Jahr abgebrochen")) {
					m_nMedikationsdauer |= 1;
				} else if (m_sValue.equals("Nach drei Jahren abgeschlossen")) {
					m_nMedikationsdauer |= 2;
				} else if (m_sValue.equals("Aktuell andauernd, seit weniger als drei Jahren")) {
					m_nMedikationsdauer |= 4;
				} else if (m_sValue.equals("Aktuell andauernd, Fortführung über drei Jahre hinaus")) {
					m_nMedikationsdauer |= 8;
				} else if (m_sValue.equals("Fortführung über drei Jahre hinaus")) {
					m_nMedikationsdauer |= 16;
				} else if (m_sValue.equals("Keine osteoporosespezifische Medikation durchgeführt")) {
					m_nMedikationsdauer |= 32;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} 
			// kein break: Schulungsparameter werden auch in diesem Abschnitt ausgewertet
		case 5: // "Schulungen"
			// This is reached for section 5 directly and for section 4 by fall-through. A
			// parameter matching none of the three below produces no DMP-007.
			if (m_sParameter.equals("Schulung bereits vor Einschreibung in das DMP wahrgenommen")) {
				// Zulässig sind die zwei vorgesehenen Werte
				if (m_sValue.equals("Ja")) {
					m_nSchulungVorDMPWahrgenommen |= 1;
				} else if (m_sValue.equals("Nein")) {
					m_nSchulungVorDMPWahrgenommen |= 2;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else if (m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)")) {
				// Zulässig sind die zwei vorgesehenen Werte
				if (m_sValue.equals("Ja")) {
					m_nSchulungEmpfohlen |= 1;
				} else if (m_sValue.equals("Nein")) {
					m_nSchulungEmpfohlen |= 2;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else if (m_sParameter.equals("Empfohlene Schulung wahrgenommen")) {
				// Zulässig sind nur die vorgesehenen
				// Werte. Alle andere Texte führen zu einer Fehlermeldung.
				if (m_sValue.equals("Ja")) {
					m_nSchulungWahrgenommen |= 1;
				} else if (m_sValue.equals("Ja")) {
					m_nSchulungWahrgenommen |= 2;
				} else if (m_sValue.equals("Nein")) {
					m_nSchulungWahrgenommen |= 4;
				} else if (m_sValue.equals("War aktuell nicht möglich")) {
					m_nSchulungWahrgenommen |= 8;
				} else if (m_sValue.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
					m_nSchulungWahrgenommen |= 16;
				}  else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} 
			break;
		case 6: // "Behandlungsplanung" 
			// Several offers can be chosen. For example, Tabakverzicht plus Körperliches Training
			// gives 5.
			if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")) {
				// Zulässig sind die drei vorgesehenen Werte
				if (m_sValue.equals("Tabakverzicht")) {
					m_nInformationsangebote |= 1;
				} else if (m_sValue.equals("Ernährungsberatung")) {
					m_nInformationsangebote |= 2;
				} else if (m_sValue.equals("Körperliches Training")) {
					m_nInformationsangebote |= 4;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} else if (m_sParameter.equals("Dokumentationsintervall")) {
				// Zulässig sind die zwei vorgesehenen Werte
				if (m_sValue.equals("Quartalsweise")) {
					// The interval bits are 1 and 2, so both values present give 3.
					m_nIntervall |= 1;
				} else if (m_sValue.equals("Jedes zweite Quartal")) {
					m_nIntervall |= 2;
				} else {
					// Es liegt ein Wert für den gewünschten Parameter vor,
					// der Wert entspricht aber nicht den erwarteten Werten:
					m_MeldungPool.addMeldung("DMP-003",m_sValue, m_sParameter);
				}
			} 
			// Other parameters in this section produce no message. A section number outside 1 to 6
			// matches no case, and the value is accepted without any check.
			break;
		} // case Abschnitt
     } catch (Exception ex) {
		  catchException(ex,"ErgebnistextHandler","Prüfung");
	  }    	
        
     	
    }

    public void init() throws XPMException
    {
    }
}
