package de.pridatix.xpm.modul.dmp.bkr.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.bkr.XPMAdapter;
import de.pridatix.xpm.modul.dmp.bkr.XPMEventHandler;

/**
 * Dies ist die Startklasse für Laden/Erzeugen von Verlaufsdokumentationen 
 * ohne grafische Oberfläche im A-Satz-Modus.<br><br>
 * Dazu wird der XPM-Kern als Konsole mit der Klasse "XPMAdapter" gestartet.
 */
public class StartKonsoleAsatzVerlaufsDoku
{
	public static void main(String[] args) { 
		final XPMAdapter adapter = new XPMAdapter();
		// The adapter's A-Satz flag and XPMEventHandler's static one are both set to true, before
		// the console starts.
		adapter.setIsAsatz(true);

		XPMEventHandler.setIsAsatz(true);
		XPMEventHandler.setIsVerlaufsdoku (true);
		// Both static flags must be set before start() hands the arguments and adapter to the
		// console core.
		Main konsole = new Main ();
		konsole.start (args, adapter);
	}
}
