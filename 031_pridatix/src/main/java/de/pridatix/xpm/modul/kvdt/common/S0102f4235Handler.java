/*
 * Checks field 4235 in Satzart 0102 at the end of its element: rules 849 to 852 run, and R897 is
 * added when no 4253 values were collected or f4252 is missing. The collected 4253 and 4256 sets
 * are then replaced with empty ones. init and elementStart are empty, so the record setup of
 * S0102Handler does not run for this element.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.HashSet;

/**
 * <p/>
 * Class S0102f4235Handler
 * <p/>
 * processes field 4235 of Satzart 0102.
 * </p>
 */
public class S0102f4235Handler extends S0102Handler {

    public S0102f4235Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void init() throws XPMException {
        // do nothing
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
			pruefeRegel849bis852();
			// R897 is added once even if both conditions hold.
			if (setFK4253.isEmpty() || m_Element.getChild("f4252") == null) {
				m_MeldungPool.addMeldung("KVDT-R897");
			}

			// New empty sets give the next 4235 group its own collection of 4253 and 4256 values.
			setFK4253 = new HashSet<String>();
			setFK4256 = new HashSet<String>();

		} catch (Exception ex)
        {
             catchException(ex, "S0102f4235Handler", "Prüfung");
        }
    }
}
