package de.pridatix.xpm.modul.fek.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.fek.XPMAdapter;

/**
 * Generator: die Klassen des Moduls liegen bereits vor, geschrieben wird nur der Datencontainer
 * (über saveVorgabedateien des Adapters).
 */
public class Generate
{
	public static void main( String[] args )
	{
		XML2Java xml2java = new XML2Java();
		xml2java.setGenerateXDTReaderClass(false);
		xml2java.setMeldungGeneration(false);
		xml2java.setGenerateAusgabedateienClasses(false);

		// Unlike GenerateKV, the adapter is not switched to the KV version.
		xml2java.startGenerator( args, new XPMAdapter() );
	}
}
