/*
 * Checks one result value when its element ends, using the section number m_nAbschnitt and
 * parameter name m_sParameter inherited from BeobachtungHandler, which must already be set when
 * elementEnde runs. Height, weight, blood pressure and the count of unplanned inpatient stays are
 * stored into inherited fields as raw text, parsed number and presence flag, while format, unit
 * and range errors become entries in m_MeldungPool. Messages are grouped by calling
 * FehlerListe.newGroup before the checks and switching back to "Verschiedenes" after them. Any
 * exception thrown during the checks is passed to catchException with the class name and step
 * label.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

import java.util.regex.Pattern;

/**
 * Ergebniswertprüfungen.
 */
public class ErgebniswertHandler extends BeobachtungHandler
{
    /**
     * Konstruktor.
     *
     * @param sXPath fuer Suchmuster.
     * @exception XPMException allgemeiner Fehler.
     */
    protected ErgebniswertHandler(String sXPath) throws XPMException
    {
        super(sXPath);
    }


    /** wird nicht genutzt. */
    @Override public void elementStart() throws XPMException {}

    
    /** hier erfolgen die Pruefungen. */
    @Override public void elementEnde() throws XPMException
    {
        try
        {
            // The V attribute carries the value text, and each branch below reads the unit from
            // the U attribute separately.
            String m_sValue = m_Element.getAttributeValue("V");
            // Set before the switch, so it is true even when the parameter is later rejected with
            // DMP-007.
            m_bErgebnis = true;
            
            // Only sections 2 and 4 have checks here, and a result value in any other section
            // gives DMP-007 with the parameter type and name.
            switch(m_nAbschnitt)
            {
                case (2): // Anamnese- und Befunddaten
                {
                    // Messages added from here on are filed under this heading until the group is
                    // switched back after the switch.
                    FehlerListe.newGroup("Anamnese- und Befunddaten");
                    if (m_sParameter.equals("Körpergröße"))
                    {
                        // Text, parsed number and presence flag are all kept in inherited fields,
                        // so other handlers can read whichever form they need.
                        m_sKoerpergroesse = m_sValue;
                        m_dKoerpergroesse = getDouble(m_sValue, "Körpergröße");
                        m_bKoerpergroesse = true;
                        /** 1.1 Prüfung Koerpergroesse auf zulässige Einheiten ("" und "m") */
                        String sValue = m_Element.getAttributeValue("U");
                        // Only an empty unit or "m" is accepted; for example "cm" gives DMP-043
                        // with the given unit and the parameter name.
                        if (!(sValue.equals("") || sValue.equals("m")))
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
                    }
                    else if (m_sParameter.equals("Körpergewicht"))
                    {
                        m_nKoerpergewicht = getInt(m_sValue, "Körpergewicht");
                        m_bKoerpergewicht = true;
                        m_sKoerpergewicht = m_sValue;
                        /** 1.2 Pruefung Koerpergewicht auf Format */
                        if (m_sKoerpergewicht != null)
                        {
                            // Exactly three digits are required, so "075" passes while "75" or
                            // "75.5" give DMP-102.
                            if (!m_sKoerpergewicht.matches("[0-9]{3}"))
                                m_MeldungPool.addMeldung("DMP-102", "Körpergewicht");
                        }
                        /** 1.2 Prüfung Koerpergewicht auf zulässige Einheiten ("" und "kg") */
                        String sValue = m_Element.getAttributeValue("U");
                        if (!(sValue.equals("") || sValue.equals("kg")))
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
                    }
                    else if (m_sParameter.equals("Blutdruck systolisch"))
                    {
                        m_sBlutdruckSystolisch = m_sValue;
                        m_nBlutdruckSystolisch = getInt(m_sValue, "Blutdruck systolisch");
                        m_bBlutdruckSystolisch = true;
                        /** 2.1 Prüfung systolischer Blutdruck auf Format */
                        if (m_sBlutdruckSystolisch != null)
                        {
                            // Two or three digits are accepted: "95" and "140" pass, while "9" or
                            // "1400" give DMP-102b.
                            if (!m_sBlutdruckSystolisch.matches("[0-9]{2,3}"))
                                m_MeldungPool.addMeldung("DMP-102b", "Blutdruck systolisch");
                        }
                        /** 1.2 Prüfung Blutdruck systolisch auf zulässige Einheiten ("" und "mmHg") */
                        String sValue = m_Element.getAttributeValue("U");
                        if (!(sValue.equals("") || sValue.equals("mmHg")))
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
                    }
                    else if (m_sParameter.equals("Blutdruck diastolisch"))
                    {
                        m_sBlutdruckDiastolisch = m_sValue;
                        m_nBlutdruckDiastolisch = getInt(m_sValue, "Blutdruck diastolisch");
                        m_bBlutdruckDiastolisch = true;
                        /** 1.1 Prüfung diastolischer Blutdruck auf Format */
                        if (m_sBlutdruckDiastolisch != null)
                        {
                            // The same two-to-three-digit rule as for the systolic value applies,
                            // again reported as DMP-102b.
                            if (!m_sBlutdruckDiastolisch.matches("[0-9]{2,3}"))
                                m_MeldungPool.addMeldung("DMP-102b", "Blutdruck diastolisch");
                        }
                        /** 1.2 Prüfung Blutdruck diastolisch auf zulässige Einheiten ("" und "mmHg") */
                        String sValue = m_Element.getAttributeValue("U");
                        if (!(sValue.equals("") || sValue.equals("mmHg")))
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
                    }
                    else if (m_sParameter.equals("LDL-Cholesterin"))
                    {
                        // The unit decides which format and range rules apply; an unknown unit
                        // gives DMP-003 with the value and parameter name.
                        String sValueU = m_Element.getAttributeValue("U");
                        Double ldlDouble = getDouble(m_sValue, "LDL-Cholesterin");

                        if (sValueU.equals("mmol/l"))
                        {
                            // m_nLDLCholesterin is a bit set: 1 for mmol/l, 2 for "nicht
                            // bestimmt", 4 for mg/dl; OR-ing accumulates across repeated entries,
                            // so an mmol/l entry plus an mg/dl entry leaves 5.
                            m_nLDLCholesterin |= 1;
                            // One or two digits, a dot and one digit are required: "3.4" passes,
                            // while "3" or "3.45" give DMP-081.
                            if (!Pattern.matches("[0-9]{1,2}\\.[0-9]",m_sValue))
                                m_MeldungPool.addMeldung("DMP-081", m_sParameter);
                            // Values outside the range from 0 to 25.9 inclusive give DMP-076.
                            if (ldlDouble < 0 || ldlDouble > 25.9)
                                m_MeldungPool.addMeldung("DMP-076");
                        }
                        else if (sValueU.equals("nicht bestimmt"))
                        {
                            m_nLDLCholesterin |= 2;
                        }
                        else if (sValueU.equals("mg/dl"))
                        {
                            int ldlInt = getInt(m_sValue, "LDL-Cholesterin");
                            // One to three digits are required for mg/dl, otherwise DMP-102e; the
                            // range check that follows reports DMP-079.
                            if (!Pattern.matches("[0-9]{1,3}", m_sValue))
                                m_MeldungPool.addMeldung("DMP-102e", m_sParameter);
                            m_nLDLCholesterin |= 4;
                            if (ldlInt < 000 || ldlInt > 999)
                                m_MeldungPool.addMeldung("DMP-079");
                        }
                        else
                            m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
                    }
                    else
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
    
                    break;
                }
    
                case (4): // Relevante Ereignisse
                {
                    FehlerListe.newGroup("Relevante Ereignisse");
                    if (m_sParameter.equals("Ungeplante stationäre Behandlung wegen KHK seit der letzten Dokumentation"))
                    {
                        // This count is only allowed in a follow-up documentation (m_bFolgeDoku);
                        // in a first documentation the parameter itself is reported with DMP-038
                        // and no value is stored.
                        if (m_bFolgeDoku)
                        {
                            m_nStationaereBehandlungen = getInt(m_sValue, m_sParameter);
                            m_bStationaereBehandlungen = true;
                
                            // One or two digits are accepted: "3" and "12" pass, "100" gives
                            // DMP-102c.
                            if (!Pattern.matches("[0-9]{1,2}", m_sValue))
                                m_MeldungPool.addMeldung("DMP-102c", m_sParameter);
                
                            // Unlike the unit checks in section 2, an empty unit is not accepted
                            // here; only exactly "Anzahl" passes.
                            if (!m_Element.getAttributeValue("U").equals("Anzahl"))
                                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Ungeplante stationäre Behandlung wegen KHK seit der letzten Dokumentation");
                        }
                        else
                            m_MeldungPool.addMeldung("DMP-038", m_sParameter);
                    }
                    else
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
    
                    break;
                }
                default:
                {
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                }
            }
            // Restores the general group, so messages from later handlers are not filed under this
            // section's heading.
            FehlerListe.newGroup("Verschiedenes");
        }
        catch (Exception ex)
        {
            catchException(ex,"ErgebniswertHandler","Prüfung");
        }
    }

    
    /** wird nicht genutzt. */
    @Override public void init() throws XPMException {}

}
