/*
 * When an f3673 element ends, builds an ICD from f3673, f3674 and f3675 and adds it to setICD_
 * only when bKRWPruefung_ is set. It then runs pruefeRegel860 and pruefeICD with f3677. Unlike the
 * f6001 handlers, it does not add to setICD6001_.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

/**
* <p>Titel: f3673Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0102f3673Handler extends S0102Handler {

    public S0102f3673Handler(String sXPath) throws XPMException {
            super(sXPath);
    }
    
    @Override
    public void init() throws XPMException {}

	@Override
    public void elementStart()  throws XPMException{}

    @Override
    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getChildValue("f3673");
            icd_ = new ICD(sValue_, m_Element.getChildValue("f3674"), m_Element.getChildValue("f3675"));
            if (bKRWPruefung_) {
                setICD_.add(icd_);
            }
            pruefeRegel860();
            pruefeICD(true, m_Element.getChildValue("f3677"));

            // KVDT-FK3674 is added with the diagnosis certainty and the code when the certainty is
            // "A" or "V". This runs after pruefeICD and only if no earlier call threw.
            if (icd_.getDiagnoseSicherheit().equals("A") || icd_.getDiagnoseSicherheit().equals("V")) {
                m_MeldungPool.addMeldung("KVDT-FK3674", icd_.getDiagnoseSicherheit(), icd_.getCode());
            }
        } catch (Exception e) {
            catchException(e, "S0102f3673Handler", "Prüfung");
        }
    }
}
