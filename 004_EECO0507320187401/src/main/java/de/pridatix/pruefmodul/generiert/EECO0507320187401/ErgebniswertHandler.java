/*
 * Checks numeric result values. At element end it reads the V attribute, marks that the current
 * observation has a result, and branches on the section code m_nAbschnitt and the pending
 * parameter name m_sParameter. Known parameters are parsed with getInt or getDouble into typed
 * fields, and their U unit attribute is compared with the expected unit, reporting DMP-043 on a
 * mismatch. Names a section does not list, or a section without a case, report DMP-007; event
 * counts while m_bFolgeDoku is false report DMP-038.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfung des ergebniswert-Elementes
 */
public class ErgebniswertHandler extends BeobachtungHandler
{
    protected ErgebniswertHandler(String xpath) throws XPMException
    {
        super(xpath);
    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        // Imlementierung der Prüfschritte für das Element
        try
        {
            String sWert = m_Element.getAttributeValue("V");
            // Set before the checks, so BeobachtungHandler does not report DMP-008 even when the
            // value is then rejected.
            m_bErgebnis = true;
            switch (m_nAbschnitt)
            {
                // Anamnese- und Befunddaten
                case 2:
                    // A new group is opened for every value in this section, not once per section.
                    FehlerListe.newGroup("Anamnese- und Befunddaten");
                    if (m_sParameter.equals("Körpergröße"))
                    {
                        // Height keeps both the raw text and the parsed double, plus a presence
                        // flag.
                        m_sKoerpergroesse = sWert;
                        m_dKoerpergroesse = getDouble(sWert, "Körpergröße");
                        m_bKoerpergroesse = true;
                        String sEinheit = m_Element.getAttributeValue("U");
                        // An empty unit is accepted here; only a non-empty unit other than m is
                        // reported, so U="cm" gives DMP-043 with cm.
                        if (!sEinheit.equals("") && (!sEinheit.equals("m")))
                        {
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
                        }
                    }
                    else if (m_sParameter.equals("Körpergewicht"))
                    {
                        // Weight is parsed as a whole number via getInt, unlike height.
                        m_nKoerpergewicht = getInt(sWert, "Körpergewicht");
                        m_bKoerpergewicht = true;
                        String sEinheit = m_Element.getAttributeValue("U");
                        if (!sEinheit.equals("") && (!sEinheit.equals("kg")))
                        {
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
                        }
                    }
                    else if (m_sParameter.equals("Blutdruck systolisch"))
                    {
                        // Systolic and diastolic pressure follow the height pattern: raw text,
                        // parsed int, presence flag, and an mmHg check that lets an empty unit
                        // pass.
                        m_sBlutdruckSystolisch = sWert;
                        m_nBlutdruckSystolisch = getInt(sWert, "Blutdruck systolisch");
                        m_bBlutdruckSystolisch = true;
                        String sEinheit = m_Element.getAttributeValue("U");
                        if (!sEinheit.equals("") && (!sEinheit.equals("mmHg")))
                        {
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
                        }
                    }
                    else if (m_sParameter.equals("Blutdruck diastolisch"))
                    {
                        m_sBlutdruckDiastolisch = sWert;
                        m_nBlutdruckDiastolisch = getInt(sWert, "Blutdruck diastolisch");
                        m_bBlutdruckDiastolisch = true;
                        String sEinheit = m_Element.getAttributeValue("U");
                        if (!sEinheit.equals("") && (!sEinheit.equals("mmHg")))
                        {
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
                        }
                    }
                    else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)"))
                    {
                        m_sFEV1 = sWert;
                        m_dFEV1 = getDouble(sWert, "FEV1-Wert");
                        // Unlike the vital signs, FEV1 requires the exact unit, so an empty U is
                        // reported as well.
                        if (!m_Element.getAttributeValue("U").equals("Prozent des Soll-Wertes"))
                        {
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "FEV1-Wert");
                        }
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                // Section 4 opens its own group before checking the two event counts.
                case 4:
                    FehlerListe.newGroup("Relevante Ereignisse");
                    if (m_sParameter.equals("Häufigkeit von Exazerbationen seit der letzten Dokumentation"))
                    {
                        // Counts are accepted only while m_bFolgeDoku is true; otherwise the
                        // parameter name is reported as DMP-038 and nothing is stored.
                        if (m_bFolgeDoku)
                        {
                            m_nHaeufigkeitExazerbationen = getInt(sWert, m_sParameter);
                            m_bHaeufigkeitExazerbationen = true;
                            // The unit must be exactly Anzahl; an empty U is reported too.
                            if (!m_Element.getAttributeValue("U").equals("Anzahl"))
                            {
                                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Häufigkeit von Exazerbationen seit der letzten Dokumentation");
                            }
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-038", m_sParameter);
                        }
                    }
                    else if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation"))
                    {
                        // Same rule as the exacerbation count: stored only while m_bFolgeDoku is
                        // true, and the unit must be Anzahl.
                        if (m_bFolgeDoku)
                        {
                            m_nStationaereBehandlungen = getInt(sWert, m_sParameter);
                            m_bStationaereBehandlungen = true;
                            if (!m_Element.getAttributeValue("U").equals("Anzahl"))
                            {
                                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation");
                            }
                        }
                        else
                        {
                            m_MeldungPool.addMeldung("DMP-038", m_sParameter);
                        }
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                default:
                    // Sections with no numeric case, such as 1, 5, 6 or 7, end up here.
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
            }
        }
        catch (Exception e)
        {
            // Any exception from a branch ends up here, tagged with the phase Prüfung.
            catchException(e, "ErgebniswertHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
    }
}
