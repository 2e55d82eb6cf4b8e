/*
 * Runs the XML2Java code generator once on a fixed profile path, switching three generator options
 * off before starting it.
 */
package de.pridatix.xpm.modul.kvdt.common.generate;

import de.pridatix.xpm.core.generator.XML2Java;

/**
 * Startet den Java-Code-Generator mit der Profil-Beschreibung.<br>
 * 
 */
public class Generate {

	public static void main(String[] args) {
		
		String tmp = "src/main/buildResources/Profile.xml";

		XML2Java	xml2java = new XML2Java();
		
		xml2java.setMeldungGeneration(false);
		xml2java.setGenerateSteuerdateien(false);
		xml2java.setGenerateAusgabedateienClasses(false);
		
		// Splitting on a space wraps the single path in a one-element array; a path containing
		// spaces would become several arguments.
		xml2java.startGenerator(tmp.split(" "), null);
	
	}

}
