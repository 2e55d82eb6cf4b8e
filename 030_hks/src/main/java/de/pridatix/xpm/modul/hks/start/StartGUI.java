package de.pridatix.xpm.modul.hks.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.hks.XPMAdapter;

/**
 * Startup für das grafische HKS-Tool.
 */
public class StartGUI
{

	/**
	 * Hauptprogramm
	 */
	public static void main( String[] args )
	{
		XPMAdapter adapter = new XPMAdapter();
		// Dermatologen: Schema eHKS_D und XPMMeldungen (das Flag des Adapters steht sonst auf false)
		adapter.setIsDermatologe(true);

		XPM.main( args, adapter );
	}
}
