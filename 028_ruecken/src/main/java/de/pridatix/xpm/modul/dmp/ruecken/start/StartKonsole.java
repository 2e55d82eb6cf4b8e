package de.pridatix.xpm.modul.dmp.ruecken.start;

import de.pridatix.xpm.modul.dmp.ruecken.XPMAdapter;

/**
 * Start des XPM (Konsolenbetrieb) mit dem Prüfmodul Chronischer Rückenschmerz (Erstdokumentation)
 */
public class StartKonsole
{
    public static void main(String[] args)
    {
        XPMAdapter adapter = new XPMAdapter();
        // Console run with the adapter in default mode and no handler switches set.
        new de.pridatix.xpm.core.Main().start(args, adapter);
    }
}
