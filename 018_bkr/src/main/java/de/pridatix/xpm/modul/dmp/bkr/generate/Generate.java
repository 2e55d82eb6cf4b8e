package de.pridatix.xpm.modul.dmp.bkr.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.bkr.XPMAdapter;

/**
 * Generator entry point: the module's classes are already written, so only the data container
 * is made (through the adapter's saveVorgabedateien); the adapter stays in its default non-A mode.
 */
public class Generate
{
  public static void main( final String[] args )
  {
    XML2Java converter = new XML2Java();
    // These three switches turn off the reader class, message generation and the output file
    // classes.
    converter.setGenerateXDTReaderClass( false );
    converter.setMeldungGeneration( false );
    converter.setGenerateAusgabedateienClasses( false );

    converter.startGenerator( args, new XPMAdapter() );
  }
}
