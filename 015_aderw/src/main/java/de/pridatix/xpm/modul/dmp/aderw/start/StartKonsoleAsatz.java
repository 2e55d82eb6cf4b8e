/*
 * Console start in aSatz mode: the flag is set on the adapter and statically on XPMEventHandler
 * before a new Main starts with the adapter and arguments.
 */
package de.pridatix.xpm.modul.dmp.aderw.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.aderw.XPMAdapter;
import de.pridatix.xpm.modul.dmp.aderw.XPMEventHandler;

public class StartKonsoleAsatz {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        XPMAdapter adaper = new XPMAdapter();
        adaper.setIsAsatz(true);
        XPMEventHandler.setIsAsatz(true);
        Main konsole = new Main();
        konsole.start(args, adaper);

    }

}
