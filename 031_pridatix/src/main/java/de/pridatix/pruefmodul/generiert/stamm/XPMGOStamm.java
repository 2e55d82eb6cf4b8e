package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.EBM.StammDaten;

import java.lang.reflect.Field;

/**
 * Generierte Klasse, um Bezugsdaten abzuspeichern
 * 
 *
 */
public final class XPMGOStamm extends StammDaten {
	static final long serialVersionUID = 207L;

	protected static XPMGOStamm instance = null;


	public XPMGOStamm() throws XPMException {
		// The base class gets the list name, the data kind and the same fixed settings as the
		// other non-KV data classes.
		super("GOStamm", "EBM", null, false, 2);
	}
	
	/**
	 * Lazily creates the shared instance on first use.
	 */
	public static XPMGOStamm getInstance() throws XPMException {
		if (instance == null) {
			instance = new XPMGOStamm();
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
