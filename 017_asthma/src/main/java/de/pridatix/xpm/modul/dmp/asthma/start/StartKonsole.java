package de.pridatix.xpm.modul.dmp.asthma.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.asthma.XPMAdapter;

/**
 * Start der Prüfung DMP Asthma bronchiale: Konsole, erstmalige Dokumentation.
 */
public class StartKonsole
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // Console run with no mode flags set: initial documentation outside A mode.
        new Main().start(args, adapter);
    }
}
