/*
 * Singleton wrapper over KeyTab for the key table named DMPTabelle, created on demand by
 * getInstance.
 */
package de.pridatix.xpm.modul.dmp.asthma.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * Generierte Klasse, um Schlüsseltabellen abzuspeichern
 */
public final class XPMDMPTabelle extends KeyTab {
	static final long serialVersionUID = 207L;

	protected static XPMDMPTabelle instance = null;


	public XPMDMPTabelle() throws XPMException {
		super("DMPTabelle", "KeyTab", null, true, 1);
	}

	public static XPMDMPTabelle getInstance() throws XPMException {
		if (instance == null) {
			instance = new XPMDMPTabelle();
		}
		return instance;
	}

	/**
	 * Installs this object as the shared instance and marks it valid; it reads its content through
	 * unmarshal only when m_nSerialize is 0.
	 */
	public void setInstance() throws XPMException {
		instance = this;
		m_bValid = true;
		if (m_nSerialize == 0) {
			unmarshal();
		}
	}

	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}

}
