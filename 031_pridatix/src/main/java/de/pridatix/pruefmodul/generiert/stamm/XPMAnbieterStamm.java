package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.ANBXML.StammDaten;

import java.lang.reflect.Field;

/**
 * Generierte Klasse, um Bezugsdaten abzuspeichern
 * 
 *
 */
public final class XPMAnbieterStamm extends StammDaten {
	
	static final long serialVersionUID = 207L;

	protected static XPMAnbieterStamm instance = null;

	public XPMAnbieterStamm() throws XPMException {
		// The base class gets this list's name, its data kind and fixed settings. Every non-KV
		// data class here passes false and 2.
		super("AnbieterStamm", "ANBXML", null, false, 2);
	}
	
	/**
	 * Lazily creates the shared instance on first use.
	 */
	public static XPMAnbieterStamm getInstance() throws XPMException {
		if (instance == null) {
			instance = new XPMAnbieterStamm();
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
