package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.ICD.StammDaten;

import java.lang.reflect.Field;

/**
 * Generierte Klasse, um Bezugsdaten abzuspeichern
 * 
 *
 */
public final class XPMICDStamm2015 extends StammDaten {

	static final long serialVersionUID = 207L;
	protected static XPMICDStamm2015 instance = null;

	public XPMICDStamm2015() throws XPMException {
		// Both ICD classes use the same data kind and differ only in the list name.
		super("ICDStamm2015", "ICD", null, false, 2);
	}
	
	/**
	 * Lazily creates the shared instance on first use.
	 */
	public static XPMICDStamm2015 getInstance() throws XPMException {
		if (instance == null) {
			instance = new XPMICDStamm2015();
		}
		return instance;
	}
	
	/**
	 * Makes this object the shared instance and marks it valid. Data is unmarshalled only when
	 * m_nSerialize is 0.
	 */
	public void setInstance() throws XPMException {
		instance = this;
		m_bValid = true;
		if (m_nSerialize == 0) {
			unmarshal();
		}
	}
	
	/**
	 * Daten wieder aus dem Speicher entfernen
	 *
	 * @param field Objekt, dass als <code>null</code> gesetzt werden soll
	 * @throws IllegalAccessException 
	 */
	public void unload(Field field) throws IllegalAccessException {
		// Clears the given field on this object by reflection.
		field.set(this, null);
	}
	
}
