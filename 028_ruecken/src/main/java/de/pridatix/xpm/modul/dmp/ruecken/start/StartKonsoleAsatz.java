package de.pridatix.xpm.modul.dmp.ruecken.start;

import de.pridatix.xpm.modul.dmp.ruecken.XPMAdapter;
import de.pridatix.xpm.modul.dmp.ruecken.XPMEventHandler;

/**
 * Start des XPM (Konsolenbetrieb) mit dem Prüfmodul Chronischer Rückenschmerz (Erstdokumentation, Anlage a)
 */
public class StartKonsoleAsatz
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // A mode goes on both the adapter and the static event handler switch. Setting only one
        // leaves the two disagreeing.
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        new de.pridatix.xpm.core.Main().start(args, adapter);
    }
}
