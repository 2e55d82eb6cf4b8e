package de.pridatix.xpm.modul.dmp.adkj.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.adkj.XPMAdapter;

/**
 * Start der Prüfung DMP Adipositas - Kinder und Jugendliche: Oberfläche, erstmalige Dokumentation.
 */
public class StartGUI
{
    public static void main(String[] args)
    {
        // Unlike the other starters, no flag is set on the adapter or XPMEventHandler before
        // starting.
        XPMAdapter adapter = new XPMAdapter();
        XPM.main(args, adapter);
    }
}
