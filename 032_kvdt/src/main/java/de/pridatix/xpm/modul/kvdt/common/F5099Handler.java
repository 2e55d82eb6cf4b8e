/*
 * Handles field 5099 when the element ends. It stores the value in m_s5099 and, when the KRW check
 * is on, collects entries for it. It then runs the 5000 marker check and rules 715/723, 721 and
 * 725 in that order.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

import java.util.HashSet;

/**
 * Bearbeitet das Feld 5099 und ruft folgende Handler auf:<br/>
 * - 5000erKennung<br/>
 * - pruefeRegel715_723<br/>
 * - pruefeRegel721<br/>
 * - pruefeRegel725<br/>
 */
public class F5099Handler extends Sadt0Handler {

    public F5099Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() {
    }

    public void elementEnde() throws XPMException {
        try {
            // KRW-Prüfung
            m_s5099 = m_Element.getValue();
            // Only a nine-character value is looked up. Its last two characters, e.g. "01" from
            // "123456701", are the key into mapWBO_, and a matching set is merged into setBAR_; no
            // match adds nothing.
            if (bKRWPruefung_ && (m_s5099.length() == 9)) {
                HashSet<String> setBAR = mapWBO_.get(m_s5099.substring(7));
                if (setBAR != null) {
                    setBAR_.addAll(setBAR);
                }
            }
            pruefe5000erKennung();
            pruefeRegel715_723();
            pruefeRegel721();
            pruefeRegel725();
        } catch (Exception ex) {
            catchException(ex, "F5099Handler", "Prüfung");
        }
    }

    public void init() {
    }
}
