/*
 * Records the DN name of each observation parameter in m_sParameter, which ErgebniswertHandler
 * later evaluates, and checks where that name may appear. Top-level parameters are remembered in
 * sFirstParameter_. Nested ones must sit under 'Empfohlene Schulung(en) wahrgenommen' and be one
 * of the two Schulung names, and deeper nesting is reported. Finally the name is matched against
 * the list allowed for the current section m_nAbschnitt, and any other name raises KHK-FELD.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

/**
 *  Handler für das Element '*Beobachtungen/Beobachtung/Parameter'
 *
 *
 *
 */
public class ParameterHandler extends BeobachtungHandler
{
                        protected static String cBEOBACHTUNGEN_XPATH
                            =    "Beobachtung/Beobachtungen/Beobachtung/Parameter";
                        /**
                         * Suffix of a parameter nested one level inside another observation. A
                         * top-level path ending in
                         * 'sciphox-ssu/Beobachtungen/Beobachtung/Parameter' does not match it,
                         * because the text before 'Beobachtungen' differs.
                         */
                        protected static String c2BEOBACHTUNGEN_XPATH
                            =    "Beobachtung/Beobachtungen/Beobachtung/Parameter";
                        /**
                         * Substring found in any path nested two or more observation levels deep;
                         * its presence raises KHK-XMLB.
                         */
                        protected static String c3BEOBACHTUNGEN_XPATH
                            =    "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";   // XMLB mit Unterbeobachtungen ist nicht erlaubt

                        protected ParameterHandler (String pNodeName) throws XPMException {
        super (pNodeName);
        // As in PatientHandler, m_bStartEvent is set here, and elementStart then calls init.
        m_bStartEvent = true;
    }

/***************************************************************************************************/
    public void init() throws XPMException {
                            // The static paths are not final, so init writes their literal values
                            // again at each element start.
                            cBEOBACHTUNGEN_XPATH =    "Beobachtung/Beobachtungen/Beobachtung/Parameter";
                            c2BEOBACHTUNGEN_XPATH=    "Beobachtung/Beobachtungen/Beobachtung/Parameter";
                            c3BEOBACHTUNGEN_XPATH=    "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";   // XMLB mit Unterbeobachtungen ist nicht erlaubt
    }

/**************************************************************************************************/
    public void elementStart() throws XPMException {
       init();
    }

/**************************************************************************************************/
    public void elementEnde() throws XPMException {
        try {
            m_sParameter = m_Element.getAttributeValue ("DN");
                        boolean bFeld = true;
                        // A top-level Schulung parameter counts as misplaced unless the last
                        // remembered top-level parameter is 'Empfohlene Schulung(en)
                        // wahrgenommen'. It then raises KHK-STRUKTUR and clears bFeld, so it does
                        // not replace sFirstParameter_.
                        if( m_Element.getXPath().endsWith(    "sciphox-ssu/Beobachtungen/Beobachtung/Parameter" )
                            &&(   "Hypertonie-Schulung".equals( m_sParameter )
                                        || "Diabetes-Schulung".equals( m_sParameter )
                              )
                            &&( !sFirstParameter_.equals( "Empfohlene Schulung(en) wahrgenommen" ) )
                          )
                        {
                            m_MeldungPool.addMeldung( "KHK-STRUKTUR"
                                                     ,m_sParameter );
                      bFeld = false;
                        }

                        // For a nested parameter, the parent must first be 'Empfohlene
                        // Schulung(en) wahrgenommen', else KHK-PAR2 names the parent. Only when
                        // the parent fits must the child be Diabetes- or Hypertonie-Schulung, else
                        // KHK-PAR3; for example 'Raucher' nested under the right parent gives
                        // KHK-PAR3.
                        if( m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH) )
                        {
                            if(    !sFirstParameter_.equals( "Empfohlene Schulung(en) wahrgenommen" ))
                            {
                                m_MeldungPool.addMeldung( "KHK-PAR2"
                                                         ,sFirstParameter_ );
                            }
                            else if( !m_sParameter.equals( "Diabetes-Schulung" )
                                 &&  !m_sParameter.equals( "Hypertonie-Schulung" )
                                   )
                            {
                                m_MeldungPool.addMeldung( "KHK-PAR3"
                                                         ,sFirstParameter_, m_sParameter  );
                            }

                            // Checked for every nested parameter, independent of the two
                            // parent/child checks above.
                            if( m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1  )  // XMLB mit Unterbeobachtungen ist nicht erlaubt
                            {
                                m_MeldungPool.addMeldung( "KHK-XMLB"
                                                         ,m_sParameter );
                            }
                        }
              else
                if( bFeld )
                {
                    // Only top-level parameters that passed the Schulung check become the
                    // reference parent for the nested parameters that follow.
                    sFirstParameter_ = m_sParameter;
                }

            // The section check runs for top-level and nested parameters alike; sections without a
            // case, such as 3, accept any name.
            switch (m_nAbschnitt) {

            case 1 :  // "Einschreibung":

                if( !m_sParameter.equals( "Einschreibung wegen" )  &&
                    !m_sParameter.equals( "Modul-Teilnahme Chronische Herzinsuffizienz" )
                  )
                    m_MeldungPool.addMeldung( "KHK-FELD", m_sParameter );
                break;

            case 2 : //"Anamnese- und Befunddaten":

                // Several accepted names here, such as 'Raucher' or 'Begleiterkrankungen', pass
                // this check but have no branch in ErgebniswertHandler for section 2.
                if( !m_sParameter.equals( "Körpergröße" )  &&
                    !m_sParameter.equals( "Körpergewicht" )  &&
                    !m_sParameter.equals( "Blutdruck systolisch" )  &&
                    !m_sParameter.equals( "Blutdruck diastolisch" ) &&
                    !m_sParameter.equals( "Raucher" )  &&
                    !m_sParameter.equals( "Begleiterkrankungen" )  &&
                    !m_sParameter.equals( "Angina pectoris" )  &&
                    !m_sParameter.equals( "Serum-Elektrolyte" )  &&
                    !m_sParameter.equals( "LDL-Cholesterin" )
                  )
                    m_MeldungPool.addMeldung( "KHK-FELD", m_sParameter );
                break;

            case 4 : //">Relevante Ereignisse":

                if( !m_sParameter.equals( "Relevante Ereignisse" )  &&
                    !m_sParameter.equals( "Diagnostische und/oder koronartherapeutische Intervention" )  &&
                    !m_sParameter.equals( "Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation" )
                  )
                    m_MeldungPool.addMeldung( "KHK-FELD", m_sParameter );
                break;

            case 5 : //">Medikation":

                if( !m_sParameter.equals( "Thrombozytenaggregationshemmer" )  &&
                    !m_sParameter.equals( "Betablocker" )  &&
                    !m_sParameter.equals( "ACE-Hemmer" )  &&
                    !m_sParameter.equals( "HMG-CoA-Reduktase-Hemmer" )  &&
                    !m_sParameter.equals( "Sonstige Medikation" )
                  )
                    m_MeldungPool.addMeldung( "KHK-FELD", m_sParameter );
                break;

            case 6 : //">Schulungen":

                // 'Diabetes-Schulung' and 'Hypertonie-Schulung' are listed here too, so the nested
                // children accepted above also pass this check in section 6.
                if( !m_sParameter.equals( "Schulung empfohlen (bei aktueller Dokumentation)" )  &&
                    !m_sParameter.equals( "Empfohlene Schulung(en) wahrgenommen" )  &&
                    !m_sParameter.equals( "Diabetes-Schulung" )  &&
                    !m_sParameter.equals( "Hypertonie-Schulung" )
                  )
                    m_MeldungPool.addMeldung( "KHK-FELD", m_sParameter );
                break;

            case 7 : //">Vereinbarungen/Anmerkungen":

                if( !m_sParameter.equals( "Vom Patienten gewünschte Informationsangebote der Krankenkasse" )  &&
                    !m_sParameter.equals( "Dokumentationsintervall" )  &&
                    !m_sParameter.equals( "KHK-bezogene Überweisung veranlasst" )  &&
                    !m_sParameter.equals( "KHK-bezogene Einweisung veranlasst" )  &&
                    !m_sParameter.equals( "Regelmäßige Gewichtskontrolle empfohlen?" )
                  )
                    m_MeldungPool.addMeldung( "KHK-FELD", m_sParameter );
                break;
            }
        }
        catch( Exception e ) { catchException( e, "ParameterHandler", "Prüfung" ); }
    }
}
/* end class */
