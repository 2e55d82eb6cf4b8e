/*
 * Console entry point: creates an XPMAdapter and a Main instance and passes the command line
 * arguments and the adapter to Main.start.
 */
package de.pridatix.xpm.modul.dmp.aderw.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.dmp.aderw.XPMAdapter;

public class StartKonsole {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        XPMAdapter adaper = new XPMAdapter();
        Main konsole = new Main();
        konsole.start(args, adaper);
    }

}
