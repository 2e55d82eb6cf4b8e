/*
 * Starts the XPM interface with the osteoporosis check module for a follow-up documentation by
 * setting the static follow-up flag before handing the adapter to the core.
 */
package de.pridatix.xpm.modul.dmp.osteoporose.start;

import de.pridatix.xpm.modul.dmp.osteoporose.XPMAdapter;
import de.pridatix.xpm.modul.dmp.osteoporose.XPMEventHandler;

/**
 * Start des XPM (Oberfläche) mit dem Prüfmodul Osteoporose (Verlaufsdokumentation)
 */
public class StartGUIVerlaufsDoku
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        XPMEventHandler.setIsVerlaufsdoku(true);
        de.pridatix.xpm.core.GUI.XPM.main(args, adapter);
    }
}
