/*
 * Starts the osteoporosis module in console mode for a follow-up documentation in the A record,
 * setting every flag before the core run begins.
 */
package de.pridatix.xpm.modul.dmp.osteoporose.start;

import de.pridatix.xpm.modul.dmp.osteoporose.XPMAdapter;
import de.pridatix.xpm.modul.dmp.osteoporose.XPMEventHandler;

/**
 * Start des XPM (Konsolenbetrieb) mit dem Prüfmodul Osteoporose (Verlaufsdokumentation, Anlage a)
 */
public class StartKonsoleAsatzVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // The A-record flag is set on the adapter here and on XPMEventHandler below.
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        XPMEventHandler.setIsVerlaufsdoku(true);
        new de.pridatix.xpm.core.Main().start(args, adapter);
    }
}
