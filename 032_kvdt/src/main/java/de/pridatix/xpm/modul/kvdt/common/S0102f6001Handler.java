/*
 * When an f6001 element ends, builds an ICD from the child fields f6001, f6003 and f6004 and
 * stores it in the shared sets. It then runs pruefeRegel856 and pruefeICD with the value of f6008.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KRW.pruefung.ICD;

/**
* <p>Titel: f6001Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0102f6001Handler extends S0102Handler {

    public S0102f6001Handler(String sXPath) throws XPMException {
            super(sXPath);
    }

    @Override
    public void init() throws XPMException {}
    
	@Override
    public void elementStart() throws XPMException  {}


    @Override
    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getChildValue("f6001");
            // icd_ and sValue_ are assigned before the two pruefe calls below, so those calls run
            // after the new diagnosis is in place.
            icd_ = new ICD(sValue_, m_Element.getChildValue("f6003"), m_Element.getChildValue("f6004"));
            if (bKRWPruefung_) {
                setICD_.add(icd_);
            }
            // setICD6001_ receives the ICD whether or not bKRWPruefung_ is set, while setICD_ only
            // receives it when bKRWPruefung_ is set.
            setICD6001_.add(icd_);
            
            pruefeRegel856();
            pruefeICD(true, m_Element.getChildValue("f6008"));

        } catch (Exception e) {
            catchException(e, "S0102f6001Handler", "Prüfung");
        }
    }
}
