/*
 * Starts XPM console operation with the rheuma adapter in aSatz and Verlaufsdoku mode.
 */
package de.pridatix.xpm.modul.dmp.rheuma.start;

import de.pridatix.xpm.modul.dmp.rheuma.XPMAdapter;

/**
 * Main Klasse zum Start des XPM-Konsolenbetrieb mit entsprechendem Schnitstellen-Modul
 */

public class StartKonsoleAsatzVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // aSatz is flagged both on this adapter instance and, in the next line, statically on
        // XPMEventHandler.
        adapter.setIsAsatz(true);
        de.pridatix.xpm.modul.dmp.rheuma.XPMEventHandler.setIsAsatz(true);
        de.pridatix.xpm.modul.dmp.rheuma.XPMEventHandler.setIsVerlaufsdoku(true);
        de.pridatix.xpm.core.Main konsole = new de.pridatix.xpm.core.Main();
        konsole.start(args, adapter);
    }
}
