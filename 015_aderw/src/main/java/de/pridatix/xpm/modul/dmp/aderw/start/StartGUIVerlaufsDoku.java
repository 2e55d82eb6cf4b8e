/*
 * Starts the GUI like the plain GUI entry point but first sets the static Verlaufsdoku flag on
 * XPMEventHandler, before XPM.main receives the adapter.
 */
package de.pridatix.xpm.modul.dmp.aderw.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.aderw.XPMAdapter;
import de.pridatix.xpm.modul.dmp.aderw.XPMEventHandler;

public class StartGUIVerlaufsDoku {
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        XPMAdapter adaper = new XPMAdapter();
        XPMEventHandler.setIsVerlaufsdoku(true);
        XPM.main(args, adaper);
    }

}
