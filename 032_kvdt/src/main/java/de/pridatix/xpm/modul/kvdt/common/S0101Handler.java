/*
 * Runs the record-level checks of a 0101 record. The start event marks the record type, counts the
 * record and initialises it. The end event applies every rule check, writes the collected messages
 * and clears the data pool. Field handlers in this package subclass it to share its state.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet den Start/Ende eines 0101-Satzes. <br/>
 * Führt alle im bezug auf den Fallsatz möglichen Prüfungen durch.
 */
public class S0101Handler extends Sadt0Handler {

    public S0101Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException  {
        try {
            // Sets record type 1, which field handlers such as F5100Handler test, and counts the
            // record in m_nScheine.
            m_nSatzart = 1;
            m_nScheine++;
            initSatz();
            m_bWritePDT = false;
        } catch (Exception ex) {
            catchException(ex, "S0101Handler", "Initialisierung");
        }
    }
    
    public void elementEnde() throws XPMException {
        try {
            setValues();
            pruefeKRW();

            pruefePrimaerICD();

            pruefeRegel201_202();
            pruefeRegel307();
            pruefeRegel308();
            pruefeRegel319();
            
            pruefeRegel331();
            pruefeRegel478_479();
            pruefeRegel480();
            pruefeRegel482();
            pruefeRegel486();
            pruefeRegel734();
            pruefeRegel774();
            pruefeRegel775();
            pruefeRegel776();
            pruefeRegel777();
            pruefeRegel174_534_530();
            // Field 4131 is read once, and the same integer is passed to rules 778, 779, 780 and
            // 818.
            int value = getInt(m_Element.getChildValue("f4131"));
            pruefeRegel778(value);
            pruefeRegel779(value);
            pruefeRegel780(value);
            pruefeRegel827();
            pruefeRegel783();
            pruefeRegel784();
            pruefeRegel790();
            pruefeRegel855();
            pruefeRegel818(value);
            pruefeRegel828_829_830_843_854();
            pruefeRegel864();
            pruefeRegel869();

            // addFallAmbulant runs only when addListenFall returns true.
            if (addListenFall()) addFallAmbulant();
            writePDTMeldungen();
            // Pool aufräumen
            m_bWritePDT = true;
            m_DatenPool.removeElements();
        } catch (Exception ex) {
            catchException(ex, "S0101Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
