package de.pridatix.xpm.modul.dmp.osteoporose.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.osteoporose.XPMAdapter;

/**
 * Class to generate the Ausgabedateien classes
 * for this module in A-Satz mode.
 */
public class GenerateASatz
{

	public static void main(String[] args)
	{
    	XML2Java converter = new XML2Java();
    	XPMAdapter adapter = new XPMAdapter();
    	
    	// Has to be set before startGenerator so that the adapter produces the A-Satz variant of
    	// the classes.
    	adapter.setIsAsatz(true);
		converter.setGenerateXDTReaderClass(false);
		converter.setGenerateAusgabedateienClasses(true);
		converter.startGenerator(args, adapter);
	}
}
