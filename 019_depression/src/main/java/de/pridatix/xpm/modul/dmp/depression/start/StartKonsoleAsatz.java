package de.pridatix.xpm.modul.dmp.depression.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.depression.XPMAdapter;
import de.pridatix.xpm.modul.dmp.depression.XPMEventHandler;

/**
 * Start der Prüfung DMP Depression: Konsole, erstmalige Dokumentation nach Anlage a.
 */
public class StartKonsoleAsatz
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // The A flag goes to both adapter and event handler before the check starts.
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        new Main().start(args, adapter);
    }
}
