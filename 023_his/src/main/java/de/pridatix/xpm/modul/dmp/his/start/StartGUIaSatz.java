package de.pridatix.xpm.modul.dmp.his.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.his.XPMAdapter;
import de.pridatix.xpm.modul.dmp.his.XPMEventHandler;

/**
 * Start der Oberfläche des Prüfmoduls Chronische Herzinsuffizienz: Dokumentation nach Anlage a
 */
public class StartGUIaSatz
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // Both the adapter and the event handler are switched to A mode before the interface
        // starts.
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        XPM.main(args, adapter);
    }
}
