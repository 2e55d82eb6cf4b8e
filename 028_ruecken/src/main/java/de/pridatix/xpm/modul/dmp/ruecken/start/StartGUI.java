package de.pridatix.xpm.modul.dmp.ruecken.start;

import de.pridatix.xpm.modul.dmp.ruecken.XPMAdapter;

/**
 * Start des XPM (Oberfläche) mit dem Prüfmodul Chronischer Rückenschmerz (Erstdokumentation)
 */
public class StartGUI
{
    public static void main(String[] args)
    {
        // The adapter stays in default mode and no event handler switch is set.
        XPMAdapter adapter = new XPMAdapter();
        de.pridatix.xpm.core.GUI.XPM.main(args, adapter);
    }
}
