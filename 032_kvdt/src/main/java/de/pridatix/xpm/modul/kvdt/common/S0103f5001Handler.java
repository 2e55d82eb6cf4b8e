/*
 * When an f5001 element in the S0103 section ends, runs pruefeOPSRegeln, pruefeRegel770_828_829,
 * pruefeRegel816 and pruefe5098_5099. It then records a GNR statistic when m_s5099 is set and
 * finishes with pruefeRegel865. Unlike the S0101 and S0102 variants, it adds no presence messages,
 * and its empty elementStart does not touch fk5074value or fk5075value.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
* <p>Titel: f5001Handler</p>
* <p>Beschreibung: Erlebt die Satzdaten des gleichnamigen Satzarten-Abschnitts </p>
 */

public class S0103f5001Handler extends S0103Handler {

    public S0103f5001Handler(String sXPath) throws XPMException {
            super(sXPath);
    }

    @Override
    public void init() throws XPMException {}
    
	@Override
    public void elementStart()  throws XPMException{}

    @Override
    public void elementEnde() throws XPMException {
        try {
            pruefeOPSRegeln();
            pruefeRegel770_828_829();
            pruefeRegel816();
            pruefe5098_5099();
            
            // While m_s5099 is null, no statistic entry is made.
            if (m_s5099 != null) {
                addGNRStatistik(m_s5099, sGNr_);
            }
            
            pruefeRegel865();

        } catch (Exception e) {
            catchException(e, "S0103f5001Handler", "Prüfung");
        }
    }
}
