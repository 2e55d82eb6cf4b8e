package de.pridatix.pruefmodul.generiert.EVCO0507320187401.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.pruefmodul.generiert.EVCO0507320187401.XPMAdapter;

/**
 * Generator entry point: the module's classes are already generated, so only the data container
 * is written (through the adapter's saveVorgabedateien).
 */
public class Generate
{
  public static void main( final String[] args )
  {
    XML2Java converter = new XML2Java();
    converter.setGenerateXDTReaderClass( false );
    converter.setMeldungGeneration( false );
    converter.setGenerateAusgabedateienClasses( false );

    // The three flags above are set before this call, so the run started here uses them.
    converter.startGenerator( args, new XPMAdapter() );
  }
}
