/*
 * Runs the record-level checks for one S0103 section in the same order as S0102Handler, but with
 * m_nSatzart set to 3 and the case added through addFallStationaer. m_s4217 is not checked, and
 * m_s4218 goes to pruefeRegel049 with no "35" prefix branch and no exempt value. The rule list
 * differs, for example pruefeRegel354, 426 and 746 instead of 320, 328 and 356.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: 0103Handler</p>
* <p>Beschreibung: Erlebt die Satzteile des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0103Handler extends Sadt0Handler {

    public S0103Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }
    
    @Override
    public void init() throws XPMException {}

	@Override
    public void elementStart() throws XPMException  {
        try {
            m_nSatzart = 3;
            m_nScheine++;
            initSatz();
            m_bWritePDT = false;
        } catch (Exception e) {
            catchException(e, "S0103Handler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            setValues();
            pruefeKRW();
            pruefePrimaerICD();

            pruefeRegel049(m_s4218);

            pruefeRegel201_202();
            pruefeRegel307();
            pruefeRegel308();
            pruefeRegel319();
            pruefeRegel354();
            pruefeRegel426();
            pruefeRegel478_479();
            pruefeRegel480();
            pruefeRegel482();
            pruefeRegel486();
            pruefeRegel734();
            pruefeRegel746();
            pruefeRegel774();
            pruefeRegel775();
            pruefeRegel776();
            pruefeRegel777();
            pruefeRegel174_534_530();
            // f4131 is parsed once with getInt, and the same number is handed to pruefeRegel778,
            // 779, 780 and 818.
            int value = getInt(m_Element.getChildValue("f4131"));
            pruefeRegel778(value);
            pruefeRegel779(value);
            pruefeRegel780(value);
            pruefeRegel827();
            pruefeRegel783();
            pruefeRegel784();
            pruefeRegel790();
            pruefeRegel818(value);
            pruefeRegel855();
            pruefeRegel828_829_830_843_854();
            pruefeRegel864();
            pruefeRegel869();
            
            // Stationärer Fall
            if (addListenFall()) {
                addFallStationaer();
            }
            
            // m_bWritePDT becomes true only after writePDTMeldungen returns. removeElements is
            // skipped whenever an earlier step throws.
            writePDTMeldungen();
            m_bWritePDT = true;
            
            m_DatenPool.removeElements();
            
        } catch (Exception e) {
            catchException(e, "S0103Handler", "Prüfung");
        }
    }
}
