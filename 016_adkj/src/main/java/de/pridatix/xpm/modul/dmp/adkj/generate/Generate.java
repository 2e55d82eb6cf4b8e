package de.pridatix.xpm.modul.dmp.adkj.generate;

import de.pridatix.xpm.core.generator.XML2Java;
import de.pridatix.xpm.modul.dmp.adkj.XPMAdapter;

/**
 * Startklasse für Prüfmodule DMP.
 *
 *
 * @see XML2Java
 * @see de.pridatix.xpm.modul.dmp.adkj.XPMAdapter
 */
public class Generate {
	
	/**
	 *  Hauptmethode zum Erstellen von Schnittstellen.
	 *
	 * Diese Methode erzeugt eine Instanz von XML2Java und XPMAdapter. Das Argument "false"
	 * verhindert das Erzeugen des XDT Readers.
	 *
	 * @see XML2Java
	 * @see de.pridatix.xpm.modul.dmp.adkj.XPMAdapter
	 * @see XML2Java#setGenerateXDTReaderClass(boolean)
	 * @param args Programmargumente für den Generator.
	 */
	public static void main(String[] args) {

    // A new generator and adapter are created on every run; nothing is shared with GenerateASatz.
    XML2Java GenerateKlasse = new XML2Java();		//erstellt Instanz
    XPMAdapter adapter      = new XPMAdapter();		//erstellt eine Instanz für XPMAdapter
		
    // Unlike GenerateASatz, the adapter is left at its default, so the regular (non-A-Satz)
    // interfaces are generated.
    GenerateKlasse.setGenerateXDTReaderClass(false);
		// Output file classes are generated here just as in GenerateASatz; only the adapter
		// setting differs.
		GenerateKlasse.setGenerateAusgabedateienClasses(true);
		// Program arguments are passed on to the generator unchanged.
		GenerateKlasse.startGenerator(args,adapter);	//Aufruf startGenerator von XML2Java
	}
	
}
