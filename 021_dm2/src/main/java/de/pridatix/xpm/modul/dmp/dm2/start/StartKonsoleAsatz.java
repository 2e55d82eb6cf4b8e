package de.pridatix.xpm.modul.dmp.dm2.start;

import de.pridatix.xpm.modul.dmp.dm2.XPMAdapter;
import de.pridatix.xpm.modul.dmp.dm2.XPMEventHandler;

/**
 * Main Klasse zum Start des XPM-Konsolenbetrieb mit entsprechendem Schnitstellen-Modul
 * für Diabetes mellitus Typ 2-aSatz
 */

public class StartKonsoleAsatz
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // Both flags must be set: the adapter's for the profile, the handler's static one for
        // error-list and title selection.
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        de.pridatix.xpm.core.Main konsole = new de.pridatix.xpm.core.Main();
        konsole.start(args, adapter);
    }
}
