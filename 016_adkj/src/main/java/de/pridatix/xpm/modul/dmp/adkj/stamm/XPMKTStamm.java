/*
 * Holds one shared payer master-data object built on StammDaten: getInstance builds it on first
 * use and then always hands back the same object, and setInstance installs the current object in
 * its place.
 */
package de.pridatix.xpm.modul.dmp.adkj.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.StammDaten;

import java.lang.reflect.Field;

/**
 * Bildet den KTStamm ab.
 */
public final class XPMKTStamm extends StammDaten {
    static final long serialVersionUID = 207L;
    protected static XPMKTStamm instance = null;

    public XPMKTStamm() throws XPMException {
        super("KTStamm", "KTS_IK", null,
                false, 2, true);
    }

    public static XPMKTStamm getInstance() throws XPMException {
        if (instance == null) {
            instance = new XPMKTStamm();
        }
        return instance;
    }

    public void setInstance() throws XPMException {
        // Also sets the inherited m_bValid and calls unmarshal only while m_nSerialize is zero.
        instance = this;
        m_bValid = true;
        if (m_nSerialize == 0)
            unmarshal();
    }

    /**
     * Nulls the given field on this object via reflection.
     */
    public void unload(Field ate) throws IllegalAccessException {
        ate.set(this, null);
    }
}
