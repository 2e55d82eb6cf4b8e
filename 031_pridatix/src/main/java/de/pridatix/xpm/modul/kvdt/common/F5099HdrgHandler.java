/*
 * Checks field 5099 (LANR) when its element ends: the value is stored in m_s5099, validated by
 * rule 050 unless it is the special value, and then always passed to rule 764.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * <p/>
 * Class F5099HdrgHandler
 * <p/>
 * processes field 5099.
 * </p>
 */

public class F5099HdrgHandler extends Shdrg1Handler {

    public F5099HdrgHandler (String sXPath) throws XPMException {
        super(sXPath);
    }

    public void init() throws XPMException {
        // do nothing
    }

    public void elementStart() throws XPMException {
    	// do nothing
    }


	public void elementEnde() throws XPMException {
		try {
			m_s5099 = m_Element.getValue();

			// Only the exact value "888888800" skips rule 050; rule 764 below still runs for it.
			if (!m_s5099.equals("888888800")){
				pruefeRegel050(m_s5099, "KVDT-R056", "LANR des Vertragsarztes/Vertragspsychotherapeuten (Feld " + 5099 + ")");
			}

			pruefeRegel764(m_s5099);

		} catch (Exception ex) {
			catchException(ex, "F5099HdrgHandler", "Prüfung");
		}

	}
}
