package de.pridatix.xpm.modul.dmp.bkr.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.bkr.XPMAdapter;
import de.pridatix.xpm.modul.dmp.bkr.XPMEventHandler;

/**
 * Dies ist die Startklasse für Laden/Erzeugen von Verlaufsdokumentationen
 * mit grafischer Oberfläche und normalem Satzgenerator.<br><br>
 * Dazu wird der XPM-Kern mit der Klasse "XPMAdapter" gestartet.
 */

public class StartGUIVerlaufsDoku {
	
	public static void main(String[] args) { 
		XPMAdapter adapter = new XPMAdapter();
		XPMEventHandler.setIsVerlaufsdoku (true);
		// Folgedoku is a static flag on XPMEventHandler, so it is set before the core starts; with
		// it false this would not be the Verlaufsdoku start.
		XPM.main (args, adapter);
	}
}
