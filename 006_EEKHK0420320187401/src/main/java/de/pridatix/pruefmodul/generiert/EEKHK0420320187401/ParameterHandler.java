/*
 * Checks the name (attribute DN) of each observation parameter when its element ends. It stores
 * the name in m_sParameter, checks where training parameters may sit in the nesting of
 * observations, and tests the name against the list allowed in the current section m_nAbschnitt.
 * sFirstParameter_ carries the last top-level parameter name from one element to the next, so the
 * nesting check relies on parameters arriving in document order. The XPath suffixes it compares
 * against are kept in static fields that init resets.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

// Konkrete Handler-Klassen

public class ParameterHandler extends BeobachtungHandler {

    // Beobachtungen mit verschachtelter Datenstruktur
    protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    // Beobachtungsunterstruktur innerhalb dieser Beobachtungen
    protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    /**
     * Finding this inside a parameter's path means observations nested one level deeper than
     * allowed, which raises KHK-XMLB.
     */
    protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    
    protected ParameterHandler(String sPart) throws XPMException {
        super(sPart);
        m_bStartEvent = true;
    }
    
    /**
     * Methode, die vor einer Prüfung ausgeführt wird.
     * @throws XPMException
     */
    public void init() throws XPMException {
        // Restores the static suffixes, which all instances share, to their literal values before
        // each element.
        cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
        c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
        c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    }
    
    /**
     * Methode, die vor der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementStart() throws XPMException {
        init();
    }

    /**
     * Methode, die innerhalb der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {
        try {
            // The name goes into the inherited m_sParameter, the field ErgebniswertHandler also
            // branches on.
            m_sParameter = m_Element.getAttributeValue("DN");
            // Cleared when the structure check below fires, so a misplaced training parameter does
            // not replace sFirstParameter_.
            boolean isFirstInGroup = true;
            
            // A diabetes or hypertension training placed directly under the top-level observations
            // is allowed only after "Empfohlene Schulung(en) wahrgenommen"; otherwise KHK-STRUKTUR
            // is raised.
            if (m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter")&&
            	    (("Hypertonie-Schulung".equals(m_sParameter) || "Diabetes-Schulung".equals(m_sParameter)) &&
            		      !sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))) {
            	 m_MeldungPool.addMeldung("KHK-STRUKTUR", m_sParameter);
            	 isFirstInGroup = false;
             }
            
            // Prüfung auf korrekte Beobachtungshierarchie
            if(m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {
                // For a nested parameter, sFirstParameter_ holds its parent: under "Empfohlene
                // Schulung(en) wahrgenommen" a nested "Diabetes-Schulung" passes and a nested
                // "Raucher" gives KHK-PAR3, while under any other parent KHK-PAR2 is raised.
                if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
                   m_MeldungPool.addMeldung("KHK-PAR2", sFirstParameter_);
                else 
                   if (!m_sParameter.equals("Diabetes-Schulung") && 
                		   !m_sParameter.equals("Hypertonie-Schulung")) 
                      m_MeldungPool.addMeldung("KHK-PAR3", sFirstParameter_, m_sParameter);
                // A nested parameter can raise one of the PAR messages and KHK-XMLB together.
                if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)
                   m_MeldungPool.addMeldung("KHK-XMLB", m_sParameter);
            }
            else if (isFirstInGroup) sFirstParameter_ = m_sParameter;
            
            // Alle Beobachtungsparameter erhalten Inhaltsprüfung
            switch (m_nAbschnitt)
            {
                // Each case lists the names allowed in one section, and any other name raises
                // KHK-FELD with the name, so a new field has to be added to the list of its
                // section.
                case 1: 
                    // Diagnoseparameter
                    // KHK-FELD
                    if (!(m_sParameter.equals("Einschreibung wegen") ||
                          m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz")))
                         m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
                    break;
                // Some names allowed here, such as "Raucher", have no result rule in
                // ErgebniswertHandler and raise DMP-007 there if they carry a result value.
                case 2: 
                    // Anamnese- und Befunddaten
                    // KHK-FELD
                    if (!(m_sParameter.equals("Körpergröße") ||
                          m_sParameter.equals("Körpergewicht") ||
                          m_sParameter.equals("Blutdruck systolisch")||
                          m_sParameter.equals("Blutdruck diastolisch") ||
                          m_sParameter.equals("Raucher") ||
                          m_sParameter.equals("Begleiterkrankungen") ||
                          m_sParameter.equals("Angina pectoris") ||
                          m_sParameter.equals("Serum-Elektrolyte") ||
                          m_sParameter.equals("LDL-Cholesterin")))
                        m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
                    break;
                 case 4: 
                    // Relevante Ereignisse
                    if (!(m_sParameter.equals("Relevante Ereignisse") ||
                              m_sParameter.equals("Diagnostische und/oder koronartherapeutische Intervention") || 
                              m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation")))
                               m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
                     break;
                case 5: 
                    // Medikation
                    if (!(m_sParameter.equals("Thrombozytenaggregationshemmer") ||
                        m_sParameter.equals("Betablocker") ||
                        m_sParameter.equals("ACE-Hemmer")||
                        m_sParameter.equals("HMG-CoA-Reduktase-Hemmer") ||
                        m_sParameter.equals("Sonstige Medikation")))
                        m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
                    break;
                // The list includes the nested training names because nested parameters reach this
                // switch too.
                case 6: 
                    // Schulungen
                    if (!(m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)")||
                    		m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen")||
                             m_sParameter.equals("Diabetes-Schulung") ||
                             m_sParameter.equals("Hypertonie-Schulung")))
                        m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
                    break;
                case 7: 
                    // Studien- und Therapieempfehlung
                    if (!(m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")||
                             m_sParameter.equals("Dokumentationsintervall") ||
                             m_sParameter.equals("KHK-bezogene Überweisung veranlasst")||
                             m_sParameter.equals("KHK-bezogene Einweisung veranlasst") ||
                             m_sParameter.equals("Regelmäßige Gewichtskontrolle empfohlen?")))
                        m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
                     break;
                // Section 3 and any other section number have no name list, so no name is rejected
                // there.
                default: 
                    break;
            }

        } catch (Exception e) {
            // Fehler bei der Prüfung
           catchException(e, "ParameterHandler", "Prüfung");
        }
    }
    
}
