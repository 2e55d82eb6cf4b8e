package de.pridatix.xpm.modul.dmp.his.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.his.XPMAdapter;

/**
 * Start der Oberfläche des Prüfmoduls Chronische Herzinsuffizienz
 */
public class StartGUI
{
    public static void main(String[] args)
    {
        // The adapter keeps its defaults: neither A mode nor follow-up documentation.
        XPMAdapter adapter = new XPMAdapter();
        XPM.main(args, adapter);
    }
}
