/*
 * Checks an f5001 element of the S0101 section when it ends. It adds messages for the presence of
 * f5099/f5101 and f5098/f5102, runs a fixed sequence of pruefe calls, and records a GNR statistic
 * when m_s5099 is set. Any exception is passed to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: f5001Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0101f5001Handler extends S0101Handler {

    public S0101f5001Handler(String sXPath) throws XPMException {
            super(sXPath);
    }

    @Override
    public void init() throws XPMException {
	}  
    
    
	@Override
    public void elementStart() throws XPMException  {
        // fk5074value and fk5075value are cleared at each element start, so values from the
        // previous f5001 element are gone before the checks at this element's end.
        fk5074value = null;
        fk5075value = null;
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            // Together with the next check, KVDT-R837 is added both when f5099 and f5101 are
            // missing and when both are present, so only exactly one of them passes.
            if ((m_Element.getChild("f5099") == null) && (m_Element.getChild("f5101") == null)) {
                m_MeldungPool.addMeldung("KVDT-R837");
            }
            if ((m_Element.getChild("f5099") != null) && (m_Element.getChild("f5101") != null)) {
                m_MeldungPool.addMeldung("KVDT-R837");
            }
            pruefeOPSRegeln();
            pruefeRegel770_828_829();
            pruefeRegel816();
            pruefe5098_5099();
            pruefeRegel839();

            // Only for m_nSU 28 with a non-empty s4249 is KVDT-R842 added, and only when f5101
            // exists and differs from it. A missing f5101 adds nothing here.
            if ((m_nSU == 28) && (s4249 != null) && (!s4249.isEmpty())) {
                if ((m_Element.getChild("f5101") != null) && (!s4249.equals(m_Element.getChildValue("f5101")))) {
                    m_MeldungPool.addMeldung("KVDT-R842");
                }
            }

            if (m_s5099 != null) {
                addGNRStatistik(m_s5099, sGNr_);
            }

            if ((m_Element.getChild("f5098") == null) && (m_Element.getChild("f5102") == null)) {
                m_MeldungPool.addMeldung("KVDT-R859");
            }
            pruefeRegel865();

        } catch (Exception e) {
            catchException(e, "S0101f5001Handler", "Prüfung");
        }
    }
}
