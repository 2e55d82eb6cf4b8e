package de.pridatix.xpm.modul.kvdt.common.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.EBM.StammDaten;

import java.lang.reflect.Field;

/**
 * Statische Stammdaten Datei: GO-Stamm<br>
 * 
 * optionale Konstruktorparameter:<br>
 * der Pfad der Stammdateien kann abweichend von den Standard-Vorgaben angegeben werden.<br>
 */
public final class XPMGOStamm extends StammDaten	{
	
	static final long 	serialVersionUID = 207L;

	protected static XPMGOStamm	instance = null;
		
/**
 * Default-Konstruktor.<br>
 * 
 * @throws XPMException 
 */
	public XPMGOStamm( ) throws XPMException	{
		super( "GOStamm", "EBM", null, false, 2 );
	}

/**
 * Konstruktor mit Ausgangspfad für die Stammdaten Datei.<br>
 * 
 * @throws XPMException 
 */
	public XPMGOStamm( String outputPath ) throws XPMException	{
		super( "GOStamm", "EBM", null, false, 2 );
		// Runs after super, so the given path replaces whatever output path the base constructor
		// set up.
		setOutputPath( outputPath );
	}

/**
 * liefert eine Instanz von eingelesenen Hilfsdatei (singleton).<br>
 * 
 * @return typisierte Instanz der Hilfsdatei
 * @throws XPMException 
 */
	public static XPMGOStamm getInstance() throws XPMException {
		// Created lazily with the default constructor, so a custom output path takes effect only
		// through setInstance on a path-built object.
		if (instance==null) instance = new XPMGOStamm();
		return instance;
	}

/**
 * setzt einen eingelesene Instanz (singleton).<br>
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
