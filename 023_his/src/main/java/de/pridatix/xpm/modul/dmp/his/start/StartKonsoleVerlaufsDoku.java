/*
 * Console start with the event handler switched to Verlaufsdoku mode before Main.start runs; the
 * adapter itself is left unchanged.
 */
package de.pridatix.xpm.modul.dmp.his.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.his.XPMAdapter;
import de.pridatix.xpm.modul.dmp.his.XPMEventHandler;

/**
 * Konsolenstart des Prüfmoduls Chronische Herzinsuffizienz: Folgedokumentation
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
