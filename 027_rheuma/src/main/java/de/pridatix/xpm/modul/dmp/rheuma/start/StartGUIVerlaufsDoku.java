package de.pridatix.xpm.modul.dmp.rheuma.start;

import de.pridatix.xpm.modul.dmp.rheuma.XPMAdapter;

/**
 * Main Klasse zum Start des XPM mit entsprechendem Schnitstellen-Modul
 */

public class StartGUIVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // Static flag, set before XPM.main so the run starts in Verlaufsdoku mode.
        de.pridatix.xpm.modul.dmp.rheuma.XPMEventHandler.setIsVerlaufsdoku(true);
        de.pridatix.xpm.core.GUI.XPM.main(args, adapter);
    }
}
