/*
 * Console start in Asatz mode: the flag is set on the adapter and, statically, on the event
 * handler before Main.start receives the arguments.
 */
package de.pridatix.xpm.modul.dmp.his.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.his.XPMAdapter;
import de.pridatix.xpm.modul.dmp.his.XPMEventHandler;

/**
 * Konsolenstart des Prüfmoduls Chronische Herzinsuffizienz: Dokumentation nach Anlage a
 */
public class StartKonsoleAsatz
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        new Main().start(args, adapter);
    }
}
