/*
 * Starts the XPM GUI with the rheuma interface adapter, with aSatz and Verlaufsdoku switched on.
 */
package de.pridatix.xpm.modul.dmp.rheuma.start;

import de.pridatix.xpm.modul.dmp.rheuma.XPMAdapter;

/**
 * Main Klasse zum Start des XPM mit entsprechendem Schnitstellen-Modul
 */

public class StartGUIaSatzVerlaufsDoku
{
    public static void main(String[] args)
    {
        // The static event-handler flags are set before XPM.main receives the adapter.
        de.pridatix.xpm.modul.dmp.rheuma.XPMEventHandler.setIsAsatz(true);
        de.pridatix.xpm.modul.dmp.rheuma.XPMEventHandler.setIsVerlaufsdoku(true);
        XPMAdapter adapter = new XPMAdapter();
        adapter.setIsAsatz(true);
        de.pridatix.xpm.core.GUI.XPM.main(args, adapter);
    }
}
