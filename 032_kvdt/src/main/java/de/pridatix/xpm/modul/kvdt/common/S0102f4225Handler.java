/*
 * When an f4225 element ends, adds KVDT-R844 if neither f4241 nor f4248 is present. It runs
 * pruefeRegel063_064 on f4248 when that child exists, and passes f4225 with the label "4225" to
 * pruefeRegel059.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: f4225Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0102f4225Handler extends S0102Handler {
    
    public S0102f4225Handler(String sXPath) throws XPMException {
        super(sXPath);
    }
    
    @Override
    public void init() throws XPMException {}

    @Override
    public void elementStart()  throws XPMException{}

    @Override
    public void elementEnde() throws XPMException {
        try {
            if ((m_Element.getChild("f4241") == null) && (m_Element.getChild("f4248") == null)){
                m_MeldungPool.addMeldung("KVDT-R844");
            }
            
            if (m_Element.getChild("f4248") != null){
                // The message key and the descriptive text are arguments, so S0102f4226Handler
                // calls the same routine for f4249 with its own text.
                pruefeRegel063_064(m_Element.getChildValue("f4248"), "KVDT-R064", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des Erstveranlasser (Feld 4248)");
            }
            
            // This call is made even when f4225 is absent, so pruefeRegel059 receives whatever
            // getChildValue returns for a missing child.
            pruefeRegel059(m_Element.getChildValue("f4225"), "4225");
           
        } catch (Exception e) {
            catchException(e, "S0102f4225Handler", "Prüfung");
        }
    }
}
