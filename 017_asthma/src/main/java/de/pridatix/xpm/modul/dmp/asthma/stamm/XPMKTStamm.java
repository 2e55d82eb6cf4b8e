/*
 * Singleton wrapper over StammDaten for the master data named KTStamm. getInstance creates it on
 * demand, and setInstance installs a loaded object in its place.
 */
package de.pridatix.xpm.modul.dmp.asthma.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KTS.StammDaten;

import java.lang.reflect.Field;

/**
 * Generierte Klasse, um Bezugsdaten abzuspeichern (KT-Stamm nach IK)
 */
public final class XPMKTStamm extends StammDaten {
	static final long serialVersionUID = 207L;

	protected static XPMKTStamm instance = null;


	public XPMKTStamm() throws XPMException {
		super("KTStamm", "KTS_IK", null, false, 2, true);
	}

	public static XPMKTStamm getInstance() throws XPMException {
		if (instance == null) {
			instance = new XPMKTStamm();
		}
		return instance;
	}

	/**
	 * Marks the object valid and calls unmarshal only when m_nSerialize is 0.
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
