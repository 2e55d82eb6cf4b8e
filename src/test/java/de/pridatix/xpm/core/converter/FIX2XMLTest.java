/*
 * Converts a fixed-width record file to XML with FIX2XML, cutting fields as the record description
 * says. Each record becomes a satz element on its own line, and each field becomes an element
 * named "f" plus the field name. The tests check the whole output, that trailing spaces are kept,
 * and that a field name with an umlaut is written as is.
 */
package de.pridatix.xpm.core.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Fixsatzdatei nach XML, die Felder nach der Satzbeschreibung (Spalten mit Leerzeichen ausgerichtet).
 */
class FIX2XMLTest
{
	@Test
	void felderNachSatzbeschreibung(@TempDir Path verzeichnis) throws Exception
	{
		Path xml = verzeichnis.resolve("arzt.xml");
		FIX2XML konverter = new FIX2XML();
		// The arguments are, in order: the record description, the fixed-width data and the XML
		// output.
		konverter.parseOpt("FIX2XML", new String[] { pfad("satz.txt"), pfad("arzt.fix"), xml.toString() });
		konverter.doIt();

		// The output is expected in exactly this form. There is no line break after the
		// declaration or version, noNamespaceSchemaLocation is the literal "null", and each satz
		// is indented with a tab.
		assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?><xdtdata xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xsi:noNamespaceSchemaLocation=\"null\"><version>1.0</version>"
				+ "\t<satz><fSatzart>0100</fSatzart><fBSNR>0721234</fBSNR><fName>Meier....</fName></satz>\n"
				+ "\t<satz><fSatzart>0100</fSatzart><fBSNR>0721235</fBSNR><fName>M\u00fcller...</fName></satz>\n</xdtdata>\n",
				new String(Files.readAllBytes(xml), "ISO-8859-15"));
	}

	@Test
	void leerzeichenAmSatzendeBleibenStehen(@TempDir Path verzeichnis) throws Exception
	{
		Path fix = verzeichnis.resolve("kunz.fix");
		Path xml = verzeichnis.resolve("kunz.xml");
		// The fields are cut by column: 0100 for Satzart, then the seven characters 0721236 for
		// BSNR, and the rest, "Kunz     ", for Name.
		Files.write(fix, "01000721236Kunz     \n".getBytes(StandardCharsets.ISO_8859_1));
		FIX2XML konverter = new FIX2XML();
		konverter.parseOpt("FIX2XML", new String[] { pfad("satz.txt"), fix.toString(), xml.toString() });
		konverter.doIt();

		// The five trailing spaces of the name reach the XML unchanged.
		assertTrue(new String(Files.readAllBytes(xml), "ISO-8859-15").contains("<fBSNR>0721236</fBSNR><fName>Kunz     </fName></satz>"));
	}

	@Test
	void feldnameMitUmlautAusDerSatzbeschreibung(@TempDir Path verzeichnis) throws Exception
	{
		Path satz = verzeichnis.resolve("satz.txt");
		Path xml = verzeichnis.resolve("arzt.xml");
		Files.write(satz, "Satzbeschreibung\n1;Stra\u00dfe;1;4\n".getBytes(StandardCharsets.ISO_8859_1));
		FIX2XML konverter = new FIX2XML();
		konverter.parseOpt("FIX2XML", new String[] { satz.toString(), pfad("arzt.fix"), xml.toString() });
		konverter.doIt();

		// The output is read back as ISO-8859-15, so the element name must still contain the 'ß'.
		assertTrue(new String(Files.readAllBytes(xml), "ISO-8859-15").contains("<satz><fStra\u00dfe>0100</fStra\u00dfe></satz>"));
	}

	private String pfad(String sName) throws Exception
	{
		// Test input files lie under /tools on the test classpath.
		return Paths.get(getClass().getResource("/tools/" + sName).toURI()).toString();
	}
}
