/*
 * Runs the record-level checks for one S0102 section. elementStart sets m_nSatzart to 2,
 * increments m_nScheine, calls initSatz and clears m_bWritePDT. elementEnde calls setValues, the
 * KRW and primary ICD checks, the 4217/4218 branches and a long fixed list of pruefeRegel calls.
 * It then adds the ambulant case when addListenFall agrees, writes the PDT messages and empties
 * m_DatenPool.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: 0102Handler</p>
* <p>Beschreibung: Erlebt die Satzteile des gleichnamigen Satzarten-Abschnitts </p>
 * <p>
 * Beinhaltet die Prüfungen, die auf Scheinebene gemacht werden.
 * </p>
 */

public class S0102Handler extends Sadt0Handler {

    public S0102Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    @Override
    public void init() throws XPMException {}

	@Override
    public void elementStart() throws XPMException  {
        try {
            m_nSatzart = 2;
            m_nScheine++;
            initSatz();
            // m_bWritePDT stays false from here until writePDTMeldungen has returned at the end of
            // the record.
            m_bWritePDT = false;
        } catch (Exception e) {
            catchException(e, "S0102Handler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            setValues();
            pruefeKRW();
            pruefePrimaerICD();

            // The null and empty checks come before startsWith. A "35" prefix is cut off
            // before rule 061, e.g. "35123" is checked as "123".
            if ((m_s4217 != null) && (!m_s4217.equals("")) && (m_s4217.startsWith("35"))) {
                // ASV-Fall
                pruefeRegel061(m_s4217.substring(2), "4217");
            } else {
                // This branch is also reached when m_s4217 is null or empty, so pruefeRegel049
                // receives those values unchanged.
                pruefeRegel049(m_s4217);
            }         
            
            if ((m_s4218 != null) && (!m_s4218.equals("")) && (m_s4218.startsWith("35"))) {
                // ASV-Fall
                pruefeRegel061(m_s4218.substring(2), "4218");
            } else {
            	// Without the "35" prefix, the exact value "777777700" skips pruefeRegel049. Null,
            	// empty and all other values are passed to it.
            	if(!"777777700".equals(m_s4218)) {
            		pruefeRegel049(m_s4218);
            	}
            }            
            
            pruefeRegel201_202();
            pruefeRegel307();
            pruefeRegel308();
            pruefeRegel319();
            pruefeRegel320();
            pruefeRegel328();
            pruefeRegel356();
            pruefeRegel404();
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
            pruefeRegel855();
            pruefeRegel818(value);
            pruefeRegel828_829_830_843_854();
            pruefeRegel864();
            pruefeRegel869();
            
            
            // addFallAmbulant runs only when addListenFall returns true.
            if (addListenFall()) {
                addFallAmbulant();
            }
            
            // Messages are written only after every check above has run. m_bWritePDT becomes true
            // only if nothing before it threw, because an exception jumps straight to
            // catchException.
            writePDTMeldungen();
            m_bWritePDT = true;
            
            // This is the last step, so an exception in any earlier step leaves the elements in
            // m_DatenPool.
            m_DatenPool.removeElements();
            
        } catch (Exception e) {
            catchException(e, "S0102Handler", "Prüfung");
        }
    }

}
