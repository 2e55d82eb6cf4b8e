/*
 * Starts XPM console operation with the rheuma adapter, switching on Verlaufsdoku only; no aSatz
 * flag is set here.
 */
package de.pridatix.xpm.modul.dmp.rheuma.start;

import de.pridatix.xpm.modul.dmp.rheuma.XPMAdapter;

/**
 * Main Klasse zum Start des XPM-Konsolenbetrieb mit entsprechendem Schnitstellen-Modul
 */

public class StartKonsoleVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // The static flag is set before Main.start gets the adapter.
        de.pridatix.xpm.modul.dmp.rheuma.XPMEventHandler.setIsVerlaufsdoku(true);
        de.pridatix.xpm.core.Main konsole = new de.pridatix.xpm.core.Main();
        konsole.start(args, adapter);
    }
}
