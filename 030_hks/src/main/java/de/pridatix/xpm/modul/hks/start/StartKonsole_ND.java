/*
 * Starts the command-line HKS tool for non-dermatologists by clearing the XPMEventHandler flag,
 * then handing the args and a default adapter to a new Main.
 */
package de.pridatix.xpm.modul.hks.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.hks.XPMAdapter;
import de.pridatix.xpm.modul.hks.XPMEventHandler;

/**
 * Startup für das Kommandozeilen-orientierte HKS-Tool für Nicht-Dermatologen
 */
public class StartKonsole_ND
{

	/**
	 * Hauptprogramm
	 */
	public static void main( String[] args )
	{
	  XPMAdapter adapter = new XPMAdapter();

	  XPMEventHandler.setIsDermatologe(false);

	  Main konsole = new Main();
	  konsole.start( args, adapter );
	}
}
