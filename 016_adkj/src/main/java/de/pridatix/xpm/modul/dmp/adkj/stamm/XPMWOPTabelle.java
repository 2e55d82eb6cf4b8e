/*
 * Keeps one shared WOP key table derived from KeyTab: getInstance creates it lazily on the first
 * call, and setInstance lets an existing object take over as the shared one.
 */
package de.pridatix.xpm.modul.dmp.adkj.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * Bildet die WOPTabelle ab.
 */
public final class XPMWOPTabelle extends KeyTab {
    static final long serialVersionUID = 207L;
    protected static XPMWOPTabelle instance = null;

    public XPMWOPTabelle() throws XPMException {
        super("WOPTabelle", "KeyTab", null, true, 1);
    }

    public static XPMWOPTabelle getInstance() throws XPMException {
        if (instance == null) {
            instance = new XPMWOPTabelle();
        }
        return instance;
    }

    public void setInstance() throws XPMException {
        // Also marks the object valid and unmarshals it only when the inherited m_nSerialize is
        // zero.
        instance = this;
        m_bValid = true;
        if (m_nSerialize == 0)
            unmarshal();
    }

    /**
     * Sets the given field of this object to null by reflection.
     */
    public void unload(Field ate) throws IllegalAccessException {
        ate.set(this, null);
    }
}
