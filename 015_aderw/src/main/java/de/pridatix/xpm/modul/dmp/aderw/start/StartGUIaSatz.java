/*
 * Starts the GUI in aSatz mode, setting the flag both statically on XPMEventHandler and on the
 * adapter before XPM.main is called with it.
 */
package de.pridatix.xpm.modul.dmp.aderw.start;

import de.pridatix.xpm.core.GUI.XPM;
import de.pridatix.xpm.modul.dmp.aderw.XPMAdapter;
import de.pridatix.xpm.modul.dmp.aderw.XPMEventHandler;

public class StartGUIaSatz {
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        XPMEventHandler.setIsAsatz(true);
        XPMAdapter adaper = new XPMAdapter();
        adaper.setIsAsatz(true);
        XPM.main(args, adaper);

    }

}
