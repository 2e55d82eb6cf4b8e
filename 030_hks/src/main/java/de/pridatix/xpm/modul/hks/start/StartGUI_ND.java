/*
 * Starts the graphical HKS tool for non-dermatologists: the flag is cleared on the static
 * XPMEventHandler, then XPM.main receives the args and a default adapter.
 */
package de.pridatix.xpm.modul.hks.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.hks.XPMAdapter;
import de.pridatix.xpm.modul.hks.XPMEventHandler;

/**
 * Startup für das grafische HKS-Tool für Nicht-Dermatologen.
 */
public class StartGUI_ND
{

    /**
     * Hauptprogramm
     */
    public static void main( String[] args )
    {
        XPMAdapter adapter = new XPMAdapter();

        XPMEventHandler.setIsDermatologe(false);

        XPM.main( args, adapter );
    }
}
