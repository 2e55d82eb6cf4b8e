/*
 * Entry point that runs the XML2Java generator with a new module adapter and command-line
 * arguments. It turns off the XDT reader class and turns on generation of the Ausgabedateien
 * classes.
 */
package de.pridatix.xpm.modul.dmp.dm1.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.dm1.XPMAdapter;

/**
 * Runs the XML2Java generator with the module's adapter,
 * including the Ausgabedateien classes.
 */
public class Generate {

   public Generate() {
      super();
   }

   public static void main(String[] args) {
      
      XML2Java xml2JavaGenerator = new XML2Java();
      
      XPMAdapter thisAdapter = new XPMAdapter();
      xml2JavaGenerator.setGenerateXDTReaderClass(false);
      xml2JavaGenerator.setGenerateAusgabedateienClasses(true);
      // Both flags must be set before this call so that they affect the run.
      xml2JavaGenerator.startGenerator(args, thisAdapter);
      
   }

}
