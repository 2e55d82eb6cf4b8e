package de.pridatix.xpm.modul.dmp.bkr.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.bkr.XPMAdapter;
import de.pridatix.xpm.modul.dmp.bkr.XPMEventHandler;

/**
 * Dies ist die Startklasse für Laden/Erzeugen von Verlaufsdokumentationen<br>
 * ohne grafische Oberfläche.<br><br>
 * Dazu wird der XPM-Kern als Konsole mit der Klasse "XPMAdapter" gestartet.
 */
public class StartKonsoleVerlaufsDoku
{
  public static void main(String[] args) { 
    XPMAdapter adapter = new XPMAdapter();

    // This static flag is set before the console core starts; it is the only setting that differs
    // from a plain start.
    XPMEventHandler.setIsVerlaufsdoku (true);
    Main konsole = new Main ();
    konsole.start (args, adapter);
  }
}
