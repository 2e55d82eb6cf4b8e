package de.pridatix.xpm.modul.dmp.osteoporose.start;

import de.pridatix.xpm.modul.dmp.osteoporose.XPMAdapter;
import de.pridatix.xpm.modul.dmp.osteoporose.XPMEventHandler;

/**
 * Start des XPM (Oberfläche) mit dem Prüfmodul Osteoporose (Erstdokumentation, Anlage a)
 */
public class StartGUIaSatz
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // The A record flag is kept separately on the adapter and on the event handler, so both
        // must be set.
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        de.pridatix.xpm.core.GUI.XPM.main(args, adapter);
    }
}
