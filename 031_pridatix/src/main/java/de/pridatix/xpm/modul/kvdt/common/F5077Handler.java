/*
 * Reads the trimmed f5077 child as a key and counts non-empty keys in f5077count, then runs rule
 * 222 on the key. It also requires the key "999999" and an f5078 child to occur together: the key
 * without f5078 raises KVDT-R891, and f5078 with any other key raises KVDT-R893.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F5077Handler extends Sadt0Handler {

    public F5077Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    @Override
    public void elementStart() throws XPMException {
    }

    @Override
    public void init() throws XPMException {
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            String hgncKey = m_Element.getChildValue("f5077").trim();
            if (hgncKey.length() > 0) {
                ++f5077count;
            }
            // Rule 222 runs for every key, including an empty one.
            pruefeRegel222(hgncKey);

            Boolean f5078exists = m_Element.getChild("f5078") != null;
            if (hgncKey.equals("999999") && !f5078exists) {
                m_MeldungPool.addMeldung("KVDT-R891");
            }
            // An empty key with an f5078 child also raises KVDT-R893.
            if (!hgncKey.equals("999999") && f5078exists) {
                m_MeldungPool.addMeldung("KVDT-R893");
            }

        } catch (Exception ex) {
            catchException(ex, "F5077Handler", "Prüfung");
        }
    }

}
