/*
 * Reads the creation date from field 9103 and stores it, converted to another format, both in
 * f9103 and in the data pool.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Util;

/**
 * Speichert das Erstellungsdatum im Datenpool. <br/>
 */
public class F9103Handler extends AbstractScon0Handler {

    public F9103Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            // Parses the value with Util.m_DateFormatEN8 and formats it with Util.m_DateFormat. A
            // parse failure goes to catchException, and f9103 and the pool stay unchanged.
            String date = Util.m_DateFormat.format(Util.m_DateFormatEN8.parse(m_Element.getValue()));
            f9103 = date;
            m_DatenPool.add("XPM_FILE_DATE",date);
        } catch (Exception ex) {
            catchException(ex, "F9103Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
