package de.pridatix.xpm.modul.dmp.depression.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.depression.XPMAdapter;

/**
 * Start der Prüfung DMP Depression: Konsole, erstmalige Dokumentation.
 */
public class StartKonsole
{
    public static void main(String[] args)
    {
        // No flag is set, so both adapter and event handler stay in their default mode.
        XPMAdapter adapter = new XPMAdapter();
        new Main().start(args, adapter);
    }
}
