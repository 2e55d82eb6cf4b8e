/*
 * Provides one shared person-group key table on top of KeyTab: the first getInstance call
 * constructs it and later calls return it, unless setInstance has made another object the shared
 * one.
 */
package de.pridatix.xpm.modul.dmp.adkj.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * Bildet die PersonenGruppeTabelle ab.
 */
public final class XPMPersonenGruppeTabelle extends KeyTab {
    static final long serialVersionUID = 207L;
    protected static XPMPersonenGruppeTabelle instance = null;

    public XPMPersonenGruppeTabelle() throws XPMException {
        super("PersonenGruppeTabelle", "KeyTab",
                null, true, 1);
    }

    public static XPMPersonenGruppeTabelle getInstance() throws XPMException {
        if (instance == null) {
            instance = new XPMPersonenGruppeTabelle();
        }
        return instance;
    }

    public void setInstance() throws XPMException {
        // After installing this object, the table is flagged valid and unmarshal is only called
        // when the inherited m_nSerialize equals zero.
        instance = this;
        m_bValid = true;
        if (m_nSerialize == 0)
            unmarshal();
    }

    /**
     * Uses reflection to set the passed field of this table to null.
     */
    public void unload(Field ate) throws IllegalAccessException {
        ate.set(this, null);
    }
}
