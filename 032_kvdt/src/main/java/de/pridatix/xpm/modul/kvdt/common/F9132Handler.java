/*
 * Marks the data packet named in field 9132 as excluded by setting its entry in m_Datenpakete to
 * -1.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 9132. <br/>
 * Das angegebene Datenpaket wird im Array mit -1 markiert.
 */
public class F9132Handler extends AbstractScon0Handler {

    public F9132Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }
    
    public void elementEnde() throws XPMException {
        try {
            int nDatenpaket;
            try {
                // E.g. value "3" with a ten-entry m_Datenpakete sets index 3 to -1. A value at or
                // past the array length is ignored. A non-numeric or negative value fails inside
                // the inner try and is dropped without a message.
                nDatenpaket = Integer.parseInt(m_Element.getValue());
                if (nDatenpaket < m_Datenpakete.length) m_Datenpakete[nDatenpaket] = -1;
            } catch (Exception ex) { }
        } catch (Exception ex) {
            catchException(ex, "F9132Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
