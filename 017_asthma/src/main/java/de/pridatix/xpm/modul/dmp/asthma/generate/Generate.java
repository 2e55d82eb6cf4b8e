/*
 * Runs the XML2Java generator with an XPMAdapter in its default mode, generating output-file
 * classes but no XDT reader class.
 */
package de.pridatix.xpm.modul.dmp.asthma.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.asthma.XPMAdapter;

public class Generate
{
  public static void main( final String[] args )
  {
    XML2Java converter = new XML2Java();
    XPMAdapter adapter = new XPMAdapter();
    converter.setGenerateXDTReaderClass( false );
    converter.setGenerateAusgabedateienClasses( true );

    converter.startGenerator( args, adapter );
  }
}
