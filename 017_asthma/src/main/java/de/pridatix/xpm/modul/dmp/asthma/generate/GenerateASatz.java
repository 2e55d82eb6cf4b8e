/*
 * Same generator run as Generate, except that the adapter is switched to the Asatz variant before
 * generation starts.
 */
package de.pridatix.xpm.modul.dmp.asthma.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.asthma.XPMAdapter;

public class GenerateASatz
{
  public static void main( final String[] args )
  {
    XML2Java converter = new XML2Java();
    XPMAdapter adapter = new XPMAdapter();
    adapter.setIsAsatz( true );
    converter.setGenerateXDTReaderClass( false );
    converter.setGenerateAusgabedateienClasses( true );

    converter.startGenerator( args, adapter );
  }
}
