/*
 * Builds an ICD object from fields 3673, 3674 and 3675 and adds it to setICD_ when the KRW check
 * is on. It then runs rule 860 and the ICD check with field 3677, and warns on certainty A or V.
 * Its empty elementStart keeps the record setup of S0101Handler from running again for this field.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

/**
 * Bearbeitet Feld 3673. <br/>
 * Baut die ICD-Zeichenkette auf. <br/>
 */
public class S0101f3673Handler extends S0101Handler {

    public S0101f3673Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getChildValue("f3673");
            icd_ = new ICD(sValue_,
                           m_Element.getChildValue("f3674"),
                           m_Element.getChildValue("f3675"));
            if (bKRWPruefung_) setICD_.add(icd_);
            pruefeRegel860();
            pruefeICD(true, m_Element.getChildValue("f3677"));
            // Diagnosis certainty A or V adds KVDT-FK3674 with the certainty and the ICD code.
            if (icd_.getDiagnoseSicherheit().equals("A") || icd_.getDiagnoseSicherheit().equals("V"))
                m_MeldungPool.addMeldung("KVDT-FK3674", 
                                        icd_.getDiagnoseSicherheit(), icd_.getCode());

        } catch (Exception ex) {
            catchException(ex, "S0101f3673Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
