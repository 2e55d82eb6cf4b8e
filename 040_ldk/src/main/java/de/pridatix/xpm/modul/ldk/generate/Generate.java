/*
 * Command-line entry point that passes its arguments and a new XPMAdapter to the XML2Java
 * generator.
 */
package de.pridatix.xpm.modul.ldk.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.ldk.XPMAdapter;

public class Generate {

    public static void main(String[] args) {
        XML2Java converter = new XML2Java();

        XPMAdapter adapter = new XPMAdapter();

        converter.startGenerator(args, adapter);

    }

}
