/*
 * Runs the XML2Java generator for non-dermatologists: the adapter's dermatologist flag is cleared,
 * and XDT reader, Ausgabedateien and Steuerdateien output are switched off before generation
 * starts.
 */
package de.pridatix.xpm.modul.hks.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.hks.XPMAdapter;

public class GenerateND
{
	public static void main( String[] args )
	{
		XML2Java xml2java = new XML2Java();

		XPMAdapter adapter = new XPMAdapter();

		adapter.setIsDermatologe(false);
		xml2java.setGenerateXDTReaderClass(false);
		xml2java.setGenerateAusgabedateienClasses(false);
		xml2java.setGenerateSteuerdateien(false);

		xml2java.startGenerator( args, adapter );
	}
}
