package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

/**
 * Determines the section of the document from attribute DN of caption_cd. The result handlers
 * switch on the section number m_nAbschnitt; an unknown caption only prints a notice and leaves
 * the previous section number in force.
 */
public class Caption_cdHandler extends LeveloneHandler {

    protected Caption_cdHandler(String sXPath) throws XPMException {
        super(sXPath);
        // Needs the start event so the section number is set before the result elements close.
        m_bStartEvent = true;
    }

    @Override
    public void init() throws XPMException {
        return;
    }

    @Override
    public void elementStart() throws XPMException {
        try {
            // Parameter muss nach jedem Abschnitt geloescht werden
            m_sParameter = "";
            m_sAbschnitt = m_Element.getAttributeValue("DN");

            // These four numbers must match the cases in the result handlers. ErgebnistextHandler
            // handles only 1 and 2 and sends every other number to its default case.
            if (m_sAbschnitt.equals(cADMINISTRATIVEDATEN))
                m_nAbschnitt = 1;
            else if (m_sAbschnitt.equals(cANAMNESE))
                m_nAbschnitt = 2;
            else if (m_sAbschnitt.equals(cEREIGNISSE))
                m_nAbschnitt = 4;
            else if (m_sAbschnitt.equals(cSONSTIGEBEHANDLUNG))
                m_nAbschnitt = 7;
            else {
                System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
                // m_sAbschnitt already holds the unknown caption, but m_nAbschnitt and the open
                // error group stay those of the previous section.
                return;
            }
            FehlerListe.newGroup(m_sAbschnitt);
        } catch (Exception ex) {
            catchException(ex, "Caption_cdHandler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException {
        return;
    }
}
