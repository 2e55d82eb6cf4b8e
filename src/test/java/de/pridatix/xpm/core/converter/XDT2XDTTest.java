/*
 * XDT2XDT rewrites the '.con' files in place in the directory set through sXDTDir_. It removes the
 * 8000 line with the content KOMU and keeps every other byte. The second test puts non-ASCII
 * characters before the removed line.
 */
package de.pridatix.xpm.core.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Die Zeile '0138000KOMU' wird aus den '.con'-Dateien eines Verzeichnisses entfernt.
 */
class XDT2XDTTest
{
	@Test
	void komuZeileEntfernen(@TempDir Path verzeichnis) throws Exception
	{
		Path datei = verzeichnis.resolve("Akomu.con");
		Files.copy(Paths.get(getClass().getResource("/tools/Akomu.con").toURI()), datei);

		XDT2XDT konverter = new XDT2XDT();
		// The directory is set directly on the field, without going through parseOpt.
		konverter.sXDTDir_ = verzeichnis.toString();
		konverter.doIt();

		// The same file is read back, so the result overwrites the source.
		assertEquals("0138000con0\r\n0153101M\u00fcller\r\n0133102J\u00f6rg\r\n",
				new String(Files.readAllBytes(datei), StandardCharsets.ISO_8859_1));
	}

	@Test
	void umlauteVorDerKomuZeile(@TempDir Path verzeichnis) throws Exception
	{
		// ISO-8859-1: "Ü§", "Ä§", "Ö§" sind je zwei Bytes
		Path datei = verzeichnis.resolve("Akomu.con");
		// The 6220 line has length 017: 3 + 4 + 8 for "Ü§Ä§Ö§ 4" + 2 for CRLF.
		String sKopf = "0138000con0\r\n0176220\u00dc\u00a7\u00c4\u00a7\u00d6\u00a7 4\r\n";
		Files.write(datei, (sKopf + "0138000KOMU\r\n0133102J\u00f6rg\r\n").getBytes(StandardCharsets.ISO_8859_1));

		XDT2XDT konverter = new XDT2XDT();
		konverter.sXDTDir_ = verzeichnis.toString();
		konverter.doIt();

		// Only the KOMU line is missing, and the header before it comes through byte for byte.
		assertEquals(sKopf + "0133102J\u00f6rg\r\n", new String(Files.readAllBytes(datei), StandardCharsets.ISO_8859_1));
	}
}
