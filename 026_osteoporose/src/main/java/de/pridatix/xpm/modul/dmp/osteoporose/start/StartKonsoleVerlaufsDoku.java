/*
 * Starts the osteoporosis module in console mode for a follow-up documentation: the static
 * follow-up flag is set before the core run is started with the adapter.
 */
package de.pridatix.xpm.modul.dmp.osteoporose.start;

import de.pridatix.xpm.modul.dmp.osteoporose.XPMAdapter;
import de.pridatix.xpm.modul.dmp.osteoporose.XPMEventHandler;

/**
 * Start des XPM (Konsolenbetrieb) mit dem Prüfmodul Osteoporose (Verlaufsdokumentation)
 */
public class StartKonsoleVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        XPMEventHandler.setIsVerlaufsdoku(true);
        new de.pridatix.xpm.core.Main().start(args, adapter);
    }
}
