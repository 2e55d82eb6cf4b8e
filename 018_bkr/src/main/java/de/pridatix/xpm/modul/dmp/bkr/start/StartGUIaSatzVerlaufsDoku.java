package de.pridatix.xpm.modul.dmp.bkr.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.bkr.XPMAdapter;
import de.pridatix.xpm.modul.dmp.bkr.XPMEventHandler;

/**
 * Dies ist die Startklasse für Laden/Erzeugen von Verlaufsdokumentationen
 * mit grafischer Oberfläche im A-Satz-Modus.<br><br>
 * Dazu wird der XPM-Kern mit der Klasse "XPMAdapter" gestartet,
 * bei der der A-Satz-Modus eingeschaltet ist.
 */
public class StartGUIaSatzVerlaufsDoku {

	public static void main(String[] args) { 
		// A-Satz mode is set in two places, statically on XPMEventHandler and on the adapter
		// below, and both are set to true here.
		XPMEventHandler.setIsAsatz(true);
		XPMEventHandler.setIsVerlaufsdoku (true);
		final XPMAdapter adapter = new XPMAdapter();
		adapter.setIsAsatz(true);
		// The static flags above are set before the core starts, so the GUI begins in A-Satz
		// Verlaufsdoku mode.
		XPM.main (args, adapter);
	}
}
