/*
 * Checks field 4103 in Satzart 0102 when its element ends. Rule R108 always runs first. The value
 * "3" with a missing or empty f4115 adds KVDT-R877.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import org.apache.commons.lang3.StringUtils;

/**
 * <p/>
 * Class S0102f4103Handler
 * <p/>
 * processes field 4103 of Satzart 0102.
 * </p>
 */
public class S0102f4103Handler extends AbstractScon0Handler {

    public S0102f4103Handler(String sXPath) throws XPMException {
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
            pruefeR108();

			sValue_ = m_Element.getChildValue("f4103");

			String f4115 = m_Element.getChildValue("f4115");
			// Unlike Satzart 0101, a value of "3" adds no R870 here. Only R877 is added, and only
			// when f4115 is null or "".
			if ("3".equals(sValue_) && StringUtils.isEmpty(f4115)) {
				m_MeldungPool.addMeldung("KVDT-R877");
			}
		} catch (Exception ex) {
            catchException(ex, "F4101Handler", "Prüfung");
        }
    }
}
