/*
 * Starts the console run of Main with a new adapter of this module and the command-line arguments.
 */
package de.pridatix.xpm.modul.dmp.his.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.his.XPMAdapter;

/**
 * Konsolenstart des Prüfmoduls Chronische Herzinsuffizienz
 */
public class StartKonsole
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        new Main().start(args, adapter);
    }
}
