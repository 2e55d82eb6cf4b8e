package de.pridatix.xpm.modul.dmp.osteoporose.start;

import de.pridatix.xpm.modul.dmp.osteoporose.XPMAdapter;

/**
 * Start des XPM (Oberfläche) mit dem Prüfmodul Osteoporose (Erstdokumentation)
 */
public class StartGUI
{
    /**
     * Erstdokumentation is the default here, because no mode flag is set before the GUI starts.
     */
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        de.pridatix.xpm.core.GUI.XPM.main(args, adapter);
    }
}
