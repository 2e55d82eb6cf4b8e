package de.pridatix.xpm.modul.dmp.adkj.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.adkj.XPMAdapter;
import de.pridatix.xpm.modul.dmp.adkj.XPMEventHandler;

/**
 * Start der Prüfung DMP Adipositas - Kinder und Jugendliche: Konsole, Verlaufsdokumentation.
 */
public class StartKonsoleVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // The static flag is set before Main.start runs, matching StartGUIVerlaufsDoku.
        XPMEventHandler.setIsVerlaufsdoku(true);
        new Main().start(args, adapter);
    }
}
