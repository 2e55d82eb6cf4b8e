package de.pridatix.xpm.modul.dmp.asthma.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.asthma.XPMAdapter;

/**
 * Start der Prüfung DMP Asthma bronchiale: Oberfläche, erstmalige Dokumentation.
 */
public class StartGUI
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // No mode flags are set, so this runs the initial documentation outside A mode.
        XPM.main(args, adapter);
    }
}
