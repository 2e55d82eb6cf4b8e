/*
 * Starts the GUI with both static XPMEventHandler flags, aSatz and Verlaufsdoku, set, and with
 * aSatz also set on the adapter; all three are set before XPM.main runs.
 */
package de.pridatix.xpm.modul.dmp.aderw.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.aderw.XPMAdapter;
import de.pridatix.xpm.modul.dmp.aderw.XPMEventHandler;

public class StartGUIaSatzVerlaufsDoku {
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        XPMEventHandler.setIsAsatz(true);
        XPMEventHandler.setIsVerlaufsdoku(true);
        XPMAdapter adaper = new XPMAdapter();
        adaper.setIsAsatz(true);
        XPM.main(args, adaper);

    }

}
