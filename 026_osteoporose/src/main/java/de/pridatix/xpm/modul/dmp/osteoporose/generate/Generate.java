/*
 * Command-line entry that runs the XML2Java generator with the module's adapter in its default,
 * non-A-record mode, so it writes the output-file classes but not the XDT reader class.
 */
package de.pridatix.xpm.modul.dmp.osteoporose.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.osteoporose.XPMAdapter;

/**
 * Class to generate the Ausgabedateien classes
 * for this module.
 */
public class Generate
{

	public static void main(String[] args)
	{
    	XML2Java converter = new XML2Java();
    	XPMAdapter adapter = new XPMAdapter();

		converter.setGenerateXDTReaderClass(false);
		converter.setGenerateAusgabedateienClasses(true);
		converter.startGenerator(args, adapter);
	}
}
