/*
 * Same singleton pattern for another key table: getInstance lazily builds and caches the object,
 * and setInstance installs this object in its place.
 */
package de.pridatix.xpm.modul.dmp.asthma.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

/**
 * Generierte Klasse, um Schlüsseltabellen abzuspeichern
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
		instance = this;
		m_bValid = true;
		if (m_nSerialize == 0) {
			unmarshal();
		}
	}

	/**
	 * Sets the given reflected field to null on this object; for a static field the target
	 * argument is ignored.
	 */
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}

}
