/*
 * Checks the result value (attribute V) and unit (attribute U) of one observation when its element
 * ends. The rules it applies depend on the section number m_nAbschnitt and on the parameter name
 * in m_sParameter. Height, weight and blood pressure are parsed and stored in inherited fields,
 * each with a flag that marks it as present. LDL cholesterol records which units were seen as
 * bits, and stationary treatments are taken only in a follow-up documentation. Each finding is
 * added to m_MeldungPool as a coded message under a group heading opened in FehlerListe, and any
 * exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0420320187401;

import de.pridatix.xpm.core.XPMException;

// Konkrete Handler-Klassen

public class ErgebniswertHandler extends BeobachtungHandler {
    /**
     * Passes the part name unchanged to BeobachtungHandler; init and elementStart prepare nothing,
     * so all work happens in elementEnde.
     */
    protected ErgebniswertHandler(String sPart) throws XPMException {
        super(sPart);
    }
    
    /**
     * Methode, die vor einer Prüfung ausgeführt wird.
     * @throws XPMException
     */
    public void init() throws XPMException {
    }
    
    /**
     * Methode, die vor der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementStart() throws XPMException {
    }

    /**
     * Methode, die innerhalb der Prüfung des Elements ausgeführt wird.
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {
        try {
            String sErgebnisWert = m_Element.getAttributeValue("V");
            m_bErgebnis = true;      // Beidseitige Referenz Ergebniswert = Beobachtung
            // Only sections 2 and 4 carry result values that are checked here; a result value in
            // any other section is reported as DMP-007 by the default branch.
            switch (m_nAbschnitt) {
                case 2:
                    // Anamnese- und Befunddaten
                    FehlerListe.newGroup("Anamnese- und Befunddaten");
                    // alle Beobachtungsparameter erhalten Inhaltsprüfung
                    // Ergebniswert-Prüfung
                    if (m_sParameter.equals("Körpergröße")) {
                        // Height is kept both as text and as a double, since it may have decimals,
                        // while weight below is parsed only as an int.
                        m_sKoerpergroesse = sErgebnisWert;
                        m_dKoerpergroesse = getDouble(sErgebnisWert, "Körpergröße");
                        m_bKoerpergroesse = true;
                        String sEinheit = m_Element.getAttributeValue("U");
                        // An empty unit is accepted as well as "m"; any other unit, e.g. "cm",
                        // raises DMP-043 with the unit and the parameter name.
                        if (!(sEinheit.equals("") || sEinheit.equals("m")))
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
                    } else if (m_sParameter.equals("Körpergewicht")) {
                        m_nKoerpergewicht = getInt(sErgebnisWert, "Körpergewicht");
                        m_bKoerpergewicht = true;
                        String sEinheit = m_Element.getAttributeValue("U");
                        if (!(sEinheit.equals("") || sEinheit.equals("kg")))
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
                    } else if (m_sParameter.equals("Blutdruck systolisch")) {
                        // Blood pressure keeps the text and an int; systolic and diastolic follow
                        // the same pattern and both accept only an empty unit or "mmHg".
                        m_sBlutdruckSystolisch = sErgebnisWert;
                        m_nBlutdruckSystolisch = getInt(sErgebnisWert, "Blutdruck systolisch");
                        m_bBlutdruckSystolisch = true;
                        String sEinheit = m_Element.getAttributeValue("U");
                        if (!(sEinheit.equals("") || sEinheit.equals("mmHg")))
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
                    } else if (m_sParameter.equals("Blutdruck diastolisch")) {
                        m_sBlutdruckDiastolisch = sErgebnisWert;
                        m_nBlutdruckDiastolisch = getInt(sErgebnisWert, "Blutdruck diastolisch");
                        m_bBlutdruckDiastolisch = true;
                        String sEinheit = m_Element.getAttributeValue("U");
                        if (!(sEinheit.equals("") || sEinheit.equals("mmHg")))
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
                    } else if (m_sParameter.equals("LDL-Cholesterin")) {
                        // The unit decides how the value is read: as a decimal for mmol/l, as an
                        // integer for mg/dl, and not at all for "nicht bestimmt"; any other unit,
                        // an empty one included, gives DMP-003.
                        String sEinheit = m_Element.getAttributeValue("U");
                        Double dLDLCholesterin = getDouble(sErgebnisWert, "LDL-Cholesterin");
                        if (sEinheit.equals("mmol/l")) {
                            // The units seen are collected as bits with OR, so several LDL entries
                            // add up: mmol/l followed by mg/dl leaves 1 | 4 = 5, and a repeated
                            // unit leaves the value unchanged.
                            m_nLDLCholesterin |= 1;
                            // For mmol/l exactly one decimal after '.' is required: "3.4" passes,
                            // while "3" or "3.45" raises DMP-081.
                            if (getNumberOfDecimalPlaces(sErgebnisWert, '.') != 1)
                                // falsche Darstellung des Ergebniswertes, es muss 1 Nachkommastelle vorhanden sein
                                m_MeldungPool.addMeldung("DMP-081");
                            // The allowed mmol/l range is 0 to 25.9 inclusive; 26.0 raises
                            // DMP-076.
                            if ((dLDLCholesterin < 0) || (dLDLCholesterin > 25.9))
                                m_MeldungPool.addMeldung("DMP-076");
                        }
                        else if (sEinheit.equals("nicht bestimmt")) {
                            m_nLDLCholesterin |= 2;
                        }
                        else if (sEinheit.equals("mg/dl")) {
                            // mg/dl values are read as integers and must lie between 0 and 999
                            // inclusive.
                            int nLDLCholesterin = getInt(sErgebnisWert, "LDL-Cholesterin");
                            m_nLDLCholesterin |= 4;
                            if ((nLDLCholesterin < 0) || (nLDLCholesterin > 999))
                                m_MeldungPool.addMeldung("DMP-079");
                        }
                        else {
                            m_MeldungPool.addMeldung("DMP-003", sErgebnisWert, m_sParameter);
                        }
                    } else {
                        // Section 2 takes result values only for these five parameters; any other
                        // parameter name here raises DMP-007 with the parameter type.
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                case 4:
                    // Relevante Ereignisse
                    FehlerListe.newGroup("Relevante Ereignisse");
                    if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation")) {
                        // nur bei Folgedokumentation zulässig
                        if (m_bFolgeDoku) {
                            // Only a follow-up documentation may report this count; in a first
                            // documentation DMP-038 is raised and nothing is stored.
                            m_nStationaereBehandlungen = getInt(sErgebnisWert, m_sParameter);
                            m_bStationaereBehandlungen = true;
                            // Unlike section 2, the unit here must be exactly "Anzahl", so an
                            // empty unit also raises DMP-043.
                            if (!(m_Element.getAttributeValue("U").equals("Anzahl")))
                                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation");
                        }
                        else
                            m_MeldungPool.addMeldung("DMP-038", m_sParameter);
                    } else {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                default:
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
            }   // switch (m_nAbschnitt)
            
        } catch (Exception e) {
            // Fehler bei der Prüfung
           catchException(e, "ErgebniswertHandler", "Prüfung");
        }
    }
    
}
