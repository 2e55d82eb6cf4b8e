/*
 * Checks each observation parameter name (DN) against the structure rules for training entries and
 * against the names allowed in the current document section. A top-level parameter is remembered
 * in sFirstParameter_, and the nested parameters after it are checked against it, so the result
 * depends on the order of elements in the document. The section number nAbschnitt_ chooses which
 * list of names is allowed. elementStart runs init, which sets the two path patterns back to their
 * declared values before each parameter.
 */
package de.pridatix.pruefmodul.generiert.EED10509420187401;

import de.pridatix.xpm.core.XPMException;

public class ParameterHandler extends BeobachtungHandler
{

    /**
     * These are mutable static fields shared by every instance; init assigns them again at every
     * parameter start.
     */
    protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

    protected ParameterHandler (String sPath) throws XPMException
    {
        super (sPath);

        // This turns on start events for this handler, so elementStart and therefore init run for
        // every parameter element.
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException
    {
        init ();
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            sParameter_ = m_Element.getAttributeValue("DN");
            boolean bDurchlaufen = true;
            // Matches a Hypertonie- or Diabetes-Schulung written as a top-level parameter directly
            // under sciphox-ssu/Beobachtungen/Beobachtung.
            if (m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter")&&
                      ("Hypertonie-Schulung".equals (sParameter_)||
                        "Diabetes-Schulung".equals (sParameter_)))
            {
                // Such a top-level training entry is allowed only if the last remembered parent
                // was "Empfohlene Schulung(en) wahrgenommen"; otherwise DM1-STRUKTUR is raised and
                // bDurchlaufen stops it from replacing the remembered parent.
                if (!sFirstParameter_.equals ("Empfohlene Schulung(en) wahrgenommen"))
                {
                   m_MeldungPool.addMeldung("DM1-STRUKTUR", sParameter_);
                   bDurchlaufen = false;
                }
            }
            // A path ending in the nested pattern marks a child parameter; it is checked against
            // the last top-level parameter stored in sFirstParameter_.
            if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH))
            {
                // Parameter einer untergeordneten Beobachtung
                if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
                {
                    // DM1-PAR2: falscher übergeordneter Parameter
                    m_MeldungPool.addMeldung("DM1-PAR2", sFirstParameter_);
                }

                else
                {
                    // nur Diabetes- oder Hypertonie-Schulung zulässig
                    if (!sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung"))
                    {
                        m_MeldungPool.addMeldung("DM1-PAR3", sFirstParameter_, sParameter_);
                    }
                }

                // DM1-XMLB
                if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)
                {
                    m_MeldungPool.addMeldung("DM1-XMLB", sParameter_);
                }
            } // Ende if == Beobachtung

            // übergeordneten Parameter für die folgenden Untereinträge merken
            else if( bDurchlaufen )
            {
                // Only top-level parameters that passed the training check above become the parent
                // for later nested entries.
                sFirstParameter_ = sParameter_;
            }

            // nAbschnitt_ is set outside this class; each case allows a fixed set of names and
            // reports anything else with DM1-FELD. A section number without a case gets no name
            // check.
            switch (nAbschnitt_)
            {
                case 1:
                    if (!sParameter_.equals("Einschreibung wegen") && !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
                    {
                        m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                    }
                    break;

                case 2:
                    if( !sParameter_.equals("Körpergröße") 						&& !sParameter_.equals("Körpergewicht") 			 &&
                        !sParameter_.equals("Blutdruck systolisch") 		&& !sParameter_.equals("Blutdruck diastolisch") &&
                        !sParameter_.equals("Raucher") 									&& !sParameter_.equals("Begleiterkrankungen") 	 &&
                        !sParameter_.equals("eGFR") 										&& !sParameter_.equals("HbA1c") 				 &&
                        !sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") &&
                        !sParameter_.equals("Pulsstatus") 							&& !sParameter_.equals("Sensibilitätsprüfung") 	 &&
                        !sParameter_.equals("Weiteres Risiko für Ulcus")		 && !sParameter_.equals("Ulkus") 				 &&
                        !sParameter_.equals("(Wund)Infektion") 							&& !sParameter_.equals("Injektionsstellen (bei Insulintherapie)") &&
                        !sParameter_.equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)") &&
                        !sParameter_.equals("Spätfolgen"))
                    {
                        m_MeldungPool.addMeldung("DM1-FELD",  sParameter_ );
                    } // Ende = Feld-Prüfung falsch
                    break;

                case 3:
                    if (!sParameter_.equals("Relevante Ereignisse") 		 &&
                        !sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") 		 	&&
                        !sParameter_.equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation") 	 &&
                        !sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
                    {
                        m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                    }// Ende = Feldprüfung falsch
                   break;

                case 4:
                    if (!sParameter_.equals("Thrombozytenaggregationshemmer") 		 	   &&
                        !sParameter_.equals("Betablocker") 									&&
                        !sParameter_.equals("ACE-Hemmer") 									&&
                        !sParameter_.equals("HMG-CoA-Reduktase-Hemmer")						&&
                        !sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon"))
                    {
                        m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                    }// Ende Feldprüfung falsch

                    break;

                case 5:
                    if( !sParameter_.equals( "Schulung empfohlen (bei aktueller Dokumentation)" ) &&
                        !sParameter_.equals( "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen" ) &&
                        !sParameter_.equals( "Diabetes-Schulung" ) &&
                        !sParameter_.equals( "Hypertonie-Schulung" ) )
                    {
                        // Here the name is not one of the four accepted names. "Empfohlene
                        // Schulung(en) wahrgenommen" is accepted only in a follow-up document; in
                        // any other document it gives the warning DM1-FELDW for an A-Satz and
                        // DM1-FELD otherwise.
                        if( sParameter_.equals( "Empfohlene Schulung(en) wahrgenommen" ) )
                        {
                            // nur in der Verlaufsdokumentation zulässig
                            if (!bVerlaufsDoku_)
                            {
                                if (bASatz_)
                                   m_MeldungPool.addMeldung("DM1-FELDW",  sParameter_ );
                                else
                                   m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                            } // ende VerlaufdocuCheck
                        }
                        else if( sParameter_.equals( "Schulung schon vor Einschreibung ins DMP bereits wahrgenommen" ) )
                        {
                            if (bVerlaufsDoku_)
                            {
                              if (bASatz_)
                                 m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
                               else
                                 m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                            } // endVerlaufsdoku-check
                        }
                        else
                        {
                            // Any other name in this section is reported with DM1-FELD.
                            m_MeldungPool.addMeldung("DM1-FELD",  sParameter_ );
                        }
                    }
                    break;

                case 6:
                    if (!sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")		&&
                        !sParameter_.equals("Dokumentationsintervall") 															&&
                        !sParameter_.equals("HbA1c-Zielwert") 																	&&
                        !sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation") 				&&
                        !sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung") &&
                        !sParameter_.equals("Diabetesbezogene stationäre Einweisung"))
                    {
                        m_MeldungPool.addMeldung( "DM1-FELD",  sParameter_);
                    }// Ende Feldprüfung
                    break;
            } // switch
        } // try

        catch (Exception ex)
        {
            catchException(ex, "ParameterHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
        // This sets the shared static path patterns back to their declared values; it runs at each
        // parameter start through elementStart.
        c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
        c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    }

}
