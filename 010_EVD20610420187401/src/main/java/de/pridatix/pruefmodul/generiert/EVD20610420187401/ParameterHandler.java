/*
 * Validates each Parameter element of the observation tree. Its DN name must fit the nesting rules
 * for training entries and the allowed list of the current section nAbschnitt_. Top-level
 * parameters are remembered in sFirstParameter_, so a parameter nested below a sub-observation is
 * checked against the outer parameter before it. Violations become message codes in m_MeldungPool,
 * and exceptions go to catchException. elementStart runs init, which resets the two XPath suffixes
 * used to detect nesting.
 */
package de.pridatix.pruefmodul.generiert.EVD20610420187401;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler {

	/**
	 * This field is static and not final, so every instance shares it; init writes the same
	 * literal back. A path ending in this suffix marks a Parameter nested inside a
	 * sub-observation.
	 */
	protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	/**
	 * When this text appears anywhere in a nested parameter's path, it marks a second level of
	 * sub-observations and gives DM2-XMLB.
	 */
	protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
	
	protected ParameterHandler(String name) throws XPMException {
		super(name);
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException {
		init();
	}

	public void elementEnde() throws XPMException {
		try {

            sParameter_ = m_Element.getAttributeValue("DN");
            boolean bNamePruefen = true;

            String context = m_Element.getXPath();

            // Only parameters directly under the root's observations are tested here. At this
            // point sFirstParameter_ still holds the previous top-level parameter.
            if (context.endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter")) {

                if ("Hypertonie-Schulung".equals(sParameter_) || "Diabetes-Schulung".equals(sParameter_)) {

                    // Parameter "Diabetes-Schulung" oder "Hypertonie-Schulung" nur nach "Empfohlene Schulung(en) wahrgenommen" erlaubt
                    if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
                        m_MeldungPool.addMeldung("DM2-STRUKTUR", sParameter_);
                        // Clearing the flag keeps sFirstParameter_ unchanged, so a misplaced
                        // training entry does not become the reference. Example: after Raucher,
                        // Diabetes-Schulung gives DM2-STRUKTUR, and Raucher stays stored.
                        bNamePruefen = false;
                    }
                }
            }

            // A nested parameter needs the outer parameter Empfohlene Schulung(en) wahrgenommen,
            // otherwise DM2-PAR2 is added. Under that parameter, only Diabetes-Schulung or
            // Hypertonie-Schulung pass; anything else gives DM2-PAR3.
            if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {

                if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
                    m_MeldungPool.addMeldung("DM2-PAR2", sFirstParameter_);
                else {
					
					if (!sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung"))
						m_MeldungPool.addMeldung("DM2-PAR3", sFirstParameter_, sParameter_);
                }
                if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)
                    m_MeldungPool.addMeldung("DM2-XMLB", sParameter_);
            }
            else if (bNamePruefen)
                 sFirstParameter_ = sParameter_;


	        // Each section has its own allowed names, and any other name gives DM2-FELD. A section
	        // number outside 1 to 6 skips this check, and nested training parameters pass through
	        // here as well.
	        switch(nAbschnitt_) {      
	        case 1:
	            if (!sParameter_.equals("Einschreibung wegen") &&
	                !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")
	            )
	                m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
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
					!sParameter_.equals("Spätfolgen")
	            )
	                m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
	            break;
	        case 3:
	            if (!sParameter_.equals("Relevante Ereignisse") && 
	                !sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") &&
	                !sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")
	            )
	                m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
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
	                !sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon")
	            )
	                m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
	            break;
	        case 5:
	            if (!sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") && 
	                !sParameter_.equals("Diabetes-Schulung") &&
	                !sParameter_.equals("Hypertonie-Schulung") &&
	                !sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen")
	            )
	            {
					// In section 5 this name is accepted only in a follow-up documentation. In a
					// first documentation it gives DM2-FELDW for an A-Satz and DM2-FELD otherwise.
					if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {

						if (bVerlaufsDoku_) {
							// in einer Verlaufsdokumentation darf "Empfohlene Schulung(en) wahrgenommen" vorkommen
						}
						else{
							if (bASatz_)
								m_MeldungPool.addMeldung("DM2-FELDW", sParameter_);
							else
								m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
						}
					}
					else
						m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                }
	            break;
	        case 6:
	            if (!sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse") && 
	                !sParameter_.equals("Dokumentationsintervall") &&
	                !sParameter_.equals("HbA1c-Zielwert") &&
	                !sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation") &&
	                !sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung") &&
	                !sParameter_.equals("Diabetesbezogene stationäre Einweisung")
	            )
	                m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
	            break;
	        }          
		} catch (Exception e) {
			catchException(e, "ParameterHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException 
	{
		c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
		c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
	}
   
}
