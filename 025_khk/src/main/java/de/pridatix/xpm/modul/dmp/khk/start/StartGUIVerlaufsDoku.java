/*
 * Sets the static Verlaufsdoku flag on XPMEventHandler before XPM.main runs, so the GUI session
 * sees it, and starts it with a default XPMAdapter.
 */
package de.pridatix.xpm.modul.dmp.khk.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.khk.XPMAdapter;
import de.pridatix.xpm.modul.dmp.khk.XPMEventHandler;

/**
 * Start der Oberfläche des Prüfmoduls koronare Herzkrankheit: Folgedokumentation
 */
public class StartGUIVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        XPMEventHandler.setIsVerlaufsdoku(true);
        XPM.main(args, adapter);
    }
}
