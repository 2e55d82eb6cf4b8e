/*
 * Validates the value of one observation result when its element closes. The V attribute is
 * checked against the parameter name held in m_sParameter, which ParameterHandler fills from the
 * DN attribute. The section number in m_nAbschnitt decides which parameter names are allowed.
 * Recognised values are kept as string, number and present flag for later checks, and malformed
 * numbers or units are reported to m_MeldungPool. Each section opens its own FehlerListe group,
 * and the group is set back to a general one afterwards.
 */
package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

import java.util.regex.Pattern;

public class ErgebniswertHandler extends BeobachtungHandler {
    protected ErgebniswertHandler(String sXPath) throws XPMException {
        super(sXPath);
    }

    @Override
    public void init() throws XPMException {
        return;
    }

    @Override
    public void elementStart() throws XPMException {
        return;
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            // Read once here and reused by every branch; the unit attribute U is read separately
            // in each branch because the expected unit differs per parameter.
            String m_sValue = m_Element.getAttributeValue("V");
            // Set before the switch, so even an unknown section or parameter counts as a result
            // having been seen.
            m_bErgebnis = true;

            // Sections 2, 4 and 7 each accept a fixed set of parameter names; any other section,
            // and any unlisted name inside these sections, is reported as DMP-007 with the
            // parameter type.
            switch (m_nAbschnitt) {
                case 2:
                    // Opens the message group first so every message raised in this branch,
                    // including any from getDouble or getInt, falls under it.
                    FehlerListe.newGroup("Anamnese- und Befunddaten");
                    if (m_sParameter.equals("K\u00F6rpergr\u00F6\u00DFe")) {
                        m_sKoerpergroesse = m_sValue;
                        m_dKoerpergroesse = getDouble(m_sValue, "K\u00F6rpergr\u00F6\u00DFe");
                        m_bKoerpergroesse = true;
                        String sValue = m_Element.getAttributeValue("U");
                        // An empty unit is accepted; only a present unit other than metres is
                        // reported, together with the found unit and the parameter name.
                        if (!sValue.equals(""))
                            if (!sValue.equals("m"))
                                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "K\u00F6rpergr\u00F6\u00DFe");
                    } else if (m_sParameter.equals("K\u00F6rpergewicht")) {
                        m_nKoerpergewicht = getInt(m_sValue, "K\u00F6rpergewicht");
                        m_bKoerpergewicht = true;
                        m_sKoerpergewicht = m_sValue;
                        
                        // Weight must be exactly three digits, so "75" is reported as DMP-102
                        // while "075" passes; getInt has already run on the raw value before this
                        // format check.
                        if (m_sKoerpergewicht != null && !m_sKoerpergewicht.matches("[0-9]{3}"))
                            m_MeldungPool.addMeldung("DMP-102", "K\u00F6rpergewicht");
                        
                        String sValue = m_Element.getAttributeValue("U");
                        if (!sValue.equals(""))
                            if (!sValue.equals("kg"))
                                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "K\u00F6rpergewicht");
                    } else if (m_sParameter.equals("Blutdruck systolisch")) {
                        m_sBlutdruckSystolisch = m_sValue;
                        m_nBlutdruckSystolisch = getInt(m_sValue, "Blutdruck systolisch");
                        m_bBlutdruckSystolisch = true;                    
                        
                        // Two or three digits are required: "80" and "120" pass, while "7" or
                        // "1200" are reported as DMP-102b. The diastolic branch below applies the
                        // same rule.
                        if (m_sBlutdruckSystolisch != null && !m_sBlutdruckSystolisch.matches("[0-9]{2,3}"))
                            m_MeldungPool.addMeldung("DMP-102b", "Blutdruck systolisch");

                        String sValue = m_Element.getAttributeValue("U");
                        if (!sValue.equals(""))
                            if (!sValue.equals("mmHg"))
                                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
                    } else if (m_sParameter.equals("Blutdruck diastolisch")) {
                        m_sBlutdruckDiastolisch = m_sValue;
                        m_nBlutdruckDiastolisch = getInt(m_sValue, "Blutdruck diastolisch");
                        m_bBlutdruckDiastolisch = true;                      
                        
                        if (m_sBlutdruckDiastolisch != null && !m_sBlutdruckDiastolisch.matches("[0-9]{2,3}"))
                            m_MeldungPool.addMeldung("DMP-102b", "Blutdruck diastolisch");

                        String sValue = m_Element.getAttributeValue("U");
                        if (!sValue.equals(""))
                            if (!sValue.equals("mmHg"))
                                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
                    } else {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                case 4:
                    FehlerListe.newGroup("Relevante Ereignisse");
                    if (m_sParameter.equals("Ungeplante ambulante oder station\u00E4re kreuzschmerzbedingte Akutbehandlung seit der letzten Dokumentation")) {
                        // This count belongs only to follow-up documentation; in any other
                        // documentation its presence alone is reported as DMP-038 and the value is
                        // not read.
                        if (m_bFolgeDoku) {
                            m_nAmbulantStationaereBehandlungen = getInt(m_sValue, m_sParameter);
                            m_bAmbulantStationaereBehandlungen = true;
                            // One or two digits, so any count from 0 to 99 passes the format
                            // check.
                            if (!Pattern.matches("[0-9]{1,2}", m_sValue))
                                m_MeldungPool.addMeldung("DMP-103", m_sParameter);
                            // Unlike the section-2 values, the unit here is mandatory: an empty U
                            // differs from the expected unit and is reported as well.
                            if (!m_Element.getAttributeValue("U").equals("Anzahl"))
                                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
                                    "Ungeplante ambulante oder station\u00E4re kreuzschmerzbedingte Akutbehandlung seit der letzten Dokumentation");
                        } else
                            m_MeldungPool.addMeldung("DMP-038", m_sParameter);
                    } else {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                case 7:
                    FehlerListe.newGroup("Sonstige Behandlung");
                    if (m_sParameter.equals("CPG Item 3: Durchschnittliche St\u00E4rke der Kreuzschmerzen in den letzten drei Monaten (0 = \"Keine\" bis 10 = \"St\u00E4rkster Schmerz\")")) {
                        m_sCPGItem3 = m_sValue;
                        m_bCPGItem3 = true;
                        // The number is converted only when the format check passes, so for "abc"
                        // m_nCPGItem3 keeps its previous value while the present flag is still
                        // set; the pattern accepts anything from 0 to 99.
                        if(m_sCPGItem3 != null && !m_sCPGItem3.matches("[0-9]{1,2}"))
                            m_MeldungPool.addMeldung("DMP-103","CPG Item 3: Durchschnittliche St\u00E4rke der Kreuzschmerzen in den letzten drei Monaten (0 = \"Keine\" bis 10 = \"St\u00E4rkster Schmerz\")");
                        else
                            m_nCPGItem3 = getInt(m_sValue, "CPG Item 3: Durchschnittliche St\u00E4rke der Kreuzschmerzen in den letzten drei Monaten (0 = \"Keine\" bis 10 = \"St\u00E4rkster Schmerz\")");
                        // The unit must be the literal curly-brace score unit; an empty unit is
                        // reported too.
                        if (!m_Element.getAttributeValue("U").equals("{Punktzahl}"))
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
                                "CPG Item 3: Durchschnittliche St\u00E4rke der Kreuzschmerzen in den letzten drei Monaten (0 = \"Keine\" bis 10 = \"St\u00E4rkster Schmerz\")");
                    } else if (m_sParameter.equals("CPG Item 5: Kreuzschmerzbedingte Beeintr\u00E4chtigung der allt\u00E4glichen Aktivit\u00E4ten (Ankleiden, Waschen, Essen, Einkaufen etc.) in den letzten drei Monaten (0 = \"Keine\" bis 10 = \"Maximale Beeintr\u00E4chtigung\")")) {
                        m_sCPGItem5 = m_sValue;
                        m_bCPGItem5 = true;
                        // Same rule as item 3: the format is checked first, and conversion happens
                        // only for one or two digits.
                        if(m_sCPGItem5 != null && !m_sCPGItem5.matches("[0-9]{1,2}"))
                            m_MeldungPool.addMeldung("DMP-103","CPG Item 5: Kreuzschmerzbedingte Beeintr\u00E4chtigung der allt\u00E4glichen Aktivit\u00E4ten (Ankleiden, Waschen, Essen, Einkaufen etc.) in den letzten drei Monaten (0 = \"Keine\" bis 10 = \"Maximale Beeintr\u00E4chtigung\")");
                        else
                            m_nCPGItem5 = getInt(m_sValue, "CPG Item 5: Kreuzschmerzbedingte Beeintr\u00E4chtigung der allt\u00E4glichen Aktivit\u00E4ten (Ankleiden, Waschen, Essen, Einkaufen etc.) in den letzten drei Monaten (0 = \"Keine\" bis 10 = \"Maximale Beeintr\u00E4chtigung\")");
                        if (!m_Element.getAttributeValue("U").equals("{Punktzahl}"))
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
                                "CPG Item 5: Kreuzschmerzbedingte Beeintr\u00E4chtigung der allt\u00E4glichen Aktivit\u00E4ten (Ankleiden, Waschen, Essen, Einkaufen etc.) in den letzten drei Monaten (0 = \"Keine\" bis 10 = \"Maximale Beeintr\u00E4chtigung\")");
                    } else {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                default:
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
            }
            // Resets the message group for whatever is processed next; reached only when no
            // exception left the switch.
            FehlerListe.newGroup("Verschiedenes");
        } catch (Exception ex) {
            // Any failure, including one from the number conversions, is passed to catchException
            // with the handler name and stage.
            catchException(ex, "ErgebniswertHandler", "Pr\u00fcfung");
        }
    }
}
