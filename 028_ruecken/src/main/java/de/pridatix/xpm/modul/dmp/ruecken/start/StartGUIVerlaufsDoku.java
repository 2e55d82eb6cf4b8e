package de.pridatix.xpm.modul.dmp.ruecken.start;

import de.pridatix.xpm.modul.dmp.ruecken.XPMAdapter;
import de.pridatix.xpm.modul.dmp.ruecken.XPMEventHandler;

/**
 * Start des XPM (Oberfläche) mit dem Prüfmodul Chronischer Rückenschmerz (Verlaufsdokumentation)
 */
public class StartGUIVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // The static switch is set before XPM.main, so the GUI run sees it from the start. The
        // adapter keeps its default mode.
        XPMEventHandler.setIsVerlaufsdoku(true);
        de.pridatix.xpm.core.GUI.XPM.main(args, adapter);
    }
}
