/*
 * Converts the probe.adt test resource with ADT2XDT, configured through its option parser. It then
 * compares the produced file with the expected xDT text.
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
 * ADT-Zeilen werden xDT-Zeilen mit Längenfeld und CR/LF.
 */
class ADT2XDTTest
{
	@Test
	void zeilenMitLaengenfeld(@TempDir Path verzeichnis) throws Exception
	{
		Path xdt = verzeichnis.resolve("probe.xdt");
		ADT2XDT konverter = new ADT2XDT();
		konverter.parseOpt("ADT2XDT", new String[] { "-a", Paths.get(getClass().getResource("/tools/probe.adt").toURI()).toString(),
				"-x", xdt.toString() });

		assertEquals(0, konverter.doIt());
		// Each line is a three-digit length, a four-digit field id, the content and CR/LF; for
		// example, 0153101Müller is 3 + 4 + 6 + 2 = 15 bytes, with ü as one ISO-8859-1 byte.
		assertEquals("0138000con0\r\n0119106 3\r\n0153101M\u00fcller\r\n",
				new String(Files.readAllBytes(xdt), StandardCharsets.ISO_8859_1));
	}
}
