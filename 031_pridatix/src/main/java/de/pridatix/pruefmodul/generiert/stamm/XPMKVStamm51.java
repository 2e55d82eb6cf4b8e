package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KV.StammDaten;

import java.lang.reflect.Field;

/**
 * Generierte Klasse, um Bezugsdaten abzuspeichern
 * 
 *
 */
public final class XPMKVStamm51 extends StammDaten {

	static final long serialVersionUID = 207L;
	protected static XPMKVStamm51 instance = null;


	public XPMKVStamm51() throws XPMException {
		// All KV classes share data kind "KV" and settings true and 1, and differ only by list
		// name.
		super("KVStamm51", "KV", null, true, 1);
	}
	
	/**
	 * Lazily creates the shared instance on first use.
	 */
	public static XPMKVStamm51 getInstance() throws XPMException {
		if (instance == null) {
			instance = new XPMKVStamm51();
		}
		return instance;
	}
	
	/**
	 * Makes this object the shared instance and marks it valid. It unmarshals only when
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
