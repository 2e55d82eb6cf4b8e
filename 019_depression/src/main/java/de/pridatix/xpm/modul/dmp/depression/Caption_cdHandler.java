/*
 * Tracks which section of the document is being checked, from the DN attribute of each caption
 * element at its start. Each of the five known section names sets m_nAbschnitt to 1 through 5,
 * which the result handlers switch on, and opens an error group of the same name in FehlerListe.
 */
package de.pridatix.xpm.modul.dmp.depression;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler {
    protected Caption_cdHandler( String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {

        try {
            // Clears the parameter name so that none carries over into the new section.
            m_sParameter = "";

            // Abschnitt filtern
            m_sAbschnitt = m_Element.getAttributeValue("DN");
            if(m_sAbschnitt.equals("Administrative Daten")) {
                m_nAbschnitt = 1;
                FehlerListe.newGroup("Administrative Daten");
            }
            else if(m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
                m_nAbschnitt = 2;
                FehlerListe.newGroup("Anamnese- und Befunddaten");
            }
            else if(m_sAbschnitt.equals("Nicht-medikamentöse und medikamentöse Behandlung")) {
                m_nAbschnitt = 3;
                FehlerListe.newGroup("Nicht-medikamentöse und medikamentöse Behandlung");
            }
            else if(m_sAbschnitt.equals("Schulung")) {
                m_nAbschnitt = 4;
                FehlerListe.newGroup("Schulung");
            }
            else if(m_sAbschnitt.equals("Behandlungsplanung")) {
                m_nAbschnitt = 5;
                FehlerListe.newGroup("Behandlungsplanung");
            }
            else {
                // An unknown name only prints a line. m_nAbschnitt keeps the previous section's
                // number, so the following results are checked against that section.
                System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
            }

        }  catch (Exception ex) {catchException(ex, "Caption_cdHandler", "Initialisierung");}
    }

    public void elementEnde() throws XPMException {};

    public void init() throws XPMException {};
}
