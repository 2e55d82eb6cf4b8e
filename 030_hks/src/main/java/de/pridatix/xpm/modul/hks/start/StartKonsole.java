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
	  // Dermatologen: Schema eHKS_D und XPMMeldungen (das Flag des Adapters steht sonst auf false)
	  adapter.setIsDermatologe(true);

	  Main konsole = new Main();
	  konsole.start( args, adapter );
	}

}
