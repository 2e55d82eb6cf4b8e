/*
 * Checks each parameter's display name against the names allowed in the current section and keeps
 * the nesting of parameters consistent. The name from DN is stored in m_sParameter, which
 * ErgebniswertHandler then uses for its value checks. The name of the last non-nested parameter is
 * kept in sFirstParameter_, so a nested parameter can be checked against its parent. On each
 * element start, init restores the three static path patterns before elementEnde compares against
 * them.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

/**
 * Liefert Parameter-Daten.
 */
public class ParameterHandler extends BeobachtungHandler
{
    /**
     * These patterns are static, so they are shared by every instance; init resets them to these
     * same values.
     */
    protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    
    /**
     * Konstruktor.
     *
     * @param sXPath fuer Suchmuster.
     * @exception XPMException allgemeiner Fehler.
     */
    protected ParameterHandler(String sXPath) throws XPMException
    {
        super(sXPath);
        // m_bStartEvent is set true only here among these handlers, in line with elementStart
        // being the only start hook in this document that does work.
        m_bStartEvent = true;
    }


    /** setzt die XPath-Muster zurueck. */
    @Override public void elementStart() throws XPMException
    {
        init();
    }

    
    /** hier erfolgen die Pruefungen. */
    @Override public void elementEnde() throws XPMException
    {
        
        try
        {
            // DN holds the display name that the section lists and later value checks compare
            // against.
            m_sParameter = m_Element.getAttributeValue("DN");

            boolean firstParamsetzen = true; // wg. ev. folgender Prüfungen vorerst einfach mal auf true
            // A path ending in the nested-parameter pattern means a parameter inside a
            // sub-observation. Its parent, the last non-nested name in sFirstParameter_, must be
            // "Empfohlene Schulung(en) wahrgenommen", otherwise KHK-PAR2 is reported with that
            // parent's name.
            if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH))
                {
                if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
                {
                    m_MeldungPool.addMeldung("KHK-PAR2", sFirstParameter_);
                }

                // A Beobachtungen element nested inside a Beobachtung anywhere in the path gives
                // KHK-XMLB with the current parameter name.
                if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)
                    {
                    m_MeldungPool.addMeldung("KHK-XMLB", m_sParameter);
                    }
                }
            else
            if (firstParamsetzen)
                {
                // Only non-nested parameters update the remembered parent, so several nested
                // parameters under one parent are all compared with the same name.
                sFirstParameter_ = m_sParameter;
                }
            
            
            // Each section accepts a fixed set of names and reports any other with KHK-FELD; for
            // example "Raucher" passes in section 2 but is reported in section 4. Sections without
            // a case here, such as 3, are not checked.
            switch(m_nAbschnitt)
            {

                case (1):
                    if (!(m_sParameter.equals("Einschreibung wegen") ||
                          m_sParameter.equals("Chronische Herzinsuffizienz") ))
                    {
                        m_MeldungPool.addMeldung("KHK-FELD",m_sParameter);
                    }
                    break;

                case (2):
                    if (!(m_sParameter.equals("Körpergröße") ||
                          m_sParameter.equals("Körpergewicht") ||
                          m_sParameter.equals("Blutdruck systolisch") ||
                          m_sParameter.equals("Blutdruck diastolisch") ||
                          m_sParameter.equals("Raucher") ||
                          m_sParameter.equals("Begleiterkrankungen") ||
                          m_sParameter.equals("Angina pectoris") ||
                          m_sParameter.equals("LDL-Cholesterin") ))
                    {
                        m_MeldungPool.addMeldung("KHK-FELD",m_sParameter);
                    }
                    break;

                case (4):
                    if (!(m_sParameter.equals("Relevante Ereignisse") ||
                          m_sParameter.equals("Herzinfarkt innerhalb der letzten 12 Monate") ||
                          m_sParameter.equals("Ungeplante stationäre Behandlung wegen KHK seit der letzten Dokumentation") ))
                    {
                        m_MeldungPool.addMeldung("KHK-FELD",m_sParameter);
                    }
                    break;
                    
                case (5):
                    if (!(m_sParameter.equals("Thrombozytenaggregationshemmer") ||
                          m_sParameter.equals("Betablocker") ||
                          m_sParameter.equals("ACE-Hemmer") ||
                          m_sParameter.equals("Aktuelle Statin-Dosis") ||
                          m_sParameter.equals("Aktuelle Therapiestrategie Statin") ||
                          m_sParameter.equals("Grund für moderate oder niedrige Statin-Dosis") ))
                    {
                        m_MeldungPool.addMeldung("KHK-FELD",m_sParameter);
                    }
                    break;
                
                case (6):
                    if (!(m_sParameter.equals("Schulung bereits vor Einschreibung in DMP wahrgenommen") ||
                          m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)") ||
                          m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen") ))
                    {
                        m_MeldungPool.addMeldung("KHK-FELD",m_sParameter);
                    }
                    break;
                    
                case (7):
                    if (!(m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse") ||
                          m_sParameter.equals("Dokumentationsintervall") ||
                          m_sParameter.equals("Regelmäßige Gewichtskontrolle empfohlen?") || 
                          m_sParameter.equals("Regelmäßiges sportliches Training") ))
                    {
                        m_MeldungPool.addMeldung("KHK-FELD",m_sParameter);
                    }
                    break;

                default:
                    {
                        break;
                    }
            }
        }
        catch (Exception ex)
        {
            catchException(ex,"ParameterHandler","Prüfung");
        }
    }

    
    /** setzt die XPath-Muster auf ihre Ausgangswerte. */
    @Override public void init() throws XPMException
    {
        // Called from elementStart, so the comparisons in elementEnde always see these values even
        // if the statics were changed in between.
        cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
        c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
        c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    }

}
