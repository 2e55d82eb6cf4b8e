package de.pridatix.xpm.modul.dmp.osteoporose.start;

import de.pridatix.xpm.modul.dmp.osteoporose.XPMAdapter;
import de.pridatix.xpm.modul.dmp.osteoporose.XPMEventHandler;

/**
 * Start des XPM (Konsolenbetrieb) mit dem Prüfmodul Osteoporose (Erstdokumentation, Anlage a)
 */
public class StartKonsoleAsatz
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // As with the GUI start, the A record flag is set on both the adapter and the event
        // handler before the core starts.
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        new de.pridatix.xpm.core.Main().start(args, adapter);
    }
}
