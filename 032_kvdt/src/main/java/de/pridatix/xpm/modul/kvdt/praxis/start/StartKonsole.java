/*
 * Console entry point that creates an XPMAdapter and a Main instance, then passes the arguments
 * and adapter to Main.start.
 */
package de.pridatix.xpm.modul.kvdt.praxis.start;

import de.pridatix.xpm.core.Main;
import de.pridatix.xpm.modul.kvdt.praxis.XPMAdapter;

public class StartKonsole {

  public static void main(String[] args) {
    XPMAdapter xpmadapter = new XPMAdapter();
    Main main = new Main();
    main.start(args, xpmadapter);
  }
}
