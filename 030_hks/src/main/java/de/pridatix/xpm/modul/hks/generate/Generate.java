/*
 * Runs the XML2Java code generator with a default XPMAdapter, set up to skip the XDT reader class
 * but to produce the Ausgabedateien classes.
 */
package de.pridatix.xpm.modul.hks.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.hks.XPMAdapter;

public class Generate
{

	public static void main( String[] args )
	{
		XML2Java xml2java = new XML2Java();

		XPMAdapter adapter = new XPMAdapter();

		xml2java.setGenerateXDTReaderClass(false);
		xml2java.setGenerateAusgabedateienClasses(true);

		xml2java.startGenerator( args, adapter );
	}

}
