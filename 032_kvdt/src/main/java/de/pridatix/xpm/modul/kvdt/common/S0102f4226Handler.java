/*
 * When an f4226 element ends, stores f4249 in s4249 and f4226 in s4226. It adds KVDT-R845
 * depending on m_nSU and on which of f4242 and f4249 is filled, checks an existing f4249 with
 * pruefeRegel063_064, and passes s4226 to pruefeRegel059.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: f4226Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0102f4226Handler extends S0102Handler {

    public S0102f4226Handler(String sXPath) throws XPMException {
            super(sXPath);
    }
    
    @Override
    public void init() throws XPMException {}

	@Override
    public void elementStart() throws XPMException  {}


    @Override
    public void elementEnde() throws XPMException {
        try {
            s4249 = m_Element.getChildValue("f4249");

            // For m_nSU 28, only f4242 present together with an absent or empty f4249 avoids
            // KVDT-R845.
            if (m_nSU == 28) {
                if ((m_Element.getChild("f4242") == null) || ((s4249 != null) && (!s4249.isEmpty()))) {
                    m_MeldungPool.addMeldung("KVDT-R845");
                }
            } else {
                // For other m_nSU values, exactly one of f4242 and a non-empty f4249 must be
                // present. Both present adds R845 here, and neither adds it in the next check;
                // f4249 "" counts as absent.
                if ((m_Element.getChild("f4242") != null) && ((s4249 != null) && (!s4249.isEmpty()))) {
                    m_MeldungPool.addMeldung("KVDT-R845");
                }
                if ((m_Element.getChild("f4242") == null) && ((s4249 == null) || (s4249.isEmpty()))) {
                    m_MeldungPool.addMeldung("KVDT-R845");
                }
            }
            
            // The test is on the child element, so an f4249 that exists with an empty value still
            // reaches pruefeRegel063_064.
            if (m_Element.getChild("f4249") != null){
                pruefeRegel063_064(s4249, "KVDT-R064", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des Überweisers (Feld 4249)");
            }

            s4226 = m_Element.getChildValue("f4226");
            pruefeRegel059(s4226, "4226");

        } catch (Exception e) {
            catchException(e, "S0102f4226Handler", "Prüfung");
        }
    }
}
