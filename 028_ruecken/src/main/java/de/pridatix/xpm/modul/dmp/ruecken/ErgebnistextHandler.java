package de.pridatix.xpm.modul.dmp.ruecken;

import de.pridatix.xpm.core.XPMException;

/**
 * Maps the coded text results to bit flags per section. An unknown value raises DMP-003, an unknown
 * parameter or a text result in a section without text parameters DMP-007.
 */
public class ErgebnistextHandler extends BeobachtungHandler {

    protected ErgebnistextHandler(String sXPath) throws XPMException {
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
            String m_sValue = m_Element.getAttributeValue("V");
            // Set before any check, so BeobachtungHandler skips DMP-008 even for a rejected value.
            m_bErgebnis = true;

            // Flags are ORed, so repeated entries accumulate and several answers to a single-choice
            // field stay visible to the checks in LeveloneHandler and XPMEventHandler.
            switch (m_nAbschnitt) {
                case 1:
                    if (m_sParameter.equals("Einschreibung wegen")) {
                        // Bit 128 is the one pruefeDokumentTyp requires for the document type _CR_.
                        if (m_sValue.equals("KHK")) m_nEinschreibungWegen |= 1;
                        else if (m_sValue.equals("Diabetes mellitus Typ 1")) m_nEinschreibungWegen |= 2;
                        else if (m_sValue.equals("Diabetes mellitus Typ 2")) m_nEinschreibungWegen |= 4;
                        else if (m_sValue.equals("Asthma bronchiale")) m_nEinschreibungWegen |= 8;
                        else if (m_sValue.equals("COPD")) m_nEinschreibungWegen |= 16;
                        else if (m_sValue.equals("Chronische Herzinsuffizienz")) m_nEinschreibungWegen |= 64;
                        else if (m_sValue.equals("chronischer R\u00fcckenschmerz")) m_nEinschreibungWegen |= 128;
                        else if (m_sValue.equals("Depression")) m_nEinschreibungWegen |= 256;
                        else if (m_sValue.equals("Osteoporose")) m_nEinschreibungWegen |= 512;
                        else if (m_sValue.equals("rheumatoide Arthritis")) m_nEinschreibungWegen |= 1024;
                        else if (m_sValue.equals("Adipositas - Erwachsene")) m_nEinschreibungWegen |= 2048;
                        else if (m_sValue.equals("Adipositas - Kinder und Jugendliche")) m_nEinschreibungWegen |= 4096;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
                    } else
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
                case 2:
                    if (m_sParameter.equals("Raucher")) {
                        if (m_sValue.equals("Ja")) m_nRaucher |= 1;
                        else if (m_sValue.equals("Nein")) m_nRaucher |= 2;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
                    } else if (m_sParameter.equals("Begleiterkrankungen")) {
                        // Bit 512 is this module's own indication (DMP-044 in allgemeineAnamnese),
                        // 65536 "Keine der genannten Erkrankungen" may not be combined (DMP-018).
                        if (m_sValue.equals("Arterielle Hypertonie")) m_nBegleiterkrankungen |= 1;
                        else if (m_sValue.equals("Fettstoffwechselst\u00f6rung")) m_nBegleiterkrankungen |= 2;
                        else if (m_sValue.equals("Diabetes mellitus")) m_nBegleiterkrankungen |= 4;
                        else if (m_sValue.equals("KHK")) m_nBegleiterkrankungen |= 8;
                        else if (m_sValue.equals("AVK")) m_nBegleiterkrankungen |= 16;
                        else if (m_sValue.equals("Chronische Herzinsuffizienz")) m_nBegleiterkrankungen |= 64;
                        else if (m_sValue.equals("Asthma bronchiale")) m_nBegleiterkrankungen |= 128;
                        else if (m_sValue.equals("COPD")) m_nBegleiterkrankungen |= 256;
                        else if (m_sValue.equals("chronischer R\u00fcckenschmerz")) m_nBegleiterkrankungen |= 512;
                        else if (m_sValue.equals("Keine der genannten Erkrankungen")) m_nBegleiterkrankungen |= 65536;
                        else m_MeldungPool.addMeldung("DMP-003", m_sValue, m_sParameter);
                    } else
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
                default:
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
            }
        } catch (Exception ex) {
            catchException(ex, "ErgebnistextHandler", "Pr\u00fcfung");
        }
    }
}
