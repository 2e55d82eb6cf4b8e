package de.pridatix.xpm.modul.dmp.rheuma.start;

import de.pridatix.xpm.modul.dmp.rheuma.XPMAdapter;

/**
 * Main Klasse zum Start des XPM mit entsprechendem Schnitstellen-Modul
 */

public class StartKonsole
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // Console version of StartGUI: no mode flags are set before starting.
        de.pridatix.xpm.core.Main konsole = new de.pridatix.xpm.core.Main();
        konsole.start(args, adapter);
    }
}
