/*
 * Starts the console checker for follow-up documentation: the event handler's static Verlaufsdoku
 * flag is set first, then a new Main starts with the adapter.
 */
package de.pridatix.xpm.modul.dmp.asthma.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.asthma.XPMAdapter;
import de.pridatix.xpm.modul.dmp.asthma.XPMEventHandler;

/**
 * Start der Prüfung DMP Asthma bronchiale: Konsole, Verlaufsdokumentation.
 */
public class StartKonsoleVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        XPMEventHandler.setIsVerlaufsdoku(true);
        new Main().start(args, adapter);
    }
}
