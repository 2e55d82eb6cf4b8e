/*
 * Starts a section of the document. elementStart reads the DN attribute into m_sAbschnitt, clears
 * m_sParameter and maps the section name to the number m_nAbschnitt that ErgebnistextHandler
 * switches on. It also opens a FehlerListe group of the same name. Which names are accepted
 * depends on m_bFolgeDoku, and only the follow-up set knows "Relevante Ereignisse" as section 6.
 */
package de.pridatix.xpm.modul.dmp.his;

import de.pridatix.xpm.core.XPMException;

public class Caption_cdHandler extends LeveloneHandler{

    // *********************************************************************************************
    // ***  Konstruktor
    // *********************************************************************************************

    protected Caption_cdHandler(String sXPath) throws XPMException { 
        super(sXPath);
        // Of the constructors shown, only this one and Clinical_document_headerHandler's set
        // m_bStartEvent. Both classes do their work in elementStart and leave elementEnde empty.
        m_bStartEvent = true;
    }

    // *********************************************************************************************
    // ***  public
    // *********************************************************************************************

    @Override
    public void elementStart() throws XPMException{
        try {
            // Parameter zurücksetzen
            m_sParameter = "";

            // Abschnitt lesen und zum Fehlerspeicher hinzufügen
            m_sAbschnitt = m_Element.getAttributeValue("DN");
            // Names must match exactly, because equals is case-sensitive. If the DN lookup yields
            // null, the first equals throws and catchException receives it labelled
            // "Initialisierung".
            if (m_bFolgeDoku == false) { // Erstdokumentation
                if (m_sAbschnitt.equals("Administrative Daten")) {
                    m_nAbschnitt = 1;
                    FehlerListe.newGroup("Administrative Daten");
                }
                else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
                    m_nAbschnitt = 2;
                    FehlerListe.newGroup("Anamnese- und Befunddaten");
                }
                else if (m_sAbschnitt.equals("Medikamente")) {
                    m_nAbschnitt = 3;
                    FehlerListe.newGroup("Medikamente");
                }
                else if (m_sAbschnitt.equals("Schulung")) {
                    m_nAbschnitt = 4;
                    FehlerListe.newGroup("Schulung");
                }
                else if (m_sAbschnitt.equals("Behandlungsplanung")) {
                    m_nAbschnitt = 5;
                    FehlerListe.newGroup("Behandlungsplanung");
                }
                else
                    System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
            }
            else { // Folgedokumentation
                // For an unknown name, in either branch, only a line is printed to standard
                // output. m_nAbschnitt keeps the previous section's number and no group is opened,
                // so the following result texts are checked under the previous section. In initial
                // documentation, "Relevante Ereignisse" takes this path.
                if (m_sAbschnitt.equals("Administrative Daten")) {
                    m_nAbschnitt = 1;
                    FehlerListe.newGroup("Administrative Daten");
                }
                else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
                    m_nAbschnitt = 2;
                    FehlerListe.newGroup("Anamnese- und Befunddaten");
                }
                else if (m_sAbschnitt.equals("Relevante Ereignisse")) {
                    // ErgebnistextHandler has no case 6, so result texts here change no mask and
                    // add no message.
                    m_nAbschnitt = 6;
                    FehlerListe.newGroup("Relevante Ereignisse");
                }
                else if (m_sAbschnitt.equals("Medikamente")) {
                    m_nAbschnitt = 3;
                    FehlerListe.newGroup("Medikamente");
                }
                else if (m_sAbschnitt.equals("Schulung")) {
                    m_nAbschnitt = 4;
                    FehlerListe.newGroup("Schulung");
                }
                else if (m_sAbschnitt.equals("Behandlungsplanung")) {
                    m_nAbschnitt = 5;
                    FehlerListe.newGroup("Behandlungsplanung");
                }
                else
                    System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
            }
        }
        catch (Exception ex) { catchException(ex, "Caption_cdHandler", "Initialisierung"); }
    }

    // *********************************************************************************************

    @Override
    public void elementEnde() throws XPMException{
    }

    // *********************************************************************************************

    @Override
    public void init() throws XPMException{
    }
}
