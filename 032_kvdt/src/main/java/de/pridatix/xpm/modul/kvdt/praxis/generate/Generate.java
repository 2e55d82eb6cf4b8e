/*
 * Runs the XML2Java code generator with a new XPMAdapter, passing the command-line arguments
 * through unchanged.
 */
package de.pridatix.xpm.modul.kvdt.praxis.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.kvdt.praxis.XPMAdapter;

public class Generate {

  public static void main(String[] args) {
    XML2Java converter = new XML2Java();
    XPMAdapter adapter = new XPMAdapter();
    // Both flags are set to false before startGenerator is called, so they apply to this run.
    converter.setGenerateXDTReaderClass(false);
    converter.setGenerateAusgabedateienClasses(false);
    converter.startGenerator(args, adapter);
  }

}
