package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Prüfungen zum Feld 0224 innerhalb von Sbesaf0213.
 */
public class Sbesaf0224Handler2 extends Sbesaf0213Handler {

    @Override
    public void init() throws XPMException {
    }

    /**
     * Konstruktor
     *
     * @param sXPath String
     * @throws XPMException
     */
    public Sbesaf0224Handler2(final String sXPath) throws XPMException {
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

            // Speichere gelesenes f0224 zum aktuellen IK
            sValue_ = m_Element.getChildValue("f0224");
            // The same map as in Sbesaf0224Handler is used, but here the key is the current IK,
            // not the site number.
            m_BSN_KNV.put(m_currentIK, sValue_);

            // This uses the same 0227 and 0228 requirements as the 0201 variant, applied within a
            // 0213 block.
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
            catchException(ex, "F0224Handler2", "Prüfung");
        }

    }
}
