/*
 * Hands the command-line arguments, together with a new XPMAdapter, to the static KVDT.main entry
 * point.
 */
package de.pridatix.xpm.modul.kvdt.praxis.start;

import de.pridatix.xpm.core.GUI.KVDT;
import de.pridatix.xpm.modul.kvdt.praxis.XPMAdapter;

/**
 * Startet die grafische Oberfläche.
 *
 */
public class StartGUI {

  public static void main(String[] args) {
    XPMAdapter xpmadapter = new XPMAdapter();
    KVDT.main(args, xpmadapter);
  }
}
