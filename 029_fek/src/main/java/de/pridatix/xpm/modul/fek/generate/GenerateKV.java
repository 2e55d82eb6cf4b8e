/*
 * Runs the generator in the KV version of the module. XDT reader, message and output-file class
 * generation are all switched off.
 */
package de.pridatix.xpm.modul.fek.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.fek.XPMAdapter;

/**
 * Generator der KV-Version: Datencontainer mit Vertragsarzt-Stamm und KV-Fehlerliste.
 */
public class GenerateKV
{
	public static void main( String[] args )
	{
		XML2Java xml2java = new XML2Java();
		XPMAdapter adapter = new XPMAdapter();

		// Set before startGenerator, since the generator receives this adapter and reads its
		// setting during the run.
		adapter.setIsKVversion(true);
		xml2java.setGenerateXDTReaderClass(false);
		xml2java.setMeldungGeneration(false);
		xml2java.setGenerateAusgabedateienClasses(false);

		xml2java.startGenerator( args, adapter );
	}
}
