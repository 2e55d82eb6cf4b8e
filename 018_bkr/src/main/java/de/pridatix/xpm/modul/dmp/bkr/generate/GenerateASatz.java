package de.pridatix.xpm.modul.dmp.bkr.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.bkr.XPMAdapter;

/**
 * Generator entry point for the A record type: only the data container is made; the adapter is
 * switched to A mode before the generator starts.
 */
public class GenerateASatz
{
  public static void main( final String[] args )
  {
    XML2Java converter = new XML2Java();
    XPMAdapter adapter = new XPMAdapter();
    adapter.setIsAsatz( true );
    // These are the same three switches as in Generate: no reader class, messages or output file
    // classes.
    converter.setGenerateXDTReaderClass( false );
    converter.setMeldungGeneration( false );
    converter.setGenerateAusgabedateienClasses( false );

    converter.startGenerator( args, adapter );
  }
}
