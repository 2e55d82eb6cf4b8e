package de.pridatix.xpm.modul.dmp.bkr.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.bkr.XPMAdapter;
import de.pridatix.xpm.modul.dmp.bkr.XPMEventHandler;

/**
 * Dies ist die Startklasse für Laden/Erzeugen von Erst-Dokumentationen
 * ohne grafische Oberfläche im A-Satz-Modus.<br><br>
 * Dazu wird der XPM-Kern als Konsole mit der Klasse "XPMAdapter" gestartet.
 */
public class StartKonsoleAsatz
{
	public static void main(String[] args) { 
		final XPMAdapter adapter = new XPMAdapter();
		// A mode goes on both the adapter and the static handler flag, and both are set before the
		// console starts.
		adapter.setIsAsatz(true);

		XPMEventHandler.setIsAsatz(true);
		Main konsole = new Main ();
		konsole.start (args, adapter);
	}
}
