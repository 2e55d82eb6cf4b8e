/*
 * Starts the command-line checker by passing the arguments and a new adapter to the core console
 * Main. Neither the adapter's nor the handler's KV switch is set.
 */
package de.pridatix.xpm.modul.fek.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.fek.XPMAdapter;

/**
 * Startup für das Kommandozeilen-orientierte FEK-Tool
 */
public class StartKonsole
{

	/**
	 * Hauptprogramm
	 */
	public static void main( String[] args )
	{
	  Main konsole = new Main();
	  konsole.start( args, new XPMAdapter() );
	}

}
