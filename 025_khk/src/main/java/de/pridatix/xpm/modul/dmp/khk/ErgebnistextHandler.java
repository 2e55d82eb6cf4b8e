/*
 * Evaluates one result-text element of the KHK DMP document when the element ends. The element's
 * "V" attribute is matched against the allowed texts for the current section (m_nAbschnitt) and
 * parameter name (m_sParameter), both inherited from BeobachtungHandler. Each accepted text ORs
 * one bit into an int field for that parameter, also inherited, so repeated elements for the same
 * parameter build up a bit set. Unknown texts are reported as DMP-003 and unknown parameters, in
 * most sections, as DMP-007, both through m_MeldungPool. Only elementEnde does work; init and
 * elementStart are empty.
 */
package de.pridatix.xpm.modul.dmp.khk;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfung DMP KHK - serverseitige Steuerinformationen, Listen-/Ergebnistext - Ergebnistext einlesen, speichern.
 *
 */
public class ErgebnistextHandler extends BeobachtungHandler {

    /**
     * Konstruktor
     * @param sXPath String
     * @throws XPMException 
     */
    protected ErgebnistextHandler(String sXPath) throws XPMException {
        // The XPath is only passed to the BeobachtungHandler constructor; this class keeps no
        // fields of its own.
        super(sXPath);
    }

    /**
     * Nothing is prepared here; every field written below belongs to the superclass.
     */
    @Override
    public void init() throws XPMException {
    }

    /**
     * Empty: the "V" attribute is read and evaluated only in elementEnde.
     */
    @Override
    public void elementStart() throws XPMException {
    }

    /**
     * Relies on m_Element, m_sParameter and m_nAbschnitt already describing the current element;
     * this method reads them but never sets them.
     */
    @Override
    public void elementEnde() throws XPMException {

        // Any exception raised while reading or comparing is caught at the end, so it does not
        // leave this method.
        try {

            // Ergebnistext speichern (gültige Werte werden als Bits im jeweiligen Feld gesammelt):
            String m_sValue = m_Element.getAttributeValue("V");
            // Set before the switch, so the flag is true even when the value is rejected or the
            // section has no case below.
            m_bErgebnis = true;

            // Sections 1, 2, 4, 5, 6 and 7 are handled; any other number, such as 3, leaves the
            // switch with no bit set and no message.
            switch (m_nAbschnitt) {

                case 1:
                    // Section 1 knows only the enrolment parameter; any other parameter name gives
                    // DMP-007.
                    if (m_sParameter.equals("Einschreibung wegen")) {
                        // Matching uses String.equals, so it is exact and case-sensitive: "khk" is
                        // reported as DMP-003. Bits add up, e.g. "KHK" then "Depression" gives 0x1
                        // | 0x100 = 0x101.
                        if (m_sValue.equals("KHK")) m_nEinschreibungWegen |= 0x1;
                        else if (m_sValue.equals("Diabetes mellitus Typ 1")) m_nEinschreibungWegen |= 0x2;
                        else if (m_sValue.equals("Diabetes mellitus Typ 2")) m_nEinschreibungWegen |= 0x4;
                        else if (m_sValue.equals("Asthma bronchiale")) m_nEinschreibungWegen |= 0x8;
                        else if (m_sValue.equals("COPD")) m_nEinschreibungWegen |= 0x10;
                        else if (m_sValue.equals("Chronische Herzinsuffizienz")) m_nEinschreibungWegen |= 0x40;
                        else if (m_sValue.equals("chronischer Rückenschmerz")) m_nEinschreibungWegen |= 0x80;
                        else if (m_sValue.equals("Depression")) m_nEinschreibungWegen |= 0x100;
                        else if (m_sValue.equals("Osteoporose")) m_nEinschreibungWegen |= 0x200;
                        else if (m_sValue.equals("rheumatoide Arthritis")) m_nEinschreibungWegen |= 0x400;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); // Fehlendes Feld
                    break;

                case 2:
                    // Section 2 covers smoking, concomitant diseases, angina pectoris and LDL
                    // cholesterol.
                    if (m_sParameter.equals("Raucher")) {
                        // "Ja" and "Nein" set different bits, so if both arrive the field holds
                        // 0x3 instead of the later value replacing the earlier.
                        if (m_sValue.equals("Ja")) m_nRaucher |= 0x1;
                        else if (m_sValue.equals("Nein")) m_nRaucher |= 0x2;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Begleiterkrankungen")) {
                        // "Keine der genannten Erkrankungen" uses 0x10000, far above the disease
                        // bits 0x1 to 0x100; Hypertonie plus "keine" gives 0x10001, and both stay
                        // visible.
                        if (m_sValue.equals("Arterielle Hypertonie")) m_nBegleiterkrankungen |= 0x1;
                        else if (m_sValue.equals("Fettstoffwechselstörung")) m_nBegleiterkrankungen |= 0x2;
                        else if (m_sValue.equals("Diabetes mellitus")) m_nBegleiterkrankungen |= 0x4;
                        else if (m_sValue.equals("KHK")) m_nBegleiterkrankungen |= 0x8;
                        else if (m_sValue.equals("AVK")) m_nBegleiterkrankungen |= 0x10;
                        else if (m_sValue.equals("Schlaganfall")) m_nBegleiterkrankungen |= 0x20;
                        else if (m_sValue.equals("Chronische Herzinsuffizienz")) m_nBegleiterkrankungen |= 0x40;
                        else if (m_sValue.equals("Asthma bronchiale")) m_nBegleiterkrankungen |= 0x80;
                        else if (m_sValue.equals("COPD")) m_nBegleiterkrankungen |= 0x100;
                        else if (m_sValue.equals("Keine der genannten Erkrankungen")) m_nBegleiterkrankungen |= 0x10000;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Angina pectoris")) {
                        // The bits do not follow severity: "Nein" is 0x4, between CCS II (0x2) and
                        // CCS III (0x8). Code reading this field must test single bits rather than
                        // compare sizes.
                        if (m_sValue.equals("CCS I")) m_nAnginaPectoris |= 0x1;
                        else if (m_sValue.equals("CCS II")) m_nAnginaPectoris |= 0x2;
                        else if (m_sValue.equals("Nein")) m_nAnginaPectoris |= 0x4;
                        else if (m_sValue.equals("CCS III")) m_nAnginaPectoris |= 0x8;
                        else if (m_sValue.equals("CCS IV")) m_nAnginaPectoris |= 0x10;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("LDL-Cholesterin")) {
                        // Only "Nicht bestimmt" is accepted, setting bit 0x2; any other text under
                        // this parameter is reported as DMP-003.
                        if (m_sValue.equals("Nicht bestimmt")) m_nLDLCholesterin |= 0x2;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); // Fehlendes Feld
                    break;

                case 4:
                    // Section 4 covers relevant events and a heart attack in the last twelve
                    // months.
                    if (m_sParameter.equals("Relevante Ereignisse")) {
                        // Several events can be given together, e.g. Herzinfarkt and Schlaganfall
                        // give 0x1 | 0x4 = 0x5.
                        if (m_sValue.equals("Herzinfarkt")) m_nRelevanteEreignisse |= 0x1;
                        else if (m_sValue.equals("Instabile Angina pectoris")) m_nRelevanteEreignisse |= 0x2;
                        else if (m_sValue.equals("Schlaganfall")) m_nRelevanteEreignisse |= 0x4;
                        else if (m_sValue.equals("Nein")) m_nRelevanteEreignisse |= 0x8;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Herzinfarkt innerhalb der letzten 12 Monate")) {
                        if (m_sValue.equals("Ja")) m_nHerzinfarkt |= 0x1;
                        else if (m_sValue.equals("Nein")) m_nHerzinfarkt |= 0x2;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); // Fehlendes Feld
                    break;

                case 5:
                    // Section 5 covers medication; each parameter has its own field, so a value is
                    // judged only against the list of its own parameter.
                    if (m_sParameter.equals("Thrombozytenaggregationshemmer")) {
                        if (m_sValue.equals("Ja")) m_nThromboHemmer |= 0x1;
                        else if (m_sValue.equals("Nein")) m_nThromboHemmer |= 0x2;
                        else if (m_sValue.equals("Kontraindikation")) m_nThromboHemmer |= 0x4;
                        else if (m_sValue.equals("Orale Antikoagulation")) m_nThromboHemmer |= 0x8;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Betablocker")) {
                        if (m_sValue.equals("Ja")) m_nBetablocker |= 0x1;
                        else if (m_sValue.equals("Nein")) m_nBetablocker |= 0x2;
                        else if (m_sValue.equals("Kontraindikation")) m_nBetablocker |= 0x4;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("ACE-Hemmer")) {
                        // "ARB" sets 0x8 as a fourth option beside Ja, Nein and Kontraindikation.
                        if (m_sValue.equals("Ja")) m_nACEHemmer |= 0x1;
                        else if (m_sValue.equals("Nein")) m_nACEHemmer |= 0x2;
                        else if (m_sValue.equals("Kontraindikation")) m_nACEHemmer |= 0x4;
                        else if (m_sValue.equals("ARB")) m_nACEHemmer |= 0x8;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Aktuelle Statin-Dosis")) {
                        // Five texts map to 0x1 through 0x10, e.g. "Niedrig" gives 0x4 and "Kein
                        // Statin" gives 0x8.
                        if (m_sValue.equals("Hoch")) m_nStatinDosis |= 0x1;
                        else if (m_sValue.equals("Moderat")) m_nStatinDosis |= 0x2;
                        else if (m_sValue.equals("Niedrig")) m_nStatinDosis |= 0x4;
                        else if (m_sValue.equals("Kein Statin")) m_nStatinDosis |= 0x8;
                        else if (m_sValue.equals("Kontraindikation gegen Statin")) m_nStatinDosis |= 0x10;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Aktuelle Therapiestrategie Statin")) {
                        if (m_sValue.equals("Feste Hochdosis-Strategie")) m_nStatinStrategie |= 0x1;
                        else if (m_sValue.equals("Zielwert-Strategie")) m_nStatinStrategie |= 0x2;
                        else if (m_sValue.equals("Keine Strategie vereinbart")) m_nStatinStrategie |= 0x4;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Grund für moderate oder niedrige Statin-Dosis")) {
                        // The five reasons use 0x1 through 0x10; "Keine Begründung" is 0x10.
                        if (m_sValue.equals("Aufdosierungsphase")) m_nGrundStatinDosis |= 0x1;
                        else if (m_sValue.equals("LDL-Zielwert erreicht")) m_nGrundStatinDosis |= 0x2;
                        else if (m_sValue.equals("Kontraindikation gegen Hochdosis")) m_nGrundStatinDosis |= 0x4;
                        else if (m_sValue.equals("Ablehnung durch Patienten")) m_nGrundStatinDosis |= 0x8;
                        else if (m_sValue.equals("Keine Begründung")) m_nGrundStatinDosis |= 0x10;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); // Fehlendes Feld
                    break;

                // Section 6 has no DMP-007 branch, so parameter names not tested here are ignored
                // without a message.
                case 6:
                    // Only in a first documentation (m_bFolgeDoku false) is the pre-enrolment
                    // training parameter evaluated into a bit.
                    if (!m_bFolgeDoku) {
                        if (m_sParameter.equals("Schulung bereits vor Einschreibung in DMP wahrgenommen")) {
                            if (m_sValue.equals("Ja")) m_nSchulungVorDmpWahrgenommen |= 0x1;
                            else if (m_sValue.equals("Nein")) m_nSchulungVorDmpWahrgenommen |= 0x2;
                            else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                        }
                    } else {
                        // In a follow-up documentation this parameter must not be sent: DMP-038b
                        // is reported and no bit is set, whatever the value.
                        if (m_sParameter.equals("Schulung bereits vor Einschreibung in DMP wahrgenommen")) {
                            m_MeldungPool.addMeldung("DMP-038b", m_sParameter); // Feld XX darf bei Folgedokumentation nicht übertragen werden
                        }
                    }
                    // Runs for first and follow-up documentation alike, after the check above has
                    // handled the pre-enrolment parameter.
                    if (m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)")) {
                        if (m_sValue.equals("Ja")) m_nSchulungEmpfohlen |= 0x1;
                        else if (m_sValue.equals("Nein")) m_nSchulungEmpfohlen |= 0x2;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen")) {
                        // Four answers use 0x1 through 0x8; "Bei letzter Dokumentation keine
                        // Schulung empfohlen" is 0x8.
                        if (m_sValue.equals("Ja")) m_nEmpfohleneSchulungWahrgenommen |= 0x1;
                        else if (m_sValue.equals("Nein")) m_nEmpfohleneSchulungWahrgenommen |= 0x2;
                        else if (m_sValue.equals("War aktuell nicht möglich")) m_nEmpfohleneSchulungWahrgenommen |= 0x4;
                        else if (m_sValue.equals("Bei letzter Dokumentation keine Schulung empfohlen")) m_nEmpfohleneSchulungWahrgenommen |= 0x8;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    }
                    break;

                case 7:
                    // Section 7 covers information offers, the documentation interval, training
                    // and weight control.
                    if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")) {
                        // Several offers can be wanted at once, e.g. Tabakverzicht plus
                        // Körperliches Training gives 0x1 | 0x4 = 0x5.
                        if (m_sValue.equals("Tabakverzicht")) m_nInformationsangebote |= 0x1;
                        else if (m_sValue.equals("Ernährungsberatung")) m_nInformationsangebote |= 0x2;
                        else if (m_sValue.equals("Körperliches Training")) m_nInformationsangebote |= 0x4;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Dokumentationsintervall")) {
                        // Only the two interval texts are accepted; both arriving leaves 0x3 in
                        // m_nIntervall.
                        if (m_sValue.equals("Quartalsweise")) m_nIntervall |= 0x1;
                        else if (m_sValue.equals("Jedes zweite Quartal")) m_nIntervall |= 0x2;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Regelmäßiges sportliches Training")) {
                        if (m_sValue.equals("Ja")) m_nSportTraining |= 0x1;
                        else if (m_sValue.equals("Nein")) m_nSportTraining |= 0x2;
                        else if (m_sValue.equals("Nicht möglich")) m_nSportTraining |= 0x4;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else if (m_sParameter.equals("Regelmäßige Gewichtskontrolle empfohlen?")) {
                        if (m_sValue.equals("Ja")) m_nGewichtskontrolle |= 0x1;
                        else if (m_sValue.equals("Nein")) m_nGewichtskontrolle |= 0x2;
                        else if (m_sValue.equals("Nicht erforderlich")) m_nGewichtskontrolle |= 0x4;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter); // Feld "XX" enthält ungültigen Wert
                    } else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); // Fehlendes Feld
                    break;
            }
        } catch (Exception ex) {
            // The exception is handed to catchException with this class name and the step name
            // "Prüfung"; the rest of the switch is skipped for this element.
            catchException(ex, "ErgebnistextHandler", "Prüfung");
        }
    }
}
