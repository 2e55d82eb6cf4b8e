package de.pridatix.xpm.modul.kvdt.common.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.ICD.StammDaten;

import java.lang.reflect.Field;

/**
 * Statische Stammdaten Datei: ICD-Stamm 2020<br>
 * 
 */
public final class XPMICDStamm2020 extends StammDaten	{
	
	static final long 	serialVersionUID = 207L;
	
	protected static XPMICDStamm2020	instance = null;
		
/**
 * Default-Konstruktor.<br>
 * 
 * @throws XPMException 
 */
	public XPMICDStamm2020( ) throws XPMException	{
		super( "ICDStamm2020", "ICD", null, false, 2 );
	}

/**
 * liefert eine Instanz von eingelesenen Hilfsdatei (singleton).<br>
 * 
 * @return typisierte Instanz der Hilfsdatei
 * @throws XPMException 
 */
	public static XPMICDStamm2020 getInstance() throws XPMException {
		// Created lazily on first call; later calls return the same object until setInstance
		// replaces it.
		if (instance==null) instance = new XPMICDStamm2020();
		return instance;
	}

/**
 * setzt eine eingelesene Instanz (singleton).<br>
 * 
 * @throws XPMException 
 */
	public void setInstance() throws XPMException {
		instance = this;
		m_bValid = true;
		// Data is unmarshalled only when m_nSerialize is zero; any other value leaves the loaded
		// structures as they are.
		if ( m_nSerialize == 0 )	unmarshal();
	}

/**
 * entlädt static Strukturen.
 * 
 * @param FI Feld-Instanz
 */
	public void unload( Field FI ) throws IllegalAccessException {
    	// For a static field, Field.set ignores the target object, so this clears the class-wide
    	// value.
    	FI.set( this, null );
	}
	
}
