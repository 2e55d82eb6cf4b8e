package de.pridatix.xpm.core;

public enum XPMPruefungsTyp {
	/**
	 * Default type; the -i, -x and -y options replace it.
	 */
	STANDARD,  // Standardpruefung
	PDFFORMAL, // Formale Pruefung einer PDF-Datei
	PDFLDT,    // Pruefung des PDF-Dokuments gegen eine uebergebene LDT-Datei
	PDFINHALT; // Prüfung des Inhalts einer PDF-Datei
} // ende XPMPruefungsTyp
