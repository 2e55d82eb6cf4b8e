/*
 * Starts the graphical check with the module adapter after switching the event handler to
 * follow-up documentation. The flag is static, so it must be set before XPM.main runs.
 */
package de.pridatix.xpm.modul.dmp.depression.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.depression.XPMAdapter;
import de.pridatix.xpm.modul.dmp.depression.XPMEventHandler;

/**
 * Start der Prüfung DMP Depression: Oberfläche, Verlaufsdokumentation.
 */
public class StartGUIVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        XPMEventHandler.setIsVerlaufsdoku(true);
        XPM.main(args, adapter);
    }
}
