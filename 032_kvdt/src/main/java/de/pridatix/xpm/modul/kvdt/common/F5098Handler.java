/*
 * Checks field 5098 when the element ends. It runs the 5000 marker check, then a rule chosen by
 * the first two characters of the value, then rule 716/724, and rule 720 only in record type 2.
 * Finally it adds the value to setFK5098.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Bearbeitet das Feld 5098 und ruft folgende Handler auf:<br/>
 * - pruefeRegel061 / pruefeRegel062.<br/>
 * - pruefeRegel049<br/>
 * - pruefeRegel716_724<br/>
 * - pruefeRegel720<br/>
 */
public class F5098Handler extends Sadt0Handler {

    public F5098Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getValue();

            pruefe5000erKennung();
            // For "351234567" the prefix "35" sends "1234567" to pruefeRegel061, and prefix "74"
            // goes to pruefeRegel062. Null, empty or any other value goes whole to pruefeRegel049.
            // A one-character value makes substring(0, 2) throw, so catchException runs and the
            // later steps are skipped.
            if ((sValue_ != null) && (!sValue_.equals("")) && 
                sValue_.substring(0, 2).equals("35")) {
                pruefeRegel061(sValue_.substring(2), "5098");
            } else
                if ((sValue_ != null) && (!sValue_.equals("")) &&
                    sValue_.substring(0, 2).equals("74")) {
                    pruefeRegel062(sValue_.substring(2), "5098");
                } else {
                    pruefeRegel049(sValue_);
                }
            pruefeRegel716_724();
            if (m_nSatzart == 2) {
                pruefeRegel720();
            }
            // Reached only when every earlier check returned normally.
            setFK5098.add(sValue_);
        } catch (Exception ex) {
            catchException(ex, "F5098Handler", "Prüfung");
        }

    }

    public void init() {
    }
}
