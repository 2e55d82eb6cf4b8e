/*
 * Checks field 4103 in Satzart 0101 when its element ends. Rule R108 always runs first. The value
 * "3" adds KVDT-R870, and also KVDT-R877 when f4115 is missing or empty.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import org.apache.commons.lang3.StringUtils;

/**
 * <p/>
 * Class S0101f4103Handler
 * <p/>
 * processes field 4103 of Satzart 0101.
 * </p>
 */
public class S0101f4103Handler extends AbstractScon0Handler {

    public S0101f4103Handler(String sXPath) throws XPMException {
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

			// The literal-first equals treats a missing f4103 (null) as "not 3".
			if ("3".equals(sValue_)) {
				m_MeldungPool.addMeldung("KVDT-R870");
				String f4115 = m_Element.getChildValue("f4115");
				// StringUtils.isEmpty counts both null and "" as empty. So for f4103 "3" with no
				// f4115, both R870 and R877 are added.
				if (StringUtils.isEmpty(f4115)) {
					m_MeldungPool.addMeldung("KVDT-R877");
				}
			}
		} catch (Exception ex) {
            catchException(ex, "F4101Handler", "Prüfung");
        }
    }
}
