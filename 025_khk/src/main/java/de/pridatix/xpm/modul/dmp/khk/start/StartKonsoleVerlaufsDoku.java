/*
 * Sets only the static Verlaufsdoku flag on XPMEventHandler and leaves the adapter in its default
 * mode, then passes both with the arguments to a new Main.
 */
package de.pridatix.xpm.modul.dmp.khk.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.khk.XPMAdapter;
import de.pridatix.xpm.modul.dmp.khk.XPMEventHandler;

/**
 * Konsolenstart des Prüfmoduls koronare Herzkrankheit: Folgedokumentation
 */
public class StartKonsoleVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        XPMEventHandler.setIsVerlaufsdoku(true);
        new Main().start(args, adapter);
    }
}
