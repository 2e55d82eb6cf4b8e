/*
 * Keeps one shared StammDaten object named "ICDStamm2024": getInstance builds it lazily, and
 * setInstance installs a loaded object instead.
 */
package de.pridatix.xpm.modul.kvdt.common.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.ICD.StammDaten;

import java.lang.reflect.Field;

public final class XPMICDStamm2024 extends StammDaten {
	static final long serialVersionUID = 207L;

	protected static XPMICDStamm2024 instance = null;

	/*--- Konstruktor ---------------------------------------------*/

	public XPMICDStamm2024() throws XPMException {
		super("ICDStamm2024", "ICD", null, false, 2);
	} // XPMICDStamm2024

	//--- instance -------------------------------------------------

	public static XPMICDStamm2024 getInstance() throws XPMException {
		// Created only on the first call; later calls return the same object until setInstance
		// replaces it.
		if (instance == null) {
			instance = new XPMICDStamm2024();
		}
		return (instance);
	}

	//--- setInstance ----------------------------------------------

	public void setInstance() throws XPMException {
		instance = this;
		m_bValid = true;
		// An m_nSerialize of 0 makes setInstance unmarshal the newly installed data.
		if (m_nSerialize == 0) {
			unmarshal();
		}
	}

	/*
	 * unload
	 */
	public void unload(Field field) throws IllegalAccessException {
		// Field.set throws IllegalArgumentException unless the field belongs to this object's
		// class hierarchy.
		field.set(this, null);
	}
}
