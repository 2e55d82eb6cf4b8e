package de.pridatix.xpm.modul.dmp.rheuma.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.rheuma.XPMAdapter;

/**
 * Main Klasse zum Start des XPM mit entsprechendem Schnitstellen-Modul
 */

public class StartGUI
{
    public static void main(String[] args)
    {
        // Plain mode: neither the aSatz nor the Verlaufsdoku flag is set before starting.
        XPMAdapter adapter = new XPMAdapter();
        XPM.main(args, adapter);
    }
}
