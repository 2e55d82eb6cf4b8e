package de.pridatix.xpm.modul.dmp.dm2.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.dm2.XPMAdapter;

/**
 * Generator entry point for the A-record variant: as Generate, with the adapter switched to A-Satz
 * before the generator runs, so that saveVorgabedateien writes the A container.
 */
public class GenerateASatz
{
  public static void main( final String[] args )
  {
    XML2Java converter = new XML2Java();
    converter.setGenerateXDTReaderClass( false );
    converter.setMeldungGeneration( false );
    converter.setGenerateAusgabedateienClasses( false );

    XPMAdapter adapter = new XPMAdapter();
    // This must be set before startGenerator, because the flag is read when the container is
    // written.
    adapter.setIsAsatz( true );
    converter.startGenerator( args, adapter );
  }
}
