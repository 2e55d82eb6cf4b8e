/*
 * Console start with only the static Verlaufsdoku flag on XPMEventHandler set; the adapter is not
 * configured further and goes with the arguments to Main.start.
 */
package de.pridatix.xpm.modul.dmp.aderw.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.aderw.XPMAdapter;
import de.pridatix.xpm.modul.dmp.aderw.XPMEventHandler;

public class StartKonsoleVerlaufsDoku {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        XPMAdapter adaper = new XPMAdapter();

        XPMEventHandler.setIsVerlaufsdoku(true);
        Main konsole = new Main();
        konsole.start(args, adaper);

    }

}
