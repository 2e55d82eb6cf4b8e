package de.pridatix.xpm.modul.dmp.osteoporose.start;

import de.pridatix.xpm.modul.dmp.osteoporose.XPMAdapter;

/**
 * Start des XPM (Konsolenbetrieb) mit dem Prüfmodul Osteoporose (Erstdokumentation)
 */
public class StartKonsole
{
    public static void main(String[] args)
    {
        // This is the console variant of StartGUI, and it sets no mode flag.
        XPMAdapter adapter = new XPMAdapter();
        new de.pridatix.xpm.core.Main().start(args, adapter);
    }
}
