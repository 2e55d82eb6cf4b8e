/*
 * Handles one record, setting record type 2, with the same start, check, write and clear sequence
 * as S0101Handler. It adds checks on fields 4217 and 4218, and it also runs rules that
 * S0101Handler does not: 320, 328, 356, 404 to 406, 431, 432, 744 and 754 to 756. Exceptions in
 * either phase go to catchException, tagged with the class name and phase.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class S0102Handler extends Sadt0Handler {

    public S0102Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException {
        try {
            m_nSatzart = 2;
            m_nScheine++;
            this.initSatz();

            m_bWritePDT = false;
        } catch (Exception ex) {
            catchException(ex, "S0102Handler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            // Runs before the checks, which read values such as m_s4217 and m_s4218 afterwards.
            setValues();
            pruefePrimaerICD();
            // A value starting with 35 goes to rule 061 without those two characters, so "35"
            // followed by seven digits passes only the seven digits. Anything else, null and ""
            // included, goes unchanged to rule 049.
            if (m_s4217 != null && !m_s4217.equals("") && m_s4217.startsWith("35")) {
                pruefeRegel061(m_s4217.substring(2), "4217");
            } else {
                pruefeRegel049(m_s4217);
            }

            if (m_s4218 != null && !m_s4218.equals("") && m_s4218.startsWith("35")) {
                pruefeRegel061(m_s4218.substring(2), "4218");
            } else if (!"777777700".equals(m_s4218)) {
                pruefeRegel049(m_s4218);
            }
            pruefeRegel201_202();
            pruefeRegel307();
            pruefeRegel308();
            pruefeRegel319();
            pruefeRegel320();
            pruefeRegel328();
            pruefeRegel356();
            pruefeRegel404(); //nur Satzart 0102
            pruefeRegel405();
            pruefeRegel406();
            pruefeRegel431();
            pruefeRegel432();
            pruefeRegel478_479();
            pruefeRegel480();
            pruefeRegel482();
            pruefeRegel486();
            pruefeRegel734();
            pruefeRegel744();
            pruefeRegel754();
            pruefeRegel755();
            pruefeRegel756();
            pruefeRegel774();
            pruefeRegel775();
            pruefeRegel776();
            pruefeRegel777();
            pruefeRegel174_534_530();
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
            // Set only once the messages are written; it stays false from elementStart until then.
            m_bWritePDT = true;

            m_DatenPool.removeElements();

        } catch (Exception ex) {
            catchException(ex, "S0102Handler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
    }

}
