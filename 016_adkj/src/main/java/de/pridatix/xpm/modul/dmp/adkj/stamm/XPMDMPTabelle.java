/*
 * Keeps one shared DMP key table built on KeyTab: getInstance creates it on the first call and
 * returns that object afterwards, while setInstance makes an existing object the shared one.
 */
package de.pridatix.xpm.modul.dmp.adkj.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * Bildet die DMPTabelle ab.
 */
public final class XPMDMPTabelle extends KeyTab {
    static final long serialVersionUID = 207L;
    protected static XPMDMPTabelle instance = null;

    public XPMDMPTabelle() throws XPMException {
        super("DMPTabelle", "KeyTab",
                null, true, 1);
    }

    public static XPMDMPTabelle getInstance() throws XPMException {
        if (instance == null) {
            instance = new XPMDMPTabelle();
        }
        return instance;
    }

    public void setInstance() throws XPMException {
        // Besides replacing the shared object, the table is marked valid and unmarshal runs only
        // when the inherited m_nSerialize is zero.
        instance = this;
        m_bValid = true;
        if (m_nSerialize == 0)
            unmarshal();
    }

    /**
     * Sets the passed field of this object to null through reflection.
     */
    public void unload(Field ate) throws IllegalAccessException {
        ate.set(this, null);
    }
}
