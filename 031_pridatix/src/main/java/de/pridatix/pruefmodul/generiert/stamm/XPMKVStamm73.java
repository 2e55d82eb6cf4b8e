package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.KV.StammDaten;

import java.lang.reflect.Field;

/**
 * Statische Stammdaten Datei: KV S73<br>
 * 
 */
public final class XPMKVStamm73 extends StammDaten	{
	
	static final long 	serialVersionUID = 207L;

	/**
	 * Filled lazily by getInstance or replaced by setInstance; only one object is held at a time.
	 */
	protected static XPMKVStamm73	instance = null;
		
/**
 * Default-Konstruktor.<br>
 * 
 * @throws XPMException 
 */
	public XPMKVStamm73( ) throws XPMException	{
		// Unlike the non-KV files, which pass false and 2, every KV file passes true and 1 here.
		super( "KVStamm73", "KV", null, true, 1 );
	}

/**
 * liefert eine Instanz von eingelesenen Hilfsdatei (singleton).<br>
 * 
 * @return typisierte Instanz der Hilfsdatei
 * @throws XPMException 
 */
	public static XPMKVStamm73 getInstance() throws XPMException {
		// Created lazily on first call; later calls return the same object until setInstance
		// replaces it.
		if (instance==null) instance = new XPMKVStamm73();
		return instance;
	}

/**
 * setzt einen eingelesene Instanz (singleton).<br>
 * 
 * @throws XPMException 
 */
	public void setInstance() throws XPMException {
		// Installed and marked valid before unmarshal runs. If unmarshal throws, this object stays
		// the instance and stays marked valid.
		instance = this;
		m_bValid = true;
		// Data is unmarshalled only when m_nSerialize is zero; any other value leaves the loaded
		// structures as they are.
		if ( m_nSerialize == 0 )	unmarshal();
	}

/**
 * entlädt Strukturen.
 * 
 * @param FI Feld-Instanz
 */
	public void unload( Field FI ) throws IllegalAccessException {
    	// Nulls the given field on this object. Field.set throws IllegalArgumentException for a
    	// field this class does not have.
    	FI.set( this, null );
	}
	
}
