package de.pridatix.xpm.modul.hks.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.hks.XPMAdapter;

/**
 * Startup für das Kommandozeilen-orientierte HKS-Tool
 */
public class StartKonsole
{

	/**
	 * Hauptprogramm
	 */
	public static void main( String[] args )
	{
	  XPMAdapter adapter = new XPMAdapter();

	  Main konsole = new Main();
	  // Runs the console tool with the adapter at its default settings.
	  konsole.start( args, adapter );
	}

}
