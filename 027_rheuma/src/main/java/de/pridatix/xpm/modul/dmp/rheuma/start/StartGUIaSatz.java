package de.pridatix.xpm.modul.dmp.rheuma.start;

import de.pridatix.xpm.modul.dmp.rheuma.XPMAdapter;

/**
 * Main Klasse zum Start des XPM mit entsprechendem Schnitstellen-Modul
 */

public class StartGUIaSatz
{
    public static void main(String[] args)
    {
        // aSatz is set twice, once as a static event handler flag and once on this adapter
        // instance.
        de.pridatix.xpm.modul.dmp.rheuma.XPMEventHandler.setIsAsatz(true);
        XPMAdapter adapter = new XPMAdapter();
        adapter.setIsAsatz(true);
        de.pridatix.xpm.core.GUI.XPM.main(args, adapter);
    }
}
