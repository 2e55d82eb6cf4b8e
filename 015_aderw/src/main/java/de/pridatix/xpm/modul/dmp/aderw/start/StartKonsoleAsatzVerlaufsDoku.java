/*
 * Console start with aSatz set on the adapter and both static XPMEventHandler flags, aSatz and
 * Verlaufsdoku, set before Main.start receives the adapter and arguments.
 */
package de.pridatix.xpm.modul.dmp.aderw.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.aderw.XPMAdapter;
import de.pridatix.xpm.modul.dmp.aderw.XPMEventHandler;

public class StartKonsoleAsatzVerlaufsDoku {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        XPMAdapter adaper = new XPMAdapter();
        adaper.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        XPMEventHandler.setIsVerlaufsdoku(true);

        Main konsole = new Main();
        konsole.start(args, adaper);

    }

}
