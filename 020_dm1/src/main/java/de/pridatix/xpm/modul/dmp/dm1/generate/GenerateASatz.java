package de.pridatix.xpm.modul.dmp.dm1.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.dm1.XPMAdapter;

/**
 * Runs the XML2Java generator with the module's adapter switched to A-Satz,
 * including the Ausgabedateien classes.
 */
public class GenerateASatz {

      public GenerateASatz() {
         super();
      }

      public static void main(String[] args) {
         
         XML2Java xml2JavaGenerator = new XML2Java();

         XPMAdapter thisAdapter = new XPMAdapter();
         // The flag must be set before startGenerator so the A-Satz definitions are used in
         // generation.
         thisAdapter.setIsAsatz(true);
         xml2JavaGenerator.setGenerateXDTReaderClass(false);
         xml2JavaGenerator.setGenerateAusgabedateienClasses(true);
         xml2JavaGenerator.startGenerator(args, thisAdapter);
         
      }

}
