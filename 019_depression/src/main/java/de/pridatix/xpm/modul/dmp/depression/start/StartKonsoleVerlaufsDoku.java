/*
 * Sets the event handler's static follow-up flag and leaves both Asatz flags unset, then runs the
 * console check through a new Main with the module adapter.
 */
package de.pridatix.xpm.modul.dmp.depression.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.depression.XPMAdapter;
import de.pridatix.xpm.modul.dmp.depression.XPMEventHandler;

/**
 * Start der Prüfung DMP Depression: Konsole, Verlaufsdokumentation.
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
