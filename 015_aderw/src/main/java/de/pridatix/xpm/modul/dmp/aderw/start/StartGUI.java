/*
 * Starts the GUI with a fresh XPMAdapter and the command line arguments, setting no extra mode
 * flags.
 */
package de.pridatix.xpm.modul.dmp.aderw.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.aderw.XPMAdapter;

public class StartGUI {
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        XPMAdapter adaper = new XPMAdapter();
        XPM.main(args, adaper);
    }

}
