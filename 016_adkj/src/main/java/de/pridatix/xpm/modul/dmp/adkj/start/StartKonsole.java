package de.pridatix.xpm.modul.dmp.adkj.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.adkj.XPMAdapter;

/**
 * Start der Prüfung DMP Adipositas - Kinder und Jugendliche: Konsole, erstmalige Dokumentation.
 */
public class StartKonsole
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // This is the console counterpart of StartGUI: Main starts with the adapter and no flags
        // set.
        new Main().start(args, adapter);
    }
}
