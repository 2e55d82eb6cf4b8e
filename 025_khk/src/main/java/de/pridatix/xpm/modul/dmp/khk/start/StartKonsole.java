/*
 * Passes the command-line arguments and a default XPMAdapter to start on a new Main object.
 */
package de.pridatix.xpm.modul.dmp.khk.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.khk.XPMAdapter;

/**
 * Konsolenstart des Prüfmoduls koronare Herzkrankheit
 */
public class StartKonsole
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        new Main().start(args, adapter);
    }
}
