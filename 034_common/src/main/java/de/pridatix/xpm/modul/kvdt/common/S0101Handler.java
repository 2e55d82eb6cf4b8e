/*
 * Handles one record, setting record type 1. elementStart counts the record and resets per-record
 * state. elementEnde runs the inherited rule checks in a fixed sequence, calls addFallAmbulant
 * when addListenFall allows it, writes the collected messages and clears the data pool.
 * m_bWritePDT is false from start until the messages are written, and true afterwards.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0101Handler extends Sadt0Handler {

    public S0101Handler(String sXPath) throws XPMException {
        super(sXPath);
        // Sets the inherited start flag; elementStart below holds the per-record setup.
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException {
        try {
            m_nSatzart = 1;
            m_nScheine++;
            this.initSatz();

            m_bWritePDT = false;
        } catch (Exception ex) {
            catchException(ex, "S0101Handler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            setValues();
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
            // Field 4131 is read and converted once, and the same int goes to rules 778, 779, 780
            // and 818.
            int value = getInt(m_Element.getChildValue("f4131"));
            pruefeRegel778(value);
            pruefeRegel779(value);
            pruefeRegel780(value);
            pruefeRegel827();
            pruefeRegel783();
            pruefeRegel784();
            pruefeRegel790();
            pruefeRegel818(value);
            pruefeRegel828_829_830_843_854();
            pruefeRegel864();
            pruefeRegel869();
            pruefeRegel876();
            pruefeRegel871(f4244duplicates);


            String f3119 = m_Element.getChildValue("f3119");
            m_Element.getChildValue("f4111");

            pruefeRegel537(f3119);
            if (this.addListenFall()) {
                addFallAmbulant();
            }

            writePDTMeldungen();
            m_bWritePDT = true;

            // Clearing after the write keeps one record's elements out of the next record. If any
            // earlier step throws, this step is skipped.
            m_DatenPool.removeElements();

        } catch (Exception ex) {
            catchException(ex, "S0101Handler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
    }

}
