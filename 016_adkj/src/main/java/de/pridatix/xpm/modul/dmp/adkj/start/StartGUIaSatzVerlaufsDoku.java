package de.pridatix.xpm.modul.dmp.adkj.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.adkj.XPMAdapter;
import de.pridatix.xpm.modul.dmp.adkj.XPMEventHandler;

/**
 * Start der Prüfung DMP Adipositas - Kinder und Jugendliche: Oberfläche, Verlaufsdokumentation nach Anlage a.
 */
public class StartGUIaSatzVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        // This combines the flags of StartGUIaSatz and StartGUIVerlaufsDoku, and all of them are
        // set before XPM.main is called.
        XPMEventHandler.setIsVerlaufsdoku(true);
        XPM.main(args, adapter);
    }
}
