package de.pridatix.xpm.modul.dmp.khk.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.khk.XPMAdapter;

/**
 * Start der Oberfläche des Prüfmoduls koronare Herzkrankheit
 */
public class StartGUI
{
    public static void main(String[] args)
    {
        // Default adapter. Neither A mode nor the follow-up documentation flag is set.
        XPMAdapter adapter = new XPMAdapter();
        XPM.main(args, adapter);
    }
}
