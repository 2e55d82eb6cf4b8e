package de.pridatix.xpm.modul.dmp.asthma.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.asthma.XPMAdapter;
import de.pridatix.xpm.modul.dmp.asthma.XPMEventHandler;

/**
 * Start der Prüfung DMP Asthma bronchiale: Konsole, Verlaufsdokumentation nach Anlage a.
 */
public class StartKonsoleAsatzVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // Sets A mode on adapter and handler, plus follow-up mode, all before the console starts.
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        XPMEventHandler.setIsVerlaufsdoku(true);
        new Main().start(args, adapter);
    }
}
