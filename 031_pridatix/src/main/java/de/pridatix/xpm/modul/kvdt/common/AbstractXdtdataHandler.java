package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Abstrakte Klasse für die Abhandlung von Eventerreignissen der XDT-Datei.
 */
public abstract class AbstractXdtdataHandler extends AbstractXPMEventHandler {

	
	/**
	 * Static, so these flags are shared by all handler instances rather than held per object.
	 */
	protected static boolean hdrg0Exists = false;
	protected static boolean hdrg1Exists = false;
	protected static boolean hdrg9Exists = false;
	protected static boolean besaExists = false;
	protected static boolean rvsaExists = false;

	
	/**
	 * Constructor of this object
	 * 
	 * @param sXPath Pfad im Event
	 * @throws XPMException
	 */
	public AbstractXdtdataHandler (String sXPath) throws XPMException {
		super(sXPath);
	}

}
