/*
 * Runs the inherited pruefe5000erKennung check when the element closes, then passes the element
 * value to pruefeRegel049. Exceptions from either step go to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F5003Handler extends AbstractScon0Handler {

    public F5003Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    @Override
    public void elementStart() throws XPMException {
    }

    @Override
    public void init() throws XPMException {
    }

    /**
     * Returns true exactly when Double.parseDouble accepts the string. Null and "" give false,
     * while "1e3", "NaN" and " 7 " count as numeric because parseDouble accepts them.
     */
    public static boolean isNumeric(String strNum) {
        if (strNum == null) {
            return false;
        }
        try {
            Double.parseDouble(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            pruefe5000erKennung();
            String bsnr = m_Element.getValue();

            pruefeRegel049(bsnr);
        } catch (Exception ex) {
            catchException(ex, "F5002Handler", "Prüfung");
        }

    }

}
