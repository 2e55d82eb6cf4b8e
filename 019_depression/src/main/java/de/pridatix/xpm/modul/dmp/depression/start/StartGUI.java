package de.pridatix.xpm.modul.dmp.depression.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.depression.XPMAdapter;

/**
 * Start der Prüfung DMP Depression: Oberfläche, erstmalige Dokumentation.
 */
public class StartGUI
{
    public static void main(String[] args)
    {
        // No flag is set, so adapter and event handler run in their default mode.
        XPMAdapter adapter = new XPMAdapter();
        XPM.main(args, adapter);
    }
}
