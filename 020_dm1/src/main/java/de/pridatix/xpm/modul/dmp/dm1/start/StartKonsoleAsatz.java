package de.pridatix.xpm.modul.dmp.dm1.start;

import de.pridatix.xpm.modul.dmp.dm1.XPMAdapter;
import de.pridatix.xpm.modul.dmp.dm1.XPMEventHandler;

/**
 * Main Klasse zum Start des XPM-Konsolenbetrieb mit entsprechendem Schnitstellen-Modul
 * für Diabetes mellitus Typ 1 aSatz
 */

public class StartKonsoleAsatz
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // aSatz is set on both the adapter and the static event handler flag, each before start is
        // called.
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        de.pridatix.xpm.core.Main konsole = new de.pridatix.xpm.core.Main();
        // The command-line arguments are passed on unchanged. This class reads none of them.
        konsole.start(args, adapter);
    }
}
