/*
 * Handles each section heading at element start. It reads the DN attribute, opens a FehlerListe
 * group under that name, and maps the six known heading texts to section numbers 1 to 6 in
 * nAbschnitt_. The matching slot of m_aAbschnitte is then marked; an unknown heading gives
 * DM2-ABS.
 */
package de.pridatix.xpm.modul.dmp.dm2;

import de.pridatix.xpm.core.XPMException;

/**
 * Ermittelt den aktuellen Abschnitt aus der Überschrift<br>
 *
 */
public class Caption_cdHandler extends LeveloneHandler
{
    protected Caption_cdHandler(String sXPath) throws XPMException
    {
        super(sXPath);
        m_bStartEvent = true;
    }
    
    public void elementStart() throws XPMException
    {
        try
        {
            sValue_ = m_Element.getAttributeValue("DN");
            FehlerListe.newGroup(sValue_);
            // Matching uses equals, so headings must match exactly, including case and spacing.
            if (sValue_.equals("Administrative Daten"))
                nAbschnitt_ = 1;
            else if (sValue_.equals("Anamnese- und Befunddaten"))
                nAbschnitt_ = 2;
            else if (sValue_.equals("Relevante Ereignisse"))
                nAbschnitt_ = 3;
            else if (sValue_.equals("Medikamente"))
                nAbschnitt_ = 4;
            else if (sValue_.equals("Schulung"))
                nAbschnitt_ = 5;
            else if (sValue_.equals("Behandlungsplanung"))
                nAbschnitt_ = 6;
            else 
                m_MeldungPool.addMeldung("DM2-ABS",sValue_);
                
            // For an unknown heading nAbschnitt_ keeps its earlier value, so that earlier slot is
            // marked again.
            m_aAbschnitte[nAbschnitt_] = true;
        }
        catch (Exception ex)
        {
            catchException(ex,"Caption_cdHandler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException
    {
    }

    public void init() throws XPMException
    {
    }
}
