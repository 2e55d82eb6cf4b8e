package de.pridatix.xpm.modul.dmp.ruecken.start;

import de.pridatix.xpm.modul.dmp.ruecken.XPMAdapter;
import de.pridatix.xpm.modul.dmp.ruecken.XPMEventHandler;

/**
 * Start des XPM (Konsolenbetrieb) mit dem Prüfmodul Chronischer Rückenschmerz (Verlaufsdokumentation)
 */
public class StartKonsoleVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // Only the handler switch changes here; the adapter keeps its default mode.
        XPMEventHandler.setIsVerlaufsdoku(true);
        new de.pridatix.xpm.core.Main().start(args, adapter);
    }
}
