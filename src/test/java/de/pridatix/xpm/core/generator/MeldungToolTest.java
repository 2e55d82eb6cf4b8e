/*
 * Checks that MeldungTool rebuilds the message class inside a module jar from a message file and
 * an XML schema. legeArchivAn builds modul.jar from the KVDT module's compiled message class, and
 * ClassModifyerTest.starte runs the tool in the temporary folder and returns its status. The tests
 * then read the class entry back as text and search its constants, or expect status 51 when the
 * copy modul.jar.new cannot be created.
 */
package de.pridatix.xpm.core.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Die Meldungsklasse einer Prüfjar wird aus einer Meldungsdatei neu erzeugt.
 */
class MeldungToolTest
{
	/**
	 * Used both as the jar entry name and, with a leading slash, as the classpath resource to
	 * copy.
	 */
	private static final String sKlasse = "de/pridatix/xpm/modul/kvdt/praxis/XPMMeldungen.class";

	/** Prüfjar modul.jar mit der Meldungsklasse des KVDT-Moduls */
	private void legeArchivAn(Path dir) throws Exception
	{
		// The jar holds a single entry, the class bytes copied unchanged from the test classpath.
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve("modul.jar")));
				InputStream klasse = getClass().getResourceAsStream("/" + sKlasse))
		{
			jar.putNextEntry(new JarEntry(sKlasse));
			klasse.transferTo(jar);
		}
	}

	@Test
	void meldungsklasseErsetzen(@TempDir Path dir) throws Exception
	{
		legeArchivAn(dir);
		String sMeldungen = Paths.get(getClass().getResource("/tools/meldungen.xml").toURI()).toString();
		String sSchema = Paths.get(getClass().getResource("/core/test.xsd").toURI()).toString();

		// -j names the jar and -x the schema, and the message file follows as the last argument.
		// Status 0 is expected.
		assertEquals(0, ClassModifyerTest.starte(dir, MeldungTool.class.getName(), "-j", "modul.jar", "-x", sSchema, sMeldungen));

		// Konstanten der neuen Klasse (Modified UTF-8 wie UTF-8 für diese Zeichen)
		String sKonstanten;
		try (JarFile jar = new JarFile(dir.resolve("modul.jar").toFile()))
		{
			sKonstanten = new String(jar.getInputStream(jar.getEntry(sKlasse)).readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(sKonstanten.contains("TOOL-001") && sKonstanten.contains("Pr\u00fcfziffer von %s falsch. "));
		// The old class's KVDT-FILE constant must be gone, so the class was replaced and not
		// merged.
		assertFalse(sKonstanten.contains("KVDT-FILE"));
	}

	@Test
	void archivNichtSchreibbar(@TempDir Path dir) throws Exception
	{
		// die Kopie "modul.jar.new" kann nicht angelegt werden: Abbruch mit Status 51, nicht 0
		legeArchivAn(dir);
		// A directory of that name keeps the tool from creating the file.
		Files.createDirectory(dir.resolve("modul.jar.new"));
		String sMeldungen = Paths.get(getClass().getResource("/tools/meldungen.xml").toURI()).toString();
		String sSchema = Paths.get(getClass().getResource("/core/test.xsd").toURI()).toString();

		assertEquals(51, ClassModifyerTest.starte(dir, MeldungTool.class.getName(), "-j", "modul.jar", "-x", sSchema, sMeldungen));
	}

	@Test
	void dokumentationMitAnfuehrungszeichen(@TempDir Path dir) throws Exception
	{
		// Elementdokumentation (appinfo) mit Anführungszeichen und Backslash
		legeArchivAn(dir);
		// After Java unescaping, the appinfo text is Pfad "C:\Daten", with two quotes and one
		// backslash.
		Files.writeString(dir.resolve("doku.xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"daten\" type=\"xs:string\">"
				+ "<xs:annotation><xs:appinfo>Pfad \"C:\\Daten\"</xs:appinfo></xs:annotation></xs:element></xs:schema>");
		String sMeldungen = Paths.get(getClass().getResource("/tools/meldungen.xml").toURI()).toString();

		assertEquals(0, ClassModifyerTest.starte(dir, MeldungTool.class.getName(), "-j", "modul.jar", "-x", "doku.xsd", sMeldungen));

		try (JarFile jar = new JarFile(dir.resolve("modul.jar").toFile()))
		{
			// The constant must contain the quotes and the backslash exactly as they stand in the
			// schema.
			assertTrue(new String(jar.getInputStream(jar.getEntry(sKlasse)).readAllBytes(), StandardCharsets.UTF_8).contains("Pfad \"C:\\Daten\""));
		}
	}
}
