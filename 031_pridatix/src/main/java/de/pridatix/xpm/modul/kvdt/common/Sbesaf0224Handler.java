package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfungen zum Feld 0224 innerhalb von Sbesaf0201.
 */
public class Sbesaf0224Handler extends Sbesaf0201Handler {

    @Override
    public void init() throws XPMException {
    }

    /**
     * Konstruktor
     *
     * @param sXPath String
     * @throws XPMException
     */
    public Sbesaf0224Handler(final String sXPath) throws XPMException {
        super(sXPath);
    }

    /**
     * Ereignisbehandlung Beginn eines Elements
     *
     * @throws XPMException
     */
    public void elementStart() throws XPMException {
    }

    /**
     * Ereignisbehandlung Ende eines Elements
     *
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {

        try {

            // Speichere gelesenes f0224 zur aktuellen BSNr
            sValue_ = m_Element.getChildValue("f0224");
            // The value is stored even when 0224 is missing; the map then holds whatever
            // getChildValue returns for an absent field.
            m_BSN_KNV.put(m_currentBSNr, sValue_);

            // Rules 872 and 874 apply only when 0224 is present; 0227 and 0228 are checked
            // separately.
            if (m_Element.getChild("f0224") != null) {
                if (m_Element.getChild("f0227") == null) {
                    // Das Datenfeld 0227 muss bei Vorhandensein von 0224 übertragen werden.
                    m_MeldungPool.addMeldung("KVDT-R872");
                }
                if (m_Element.getChild("f0228") == null) {
                    // Das Datenfeld 0228 muss bei Vorhandensein von 0224 übertragen werden.
                    m_MeldungPool.addMeldung("KVDT-R874");
                }
            }

        } catch (Exception ex) {
            catchException(ex, "F0224Handler", "Prüfung");
        }

    }
}
