package de.pridatix.xpm.modul.dmp.asthma.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.asthma.XPMAdapter;
import de.pridatix.xpm.modul.dmp.asthma.XPMEventHandler;

/**
 * Start der Prüfung DMP Asthma bronchiale: Oberfläche, Verlaufsdokumentation nach Anlage a.
 */
public class StartGUIaSatzVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // Sets A mode on the adapter and the handler, plus follow-up mode, all before XPM.main
        // runs.
        adapter.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        XPMEventHandler.setIsVerlaufsdoku(true);
        XPM.main(args, adapter);
    }
}
