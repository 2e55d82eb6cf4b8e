package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.HashSet;

/**
 * Verarbeitet Sbesaf0201
 */
public class Sbesaf0201Handler extends SbesaHandler {

    protected final static HashSet<String> setFK0212 = new HashSet<>();
    protected final static HashSet<String> setR875Errors = new HashSet<>();

    /**
     * Konstruktor
     *
     * @param sXPath String
     * @throws XPMException
     */
    public Sbesaf0201Handler(final String sXPath) throws XPMException {
        super(sXPath);
    }

    /**
     * Ereignisbehandlung Beginn eines Elements
     *
     * @throws XPMException
     */
    public void elementStart() throws XPMException {

    	// The sets are static and cleared for each 0201 block, so the R875 results apply to this
    	// site only.
    	setFK0212.clear();
        setR875Errors.clear();
        // The counter forms part of the m_BSN_ePA0225 key, so repeated site numbers in one BESA
        // record still have separate entries.
        m_nZaehler0201++;
    }

    /**
     * Ereignisbehandlung Ende eines Elements
     *
     * @throws XPMException
     */
    public void elementEnde() throws XPMException {

        try {

            // Prüfe, ob 0212 oder 0223 übertragen wurden
            if (m_Element.getChild("sbesaf0212") == null && m_Element.getChild("sbesaf0223") == null) {
                m_MeldungPool.addMeldung("KVDT-R836");
            }

            // ePA-Angaben (0225) der Betriebsstätte prüfen
            pruefeRegel858_862_863(m_BSN_ePA0225.get(m_currentBSNr + Integer.toString(m_nZaehler0201)), m_currentBSNr, "");

            // Gesammelte Fehler zu Prüfnummer 875 ausgeben
            for (String lanr : setR875Errors) {
                m_MeldungPool.addMeldung("KVDT-R875", lanr, m_Element.getChildValue("f0201"));
            }

        } catch (Exception ex) {
            catchException(ex, "Sbesaf0201Handler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
    }

}
