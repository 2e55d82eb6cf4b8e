/*
 * Reads the DN attribute of a section caption and maps its title to the section code m_nAbschnitt,
 * which the result handlers switch on. The codes used are 1, 2, 4, 5, 6 and 7, so no title yields
 * 3.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfung des Captions-Elementes
 */
public class Caption_cdHandler extends LeveloneHandler
{
    protected Caption_cdHandler(String xpath) throws XPMException
    {
        super(xpath);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException
    {
        // Imlementierung der Prüfschritte für das Element
        try
        {
            // Clearing the parameter name at each caption keeps a name from the previous section
            // from being checked under the new one.
            m_sParameter = "";
            m_sAbschnitt = m_Element.getAttributeValue("DN");
            if (m_sAbschnitt.equals("Administrative Daten"))
            {
                m_nAbschnitt = 1;
            }
            else if (m_sAbschnitt.equals("Anamnese- und Befunddaten"))
            {
                m_nAbschnitt = 2;
            }
            else if (m_sAbschnitt.equals("Relevante Ereignisse"))
            {
                m_nAbschnitt = 4;
            }
            else if (m_sAbschnitt.equals("Medikamente"))
            {
                m_nAbschnitt = 5;
            }
            else if (m_sAbschnitt.equals("Schulung"))
            {
                m_nAbschnitt = 6;
            }
            else if (m_sAbschnitt.equals("Behandlungsplanung"))
            {
                m_nAbschnitt = 7;
            }
            else
            {
                // An unknown title is only printed to standard output and leaves m_nAbschnitt at
                // its previous value, so the results that follow are checked against the old
                // section.
                System.out.println("Unbekannter Abschnitt: "+m_sAbschnitt);
            }
        }
        catch (Exception e)
        {
            catchException(e, "Caption_cdHandler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException
    {
    }

    @Override
    public void init() throws XPMException
    {
    }
}
