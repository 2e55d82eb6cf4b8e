package de.pridatix.xpm.modul.dmp.adkj.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.adkj.XPMAdapter;
import de.pridatix.xpm.modul.dmp.adkj.XPMEventHandler;

/**
 * Start der Prüfung DMP Adipositas - Kinder und Jugendliche: Oberfläche, Verlaufsdokumentation.
 */
public class StartGUIVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // The static flag is set before XPM.main is called, so it is already in place when that
        // call begins.
        XPMEventHandler.setIsVerlaufsdoku(true);
        XPM.main(args, adapter);
    }
}
