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

		// Runs the GUI with the adapter at its default settings.
		XPM.main( args, adapter );
	}
}
