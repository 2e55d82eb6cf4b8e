package de.pridatix.xpm.modul.dmp.adkj.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.adkj.XPMAdapter;

/**
 * Startklasse für Prüfmodule DMP für A-Satz Prüfungen.
 *
 *
 * @see XML2Java
 * @see de.pridatix.xpm.modul.dmp.adkj.XPMAdapter
 */
public class GenerateASatz {
	
	/**
	 *  Hauptmethode für A-Satz zum Erstellen von Schnittstellen.
	 *
	 * Diese Methode erzeugt eine Instanz von XML2Java und XPMAdapter. Das Argument "false"
	 * verhindert das Erzeugen des XDT Readers.
	 * Durch den setIsAsatz Befehl wird hier gesagt, dass für dieses Modul ein A-Satz generiert wird.
	 *
	 * @see XML2Java
	 * @see de.pridatix.xpm.modul.dmp.adkj.XPMAdapter
	 * @see XML2Java#setGenerateXDTReaderClass(boolean)
	 * @param args Programmargumente für den Generator.
	 */
	public static void main(String[] args) {

		// Each run uses its own generator and adapter, so the A-Satz setting does not affect
		// Generate.
		XML2Java GenerateKlasse = new XML2Java(); 					//erstellt Instanz
		XPMAdapter adapter      = new XPMAdapter();
		
    // This must be set before startGenerator, since the generator reads the adapter while running;
    // this line is the only difference from Generate.
    adapter.setIsAsatz(true);
    // The generator options are the same as in Generate.
    GenerateKlasse.setGenerateXDTReaderClass(false);
		GenerateKlasse.setGenerateAusgabedateienClasses(true);
		// Program arguments are passed on to the generator unchanged.
		GenerateKlasse.startGenerator(args,adapter); //Aufruf startGenerator von XML2Java
	}
	
}
