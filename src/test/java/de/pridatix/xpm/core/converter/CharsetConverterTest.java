/*
 * Runs CharsetConverter on copies of a bundled xDT file placed in a temporary directory.
 * Converting to IBM and back must give back the original bytes. The output file name follows the
 * target charset, either by a changed first letter or by an appended charset name. With -b and the
 * source directory as target, only the suffixed file remains afterwards.
 */
package de.pridatix.xpm.core.converter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Zeichensatzkonvertierung einer xDT-Datei nach IBM (CP437) und zurück nach ISO-8859-1.
 */
class CharsetConverterTest
{
	@TempDir
	Path m_Verzeichnis;

	private void konvertiere(Path quelle, Path ziel, String sZeichensatz) throws Exception
	{
		CharsetConverter konverter = new CharsetConverter();
		// -q names the source file or directory, -z the target, and -s the target charset.
		konverter.parseOpt("CharsetConverter", new String[] { "-q", quelle.toString(), "-z", ziel.toString(), "-s", sZeichensatz });
		konverter.doIt();
	}

	@Test
	void isoNachIBMUndZurueck() throws Exception
	{
		// The file is copied first so the resource stays untouched and the test can pick the name.
		// Here the first letter of the name marks the charset.
		Path quelle = m_Verzeichnis.resolve("Aabrech.con");
		Files.copy(Paths.get(getClass().getResource("/tools/Aabrech.con").toURI()), quelle);
		Path ibm = m_Verzeichnis.resolve("ibm");
		Path zurueck = m_Verzeichnis.resolve("zurueck");
		// With -z pointing at a directory, the converter chooses the output name itself.
		Files.createDirectories(ibm);
		Files.createDirectories(zurueck);

		// Converting to IBM turns Aabrech.con into Xabrech.con. Each character stays one byte, so
		// the length prefixes such as 015 in the 3101 line are unchanged.
		konvertiere(quelle, ibm, "IBM");
		// 'ü', 'ö' und '§' im IBM-Code, Feld 9106 auf 2
		assertEquals("0138000con0\r\n01091062\r\n0153101M\u0081ller\r\n0133102J\u0094rg\r\n0126220\u0015 5\r\n",
				new String(Files.readAllBytes(ibm.resolve("Xabrech.con")), StandardCharsets.ISO_8859_1));

		konvertiere(ibm.resolve("Xabrech.con"), zurueck, "ISO-8859-1");
		// Converting back writes Aabrech.con again, and it must match the source byte for byte,
		// including the original 9106 value.
		assertArrayEquals(Files.readAllBytes(quelle), Files.readAllBytes(zurueck.resolve("Aabrech.con")));
	}

	@Test
	void ohneStandardnamenWirdDerZeichensatzAngehaengt() throws Exception
	{
		// ISO-8859-1 nach Feld 9106, der Name beginnt mit keinem Zeichensatzbuchstaben
		Path quelle = m_Verzeichnis.resolve("eig.con");
		// The content is the same as in the first test, and only the file name differs.
		Files.copy(Paths.get(getClass().getResource("/tools/Aabrech.con").toURI()), quelle);
		Path ibm = m_Verzeichnis.resolve("ibm");
		Files.createDirectories(ibm);

		konvertiere(quelle, ibm, "IBM");
		// list() returns only the file names, so this also proves that nothing else was written
		// into the target directory.
		assertArrayEquals(new String[] { "eig.conIBM" }, ibm.toFile().list());
	}

	@Test
	void namenBeibehaltenImQuellverzeichnis() throws Exception
	{
		// -b mit -z auf das eigene Verzeichnis: die Ausgabe darf die Quelle nicht überschreiben
		Path verzeichnis = m_Verzeichnis.resolve("daten");
		Files.createDirectories(verzeichnis);
		Files.copy(Paths.get(getClass().getResource("/tools/Aabrech.con").toURI()), verzeichnis.resolve("eig.con"));
		CharsetConverter konverter = new CharsetConverter();
		// -b is combined with a target that is the same directory as the source.
		konverter.parseOpt("CharsetConverter", new String[] { "-q", verzeichnis.toString(), "-z", verzeichnis.toString(), "-b", "-s", "IBM" });
		konverter.doIt();

		// Only the suffixed file is left, so eig.con is no longer in the directory after the run.
		assertArrayEquals(new String[] { "eig.conIBM" }, verzeichnis.toFile().list());
		// The content is the same as in the first test, so -b changes only how the output is
		// named.
		assertEquals("0138000con0\r\n01091062\r\n0153101M\u0081ller\r\n0133102J\u0094rg\r\n0126220\u0015 5\r\n",
				new String(Files.readAllBytes(verzeichnis.resolve("eig.conIBM")), StandardCharsets.ISO_8859_1));
	}
}
