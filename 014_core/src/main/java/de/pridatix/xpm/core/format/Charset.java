package de.pridatix.xpm.core.format;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Utility-Klasse für den Zeichensatz
 */
public class Charset {

	public static final String cISO_8859_15 = "ISO-8859-15";
	public static final String cISO_8859_1 = "ISO-8859-1";
	public static final String cIBM = "IBM";
	public static final String c7BIT = "7-bit";

	/**
	 * Die Methode ermittelt aus dem ersten Zeichen des Namens einer Pruefdatei den
	 * verwendeten Zeichensatz: xang02.xdt = IBM, zaang02.xdt =
	 * ISO 8859-15, aang02.xdt = ISO 8859-1, sang02.xdt = 7-bit Code
	 * 
	 * @param sFileName Pfad und Name der Pruefdatei
	 * @return Zeichensatz
	 */
	public static String getCharset(String sFileName) {
		File file = new File(sFileName);
		// Only the first character of the file name decides, not the path. Unknown letters give
		// null, and an empty name makes charAt(0) throw.
		switch (file.getName().charAt(0)) {
		case 's':
		case 'S':
			return Charset.c7BIT;
		case 'X':
		case 'x': 
			return Charset.cIBM;
		case 'Z':
		case 'z':
			return Charset.cISO_8859_15;
		case 'A':
		case 'a':
			return Charset.cISO_8859_1;
		default:
			return null;
		}
	}

	/**
	 * Die Methode liest aus der ersten Zeile mit dem Feld 9106 den
	 * verwendeten Zeichensatz.
	 * 
	 * @param sFileName Name und Pfad der Pruefdatei
	 * @return Zeichensatz
	 */
	public static String getXDTCharset(String sFileName) throws IOException {
		String sReturn = null;
		String sLine;
		BufferedReader reader = new BufferedReader(new FileReader(sFileName));
		while ((sLine = reader.readLine()) != null) {
			// Matches field 9106 with length 010, i.e. a one-character code (4 + 1 + 5 = 10). Only
			// the first such line is evaluated; an unknown code leaves null.
			if (sLine.startsWith("0109106")) {
				switch (sLine.charAt(7)) {
				case '1':
					sReturn = c7BIT;
					break;
				case '2':
					sReturn = cIBM;
					break;
				case '3':
					sReturn = cISO_8859_1;
					break;
				case '4':
					sReturn = cISO_8859_15;
					break;
				default:
					break;
				}
				break;
			}
		}
		reader.close();
		return sReturn;
	}

	/**
	 * Der String des Zeichensatzes wird in den Code für das Feld 9106
	 * umgewandelt
	 * 
	 * @param sCharset Zeichensatz
	 * @return Index für den Zeichensatz
	 */
	public static String getCode(String sCharset) {
		// Any name not matched maps to code "4"; a null name throws NullPointerException.
		// getFileCode likewise falls back to "Z".
		if (sCharset.equals(c7BIT))
			return "1";
		if (sCharset.equals(cIBM))
			return "2";
		if (sCharset.equals(cISO_8859_1))
			return "3";
		return "4";
	}

	/**
	 * Aus dem Zeichensatz wird ein Großbuchstabe entsprechend der
	 * Namenskonvention für die Datendateien erzeugt.
	 * 
	 * @param sCharset Name des Zeichensatzes
	 * @return Großbuchstabe für Zeichensatz
	 */
	public static String getFileCode(String sCharset) {
		if (sCharset.equals(c7BIT))
			return "S";
		if (sCharset.equals(cIBM))
			return "X";
		if (sCharset.equals(cISO_8859_1))
			return "A";
		return "Z";
	}

}
